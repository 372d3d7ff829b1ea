/*
 * Handles the network side of the forgot-password flow on top of KeyPresenter. getMsgCode tells
 * the view to start its countdown, then posts the phone number for an SMS code and reports failure
 * so the countdown can be reset. submitPwd posts the encrypted new password, the phone and the
 * code to the endpoint the activity chose. Every callback returns early when isDestory reports
 * true, before touching the view or showing a toast.
 */
package com.brirovio.hxp.ui.e_personal.pSetting.forgetPwd;

import android.util.Log;

import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.ui.presenterComm.encryption.KeyPresenter;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class ForgetPwdPresenter extends KeyPresenter<ForgetPwdView> {

    public void getMsgCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);

        // Called before the request, so the countdown runs while it is pending; onError undoes it
        // through onGetMsgCodeError.
        getView().onGetMsgCodeBegin();

        HttpUtil.post("https://api.example/service-api/account/getMobileCode", params, new HttpCallBack(getView().getBaseActivity(), false, false) {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onSucceed(JSONObject response, String msg) {
                if (isDestory()) return;
                ToastWithIconUtil.success(msg);
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) return;
                ToastWithIconUtil.error(msg);
                getView().onGetMsgCodeError();
            }
        });
    }

    public void submitPwd(int type, String url, String mobile, String pwd, String mobileCode) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("newPwd", pwd);
        // The same encrypted value is sent as both the new and the confirm password, since the two
        // fields were already compared in the activity.
        params.put("confirmPwd", pwd);
        params.put("mobileCode", mobileCode);

        // iSprint becomes true only for type 2 and is passed as the second HttpCallBack argument;
        // type 1 and any other type leave it false.
        boolean iSprint = false;
        switch (type) {
            case 1:
                break;
            case 2:
                iSprint = true;
                break;

        }

        Log.i("sye_http", "需要登录吗：" + iSprint);

        HttpUtil.post(url, params, new HttpCallBack(getView().getBaseActivity(), iSprint, true) {
            @Override
            public void onSucceed(JSONObject response, String msg) {
                if (isDestory()) return;
                ToastWithIconUtil.success(msg);
                getView().onSubmitSuccess();
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) return;
                getView().onSubmitError();
                ToastWithIconUtil.error(msg);
            }
        });
    }
}
