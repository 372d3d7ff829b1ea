/*
 * Posts the account-cancellation request and hands the outcome to the view. On success, local
 * login state is cleared before the destroyed check, so logout happens even if the screen has
 * already closed. On error, a non-null data object sends its title and msg fields to the error
 * screen. Without data, only a toast shows the message.
 */
package com.brirovio.hxp.ui.e_personal.pSetting.logoff;

import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.callback.HttpCallBack2;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import org.json.JSONObject;

public class LogofffPresenter extends BasePresenter<LogofffView> {

    public void logOff() {
        //提交注销接口
        HttpUtil.post("https://api.shop.example/api/", new HttpCallBack2(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject data, String msg) {
                UserInfoManager.logout();
                // Past this point the view is used, so a destroyed presenter stops here.
                if (isDestory()) {
                    return;
                }
                getView().logoffSuccess(msg);
            }

            @Override
            public void onError(String state, String msg, JSONObject data) {
                if (isDestory()) {
                    return;
                }
                if (data != null) {
                    //失败走错误界面
                    String title = data.optString("title");
                    // optString yields an empty string when a key is missing, so the error screen
                    // never receives null from here.
                    String msg1 = data.optString("msg");
                    getView().logoffError(title, msg1);
                } else {
                    ToastWithIconUtil.error(msg);
                }
            }
        });
    }
}
