/*
 * Asks the server for an order's coupon image and hands the imageUrl to the view's showDatas; a
 * failure shows the server message as an error toast.
 */
package com.brirovio.hxp.ui.other.orderSuccess;

import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderSuccessPresenter extends BasePresenter<OrderSuccessView> {

    public void getDatas(String orderNum) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNum", orderNum);
        HttpUtil.post("https://api.shop.example/hemu-api/order/queryOrderCoupon", map, new HttpCallBack() {
            @Override
            public void onSucceed(JSONObject data, String msg) {
                // Replies arriving after the presenter is destroyed are dropped, so no dead view
                // is touched.
                if (isDestory()) {
                    return;
                }
                // optString yields an empty string when imageUrl is absent, which showDatas treats
                // as no coupon.
                String url = data.optString("imageUrl");
                getView().showDatas(url);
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
