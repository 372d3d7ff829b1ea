package com.brirovio.hxp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.eventbus.WXPayResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat pay answers come here. The result is posted as a WXPayResultEvent carrying the prepay id
 * the pay screen set before sending its PayReq, so each screen can match it to its own order.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set by the pay screens right before api.sendReq.
     */
    public static String prepayId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MyApplication.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!MyApplication.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(WXPayResultEvent.create(resp.errCode == BaseResp.ErrCode.ERR_OK, prepayId));
        }
        finish();
    }
}
