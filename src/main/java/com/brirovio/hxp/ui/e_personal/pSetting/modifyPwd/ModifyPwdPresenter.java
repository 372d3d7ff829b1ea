/*
 * Sends the password change to the endpoint path the activity chose, with the new password in both
 * newPwd and confirmPwd. On success it toasts the server message. For pwdType 1 it then logs out
 * and calls onModifyLoginSuccess; for 2 it calls onModifyPaySuccess. Errors call onError and toast
 * the message. Both callbacks return early once the presenter reports it is destroyed.
 */
package com.brirovio.hxp.ui.e_personal.pSetting.modifyPwd;

import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.ui.presenterComm.encryption.KeyPresenter;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ModifyPwdPresenter extends KeyPresenter<ModifyPwdView> {

    public void modifyPwd(int pwdType, String path, String oldPwd, String newPwd) {
        Map<String, String> params = new HashMap<>();
        params.put("oldPwd", oldPwd);
        params.put("newPwd", newPwd);
        // confirmPwd gets the same encrypted value, because the two entries were already compared
        // on screen before encryption.
        params.put("confirmPwd", newPwd);
        HttpUtil.post(path, params, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject data, String msg) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.success(msg);

                // Any other pwdType still shows the success toast but calls no view method.
                switch (pwdType) {
                    case 1:
                        // Local login state is cleared only when the login password changed.
                        UserInfoManager.logout();
                        getView().onModifyLoginSuccess();
                        break;

                    case 2:
                        getView().onModifyPaySuccess();
                        break;
                }
            }

            @Override
            public void onError(String state, String msg) {
                if (isDestory()) {
                    return;
                }
                // The view is notified before the toast; ModifyPwdActivity does nothing in
                // onError, so the toast is all the user sees.
                getView().onError();
                ToastWithIconUtil.error(msg);
            }
        });
    }
}
