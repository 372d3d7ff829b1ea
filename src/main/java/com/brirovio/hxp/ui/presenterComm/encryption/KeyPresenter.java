/*
 * Fetches an AES key and IV pair for a phone number from the server and passes both strings to the
 * KeyView. Errors surface as an error toast, and each callback stops early when isDestory() is
 * true.
 */
package com.brirovio.hxp.ui.presenterComm.encryption;

import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class KeyPresenter<V extends KeyView> extends BasePresenter<V> {


    public void getKey(String mobile, int securityType) {
        Map map = new HashMap();
        map.put("mobile", mobile);
        // securityType travels as its decimal text, so 2 is sent as "2".
        map.put("securityType", securityType + "");

        HttpUtil.post("https://api.shop.example/hemu-api/getAesKeyIv", map,
                new HttpCallBack(getView().getBaseActivity(), false, false) {
                    @Override
                    public void onSucceed(JSONObject object, String msg) {
                        if (isDestory()) return;
                        // optString returns an empty string instead of failing when a field is
                        // absent, so getKeySuccess can receive empty values.
                        String aesKey = object.optString("aesKey");
                        String aesIv = object.optString("aesIv");

                        getView().getKeySuccess(aesKey, aesIv);
                    }

                    @Override
                    public void onError(String code, String message) {
                        if (isDestory()) return;
                        ToastWithIconUtil.error(message);
                    }
                });
    }
}
