/*
 * Builds the return-request form from the ordered item and the user's choices, then posts it with
 * the images under the "retreatVoucher" field. On success it shows the server's message and passes
 * the created id to the view. On error it shows the error message.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundReturn;

import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.OrderRefundAllListBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RefundReturnPresenter extends BasePresenter<RefundReturnView> {


    public void submitData(OrderRefundAllListBean.OrderGoodsBean goodsBean, String reason,
                           String returnType, List<File> imgFiles) {
        Map<String, String> params = new HashMap<>();

        params.put("orderId", goodsBean.getOrderId());
        params.put("opId", goodsBean.getOpId());

        // This screen always sends "0" for applayType and an empty applyExplain.
        params.put("applayType", "0");
        params.put("payPrice", goodsBean.getPayPrice());

        params.put("applyReason", reason);
        params.put("retMode", returnType);
        params.put("applyExplain", "");


        HttpUtil.postForm("https://api.shop.example/api/order/applayRetGoods", params, "retreatVoucher", imgFiles, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject data, String extra) {
                // Skips all UI work once the presenter reports it is destroyed, for example after
                // the activity has closed.
                if (isDestory()) return;
                ToastWithIconUtil.success(extra);
                // optString returns an empty string when "id" is absent, so submitSuccess still
                // runs.
                String id = data.optString("id");
                getView().submitSuccess(id);
            }

            @Override
            public void onError(String error, String extra) {
                if (isDestory()) return;
                ToastWithIconUtil.error(extra);
            }
        });
    }

}
