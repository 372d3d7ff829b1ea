/*
 * Sends each order-detail request as a form map through HttpUtil.post and hands the parsed reply
 * to the attached view. Loading the detail, listing payment channels, cancelling and confirming
 * receipt each use one endpoint. toPay asks for payment parameters and branches on the pay type,
 * and isAlipaySuccess checks the order afterwards. Every callback returns early when isDestory()
 * reports the presenter gone, and every error shows the server message as an error toast.
 */
package com.brirovio.hxp.ui.other.orderDetail;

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

public class OrderDetailHaveAddressPresenter extends BasePresenter<OrderDetailHaveAddressView> {
    //获取支付方式列表
    public void getPaymentList() {
        Map<String,String> map = new HashMap<>();
        // The fixed type "1" is sent on every call, so callers cannot ask for another channel
        // type.
        map.put("type","1");
        // The activity comes from getView() when the request is built, so the presenter must be
        // attached to a view before this method runs. The same holds for every request except
        // isAlipaySuccess.
        HttpUtil.post("https://api.store.example/shop-api/pay/findPaymentChannel",map,new HttpCallBack(getView().getBaseActivity(),true,true){
            @Override
            public void onSucceed(JSONObject result, String message) {
                // The reply may arrive after the screen has closed. Returning here keeps getView()
                // from being used once the presenter is destroyed.
                if (isDestory()) return;
                // The channels entry is a JSON array string, which fastjson parses into
                // PaymentBean objects. optString reads the key without throwing when it is
                // missing.
                List<PaymentBean> listPayType = JSON.parseArray(result.optString("channels"),PaymentBean.class);
                getView().showPaymentList(listPayType);
            }

            @Override
            public void onError(String errorMsg, String message) {
                if (isDestory()) return;
                ToastWithIconUtil.error(message);
            }
        });
    }
    //获取订单详情数据
    public void getDatas(String orderNum) {
        Map<String,String> map = new HashMap<>();
        map.put("orderNum",orderNum);
        HttpUtil.post("https://api.store.example/shop-api/order/findOrderDetail",map,new HttpCallBack(getView().getBaseActivity(),true,true){
            @Override
            public void onSucceed(JSONObject result, String message) {
                if (isDestory()) return;
                // The orderDetail object is parsed into one OrderDetailBean and passed whole to
                // showDatas.
                OrderDetailBean bean = JSON.parseObject(result.optString("orderDetail"),OrderDetailBean.class);
                getView().showDatas(bean);
            }

            @Override
            public void onError(String errorMsg, String message) {
                if (isDestory()) return;
                ToastWithIconUtil.error(message);
            }
        });
    }
    //取消订单
    public void cancelOrder(String orderNum) {
        Map<String,String> map = new HashMap<>();
        map.put("orderNum",orderNum);
        HttpUtil.post("https://api.store.example/shop-api/order/cancelOrder",map,new HttpCallBack(getView().getBaseActivity(),true,true){
            @Override
            public void onSucceed(JSONObject result, String message) {
                if (isDestory()) return;
                // The value 1 tells the view that the finished operation was a cancellation;
                // confirmReceived reports 2 for a receipt confirmation.
                getView().operateSuccess(1);
            }

            @Override
            public void onError(String errorMsg, String message) {
                if (isDestory()) return;
                ToastWithIconUtil.error(message);
            }
        });
    }
    //确认收货
    public void confirmReceived(String orderNum) {
        Map<String,String> map = new HashMap<>();
        map.put("orderNum",orderNum);
        HttpUtil.post("https://api.store.example/shop-api/order/confirmReceipt",map,new HttpCallBack(getView().getBaseActivity(),true,true){
            @Override
            public void onSucceed(JSONObject result, String message) {
                if (isDestory()) return;
                getView().operateSuccess(2);
            }

            @Override
            public void onError(String errorMsg, String message) {
                if (isDestory()) return;
                ToastWithIconUtil.error(message);
            }
        });
    }
    //判断支付宝是否支付成功
    public void isAlipaySuccess(String orderNum, String payType, String sourceType) {
        Map<String,String> map = new HashMap<>();
        map.put("orderNum",orderNum);
        map.put("payType",payType);
        map.put("sourceType",sourceType);
        // Built with the no-argument HttpCallBack, unlike the other requests, so it takes no
        // activity from the view. orderPaySuccess fires on any successful response, and the reply
        // body itself is not read.
        HttpUtil.post("https://api.store.example/shop-api/order/getExternalPayOrder",map,new HttpCallBack() {
            @Override
            public void onSucceed(JSONObject result, String message) {
                if (isDestory()) return;
                getView().orderPaySuccess();
            }
            @Override
            public void onError(String errorMsg, String message) {
                if (isDestory()) return;
                ToastWithIconUtil.error(message);
            }
        });
    }

    //去支付
    public void toPay(String orderNum,final String payType) {
        Map<String,String> map = new HashMap<>();
        map.put("orderNum",orderNum);
        map.put("payType",payType);
        // payType is declared final so that the anonymous callback can read it in onSucceed.
        HttpUtil.post("https://api.store.example/shop-api/order/orderPayagain",map,new HttpCallBack(getView().getBaseActivity(),true,true){
            // Supplies the view's fragment to HttpCallBack, or null once no view is attached.
            @Override
            public Fragment getFragment() {
                if (getView() != null) {
                    return getView().getBaseFragment();
                }
                return null;
            }
            @Override
            public void onSucceed(JSONObject result, String message) {
                if (isDestory()) return;
                // For "0", resultPay is parsed into a WXPayBean and passed to getWXParamsSuccess.
                // For "1", orderInfo is passed as a raw string to getAlipaySuccess. Any other
                // payType leaves the reply unused and never calls the view.
                switch (payType) {
                    case "0"://微信支付
                        WXPayBean wxPayBean = JSON.parseObject(result.optString("resultPay"),WXPayBean.class);
                        getView().getWXParamsSuccess(wxPayBean);
                        break;
                    case "1"://支付宝支付
                        String orderInfo = result.optString("orderInfo");
                        getView().getAlipaySuccess(orderInfo);
                        break;
                }
            }
            @Override
            public void onError(String errorMsg, String message) {
                if (isDestory()) return;
                ToastWithIconUtil.error(message);
            }
        });
    }
}
