/*
 * A payment is retried for an unpaid order through a shared singleton. toPayAgain picks the
 * endpoint and parameters by order type and posts them. By the bean's payType it then sends a
 * WeChat PayReq and subscribes to WXPayResultEvent, runs Alipay's PayTask on a worker thread whose
 * result arrives in mHandler, or reports success at once. After a third-party success, sourceTypes
 * "2" and "4" notify the callback directly, while "3" first asks the server through
 * isAlipaySuccess. Context, callback, order number, source type, success message and prepay id are
 * all instance state set by toPayAgain. A new call therefore replaces the state that a pending
 * payment will read.
 */
package com.brirovio.hxp.html;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.network.HttpUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brirovio.hxp.bean.WXPayBean;
import com.brirovio.hxp.bean.alipay.PayResult;
import com.brirovio.hxp.bean.hBean.HPayAgainBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.callback.OnPayAgainCallBack;
import com.brirovio.hxp.eventbus.WXPayResultEvent;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.wxapi.WXPayEntryActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PayAgainUtil {
    private static PayAgainUtil instance;
    /**
     * Cast to BaseActivity for HttpCallBack, PayTask and isDestroyed, so callers must pass an
     * activity of that type.
     */
    private Context mContext;

    private String currPayWXId;//微信预支付id（用来判断支付回调是否属于本次支付）
    private OnPayAgainCallBack mPayAgainCallBack;
    /**
     * Set from the type argument ("0"→"2", "1"→"3", "2"→"4") and read after payment to choose
     * between direct success and server confirmation.
     */
    private String sourceType;//订单类型
    private String orderNum;
    /**
     * The message from the first server call, shown in the success toasts once payment finishes.
     */
    private String successMsg;

    public void setmPayAgainCallBack(OnPayAgainCallBack mPayAgainCallBack) {
        this.mPayAgainCallBack = mPayAgainCallBack;
    }

    //单例
    public static PayAgainUtil getInstance() {
        if (instance == null) instance = new PayAgainUtil();
        return instance;
    }


    /**
     * 重新支付
     */
    public void toPayAgain(Context context, String type, HPayAgainBean payBean, OnPayAgainCallBack callBack) {
        this.mContext = context;
        mPayAgainCallBack = callBack;
        String url = "", spType = "";
        orderNum = payBean.getOrderNum();
        Map<String, String> analyMap = new HashMap<>();
        // Type "0" resubmits an equity order by id, "1" submits an unpaid member order, and "2"
        // pays a recharge bill.
        switch (type) {
            case "0":
                sourceType = "2";
                spType = "1";
                analyMap.put("id", orderNum);
                analyMap.put("type", spType);
                analyMap.put("openid", "");
                analyMap.put("payType", payBean.getPayType());
                url = "https://api.store.example/mall-api/order/clearOrPayEauityOrder";
                break;
            case "1":
                sourceType = "3";
                analyMap.put("orderNum", orderNum);
                analyMap.put("payType", payBean.getPayType());
                analyMap.put("openid", "");
                url = "https://api.store.example/mall-api/pMemberOrder/unpaidOrderSubmit";
                break;
            case "2":
                sourceType = "4";
                // Optional fields are put in the map only when non-null, so absent ones are not
                // sent.
                if (payBean.getRechargeAmount() != null) {
                    analyMap.put("rechargeAmount", payBean.getRechargeAmount());
                }
                if (payBean.getPayType() != null) {
                    analyMap.put("payType", payBean.getPayType());
                }
                if (payBean.getBalaBean() != null) {
                    analyMap.put("balaBean", payBean.getBalaBean());
                }
                if (payBean.getItemID() != null) {
                    analyMap.put("itemID", payBean.getItemID());
                }
                // Any rechargeType other than "3", including null, takes the mobile bill endpoint
                // and always sends mobileNo and flow.
                if (!"3".equals(payBean.getRechargeType())) {//话费充值
                    analyMap.put("rechargeType", payBean.getRechargeType());
                    analyMap.put("mobileNo", payBean.getMobileNo());
                    analyMap.put("flow", payBean.getFlow());
                    url = "https://api.store.example/mall-api/recharge/mobilePayBill";
                } else {//生活缴费
                    if (payBean.getAccount() != null) {
                        analyMap.put("account", payBean.getAccount());
                    }
                    if (payBean.getItemNumber() != null) {
                        analyMap.put("itemNumber", payBean.getItemNumber());
                    }
                    if (payBean.getBillCycle() != null) {
                        analyMap.put("billCycle", payBean.getBillCycle());
                    }
                    if (payBean.getContractNo() != null) {
                        analyMap.put("contractNo", payBean.getContractNo());
                    }
                    url = "https://api.store.example/mall-api/watercoal/lifeRechargepayBill";
                }
                break;
        }
        HttpUtil.post(url, analyMap, new HttpCallBack((BaseActivity) mContext, true, true) {
            @Override
            public void onSucceed(JSONObject result, String msg) {
                successMsg = msg;
                //-1表示不需要支付，成功回调-1
                switch (String.valueOf(payBean.getPayType())) {
                    case "0":
                        //微信
                        WXPayBean wxBean = JSON.parseObject(result.optString("resultPay"), WXPayBean.class);
                        getWXParamsSuccess(wxBean);
                        break;
                    case "-1":
                        //无需支付
                        paySuccess();
                        break;
                    case "1":
                        //支付宝
                        String orderInfo = result.optString("orderInfo");
                        getAlipaySuccess(orderInfo);
                        break;
                }
            }

            @Override
            public void onError(String code, String msg) {
                ToastWithIconUtil.error(msg);
            }
        });
    }

    /**
     * Used when no payment is needed; it notifies the callback, then shows the server's message.
     */
    public void paySuccess() {
        if (mPayAgainCallBack != null) {
            mPayAgainCallBack.onPaySuccess();
        }
        ToastWithIconUtil.success(successMsg);
    }

    /**
     * With an empty prepay id, no request is sent and no message is shown.
     */
    public void getWXParamsSuccess(WXPayBean wxBean) {
        if (!TextUtils.isEmpty(wxBean.getPrepay_id())) {
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
            // 将该app注册到微信
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
            try {
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.packageValue = "Sign=WXPay";
                request.sign = wxBean.getPaySign();
                request.partnerId = wxBean.getPartnerid();
                currPayWXId = wxBean.getPrepay_id();
                // The prepay id is also given to WXPayEntryActivity so that the result event it
                // posts can be matched in onEvent.
                WXPayEntryActivity.prepayId = currPayWXId;
                request.prepayId = currPayWXId;
                request.nonceStr = wxBean.getNonceStr();
                request.timeStamp = wxBean.getTimeStamp();
                msgApi.sendReq(request);
                // The shared instance stays registered after a success, so it registers only once.
                if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
            } catch (Exception e) {
                Log.e("sye_pay", "异常：" + e.getMessage());
                ToastWithIconUtil.error("异常：" + e.getMessage());
            }
        }
    }

    /**
     * 注册成功后，设置接受对象
     *
     * @param event（微信支付结果对象）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayResultEvent event) {
        // Events for any other prepay id are ignored, so a result from an earlier payment cannot
        // complete this one. On success, type "3" is confirmed with the server using payType "0".
        if (!TextUtils.isEmpty(event.prepayId) && event.prepayId.equals(currPayWXId)) {
            if (event.result) {
                Log.i("sye_http", "========微信支付成功");
                switch (sourceType) {
                    case "2":
                    case "4":
                        Log.i("sye_http", "========微信支付成功--权益订单");
                        if (mPayAgainCallBack != null) {
                            mPayAgainCallBack.onPaySuccess();
                        }
                        ToastWithIconUtil.success(successMsg);
                        break;
                    case "3":
                        Log.i("sye_http", "========微信支付成功--充话费充流量");
                        isAlipaySuccess(orderNum, "0", sourceType);
                        break;
                }
            } else {
                // A failed or cancelled payment ends the subscription, and no message is shown
                // here.
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * 全部支付成功后，取消注册支付对象
     */
    public void unregisterPayResult() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //支付宝支付
    private static final int SDK_PAY_FLAG = 1;
    //支付宝支付回调
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.i("sye_http", "========支付宝支付回调" + msg.obj);
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getMemo();
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success, and any other status shows the memo as
                    // an error toast.
                    if ("9000".equals(resultStatus)) {
                        // 支付成功
                        switch (sourceType) {
                            case "2":
                            case "4":
                                if (mPayAgainCallBack != null) {
                                    mPayAgainCallBack.onPaySuccess();
                                }
                                ToastWithIconUtil.success(successMsg);
                                break;
                            case "3":
                                // Type "3" is confirmed with the server using payType "1", and
                                // that call shows the success toast itself.
                                isAlipaySuccess(orderNum, "1", sourceType);
                                break;
                        }
                    } else {
                        ToastWithIconUtil.error(resultInfo);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //支付宝
    public void getAlipaySuccess(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result
        // map to mHandler under SDK_PAY_FLAG.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask((BaseActivity) mContext);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 第三方支付成功判断
     *
     * @param orderNum
     * @param payType
     * @param sourceType
     */
    public void isAlipaySuccess(String orderNum, String payType, String sourceType) {
        // Asks the server to confirm an external payment for source type "3", with payType "0" for
        // WeChat and "1" for Alipay. Both responses are dropped if the activity has been destroyed
        // meanwhile.
        Map<String, String> analyMap = new HashMap<>();
        analyMap.put("orderNum", orderNum);
        analyMap.put("payType", payType);
        analyMap.put("sourceType", sourceType);
        HttpUtil.post("https://api.store.example/mall-api/order/getExternalPayOrder", analyMap, new HttpCallBack() {
            @Override
            public void onSucceed(JSONObject result, String msg) {
                if (((BaseActivity) mContext).isDestroyed()) return;
                orderPaySuccess();
                ToastWithIconUtil.success(successMsg);
            }

            @Override
            public void onError(String code, String msg) {
                if (((BaseActivity) mContext).isDestroyed()) return;
                ToastWithIconUtil.error(msg);
            }
        });
    }

    /**
     * 第三方支付成功回调
     */
    public void orderPaySuccess() {
        // Notifies the callback only, because the toast is shown by isAlipaySuccess.
        Log.i("sye_http", "========第三方支付成功");
        if (mPayAgainCallBack != null) {
            mPayAgainCallBack.onPaySuccess();
        }
    }
}
