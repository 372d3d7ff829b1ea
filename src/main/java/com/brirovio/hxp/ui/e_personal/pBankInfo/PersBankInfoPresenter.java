/*
 * Talks to the server for the bank-card screen: getDatas loads the bound card and passes it to
 * showDatas, and deleteBankBind unbinds a card by id. Each callback first checks isDestory so a
 * closed view is not touched, and errors are shown as toasts.
 */
package com.brirovio.hxp.ui.e_personal.pBankInfo;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.BankInfoBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersBankInfoPresenter extends BasePresenter<PersBankInfoView> {


    /**
     * 获取认证的银行卡信息
     */
    public void getDatas() {
        HttpUtil.post("https://newapi.shop.example/shop-api/bank/showbank", new HttpCallBack(getView().getBaseActivity(), true, true) {

            @Override
            public void onSucceed(JSONObject jsonObject, String msg) {
                // The request can finish after the screen is gone, so view calls are skipped once
                // the presenter is destroyed.
                if (isDestory()) {
                    return;
                }
                // The card arrives as the "showbank" field of the response and is parsed with
                // fastjson into a BankInfoBean.
                BankInfoBean bankInfoBean = JSON.parseObject(jsonObject.optString("showbank"), BankInfoBean.class);
                getView().showDatas(bankInfoBean);
            }

            @Override
            public void onError(String errorCode, String msg) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(msg);
            }
        });
    }


    /**
     * 解除银行卡绑定
     */
    public void deleteBankBind(String bankId) {
        Map<String, String> map = new HashMap<>();
        // bankId is the id the activity stored from the last successful load.
        map.put("bankId", bankId);
        HttpUtil.post("https://newapi.shop.example/shop-api/bank/deletebank", map, new HttpCallBack(getView().getBaseActivity(), true, true) {

            @Override
            public void onSucceed(JSONObject jsonObject, String msg) {
                // Called before the isDestory check, so the user's info is refreshed even if the
                // screen closed while the request ran.
                UserInfoManager.requestUserInfo();//更新个人信息

                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.success(msg);
                // Tells the activity to close only after the success toast.
                getView().deleteBankBindSuccess();
            }

            @Override
            public void onError(String errorCode, String msg) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(msg);
            }
        });
    }


}
