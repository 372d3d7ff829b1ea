/*
 * Handles the network calls for the order detail screen. Each public method posts a map of string
 * parameters to a backend endpoint, parses the relevant JSON field of the reply with fastjson, and
 * hands the result to the attached OrderDetailView. Every callback checks isDestory first and
 * returns early, so no view method runs after the view has gone, and failures are shown as an
 * error toast. Each method must be called while a view is attached, because getView() is evaluated
 * when the request is built. Payment goes through toPay, which picks the small-program, WX or
 * Alipay path, and then isAlipaySuccess, which asks the server for the payment's result.
 */
package com.brirovio.hxp.ui.other.orderDetail.orderDetailNew;

import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.OrderDetailNewBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.SmallProgramBean;
import com.brirovio.hxp.bean.WXPayBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    /**
     * Fetches one order by its id and passes the parsed orderDetail object to showDatas.
     */
    public void getDatas(String orderId){
        Map<String,String> map=new HashMap<>();
               map.put("orderId",orderId);
        HttpUtil.post("https://newapi.shop.example/hemu-api/order/queryOrderListDetails", map, new HttpCallBack(getView().getBaseActivity(),true,true) {
            @Override
            public void onSucceed(JSONObject jsonObject, String message) {
                if (isDestory()){
                    return;
                }
                // optString returns an empty string rather than throwing when orderDetail is
                // missing.
                OrderDetailNewBean orderDetailNewBean= JSON.parseObject(jsonObject.optString("orderDetail"),OrderDetailNewBean.class);
                getView().showDatas(orderDetailNewBean);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (isDestory()){
                    return;
                }
                ToastWithIconUtil.error(errorMessage);
            }
        });
    }
    public void getPaymentList(){
        Map<String,String> map=new HashMap<>();
        // type is always sent as "1". The reply's channels array is parsed into PaymentBean
        // objects and passed to showPaymentList.
        map.put("type","1");
        HttpUtil.post("https://newapi.shop.example/hemu-api/pay/findPaymentChannel", map, new HttpCallBack(getView().getBaseActivity(),true,true) {
            @Override
            public void onSucceed(JSONObject jsonObject, String message) {
                if (isDestory()){
                    return;
                }
                List<PaymentBean> list=JSON.parseArray(jsonObject.optString("channels"),PaymentBean.class);
                getView().showPaymentList(list);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (isDestory()){
                    return;
                }
                ToastWithIconUtil.error(errorMessage);
            }
        });
    }
    public void cancelOrder(String orderNum){
        Map<String,String> map=new HashMap<>();
        map.put("orderNum",orderNum);
        HttpUtil.post("https://newapi.shop.example/hemu-api/order/cancelOrder", map, new HttpCallBack(getView().getBaseActivity(),true,true) {
            @Override
            public void onSucceed(JSONObject jsonObject, String message) {
                if (isDestory()){
                    return;
                }
                // operateSuccess codes: 1 after cancelling an order and 2 after confirming
                // receipt, so one view method can tell the two outcomes apart.
                getView().operateSuccess(1);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (isDestory()){
                    return;
                }
                ToastWithIconUtil.error(errorMessage);
            }
        });
    }
    public void confirmReceived(String orderNum){
        Map<String,String> map=new HashMap<>();
        map.put("orderNum",orderNum);
        HttpUtil.post("https://newapi.shop.example/hemu-api/order/confirmReceipt", map, new HttpCallBack(getView().getBaseActivity(),true,true) {
            @Override
            public void onSucceed(JSONObject jsonObject, String message) {
                if (isDestory()){
                    return;
                }
                getView().operateSuccess(2);
                // Unlike cancel, confirming receipt also shows the server's success message as a
                // toast.
                ToastWithIconUtil.success(message);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (isDestory()){
                    return;
                }
                ToastWithIconUtil.error(errorMessage);
            }
        });
    }
    /**
     * isSmallPro and payType are final because the anonymous callback reads them after the request
     * completes. When isSmallPro is true, the reply's shopKey, request and sign go to
     * payBySmallProgram whatever payType holds; otherwise payType chooses the branch.
     */
    public void toPay(final boolean isSmallPro, String payOrderNum, final String payType){
        Map<String,String> map=new HashMap<>();
        map.put("orderNum",payOrderNum);
        map.put("payType",payType);
        HttpUtil.post("https://newapi.shop.example/hemu-api/order/orderPayagain", map, new HttpCallBack(getView().getBaseActivity(),true,true) {
            @Override
            public void onSucceed(JSONObject jsonObject, String message) {
                if (isDestory()){
                    return;
                }
                if (isSmallPro)
                {
                    String shopKey=jsonObject.optString("shopKey");
                    SmallProgramBean request=JSON.parseObject(jsonObject.optString("request"),SmallProgramBean.class);
                    String sign=jsonObject.optString("sign");
                    getView().payBySmallProgram(shopKey,request,sign);
                }

                else {
                    // payType "0" parses resultPay into a WXPayBean, and "1" passes orderInfo
                    // unchanged to getAlipaySuccess. Any other value matches no case, and the view
                    // gets no call.
                    switch (payType) {
                        case "0":
                            WXPayBean wxPayBean = JSON.parseObject(jsonObject.optString("resultPay"), WXPayBean.class);
                            getView().getWXParamsSuccess(wxPayBean);
                            break;
                        case "1":
                            String orderInfo = jsonObject.optString("orderInfo");
                            getView().getAlipaySuccess(orderInfo);
                            break;
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (isDestory()){
                    return;
                }
                ToastWithIconUtil.error(errorMessage);
            }

            @Override
            public Fragment getFragment() {
                // Returns the view's fragment while a view is attached and null otherwise, so this
                // override never calls into a detached view.
                return getView()!=null?getView().getBaseFragment():null;
            }
        });
    }
    /**
     * Asks the server for the external payment record of an order and tells the view the order was
     * paid when the request succeeds.
     */
    public void isAlipaySuccess(String orderNum,String payType,String sourceType){
        Map<String,String> map=new HashMap<>();
        map.put("orderNum",orderNum);
        map.put("payType",payType);
        map.put("sourceType",sourceType);
        // Unlike the other requests, this callback is built with no arguments, so it is not given
        // the view's activity.
        HttpUtil.post("https://newapi.shop.example/hemu-api/order/getExternalPayOrder", map, new HttpCallBack() {
            @Override
            public void onSucceed(JSONObject jsonObject, String message) {
                if (isDestory()){
                    return;
                }
                getView().orderPaySuccess();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (isDestory()){
                    return;
                }
                ToastWithIconUtil.error(errorMessage);
            }
        });
    }
}
