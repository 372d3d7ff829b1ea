/*
 * Loads tracking details for one order. getDatas posts the express code, carrier name and tracking
 * number. On success it maps the reply's "com" to the carrier name, "condition" to the tracking
 * number and the "data" array to LogisticsInfoBean rows, then passes all three to
 * LogisticsInfoView.showDatas. Errors show the server message as a toast, and neither path touches
 * the view once isDestory() is true.
 */
package com.brirovio.hxp.ui.other.logisticsInfo;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.LogisticsInfoBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LogisticsInfoPresenter extends BasePresenter<LogisticsInfoView> {
    public void getDatas(String expressCode, String shoppingName, String shoppingCode) {
        Map<String, String> map = new HashMap<>();
        map.put("expressCode", expressCode);
        map.put("shoppingName", shoppingName);
        map.put("shoppingCode", shoppingCode);

        HttpUtil.post("https://newapi.shop.example/shop-api/order/queryOrderExpressDetails", map, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject json, String msg) {
                if (isDestory()) {
                    return;
                }
                // The carrier and number come from the reply, not from the arguments, so the view
                // displays what the server returns.
                String shoppingName = json.optString("com");
                String shoppingCode = json.optString("condition");
                List<LogisticsInfoBean> mData = JSON.parseArray(json.optString("data"), LogisticsInfoBean.class);
                getView().showDatas(shoppingName, shoppingCode, mData);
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
