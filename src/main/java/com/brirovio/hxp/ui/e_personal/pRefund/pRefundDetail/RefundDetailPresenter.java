/*
 * Sends the refund-detail screen's server requests and reports their outcomes to the attached
 * RefundDetailView. The requests load the refund detail, revoke the application, confirm that an
 * exchanged item arrived, list courier names, and submit return logistics. Each method builds its
 * form parameters, posts to a fixed endpoint, and handles the reply in an anonymous callback tied
 * to the view's activity. Every callback returns at once if isDestory() is true, so a reply that
 * arrives after the screen is gone touches neither the view nor a toast. getView() is used while
 * the request is built, so a view must be attached before any method is called.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundDetail;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.LogisticNameBean;
import com.brirovio.hxp.bean.OrderRefundDetailBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.callback.HttpCallBackBean;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RefundDetailPresenter extends BasePresenter<RefundDetailView> {
    /**
     * Loads the detail for refund id; the callback hands the reply, already typed as
     * OrderRefundDetailBean, to showDatas.
     */
    public void getDatas(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        HttpUtil.post("https://api.shop.example/mall-api/order/showApplayRetDeail", params, new HttpCallBackBean<OrderRefundDetailBean>(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(OrderRefundDetailBean t) {
                if (isDestory()) return;

                getView().showDatas(t);
            }

            @Override
            public void onError(String code, String message) {
                if (isDestory()) return;

                // On failure only the server message is shown; the view gets no error callback and
                // keeps whatever it last displayed.
                ToastWithIconUtil.error(message);
            }
        });
    }

    /**
     * 撤销申请
     */
    public void removeApply(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        HttpUtil.post("https://api.shop.example/mall-api/order/revokeApplay", params, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject data, String message) {
                if (isDestory()) return;

                // The view is notified before the success toast shows the server's message, the
                // same order used in confrimPro.
                getView().removeSuccess();
                ToastWithIconUtil.success(message);
            }

            @Override
            public void onError(String code, String message) {
                if (isDestory()) return;

                ToastWithIconUtil.error(message);
            }
        });
    }

    /**
     * 换货 - 买家已收到新的商品
     *
     * @param id 订单id
     */
    public void confrimPro(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        HttpUtil.post("https://api.shop.example/mall-api/order/afterSaleUpd", params, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject data, String message) {
                if (isDestory()) return;

                getView().confirmSuccess();
                ToastWithIconUtil.success(message);
            }

            @Override
            public void onError(String code, String message) {
                if (isDestory()) return;

                ToastWithIconUtil.error(message);
            }
        });
    }

    /**
     * 获取快递名称
     */
    public void getLogisticName() {
        // Posts without parameters, using the overload that takes only the URL and the callback.
        HttpUtil.post("https://api.shop.example/mall-api/order/showExpress", new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject data, String message) {
                if (isDestory()) return;

                // The courier list arrives as a JSON array string under showExpress, which
                // fastjson turns into LogisticNameBean items for the view.
                List<LogisticNameBean> list = JSON.parseArray(
                        data.optString("showExpress"), LogisticNameBean.class);
                getView().getLogisticSuccess(list);
            }

            @Override
            public void onError(String code, String message) {
                if (isDestory()) return;

                ToastWithIconUtil.error(message);
            }
        });
    }

    /**
     * 换货 - 买家填写的 物流
     *
     * @param id        订单id
     * @param retOrder  物流单号
     * @param expressId 物流编号
     */
    public void submitLogisticInfo(String id, String retOrder, String expressId) {
        // The server field names differ from the argument names: retOrder is sent as retApplayNum
        // and expressId as expId.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("retApplayNum", retOrder);
        params.put("expId", expressId);

        // The third constructor flag is false here, unlike every other request in this class, and
        // on success no toast is shown, only submitLogisticSuccess.
        HttpUtil.post("https://api.shop.example/mall-api/order/applyRetExpre", params, new HttpCallBack(getView().getBaseActivity(), true, false) {
            @Override
            public void onSucceed(JSONObject data, String message) {
                if (isDestory()) return;

                getView().submitLogisticSuccess();
            }

            @Override
            public void onError(String code, String message) {
                if (isDestory()) return;

                ToastWithIconUtil.error(message);
            }
        });
    }
}
