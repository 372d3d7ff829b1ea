/*
 * Sends the two network requests behind the withdrawal detail screen: loading one application's
 * details, and revoking it. Both are keyed by the same id, posted as an "id" form parameter. Each
 * request uses an HttpCallBack built from the view's activity. Success results go back through
 * WithdrawResultView, errors are shown as an error toast, and every callback returns early once
 * the presenter reports that it is destroyed.
 */
package com.brirovio.hxp.ui.e_personal.pWithdraw.withdrawResult;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.hBean.WithdrawResultBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//提现详情接口
public class WithdrawResultPresenter extends BasePresenter<WithdrawResultView> {
    //提现详情数据
    public void getDatas(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // The callback is built from getView().getBaseActivity(), so a view must be attached when
        // this is called.
        HttpUtil.post("https://newapi.shop.example/app-api/withdraw/withdrawDeatis", params, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject responseJson, String successMsg) {
                // Skips the view update when the screen was destroyed while the request was in
                // flight.
                if (isDestory()) {
                    return;
                }
                // The details come as a JSON string under the "witrdDeatis" key of the response
                // and are mapped onto WithdrawResultBean by field name.
                WithdrawResultBean withdrawResultBean = JSON.parseObject(responseJson.optString("witrdDeatis"), WithdrawResultBean.class);
                getView().showDatas(withdrawResultBean);
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(msg);
            }
        });
    }

    //取消申请
    public void cancelApplay(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpUtil.post("https://newapi.shop.example/app-api/withdraw/withdrawRevoke", params, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject responseJson, String successMsg) {
                //请求userInfo
                UserInfoManager.requestUserInfo();
                // User info is requested before the destroyed check, so that refresh runs even
                // when the screen has already gone.
                if (isDestory()) {
                    return;
                }
                getView().cancelSuccess();
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(msg);
            }
        });
    }
}
