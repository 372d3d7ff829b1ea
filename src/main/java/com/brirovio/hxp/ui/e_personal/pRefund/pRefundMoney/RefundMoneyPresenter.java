/*
 * Posts a refund application for a single order. On success it hands the new refund id to the
 * view; on failure it shows the server's error message.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundMoney;

import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.OrderRefundAllListBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RefundMoneyPresenter extends BasePresenter<RefundMoneyView> {

    public void submitData(OrderRefundAllListBean bean, String applyReason, String retMode) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", bean.getOrderId());
        params.put("applayType", "3");  //退款
        // The amount comes straight from the order bean.
        params.put("payPrice", bean.getPayPrice());
        params.put("applyReason", applyReason);
        params.put("retMode", retMode);   //退款方式
        // The explanation is always sent as an empty string.
        params.put("applyExplain", "");

        // getView() is dereferenced immediately, so the view must be attached when submitData is
        // called.
        HttpUtil.post("https://api.shop.example/shop-api/order/applayRetGoods", params, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject jsonObject, String msg) {
                if (RefundMoneyPresenter.this.isDestory()) return;
                ToastWithIconUtil.success(msg);
                // optString returns an empty string when "id" is absent, and that value is passed
                // on as the id.
                String id = jsonObject.optString("id");
                RefundMoneyPresenter.this.getView().submitSuccess(id);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (RefundMoneyPresenter.this.isDestory()) return;
                ToastWithIconUtil.error(errorMsg);
            }
        });
    }
}
