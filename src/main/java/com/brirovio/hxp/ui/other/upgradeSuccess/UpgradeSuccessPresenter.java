/*
 * Sends a single request that posts the upgrade type and passes the response's imageUrl to the
 * view's showDatas, or shows the server's error message as a toast. Both callbacks return without
 * touching the view once the presenter reports it is destroyed. Unlike the confirm presenter's
 * requests, this callback is built with no activity or flag arguments.
 */
package com.brirovio.hxp.ui.other.upgradeSuccess;

import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpgradeSuccessPresenter extends BasePresenter<UpgradeSuccessView> {
    public UpgradeSuccessPresenter() {

    }


    public void getDatas(String type) {
        Map<String,String> params=new HashMap<>();
        params.put("type",type);

        HttpUtil.post("https://newapi.shop.example/shop-api/order/queryOrderCoupon", params, new HttpCallBack() {
            @Override
            public void onSucceed(JSONObject object, String message) {
                if (isDestory()) {
                    return;
                }
                // optString yields "" when imageUrl is absent, and the activity treats that as no
                // coupon.
                getView().showDatas(object.optString("imageUrl"));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (isDestory()) {
                    return;
                }

                ToastWithIconUtil.error(errorMsg);
            }
        });

    }

}
