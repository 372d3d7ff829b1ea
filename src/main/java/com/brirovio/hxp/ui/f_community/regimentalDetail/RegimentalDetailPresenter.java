/*
 * Sends the leader-detail screen's network requests and passes the results to
 * RegimentalDetailView. getRegInfo loads a leader by id for showReg. checkBindReg fetches an id
 * for checkSuccess. toBindReg posts the binding, then chains into requestUserInfo, which saves the
 * refreshed member info and calls bindSuccess. Each callback returns early once isDestory reports
 * the view is gone, and errors are shown as toasts.
 */
package com.brirovio.hxp.ui.f_community.regimentalDetail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.UserInfoBean;
import com.brirovio.hxp.bean.group.RegimentalBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegimentalDetailPresenter extends BasePresenter<RegimentalDetailView> {

    //请求团长信息
    public void getRegInfo(String id) {
        Map<String, String> map = new HashMap<>();
        // The id is the leader id from the h5 intent extra.
        map.put("id", id);
        HttpUtil.post("https://api.shop.example/shop-api/pRegimental/showNearbyRegDetails", map,
                new HttpCallBack(getView().getBaseActivity(), true, true) {
                    @Override
                    public void onSucceed(JSONObject obj, String msg) {
                        if (isDestory())
                            return;
                        // The leader object is read from the "regNearbyDetails" field of the
                        // response.
                        RegimentalBean regimentalBean = JSON.parseObject(obj.optString("regNearbyDetails"), RegimentalBean.class);
                        getView().showReg(regimentalBean);
                    }

                    @Override
                    public void onError(String errorCode, String errorTip) {
                        if (isDestory())
                            return;
                        ToastWithIconUtil.error(errorTip);
                    }
                });


    }

    public void checkBindReg() {
        // Posts no parameters; the response carries the id that the bind call later needs.
        HttpUtil.post("https://api.shop.example/shop-api/pRegimental/verificationBindReg",
                new HttpCallBack(getView().getBaseActivity(), true, false) {
                    @Override
                    public void onSucceed(JSONObject obj, String msg) {
                        if (isDestory())
                            return;
                        String id = obj.optString("id");
                        // An empty id ends the flow silently, with no dialog shown.
                        if (!TextUtils.isEmpty(id)) {
                            getView().checkSuccess(id);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorTip) {
                        if (isDestory())
                            return;
                        ToastWithIconUtil.error(errorTip);
                    }
                });
    }

    /**
     * regimentalBean must be non-null, because its id is read unconditionally.
     */
    public void toBindReg(String id, RegimentalBean regimentalBean, String showAddress, double longitude, double latitude) {
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("regimentalId", regimentalBean.getId());
        map.put("address", showAddress);
        // The doubles become strings by concatenation; for example, 116.4 is sent as "116.4".
        map.put("longitude", longitude + "");
        map.put("latitude", latitude + "");
        HttpUtil.post("https://api.shop.example/shop-api/pRegimental/serchRegiment", map,
                new HttpCallBack(getView().getBaseActivity(), true, true) {
                    @Override
                    public void onSucceed(JSONObject obj, String msg) {
                        if (isDestory())
                            return;
                        // After a successful bind, the member info is reloaded before the view
                        // learns of success.
                        requestUserInfo();
                        ToastWithIconUtil.success(msg);

                    }

                    @Override
                    public void onError(String errorCode, String errorTip) {
                        if (isDestory())
                            return;
                        ToastWithIconUtil.error(errorTip);
                    }
                });
    }

    public void requestUserInfo() {
        HttpUtil.post("https://api.shop.example/shop-api/account/getMemberinfo",
                new HttpCallBack(getView().getBaseActivity(), true, true) {
                    @Override
                    public void onSucceed(JSONObject obj, String msg) {
                        UserInfoBean userInfoBean = JSON.parseObject(obj.optString("memberinfo"), UserInfoBean.class);
                        // The info is saved before the isDestory check, so the stored member info
                        // is updated even if the screen is gone.
                        UserInfoManager.saveUserInfo(userInfoBean);
                        if (isDestory())
                            return;
                        // bindSuccess fires only after the new member info has been stored.
                        getView().bindSuccess();
                    }

                    @Override
                    public void onError(String errorCode, String errorTip) {
                        if (isDestory())
                            return;
                        ToastWithIconUtil.error(errorTip);
                    }
                });
    }


}
