/*
 * Presenter for the upgrade confirmation screen. It loads the upgrade goods detail for a goods id
 * and upgrade type, queries coupons against the goods price, and submits the upgrade order. Each
 * request posts string form parameters through HttpUtil. On response it returns early if the
 * presenter reports it is destroyed; otherwise it passes the result to the attached
 * UpgradeConfirmView or shows an error toast. submitOrder also reads shared preferences to choose
 * the secMemberId it sends, and then picks which view callback receives the order result from
 * payAmount and payType.
 */
package com.brirovio.hxp.ui.other.upgradeConfirm;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.AddressBean;
import com.brirovio.hxp.bean.ChooseCouponBean;
import com.brirovio.hxp.bean.hBean.HGiftDetailToPayBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.callback.HttpCallBackBean;
import com.brirovio.hxp.ui.other.upgradeConfirm.bean.GiftSuccessBean;
import com.brirovio.hxp.ui.other.upgradeConfirm.bean.UpgradeConfirmBean;
import com.brirovio.hxp.utils.DateUtil;
import com.brirovio.hxp.utils.SharedPrefrencesUtils;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UpgradeConfirmPresenter extends BasePresenter<UpgradeConfirmView> {
    public UpgradeConfirmPresenter() {

    }


    /**
     * The goods id and the bean's open type (sent as upType) identify the upgrade; the parsed
     * UpgradeConfirmBean goes straight to showDatas.
     */
    public void getDatas(HGiftDetailToPayBean hGiftDetailToPayBean) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", hGiftDetailToPayBean.getGoodsId());
        params.put("upType", hGiftDetailToPayBean.getOpenType());


        HttpUtil.post("https://newapi.shop.example/shop-api/goods/equityGoodsDetail", params, new HttpCallBackBean<UpgradeConfirmBean>(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(UpgradeConfirmBean bean) {
                // The response arrives after post() has returned, so the screen may already be
                // gone; this guard stops any view call in that case.
                if (isDestory()) {
                    return;
                }
                getView().showDatas(bean);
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
     * 查询优惠券数据
     */
    public void getCoupons(UpgradeConfirmBean bean) {
        // Coupons are matched against the goods price as couponSumMoney for a quantity of one;
        // isSnapped and type are fixed at "0" and "1".
        Map<String, String> params = new HashMap<>();
        params.put("couponSumMoney", bean.getGoodsPrice());
        params.put("isSnapped", "0");
        params.put("goodsNumber", "1");
        params.put("type", "1");

        HttpUtil.post("https://newapi.shop.example/shop-api/couponReceive/queryCoupon", params, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject object, String message) {
                if (isDestory()) {
                    return;
                }
                // The response carries two JSON array strings, one for coupons that can be chosen
                // and one for coupons that cannot; fastjson parses each into ChooseCouponBean for
                // the view.
                List<ChooseCouponBean> usableList = JSON.parseArray(object.optString("usableList"), ChooseCouponBean.class);
                List<ChooseCouponBean> notUsableList = JSON.parseArray(object.optString("notUsableList"), ChooseCouponBean.class);
                getView().getCouponSuccess(usableList, notUsableList);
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
     * 提交订单
     */
    public void submitOrder(double payAmount, String payType, String trim, HGiftDetailToPayBean hGiftDetailToPayBean, ChooseCouponBean chooseCoupon, AddressBean addressBean) {
        // The trim argument is sent as balaBean and goodsSpeId is sent empty;
        // hGiftDetailToPayBean, chooseCoupon and addressBean are all dereferenced, so none may be
        // null.
        Map<String, String> params = new HashMap<>();
        params.put("balaBean", trim);
        params.put("goodsId", hGiftDetailToPayBean.getGoodsId());
        params.put("goodsSpeId", "");
        params.put("upType", hGiftDetailToPayBean.getOpenType());
        // paymentId is filled only when something is left to pay. For example, payAmount 0 sends
        // "" whatever payType is, and the success handler then calls paySuccess.
        if (payAmount > 0) {
            params.put("paymentId", payType);
        } else {
            params.put("paymentId", "");
        }

        // Coupon keys are always present: when no coupon is chosen, couponId and couponReceiveId
        // are sent as empty strings rather than left out.
        if (!TextUtils.isEmpty(chooseCoupon.getCouponId())) {
            params.put("couponId", chooseCoupon.getCouponId());
        } else {
            params.put("couponId", "");
        }
        if (!TextUtils.isEmpty(chooseCoupon.getId())) {
            params.put("couponReceiveId", chooseCoupon.getId());
        } else {
            params.put("couponReceiveId", "");
        }


        params.put("trueName", addressBean.getTrueName());
        params.put("phone", addressBean.getMobPhone());
        params.put("areaInfo", addressBean.getAreaInfo());
        params.put("provinceID", addressBean.getProvinceId());
        params.put("cityID", addressBean.getCityId());
        params.put("areaID", addressBean.getAreaId());
        params.put("address", addressBean.getAddress());

        // The stored uid expires. uid_time is compared with the current time formatted by
        // DateUtil.stampToDate, and when isOverdue reports it as past, uid is blanked. This must
        // run before the check below so that an expired uid is not sent.
        String uid_time = SharedPrefrencesUtils.getShardPreferenceValue("uid_time", "").toString();
        if (DateUtil.isOverdue(uid_time, DateUtil.stampToDate(System.currentTimeMillis() + ""))) {
            Log.i("sye_http", "---------------uid：过期了清掉");
            SharedPrefrencesUtils.putShardPreferenceValue("uid", "");
        }

        // A non-empty stored uid takes precedence as secMemberId; only when it is empty (or was
        // just cleared) is the logged-in user's secMemberId used.
        if (!TextUtils.isEmpty(SharedPrefrencesUtils.getShardPreferenceValue("uid", "").toString())) {
            Log.i("sye_http", "---------------权益下单secMemberId---传本地的扫码保存的值值uid：" + SharedPrefrencesUtils.getShardPreferenceValue("uid", "").toString());
            params.put("secMemberId", SharedPrefrencesUtils.getShardPreferenceValue("uid", "").toString());

        } else {
            Log.i("sye_http", "---------------权益下单secMemberId---传登录返回的secMemberId");
            params.put("secMemberId", UserInfoManager.getUserInfo().getSecMemberId());
        }

        params.put("openid", "");

        HttpUtil.post("https://newapi.shop.example/shop-api/order/upgradeOrder", params, new HttpCallBackBean<GiftSuccessBean>(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(GiftSuccessBean bean) {
                if (isDestory()) {
                    return;
                }
                // With payAmount exactly 0 the order is complete and goes to paySuccess. Otherwise
                // payType "0" goes to getWXParamsSuccess and "1" to getAlipaySuccess; any other
                // payType gets no view callback.
                if (payAmount == 0) {
                    getView().paySuccess(bean);
                } else {
                    switch (payType) {
                        case "0":
                            getView().getWXParamsSuccess(bean);
                            break;
                        case "1":
                            getView().getAlipaySuccess(bean);

                            break;
                    }

                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (isDestory()) {
                    return;
                }

                // The order is not submitted, so only the server's message is shown and the screen
                // stays as it is.
                ToastWithIconUtil.error(errorMsg);
            }
        });

    }






}
