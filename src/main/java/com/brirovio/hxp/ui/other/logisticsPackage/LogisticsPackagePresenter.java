/*
 * Sends the order requests for the package screen and passes the results to LogisticsPackageView.
 * getDatas posts the order id, then parses "expressStatusMsg" and "orderExpressList" for
 * showDatas, or calls loadError and shows an error toast. confirmReceived posts a package id and
 * calls operateSuccess on success. Every callback returns at once when isDestory() is true, so no
 * view method runs after the view is torn down.
 */
package com.brirovio.hxp.ui.other.logisticsPackage;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.LogisticsPackgeBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LogisticsPackagePresenter extends BasePresenter<LogisticsPackageView> {

    public void getDatas(String orderId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("orderId", orderId);
        // getView() is read when the request is sent, so a view must be attached by then.
        HttpUtil.post("https://newapi.mall.example/mall-api/order/queryOrderExpress", maps, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject data, String msg) {
                if (isDestory()) return;

                String orderStatusMsg = data.optString("expressStatusMsg");
                // The list field arrives as a JSON string and is parsed into beans with fastjson.
                List<LogisticsPackgeBean> list = JSON.parseArray(data.optString("orderExpressList"), LogisticsPackgeBean.class);
                getView().showDatas(orderStatusMsg, list);
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) return;
                getView().loadError();
                ToastWithIconUtil.error(msg);
            }
        });
    }


    public void confirmReceived(String expId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNum", "");
        params.put("expID", expId);
        HttpUtil.post("https://newapi.mall.example/mall-api/order/confirmReceipt", params, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject data, String msg) {
                if (isDestory()) return;
                getView().operateSuccess();
                ToastWithIconUtil.success(msg);
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) return;
                // On failure only a toast is shown, and the view is not told.
                ToastWithIconUtil.error(msg);
            }
        });
    }

}
