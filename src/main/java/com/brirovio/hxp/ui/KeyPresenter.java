/*
 * Requests an AES key and IV for a mobile number and security type by posting both to the key
 * endpoint. On success the two strings go to the view's getKeySuccess; on failure the server
 * message is shown as an error toast. Both callbacks skip their work once the presenter is
 * destroyed, so no view call happens after destruction.
 */
package com.brirovio.hxp.ui;

import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class KeyPresenter<V extends KeyView> extends BasePresenter<V> {

    /**
     * 获取秘钥
     */
    public void getKey(String mobile, int securityType) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("securityType", securityType + "");
        HttpUtil.post("https://api.shop.example/app-api/getAesKeyIv", params, new HttpCallBack(getView().getBaseActivity(), false, false) {

            @Override
            public void onSucceed(JSONObject dataContent, String url) {
                if (!KeyPresenter.this.isDestory()) {
                    // optString returns an empty string when the key is absent, so the view may
                    // receive empty values.
                    String aesKey = dataContent.optString("aesKey");
                    String aesIv = dataContent.optString("aesIv");

                    KeyPresenter.this.getView().getKeySuccess(aesKey, aesIv);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (!KeyPresenter.this.isDestory()) {
                    ToastWithIconUtil.error(msg);
                }
            }
        });
    }
}
