/*
 * Drives the community order-confirmation screen by posting form parameters to shop API endpoints
 * for order details, usable coupons, coupon-adjusted prices, a distance and order submission. Each
 * parsed reply is handed to ComOrderConfirmView. Every request except the distance lookup
 * serializes the goods list with Gson into the list parameter. Each callback returns early when
 * isDestory() is true, before touching the view. Coupon fields fall back to empty strings when no
 * coupon is chosen. After a submit, the caller's price and payType decide which view method
 * receives the result.
 */
package com.brirovio.hxp.ui.f_community.orderConfirm;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.ChooseCouponBean;
import com.brirovio.hxp.bean.group.ComOrderConfirmBean;
import com.brirovio.hxp.bean.group.ComOrderResultBean;
import com.brirovio.hxp.bean.hBean.HGroupDetailToPayBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.callback.HttpCallBackBean;
import com.brirovio.hxp.ui.other.orderConfirm.bean.OrderSuccessBean;
import com.brirovio.hxp.ui.presenterComm.alipay.AlipayPresenter;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * getView() and isDestory() come from AlipayPresenter; getView() is dereferenced as each request
 * starts to obtain the activity passed to the callback.
 */
public class ComOrderConfirmPresenter extends AlipayPresenter<ComOrderConfirmView> {
    public void getDatas(String type, final List<HGroupDetailToPayBean> list) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("type", type);
        // The goods list goes over as one JSON array string, so two items become a single list
        // value of the form [{...},{...}].
        param.put("list", new Gson().toJson(list));
        HttpUtil.post("https://newapi.shop.example/shop-api/couponReceive/queryOrderDetails", param, new HttpCallBackBean<ComOrderConfirmBean>(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(ComOrderConfirmBean result) {
                if (isDestory()) {
                    return;
                }
                getView().showDatas(result);
            }

            @Override
            public void onError(String code, String info) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(info);
                getView().onError();
            }
        });
    }

    public void getCoupons(List<HGroupDetailToPayBean> list) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("list", new Gson().toJson(list));
        HttpUtil.post("https://newapi.shop.example/shop-api/couponReceive/queryUsableCoupon", param, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject dataObj, String message) {
                if (isDestory()) {
                    return;
                }
                // Both arrays are read as JSON text from the data object and parsed into
                // ChooseCouponBean lists, then passed to the view together in one call.
                List<ChooseCouponBean> usableList = JSON.parseArray(dataObj.optString("usableList"), ChooseCouponBean.class);
                List<ChooseCouponBean> notUsableList = JSON.parseArray(dataObj.optString("notUsableList"), ChooseCouponBean.class);
                getView().getCouponSuccess(usableList, notUsableList);
            }

            @Override
            public void onError(String status, String message) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(message);
            }
        });
    }

    /**
     * Asks the server to reprice the goods list for the selected coupon; a null coupon requests
     * the price with no coupon.
     */
    public void getResults(List<HGroupDetailToPayBean> list, ChooseCouponBean couponBean) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("list", new Gson().toJson(list));
        // Both coupon fields are always sent: an absent coupon or an empty id becomes an empty
        // string rather than a missing key.
        if (couponBean != null && !TextUtils.isEmpty(couponBean.getCouponId())) {
            param.put("couponId", couponBean.getCouponId());
        } else {
            param.put("couponId", "");
        }

        if (couponBean != null && !TextUtils.isEmpty(couponBean.getParentTypeId())) {
            param.put("parentTypeId", couponBean.getParentTypeId());
        } else {
            param.put("parentTypeId", "");
        }
        HttpUtil.post("https://newapi.shop.example/shop-api/couponReceive/preferentialPrice", param, new HttpCallBackBean<ComOrderResultBean>(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(ComOrderResultBean result) {
                if (isDestory()) {
                    return;
                }
                getView().showResults(result);
            }

            @Override
            public void onError(String code, String info) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(info);
            }
        });
    }

    public void getDistance(String regimentalId, double longitude, double latitude) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("id", regimentalId);
        // Coordinates are turned into text by string concatenation, so Double.toString rules
        // apply: 120.15 becomes "120.15", but 0.0001 becomes "1.0E-4".
        param.put("longitude", longitude + "");
        param.put("latitude", latitude + "");
        HttpUtil.post("https://newapi.shop.example/shop-api/pRegimental/showDistance", param, new HttpCallBack(getView().getBaseActivity(), false, true) {
            @Override
            public void onSucceed(JSONObject dataObj, String message) {
                if (isDestory()) {
                    return;
                }
                String distance = dataObj.optString("distance");
                getView().getDistanceSuccess(distance);
            }

            @Override
            public void onError(String status, String message) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(message);
            }
        });
    }

    /**
     * dicase is passed unchanged as beanDeduction, and openid is always sent empty.
     */
    public void submitOrder(double realPrice, String type, List<HGroupDetailToPayBean> list, String dicase, String remarks, String payType, ChooseCouponBean couponBean) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("list", new Gson().toJson(list));
        param.put("remark", remarks);
        param.put("openid", "");
        // A free order sends an empty payType: with realPrice 0 the server sees payType "", while
        // with realPrice 12.5 and payType "1" it sees "1".
        if (realPrice > 0) {
            param.put("payType", payType);
        } else {
            param.put("payType", "");
        }
        param.put("beanDeduction", dicase);
        param.put("type", type);
        if (couponBean != null && !TextUtils.isEmpty(couponBean.getCouponId())) {
            param.put("couponId", couponBean.getCouponId());
        } else {
            param.put("couponId", "");
        }

        // couponReceiveId comes from the coupon bean's own id, separate from couponId, and each
        // falls back to an empty string on its own.
        if (couponBean != null && !TextUtils.isEmpty(couponBean.getId())) {
            param.put("couponReceiveId", couponBean.getId());
        } else {
            param.put("couponReceiveId", "");
        }
        if (couponBean != null && !TextUtils.isEmpty(couponBean.getParentTypeId())) {
            param.put("parentTypeId", couponBean.getParentTypeId());
        } else {
            param.put("parentTypeId", "");
        }

        HttpUtil.post("https://newapi.shop.example/shop-api/pMemberOrder/orderSubmit", param, new HttpCallBackBean<OrderSuccessBean>(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(OrderSuccessBean result) {
                if (isDestory()) {
                    return;
                }
                // The callback reads the caller's realPrice and payType, not the values placed in
                // param. Exactly 0 goes to paySuccess; otherwise payType "0" goes to
                // getWXParamsSuccess and "1" to getAlipaySuccess, so 12.5 with "1" leads to
                // getAlipaySuccess.
                if (realPrice == 0) {
                    getView().paySuccess(result);
                } else {
                    // Any other payType value falls through with no view call, leaving the screen
                    // without a result for that order.
                    switch (payType) {
                        case "0":
                            getView().getWXParamsSuccess(result);
                            break;
                        case "1":
                            getView().getAlipaySuccess(result);
                            break;
                    }
                }
            }

            @Override
            public void onError(String code, String info) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(info);
            }
        });
    }
}
