/*
 * Sends an exchange request for one order item and reports the outcome to the view. submitData
 * fills a string map from the item's orderId, opId and payPrice plus the chosen reason and remark,
 * then posts it. On success it toasts the server message and passes the returned id to
 * submitSuccess. On error it only toasts the message.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundExchange;

import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.OrderRefundAllListBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RefundExchangePresenter extends BasePresenter<RefundExchangeView> {

    public void submitData(OrderRefundAllListBean.OrderGoodsBean orderGoodsBean,String reason,String msg){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("orderId", orderGoodsBean.getOrderId());
        requestMap.put("opId", orderGoodsBean.getOpId());
        requestMap.put("applayType", "1");
        requestMap.put("payPrice", orderGoodsBean.getPayPrice());
        requestMap.put("applyReason", reason);
        requestMap.put("applyExplain", msg);
        // Both callbacks return early when isDestory() is true, leaving the view untouched.
        HttpUtil.post("https://api.shop.example/shop-api/order/applayRetGoods", requestMap, new HttpCallBack(getView().getBaseActivity(),true,true) {
            @Override
            public void onSucceed(JSONObject result, String message) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.success(message);
                // optString returns an empty string when the response has no "id" field, so
                // submitSuccess may receive "".
                String returnId = result.optString("id");
                getView().submitSuccess(returnId);
            }

            @Override
            public void onError(String errcode, String message) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(message);
            }
        });
    }

}
