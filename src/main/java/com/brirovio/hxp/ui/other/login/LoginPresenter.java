/*
 * Drives the login screen's four server calls: a mobile-number check, a message-code request, and
 * password or message-code login. Each method first checks connectivity and stops with an error
 * toast when offline, then posts a form map through HttpUtil and reports back through LoginView
 * callbacks. Each callback returns early once isDestory() is true, so a closed screen is not
 * touched. The two login methods share a push client ID kept in shared preferences, and on success
 * they persist the session and member info through UserInfoManager before that check.
 */
package com.brirovio.hxp.ui.other.login;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.network.HttpUtil;
import com.telmevan.develop.network.NetworkUtils;
import com.brirovio.hxp.bean.UserInfoBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.ui.presenterComm.encryption.KeyPresenter;
import com.brirovio.hxp.utils.SharedPrefrencesUtils;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginPresenter extends KeyPresenter<LoginView> {

    /**
     * 手机号码获取验证码之前的检查
     */
    public void toLoginGetCode(String account) {
        // The same offline guard opens every public method here; when it fails, no request is
        // posted and no view callback runs.
        if (!NetworkUtils.isNetworkAvailable(getView().getBaseActivity())) {
            ToastWithIconUtil.error("网络无连接，请稍后再试");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", account);
        HttpUtil.post("https://newapi.shop.example/shop-api/checkMobile", map, new HttpCallBack(getView().getBaseActivity(), false, false) {
            @Override
            public void onSucceed(JSONObject json, String msg) {
                if (isDestory()) {
                    return;
                }
                getView().loginGetCodeSuccess();
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) {
                    return;
                }
                // Only the view callback runs on error; unlike the other calls, this method shows
                // no toast with the server message.
                getView().loginGetCodeError();
            }
        });
    }

    /**
     * 密码登录
     */

    public void toLoginByAccount(String account, String mobileCode, String password, String brand, String versionNum) {
        if (!NetworkUtils.isNetworkAvailable(getView().getBaseActivity())) {
            ToastWithIconUtil.error("网络无连接，请稍后再试");
            return;
        }
        Map<String, String> map = new HashMap<>();

        //客户端ID 推送
        if (TextUtils.isEmpty(SharedPrefrencesUtils.getShardPreferenceValue("getuiID", ""))) {
            SharedPrefrencesUtils.putShardPreferenceValue("getuiID", JPushInterface.getRegistrationID(getView().getBaseActivity()));
        }

        // Read back from preferences so the request uses the cached ID, whether it was just stored
        // or saved by an earlier login.
        map.put("clientId", SharedPrefrencesUtils.getShardPreferenceValue("getuiID", ""));
        map.put("account", account);
        map.put("mobileCode", mobileCode);
        map.put("password", password);
        map.put("brand", brand);
        map.put("versionNum", versionNum);

        HttpUtil.post("https://newapi.shop.example/shop-api/loginCheck", map, new HttpCallBack(getView().getBaseActivity(), false, true) {
            @Override
            public void onSucceed(JSONObject json, String msg) {
                // Session and user info are saved before the isDestory check, so a successful
                // login is kept even if the screen has closed meanwhile.
                UserInfoManager.saveSessionId(json.optString("sessionId"));
                UserInfoManager.saveUserInfo(JSON.parseObject(json.optString("memberinfo"), UserInfoBean.class));
                if (isDestory()) {
                    return;
                }
                String imageUrl = json.optString("imageUrl");
                getView().loginByAccountSucces(imageUrl);
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) {
                    return;
                }
                // Error code "2" tells the view through unRegister that the account is not
                // registered; the server message is still toasted afterwards.
                if ("2".equals(code)) {
                    getView().unRegister();
                }
                ToastWithIconUtil.error(msg);
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param phoneNum 手机号码
     */
    public void getCode(String phoneNum) {
        if (!NetworkUtils.isNetworkAvailable(getView().getBaseActivity())) {
            ToastWithIconUtil.error("网络无连接，请稍后再试");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);
        // The view is notified before the request is posted, and onGetMsgCodeError is the only
        // matching notice on failure; success only shows the server message as a toast.
        getView().onGetMsgCodeBegin();
        HttpUtil.post("https://newapi.shop.example/shop-api/account/loginMobileCode", map, new HttpCallBack(getView().getBaseActivity(), false, false) {
            @Override
            public void onSucceed(JSONObject json, String msg) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.success(msg);
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) {
                    return;
                }
                if ("2".equals(code)) {
                    getView().unRegister();
                }
                ToastWithIconUtil.error(msg);
                getView().onGetMsgCodeError();
            }
        });
    }


    /**
     * 手机号验证码登录
     */
    public void toLoginByCode(String account, String mobileCode, String brand, String versionNum) {
        if (!NetworkUtils.isNetworkAvailable(getView().getBaseActivity())) {
            ToastWithIconUtil.error("网络无连接，请稍后再试");
            return;
        }

        Map<String, String> map = new HashMap<>();

        //客户端ID 推送
        if (TextUtils.isEmpty(SharedPrefrencesUtils.getShardPreferenceValue("getuiID", ""))) {
            SharedPrefrencesUtils.putShardPreferenceValue("getuiID", JPushInterface.getRegistrationID(getView().getBaseActivity()));
        }

        map.put("clientId", SharedPrefrencesUtils.getShardPreferenceValue("getuiID", ""));
        // This endpoint takes the number under "mobile" rather than "account", and no password is
        // sent.
        map.put("mobile", account);
        map.put("mobileCode", mobileCode);
        map.put("versionNum", versionNum);
        map.put("brand", brand);
        HttpUtil.post("https://newapi.shop.example/shop-api/mobileLogin", map, new HttpCallBack(getView().getBaseActivity(), false, true) {
            @Override
            public void onSucceed(JSONObject json, String msg) {
                // Same order as password login: persist first, then update the view only if it is
                // still alive.
                UserInfoManager.saveSessionId(json.optString("sessionId"));
                UserInfoManager.saveUserInfo(JSON.parseObject(json.optString("memberinfo"), UserInfoBean.class));
                if (isDestory()) {
                    return;
                }

                String imageUrl = json.optString("imageUrl");
                getView().loginByCodeSucces(imageUrl);
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) {
                    return;
                }
                if ("2".equals(code)) {
                    getView().unRegister();
                }
                ToastWithIconUtil.error(msg);
            }
        });
    }

}
