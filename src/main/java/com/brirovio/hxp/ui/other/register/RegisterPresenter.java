package com.brirovio.hxp.ui.other.register;

import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.httpservice.ServicePath;
import com.brirovio.hxp.ui.presenterComm.encryption.KeyPresenter;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the sign-up code and register requests. getKey is inherited.
 */
public class RegisterPresenter extends KeyPresenter<RegisterView> {

    /**
     * 获取注册的验证码
     */
    public void getMsgCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The countdown starts before the request; only a failure ends it early.
        getView().onGetMsgCodeBegin();
        HttpUtil.post(ServicePath.REGISTER_GET_CODE, params, new HttpCallBack(getView().getBaseActivity(), false, false) {
            @Override
            public void onSucceed(JSONObject result, String msg) {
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

    /**
     * 注册
     *
     * @param password   the password already encrypted with the key from getKey
     * @param sCode      the recommender code, may be empty
     * @param brand      "brand,model,system version"
     * @param versionNum the app version name
     */
    public void register(String mobile, String mobileCode, String password, String sCode, String brand, String versionNum) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("mobileCode", mobileCode);
        params.put("password", password);
        params.put("sCode", sCode);
        params.put("brand", brand);
        params.put("versionNum", versionNum);
        HttpUtil.post(ServicePath.REGISTER, params, new HttpCallBack(getView().getBaseActivity(), false, true) {
            @Override
            public void onSucceed(JSONObject result, String msg) {
                if (isDestory()) return;
                ToastWithIconUtil.success(msg);
                // A non-empty imageUrl is the coupon shown after sign-up.
                getView().onSubmitSuccess(result.optString("imageUrl"));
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
