/*
 * Issues the withdraw screen's server requests through HttpUtil and reports each outcome to the
 * attached WithdrawView. Each method posts to its own endpoint and handles the reply in an
 * anonymous callback. Those callbacks check isDestory() before touching the view, so a reply that
 * arrives after the view is gone is dropped. Every error shows the server's message as an error
 * toast, while each success goes to a matching view method.
 */
package com.brirovio.hxp.ui.e_personal.pWithdraw;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.LogisticNameBean;
import com.brirovio.hxp.bean.WithdrawBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.callback.HttpCallBackBean;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WithdrawPresenter extends BasePresenter<WithdrawView> {

    public void getDatas() {
        // Calls getView() when the request starts, so a view must already be attached at that
        // point. The parsed WithdrawBean is passed to showDatas.
        HttpUtil.post("https://api.mall.example/app-api/withdraw/withdrawshow", new HttpCallBackBean<WithdrawBean>(getView().getBaseActivity(),true,true) {
            @Override
            public void onSucceed(WithdrawBean bean) {
                if(isDestory()) return;
                getView().showDatas(bean);
            }

            @Override
            public void onError(String code, String msg) {
                if(isDestory()) return;
                // Only error code "2" also calls getDatasError. Every error, including "2", still
                // shows its message as a toast.
                if("2".equals(code)){
                    getView().getDatasError();
                }
                ToastWithIconUtil.error(msg);
            }
        });
    }

    public void uploadIdCard(File fileFront, File fileBack) {
        // The map stays empty, so the form carries only the two files, as parts named front and
        // back. Unlike the other requests, this callback is built without the activity, so
        // getView() is not called until the reply arrives.
        Map<String,String> map = new HashMap<>();
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put("front",fileFront);
        fileMap.put("back",fileBack);
        HttpUtil.postForm("https://api.mall.example/app-api/xfs/senCardInfo", map, fileMap, new HttpCallBack() {
            @Override
            public void onSucceed(JSONObject json, String message) {
                if(isDestory()) return;
                getView().uploadIdCardSuccess();
            }

            @Override
            public void onError(String code, String message) {
                if(isDestory()) return;
                ToastWithIconUtil.error(message);
            }
        });
    }

    public void applyPersonal() {
        // Posts with no parameters. On success it only calls applySuccess.
        HttpUtil.post("https://api.mall.example/app-api/withdraw/submitReview", new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject json, String message) {
                if(isDestory()) return;
                getView().applySuccess();
            }

            @Override
            public void onError(String code, String message) {
                if(isDestory()) return;
                ToastWithIconUtil.error(message);
            }
        });
    }

    public void getLogisticName() {
        HttpUtil.post("https://api.mall.example/app-api/order/showExpress", new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject json, String message) {
                if(isDestory()) return;
                // The express list arrives as a JSON string under the key showExpress and is
                // parsed with fastjson into LogisticNameBean objects.
                List<LogisticNameBean> logisticNameBeanArrayList = JSON.parseArray(json.optString("showExpress"), LogisticNameBean.class);
                getView().getLogisticSuccess(logisticNameBeanArrayList);
            }

            @Override
            public void onError(String code, String message) {
                if(isDestory()) return;
                ToastWithIconUtil.error(message);
            }
        });
    }

    public void confirmWithdraw(String amount, String paymentPW, String applyType, String expId, String invExpNum) {
        Map<String, String> map = new HashMap<>();
        map.put("amount", amount);
        map.put("paymentPW", paymentPW);
        map.put("applyType", applyType);//操作类型
        // expId and invExpNum are sent only when applyType is "1". For any other value, including
        // null, the map holds three entries; for example, applyType "2" sends only amount,
        // paymentPW and applyType.
        if("1".equals(applyType)) {
            map.put("expId", expId);//物流Id
            map.put("invExpNum", invExpNum);//物流单号
        }
        HttpUtil.post("https://api.mall.example/app-api/withdraw/confrimWithdraw", map, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject json, String message) {
                // Refreshes the user info before the destroy check, so the refresh still runs if
                // the screen closed while the request was in flight.
                UserInfoManager.requestUserInfo();
                if(isDestory()) return;

                // The view is told first, and then the server's message is shown as a success
                // toast.
                getView().onWithdrawSuccess();
                ToastWithIconUtil.success(message);
            }

            @Override
            public void onError(String code, String message) {
                if(isDestory()) return;
                ToastWithIconUtil.error(message);
            }
        });
    }

}
