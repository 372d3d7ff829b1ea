/*
 * Sends the three bank-binding requests for PersAuthenticationView. getDatas fetches saved bank
 * info, getBankName resolves a card number to a bank, and confirmBind posts the filled bean. Each
 * success parses one named string field of the response and calls the matching view method. Each
 * failure shows the server message as an error toast, and callbacks skip the view once isDestory()
 * reports true.
 */
package com.brirovio.hxp.ui.e_personal.pAuthentication;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.BankInfoBean;
import com.brirovio.hxp.bean.BankNameBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersAuthenticationPresenter extends BasePresenter<PersAuthenticationView> {
    /**
     * 详情
     */
    public void getDatas() {
        // Posted with no parameters; the saved info is parsed from the showbank field and passed
        // on as is.
        HttpUtil.post("https://newapi.shop.example/api/bank/showbank", new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject data, String msg) {
                if (isDestory()) {
                    return;
                }
                BankInfoBean bean = JSON.parseObject(data.optString("showbank"), BankInfoBean.class);
                getView().showDatas(bean);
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
     * 根据卡号 获取银行名
     */
    public void getBankName(String cardNo) {
        Map<String, String> params = new HashMap<>();
        params.put("cardNo", cardNo);
        HttpUtil.post("https://newapi.shop.example/api/bank/showreqbank", params, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject data, String msg) {
                if (isDestory()) {
                    return;
                }
                // The lookup result is read from the resultJson string field.
                BankNameBean bean = JSON.parseObject(data.optString("resultJson"), BankNameBean.class);
                getView().onBankNameSuccess(bean);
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
     * 绑定
     */
    public void confirmBind(BankInfoBean bean) {
        // Each bean field is sent unchanged, including bankId, which the activity has already
        // turned into a string.
        Map<String, String> params = new HashMap<>();
        params.put("trueName", bean.getTrueName());
        params.put("idCardNo", bean.getIdCardNo());
        params.put("phone", bean.getPhone());
        params.put("bankNo", bean.getBankNo());
        params.put("bankName", bean.getBankName());
        params.put("bankAddress", bean.getBankAddress());
        params.put("bankId", bean.getBankId());

        HttpUtil.post("https://newapi.shop.example/api/bank/bindbank", params, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject data, String msg) {
                // This runs before the isDestory check, so the user info refresh happens even
                // after the screen has gone. Only the toast and the view callback are skipped.
                UserInfoManager.requestUserInfo();
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.success(msg);
                getView().onConfirmBindSuccess();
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
}
