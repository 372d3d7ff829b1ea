/*
 * Sends order requests to the server for an order-list fragment and hands the results to an
 * AllOrderFragView. It loads the order list page by page, cancels an order, confirms receipt,
 * fetches the payment channels, asks the server again for payment parameters for an unpaid order,
 * and checks an external payment. Each method builds a map of string form fields and posts it
 * through HttpUtil with an anonymous callback. Every callback first checks isDestory() and drops
 * the result when it is true, so the view is never touched after teardown. pageIndex is the only
 * state, and only a successful list load changes it.
 */
package com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag;

import android.support.v4.app.Fragment;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.OrderListShowBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.SmallProgramBean;
import com.brirovio.hxp.bean.WXPayBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.callback.HttpCallBackBean;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AllOrderFragPresenter extends BasePresenter<AllOrderFragView> {

    //当前页数
    private int pageIndex = 1;

    //刷新
    public void refreshData(int orderState) {
        // A refresh always asks for page 1, whatever pageIndex holds.
        getDatas(1, orderState);
    }

    //加载更多
    public void loadMore(int orderState) {
        // Example: once pages 1 and 2 have loaded, pageIndex is 2, so this asks for page 3. If
        // that request fails, pageIndex stays 2, and the next call asks for page 3 again.
        getDatas(pageIndex + 1, orderState);
    }

    //网络请求
    public void getDatas(final int page, int orderState) {

        // All values are sent as strings, and the page size is fixed at 10.
        Map<String, String> map = new ArrayMap<>();
        map.put("pageNo", page + "");
        map.put("pageSize", "10");
        //-1表示全部订单，不传订单状态
        if (orderState != -1) {
            map.put("orderState", orderState + "");
        }

        // The callback is typed to OrderListShowBean. Its third constructor argument is true only
        // when page is 1.
        HttpCallBackBean callback = new HttpCallBackBean<OrderListShowBean>(getView().getBaseActivity(), true, page == 1) {
            @Override
            public void onSucceed(OrderListShowBean bean) {

                if (isDestory()) {
                    return;
                }

                int pageTotal = bean.getPageTotal();
                // isRefresh is true only for page 1. isLast is page >= pageTotal. For example,
                // with pageTotal 3, page 3 gives true. With pageTotal 0 on an empty list, page 1
                // also gives true.
                getView().showData(1 == page, page >= pageTotal, bean.getOrderList());
                // Set after the view has the data, and only on success, so loadMore continues from
                // the last good page.
                pageIndex = page;
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) {
                    return;
                }

                // Passes whether the failed request was page 1, then shows the server message.
                getView().loadError(1 == page);
                ToastWithIconUtil.error(msg);
            }

            @Override
            public Fragment getFragment() {
                // Returns null once the view is detached.
                return getView() != null ? getView().getBaseFragment() : null;
            }
        };

        HttpUtil.post("https://api.shop.example/api/order/queryOrderList", map, callback);
    }

    //取消订单
    public void cancelOrder(String orderNum) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNum", orderNum);
        // On success the view is told with no toast; only errors show the server message.
        HttpUtil.post("https://api.shop.example/api/order/cancelOrder", map, new HttpCallBack(getView().getBaseActivity(),true,true) {
            @Override
            public void onSucceed(JSONObject object, String msg) {

                if (isDestory()) {
                    return;
                }

                getView().operateSuccess();
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) {
                    return;
                }

                ToastWithIconUtil.error(msg);
            }

            @Override
            public Fragment getFragment() {
                return getView() != null ? getView().getBaseFragment() : null;
            }
        });
    }

    //确认收货
    public void confirmReceived(String orderNum) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNum", orderNum);
        map.put("expID", "");
        HttpUtil.post("https://api.shop.example/api/order/confirmReceipt", map, new HttpCallBack(getView().getBaseActivity(),true,true) {
            @Override
            public void onSucceed(JSONObject object, String msg) {

                if (isDestory()) {
                    return;
                }

                getView().operateSuccess();
                // Unlike cancel, a successful confirmation also shows the server message as a
                // success toast.
                ToastWithIconUtil.success(msg);
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) {
                    return;
                }

                ToastWithIconUtil.error(msg);
            }

            @Override
            public Fragment getFragment() {
                return getView() != null ? getView().getBaseFragment() : null;
            }
        });
    }

    //获取支付方式列表
    public void getPaymentList() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        HttpUtil.post("https://api.shop.example/api/pay/findPaymentChannel", map, new HttpCallBack(getView().getBaseActivity(),true,true) {
            @Override
            public void onSucceed(JSONObject object, String msg) {
                if (isDestory()) {
                    return;
                }

                // The channels field holds a JSON array as text, which fastjson parses into
                // PaymentBean objects.
                List<PaymentBean> paymentList = JSON.parseArray(object.optString("channels"), PaymentBean.class);
                getView().showPaymentList(paymentList);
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


    //重新支付订单
    public void toPay(boolean isSmallProgram, String orderNum, String payType) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNum", orderNum);
        map.put("payType", payType); //payType (0.微信1.支付宝)
        HttpUtil.post("https://api.shop.example/api/order/orderPayagain", map, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject object, String message) {

                if (isDestory()) {
                    return;
                }

                // Mini-program payment reads shopKey, sign and a nested request object parsed into
                // SmallProgramBean.
                if (isSmallProgram) {
                    //微信小程序支付
                    String shopKey = object.optString("shopKey");
                    SmallProgramBean bean = JSON.parseObject(object.optString("request"), SmallProgramBean.class);
                    String sign = object.optString("sign");
                    getView().payBySmallProgram(shopKey, bean, sign);


                } else {

                    // Otherwise, payType "0" reads resultPay as WXPayBean and "1" reads orderInfo
                    // as text. Any other value matches no case, and the view gets nothing.
                    switch (payType) {
                        case "0":
                            //微信支付

                            WXPayBean bean = JSON.parseObject(object.optString("resultPay"), WXPayBean.class);
                            getView().getWXParamsSuccess(bean);
                            break;
                        case "1":
                            //阿里支付

                            String orderInfo = object.optString("orderInfo");
                            getView().getAlipaySuccess(orderInfo);
                            break;
                    }


                }

            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) {
                    return;
                }

                ToastWithIconUtil.error(msg);
            }

            @Override
            public Fragment getFragment() {
                return getView() != null ? getView().getBaseFragment() : null;
            }
        });
    }

    //检查是否第三方支付成功
    public void isAlipaySuccess(String orderNum, String payType, String sourceType) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNum", orderNum);
        map.put("payType", payType);
        map.put("sourceType", sourceType);
        HttpUtil.post("https://api.shop.example/api/order/getExternalPayOrder", map, new HttpCallBack() {
            @Override
            public void onSucceed(JSONObject object, String msg) {

                if (isDestory()) {
                    return;
                }

                getView().orderPaySuccess();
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
