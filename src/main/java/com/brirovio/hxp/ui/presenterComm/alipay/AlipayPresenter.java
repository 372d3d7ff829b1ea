/*
 * Asks the server about an external payment for one order and reports back to an AlipayView: a
 * success reply calls orderPaySuccess, and a failure shows the server message as an error toast.
 * Both callbacks check isDestory() first and stop when it is true.
 */
package com.brirovio.hxp.ui.presenterComm.alipay;

import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AlipayPresenter<V extends AlipayView> extends BasePresenter<V> {


    /**
     * The three arguments are sent unchanged as form fields. The response body is never read, so
     * any reply routed to onSucceed triggers orderPaySuccess.
     */
    public void isAlipaySuccess(String orderNum, String payType, String sourceType) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNum", orderNum);
        map.put("payType", payType);
        map.put("sourceType", sourceType);

        HttpUtil.post("https://api.shop.example/hemu-api/order/getExternalPayOrder", map, new HttpCallBack() {
            @Override
            public void onSucceed(JSONObject object, String msg) {
                if (isDestory()) return;
                getView().orderPaySuccess();
            }

            @Override
            public void onError(String code, String message) {
                if (isDestory()) return;
                ToastWithIconUtil.error(message);
            }
        });
    }

}
