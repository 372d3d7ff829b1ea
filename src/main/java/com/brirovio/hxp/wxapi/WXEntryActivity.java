package com.brirovio.hxp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.network.HttpUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.bean.UserInfoBean;
import com.brirovio.hxp.bean.hBean.WXUserInfoBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.config.ConstantValue;
import com.brirovio.hxp.eventbus.WXEntryResultEvent;
import com.brirovio.hxp.httpservice.ServicePath;
import com.brirovio.hxp.ui.ShowCouponActivity;
import com.brirovio.hxp.ui.other.bindPhone.BindPhoneActivity;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * WeChat sign-in answers come here. The code WeChat gives is sent to the server: a bound account
 * is logged in (through ShowCouponActivity when the reply has a coupon), an account without a
 * phone goes on to BindPhoneActivity. BindPhoneActivity and ShowCouponActivity come back here with
 * "RequestCode" and "ResultCode" extras; 2000 (bound) and -1 (coupon closed) end the login with a
 * WXEntryResultEvent, any other ResultCode (200 bind refused, 100 back) only closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Request code given to the coupon screen; ShowCouponActivity comes back here only for it.
     */
    private static final int REQUEST_CODE_COUPON = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (intent.hasExtra("ResultCode")) {
            int resultCode = intent.getIntExtra("ResultCode", 0);
            if (resultCode == ConstantValue.RESPONSE_CODE_BIND_SUCCESS || resultCode == RESULT_OK) {
                EventBus.getDefault().post(WXEntryResultEvent.create());
            }
            finish();
            return;
        }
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
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            login(((SendAuth.Resp) resp).code);
        } else {
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastWithIconUtil.error("已取消微信登录");
            } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                ToastWithIconUtil.error("微信登录失败");
            }
            finish();
        }
    }

    /**
     * 微信登录。The reply holds sessionId, memberinfo and imageUrl for an account with a phone; for
     * one without, sessionId is empty and wxUserInfo (openid, nickname, headimgurl) is what
     * BindPhoneActivity binds.
     */
    private void login(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        HttpUtil.post(ServicePath.LOGIN_BY_WX, map, new HttpCallBack() {
            @Override
            public void onSucceed(JSONObject result, String msg) {
                String sessionId = result.optString("sessionId");
                if (TextUtils.isEmpty(sessionId)) {
                    WXUserInfoBean wxUserInfoBean = JSON.parseObject(result.optString("wxUserInfo"), WXUserInfoBean.class);
                    startActivity(new Intent(WXEntryActivity.this, BindPhoneActivity.class)
                            .putExtra("WXUserInfoBean", wxUserInfoBean)
                            .putExtra("RequestCode", ConstantValue.REQUEST_CODE_BIND));
                    finish();
                    return;
                }
                UserInfoManager.saveSessionId(sessionId);
                UserInfoManager.saveUserInfo(JSON.parseObject(result.optString("memberinfo"), UserInfoBean.class));
                String imageUrl = result.optString("imageUrl");
                if (!TextUtils.isEmpty(imageUrl)) {
                    startActivity(new Intent(WXEntryActivity.this, ShowCouponActivity.class)
                            .putExtra("imageUrl", imageUrl)
                            .putExtra("RequestCode", REQUEST_CODE_COUPON));
                } else {
                    EventBus.getDefault().post(WXEntryResultEvent.create());
                }
                finish();
            }

            @Override
            public void onError(String code, String msg) {
                ToastWithIconUtil.error(msg);
                finish();
            }
        });
    }
}
