/*
 * Sends avatar and nickname changes to the server and reports back to the view. uploadPictrue
 * posts a multipart form and submitNickName a plain form. On success both ask UserInfoManager for
 * a fresh profile, then notify the view and toast the server message only if the view is still
 * alive. Errors show the server message.
 */
package com.brirovio.hxp.ui.e_personal.pPersInfo;

import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersInfoPresenter extends BasePresenter<PersInfoView> {

    public void uploadPictrue(File file) {
        // A null file sends nothing and produces no callback.
        if (file != null) {
            Map<String, File> fileMap = new HashMap<>();
            // Multipart part named "avatar"; no text fields are sent.
            fileMap.put("avatar", file);//头像文件参数 参数名：avatar
            Map<String, String> stringStringMap = new HashMap<>();

            HttpUtil.postForm("https://api.store.example/shop-api/account/setAvatar", stringStringMap, fileMap, new HttpCallBack(getView().getBaseActivity(), true, true) {
                @Override
                public void onSucceed(JSONObject data, String msg) {
                    // Runs before the destroyed check, so the profile refresh happens even if the
                    // screen has closed.
                    UserInfoManager.requestUserInfo();
                    // Skips view callbacks and the toast once the view is gone.
                    if (isDestory()) return;
                    getView().uploadSuccess();
                    ToastWithIconUtil.success(msg);
                }

                @Override
                public void onError(String codeStr, String msg) {
                    if (isDestory()) return;
                    ToastWithIconUtil.error(msg);
                }
            });
        }
    }

    public void submitNickName(String nickName) {
        Map<String, String> params = new HashMap<>();
        // The dialog's text is sent as-is under "nickName", with no checks here.
        params.put("nickName", nickName);
        HttpUtil.post("https://api.store.example/shop-api/account/setNickname", params, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject data, String msg) {
                UserInfoManager.requestUserInfo();
                if (isDestory()) return;
                getView().submitNickNameSuccess();
                ToastWithIconUtil.success(msg);
            }

            @Override
            public void onError(String codeStr, String msg) {
                if (isDestory()) return;
                ToastWithIconUtil.error(msg);
            }
        });
    }
}
