/*
 * Builds the form parameters for the order-confirmation screen's three server calls and hands the
 * parsed results back to an OrderConfirmView. getDatas posts the current goods, address and coupon
 * choice and passes the returned NewConfirmFirstBean to showDatas. getCoupons takes such a bean,
 * sends its coupon list and returns usable and unusable coupons. submitOrder places the order,
 * tells EventBus subscribers the cart changed, then picks a view callback by commonType, the final
 * total and the pay channel. Every callback returns early when isDestory() is true, before
 * touching the view, and errors show the server message as a toast.
 */
package com.brirovio.hxp.ui.other.orderConfirm;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.AddressBean;
import com.brirovio.hxp.bean.ChooseCouponBean;
import com.brirovio.hxp.bean.NewConfirmFirstBean;
import com.brirovio.hxp.bean.hBean.HProDetailToPayBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.callback.HttpCallBackBean;
import com.brirovio.hxp.eventbus.ShopCartEvent;
import com.brirovio.hxp.ui.other.orderConfirm.bean.InvoiceBean;
import com.brirovio.hxp.ui.other.orderConfirm.bean.OrderSuccessBean;
import com.brirovio.hxp.ui.presenterComm.alipay.AlipayPresenter;
import com.brirovio.hxp.utils.DateUtil;
import com.brirovio.hxp.utils.SharedPrefrencesUtils;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OrderConfirmPresenter extends AlipayPresenter<OrderConfirmView> {

    /**
     * isReset and isFirstCoupon are not sent to the server; they are passed unchanged to
     * showDatas. The useCoupon parameter takes the value of isNotGetMind and is sent as "true" or
     * "false".
     */
    public void getDatas(final boolean isReset, final boolean isFirstCoupon, HProDetailToPayBean bean, AddressBean addressBean,
                         ChooseCouponBean coupon, boolean isPaper, boolean isNotGetMind) {
        Map params = new HashMap<>();
        params.put("commonType", bean.getCommonType() + "");
        params.put("sourceMode", bean.getSourceMode() + "");
        // Goods id, count and spec id are sent only when sourceMode is 0; for any other mode, e.g.
        // 1, those keys are left out of the request entirely.
        if (bean.getSourceMode() == 0) {
            params.put("goodsId", bean.getGoodsId());
            params.put("goodsNum", bean.getGoodsNum());
            params.put("goodsSpeId", bean.getGoodsSpeId());
        }
        params.put("orderType", bean.getOrderType());
        params.put("isPaper", isPaper + "");
        // provinceId, couponReceiveId and couponId are always present: a null bean or an empty
        // value sends an empty string instead, so the server sees each key on every call.
        if (addressBean != null && !TextUtils.isEmpty(addressBean.getProvinceId())) {
            params.put("provinceId", addressBean.getProvinceId());
        } else {
            params.put("provinceId", "");
        }
        if (coupon != null && !TextUtils.isEmpty(coupon.getId())) {
            params.put("couponReceiveId", coupon.getId());
        } else {
            params.put("couponReceiveId", "");
        }
        if (coupon != null && !TextUtils.isEmpty(coupon.getCouponId())) {
            params.put("couponId", coupon.getCouponId());
        } else {
            params.put("couponId", "");
        }
        params.put("useCoupon", isNotGetMind + "");
        HttpUtil.post("https://api.mall.example/shop-api/order/confirmOrderShow", params, new HttpCallBackBean<NewConfirmFirstBean>(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(NewConfirmFirstBean datas) {
                if (isDestory()) {
                    return;
                }
                getView().showDatas(isReset, isFirstCoupon, datas);
            }

            @Override
            public void onError(String error, String message) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(message);
            }
        });
    }

    public void getCoupons(NewConfirmFirstBean bean) {
        Map<String, String> params = new HashMap<>();
        // Serialises the confirm data's conponList to a JSON string with Gson and sends it as one
        // form field named list; only getDatas here produces the NewConfirmFirstBean this needs.
        params.put("list", new Gson().toJson(bean.getConponList()));
        HttpUtil.post("https://api.mall.example/shop-api/couponReceive/queryUsable", params, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject result, String hint) {
                if (isDestory()) {
                    return;
                }
                // The response is read with fastjson from two string fields, usableList and
                // notUsableList; optString gives an empty string when a field is missing.
                List<ChooseCouponBean> useableList = JSON.parseArray(result.optString("usableList"), ChooseCouponBean.class);
                List<ChooseCouponBean> noUseableList = JSON.parseArray(result.optString("notUsableList"), ChooseCouponBean.class);
                getView().getCouponSuccess(useableList, noUseableList);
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

    /**
     * finalTotal decides both whether a payment channel is sent and which view method receives the
     * result. invoiceBean is dereferenced without a check, so it must not be null, while
     * couponBean may be.
     */
    public void submitOrder(final double finalTotal, HProDetailToPayBean bean, final double balance, final double integral,
                            String addressId, final String remarks, final String payChannel, ChooseCouponBean couponBean,
                            InvoiceBean invoiceBean, final int commonType, String idcard) {
        Map params = new HashMap<>();
        params.put("sourceMode", bean.getSourceMode() + "");
        // Same sourceMode rule as getDatas: the goods fields are sent only for mode 0.
        if (bean.getSourceMode() == 0) {
            params.put("goodsId", bean.getGoodsId());
            params.put("goodsNum", bean.getGoodsNum());
            params.put("goodsSpeId", bean.getGoodsSpeId());
        }
        params.put("orderType", bean.getOrderType());
        //秒杀的信息
        if (bean.getSeckillGoodsId() != null && !TextUtils.isEmpty(bean.getSeckillGoodsId())) {
            params.put("seckillGoodsId", bean.getSeckillGoodsId());
        }
        if (bean.getAesMemberId() != null && !TextUtils.isEmpty(bean.getAesMemberId())) {
            params.put("aesMemberId", bean.getAesMemberId());
        }
        // Doubles are sent as Java's default text, so 3.0 goes out as "3.0" and 0.5 as "0.5".
        params.put("balaBean", balance + "");
        params.put("integral", integral + "");
        // A zero or negative total sends no channel: finalTotal 0 with payChannel "1" sends
        // payTypeId "" and later ends in paySuccess.
        if (finalTotal > 0) {
            params.put("payTypeId", payChannel);
        } else {
            params.put("payTypeId", "");
        }
        params.put("addressID", addressId);
        params.put("remark", remarks);
        params.put("isPaper", invoiceBean.getIsPaper());
        params.put("isVat", invoiceBean.getIsVat());
        params.put("isComPany", invoiceBean.getIsComPany());
        if (!TextUtils.isEmpty(invoiceBean.getInvoiceTitle())) {
            params.put("invoiceTitle", invoiceBean.getInvoiceTitle());
        } else {
            params.put("invoiceTitle", "");
        }
        if (!TextUtils.isEmpty(invoiceBean.getInvoiceTaxNo())) {
            params.put("invoiceTaxNo", invoiceBean.getInvoiceTaxNo());
        } else {
            params.put("invoiceTaxNo", "");
        }
        if (!TextUtils.isEmpty(invoiceBean.getCompanyName())) {
            params.put("companyName", invoiceBean.getCompanyName());
        } else {
            params.put("companyName", "");
        }
        if (!TextUtils.isEmpty(invoiceBean.getCompanyAddress())) {
            params.put("companyAddress", invoiceBean.getCompanyAddress());
        } else {
            params.put("companyAddress", "");
        }
        if (!TextUtils.isEmpty(invoiceBean.getMobile())) {
            params.put("mobile", invoiceBean.getMobile());
        } else {
            params.put("mobile", "");
        }
        if (!TextUtils.isEmpty(invoiceBean.getBankName())) {
            params.put("bankName", invoiceBean.getBankName());
        } else {
            params.put("bankName", "");
        }
        if (!TextUtils.isEmpty(invoiceBean.getBankAccount())) {
            params.put("bankAccount", invoiceBean.getBankAccount());
        } else {
            params.put("bankAccount", "");
        }
        if (couponBean != null && !TextUtils.isEmpty(couponBean.getCouponId())) {
            params.put("couponId", couponBean.getCouponId());
        } else {
            params.put("couponId", "");
        }
        if (couponBean != null && !TextUtils.isEmpty(couponBean.getId())) {
            params.put("couponReceiveId", couponBean.getId());
        } else {
            params.put("couponReceiveId", "");
        }
        // secMemberId comes from the locally saved mid, unless DateUtil.isOverdue reports the
        // saved mid_time as past the current time, in which case mid is emptied first. The clear
        // has to run before the emptiness check, so that an expired mid falls back to the login
        // user's secMemberId.
        String savedSecMid = SharedPrefrencesUtils.getShardPreferenceValue("mid_time", "");
        String currentTime = DateUtil.stampToDate(System.currentTimeMillis() + "");
        boolean overdue = DateUtil.isOverdue(savedSecMid, currentTime);
        if (overdue) {
            Log.i("shop_http", "---------------mid：过期了清掉");
            SharedPrefrencesUtils.putShardPreferenceValue("mid", "");
        }
        if (!TextUtils.isEmpty(SharedPrefrencesUtils.getShardPreferenceValue("mid", ""))) {
            Log.i("shop_http", "---------------权益下单secMemberId---传本地的扫码保存的值mid");
            params.put("secMemberId", SharedPrefrencesUtils.getShardPreferenceValue("mid", ""));
        } else {
            Log.i("shop_http", "---------------权益下单secMemberId---传登录返回的secMemberId");
            // UserInfoManager.getUserInfo() is dereferenced directly, so this branch needs user
            // info to be present.
            params.put("secMemberId", UserInfoManager.getUserInfo().getSecMemberId());
        }
        params.put("openid", "");
        params.put("email", "");
        params.put("commonType", commonType + "");
        params.put("buyerIdNo", idcard);
        HttpUtil.post("https://api.mall.example/shop-api/order/submitOrder", params, new HttpCallBackBean<OrderSuccessBean>(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(OrderSuccessBean datas) {
                if (isDestory()) {
                    return;
                }
                // The cart event is posted on every successful submit, before any payment branch,
                // including the commonType 1 path that returns early.
                EventBus.getDefault().post(ShopCartEvent.create());
                // commonType 1 takes priority over the total: such orders always go to
                // payBySmallProgram, even when finalTotal is 0.
                if (commonType == 1) {
                    //小程序支付
                    getView().payBySmallProgram(datas);
                    return;
                }
                //非小程序支付
                if (finalTotal <= 0) {
                    getView().paySuccess(datas);
                } else {
                    // Channel "0" leads to getWXParamsSuccess and "1" to getAlipaySuccess; e.g.
                    // finalTotal 12.5 with "0" calls getWXParamsSuccess. Any other channel string
                    // calls no view method after the cart event.
                    switch (payChannel) {
                        case "0":
                            getView().getWXParamsSuccess(datas);
                            break;
                        case "1":
                            getView().getAlipaySuccess(datas);
                            break;
                    }
                }
            }

            @Override
            public void onError(String error, String message) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(message);
            }
        });
    }
}
