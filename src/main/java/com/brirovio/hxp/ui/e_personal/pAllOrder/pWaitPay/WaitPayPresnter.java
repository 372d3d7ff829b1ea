/*
 * Talks to the shop server about one unpaid order and passes the answers to a WaitPayView: order
 * details, available payment channels, cancelling the order, and requesting payment parameters
 * again for a chosen pay type. Each method posts a form map through HttpUtil and handles the reply
 * in an HttpCallBack. Every success and error handler first returns when isDestory() is true;
 * otherwise it forwards the parsed JSON to the view or shows the error message as a toast. A view
 * must be attached when a method is called, because getView() is dereferenced while the callback
 * is being built.
 */
package com.brirovio.hxp.ui.e_personal.pAllOrder.pWaitPay;

import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.OrderDetailBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.WXPayBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WaitPayPresnter extends BasePresenter<WaitPayView> {

    /**
     * Posts orderNum and hands the view the reply's "orderDetail" field, parsed as an
     * OrderDetailBean.
     */
    public void getDatas(String orderNum) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNum", orderNum);
        HttpUtil.post("https://newapi.shop.example/shop-api/order/findOrderDetail", params,
                new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject response, String dialogMsg) {
                if (isDestory()) {
                    return;
                }
                OrderDetailBean orderDetailBean = JSON.parseObject(response.optString("orderDetail"),
                        OrderDetailBean.class);
                getView().showDatas(orderDetailBean);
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

    public void getPaymentList() {
        Map<String, String> params = new HashMap<>();
        // The type is always sent as "1"; the reply's "channels" array is parsed into a list of
        // PaymentBean for showPaymentList.
        params.put("type", "1");

        HttpUtil.post("https://newapi.shop.example/shop-api/pay/findPaymentChannel", params,
                new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject response, String dialogMsg) {
                if (isDestory()) {
                    return;
                }
                List<PaymentBean> beans = JSON.parseArray(response.optString("channels"), PaymentBean.class);
                getView().showPaymentList(beans);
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

    /**
     * On success only operateSuccess is called; no field of the reply is read.
     */
    public void cancelOrder(String orderNum) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNum", orderNum);
        HttpUtil.post("https://newapi.shop.example/shop-api/order/cancelOrder", params,
                new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject response, String dialogMsg) {
                if (isDestory()) {
                    return;
                }
                getView().operateSuccess();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(errorMsg);
            }

            // Unlike getDatas and getPaymentList, this callback supplies the view's fragment, or
            // null once the view is gone.
            @Override
            public Fragment getFragment() {
                if (getView() != null) {
                    return getView().getBaseFragment();
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * payType is final because the success handler reads it to decide how to interpret the reply.
     */
    public void toPay(String orderNum, final String payType) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNum", orderNum);
        params.put("payType", payType);
        HttpUtil.post("https://newapi.shop.example/shop-api/order/orderPayagain", params,
                new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject response, String dialogMsg) {
                if (isDestory()) {
                    return;
                }
                // For "0", "resultPay" is parsed into a WXPayBean for getWXParamsSuccess. For "1",
                // the raw "orderInfo" string goes to getAlipaySuccess. Any other payType reaches
                // no view method, so the success passes silently.
                switch (payType) {
                    case "0":
                        WXPayBean wxPayBean = JSON.parseObject(response.optString("resultPay"),
                                WXPayBean.class);
                        getView().getWXParamsSuccess(wxPayBean);
                        break;
                    case "1":
                        String orderInfo = response.optString("orderInfo");
                        getView().getAlipaySuccess(orderInfo);
                        break;
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(errorMsg);
            }

            @Override
            public Fragment getFragment() {
                if (getView() != null) {
                    return getView().getBaseFragment();
                } else {
                    return null;
                }
            }
        });
    }
}
