/*
 * Sends the two network requests behind the phone-binding screen and turns their outcomes into
 * BindPhoneView calls. getCode starts the view's countdown before posting the number, then shows
 * the server's message, or on error resets the countdown. bind posts the WeChat profile together
 * with the number and code. It stores the returned session and member info and hands the coupon
 * image URL, which may be empty, to the view. Both requests return early in every callback branch
 * that touches the view once isDestory reports true.
 */
package com.brirovio.hxp.ui.other.bindPhone;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.UserInfoBean;
import com.brirovio.hxp.bean.hBean.WXUserInfoBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    public void getCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The countdown starts before the response arrives so the button is already locked while
        // the request is in flight; onError undoes it.
        getView().onGetMsgCodeBegin();
        HttpUtil.post("https://api.shop.example/shop-api/account/loginMobileCode", params, new HttpCallBack(getView().getBaseActivity(), false, false) {
            @Override
            public void onSucceed(JSONObject jresult, String result) {
                if (isDestory())
                    return;
                ToastWithIconUtil.success(result);
            }

            @Override
            public void onError(String type, String msg) {
                if (isDestory())
                    return;
                // Error type "2" also calls bindError, which leaves the screen; the toast and the
                // countdown reset still run afterwards.
                if ("2".equals(type)) {
                    getView().bindError();
                }
                ToastWithIconUtil.error(msg);
                getView().onGetMsgCodeError();
            }
        });
    }

    public void bind(WXUserInfoBean wxUserInfoBean, String mobile, String mobileCode) {
        Map<String, String> params = new HashMap<>();
        // wxUserInfoBean must be non-null; a null throws here, before any request is sent.
        params.put("openid", wxUserInfoBean.getOpenid());
        params.put("nickname", wxUserInfoBean.getNickname());
        params.put("headimgurl", wxUserInfoBean.getHeadimgurl());
        params.put("mobile", mobile);
        params.put("mobileCode", mobileCode);
        HttpUtil.post("https://api.shop.example/shop-api/wechat/weixinBindMobile", params, new HttpCallBack(getView().getBaseActivity(), false, true) {
            @Override
            public void onSucceed(JSONObject jresult, String result) {
                // Session id and member info are stored before the isDestory check, so a
                // successful bind is saved even if the screen is already gone.
                UserInfoManager.saveSessionId(jresult.optString("sessionId"));
                UserInfoManager.saveUserInfo(JSON.parseObject(jresult.optString("memberinfo"), UserInfoBean.class));
                if (isDestory())
                    return;
                // optString returns "" when "imageUrl" is absent, which the activity treats as "no
                // coupon".
                String imageUrl = jresult.optString("imageUrl");
                getView().bindSucces(imageUrl);
            }

            @Override
            public void onError(String type, String msg) {
                if (isDestory())
                    return;
                // Same rule as in getCode: type "2" leaves the screen through bindError, and the
                // error text is shown either way.
                if ("2".equals(type)) {
                    getView().bindError();
                }
                ToastWithIconUtil.error(msg);
            }
        });
    }
}
