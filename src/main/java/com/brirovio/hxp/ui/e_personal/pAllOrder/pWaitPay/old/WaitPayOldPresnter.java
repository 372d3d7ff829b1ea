/*
 * Drives a pending-payment order screen by posting form requests to the shop API and passing
 * parsed results to a WaitPayOldView. getPaymentList stores payment channels in a shared list and
 * then calls getDatas. The view therefore receives the channel list and the order detail together
 * in one showDatas call. cancelOrder and toPay are separate actions on the same order number. Each
 * callback returns early when isDestory() reports true, and each failure shows the server message
 * as an error toast.
 */
package com.brirovio.hxp.ui.e_personal.pAllOrder.pWaitPay.old;

import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.OrderDetailBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.WXPayBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WaitPayOldPresnter extends BasePresenter<WaitPayOldView> {
    /**
     * Filled by getPaymentList and passed by reference to showDatas. It starts empty, so calling
     * getDatas before getPaymentList shows the order with no channels.
     */
    private List<PaymentBean> paymentBeanList = new ArrayList<>();


    /**
     * 获取支付方式，成功后加载订单详情
     */
    public void getPaymentList(String orderNum) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        HttpUtil.post("https://newapi.shop.example/api/pay/findPaymentChannel", params, new HttpCallBack(getView().getBaseActivity(), true, false) {
            @Override
            public void onSucceed(JSONObject data, String msg) {
                if (isDestory()) {
                    return;
                }
                // The channels array arrives as a JSON string field. The list is cleared and
                // refilled rather than replaced, so the field keeps the same instance across
                // reloads.
                List<PaymentBean> paymentBean = JSON.parseArray(data.optString("channels"), PaymentBean.class);
                paymentBeanList.clear();
                paymentBeanList.addAll(paymentBean);
                // The detail request starts only after the channels are stored. A channel failure
                // ends at the toast and no detail is requested.
                getDatas(orderNum);
            }

            @Override
            public void onError(String errCode, String msg) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(msg);
            }
        });
    }

    /**
     * 详情
     */
    public void getDatas(String orderNum) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNum", orderNum);
        HttpUtil.post("https://newapi.shop.example/api/order/findOrderDetail", params, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject data, String msg) {
                if (isDestory()) {
                    return;
                }
                // The detail is parsed from the orderDetail string field and shown with the
                // channels cached by the last getPaymentList call.
                OrderDetailBean bean = JSON.parseObject(data.optString("orderDetail"), OrderDetailBean.class);
                getView().showDatas(paymentBeanList, bean);
            }

            @Override
            public void onError(String errCode, String msg) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(msg);
            }
        });
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderNum) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNum", orderNum);
        HttpUtil.post("https://newapi.shop.example/api/order/cancelOrder", params, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject data, String msg) {
                if (isDestory()) {
                    return;
                }
                getView().operateSuccess();
            }

            @Override
            public void onError(String errCode, String msg) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(msg);
            }

            // Gives the callback the view's fragment while the view is attached, and null once
            // getView() returns null.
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
     * Requests payment again for an existing order with the chosen payType. The success payload
     * differs per type, so the switch picks which field to read and which view method to call.
     */
    public void toPay(String orderNum, String payType) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNum", orderNum);
        params.put("payType", payType);
        HttpUtil.post("https://newapi.shop.example/api/order/orderPayagain", params, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject data, String msg) {
                if (isDestory()) {
                    return;
                }
                // "0" = WeChat Pay, "1" = Alipay
                switch (payType) {
                    case "0":
                        // Any payType other than "0" or "1" matches no case, so the view gets no
                        // callback even though the request succeeded.
                        WXPayBean wxPayBean = JSON.parseObject(data.optString("resultPay"), WXPayBean.class);
                        getView().getWXParamsSuccess(wxPayBean);
                        break;
                    case "1":
                        String orderInfo = data.optString("orderInfo");
                        getView().getAlipaySuccess(orderInfo);
                        break;
                }

            }

            @Override
            public void onError(String errCode, String msg) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(msg);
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
