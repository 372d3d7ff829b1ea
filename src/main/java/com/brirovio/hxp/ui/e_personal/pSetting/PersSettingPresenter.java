/*
 * Runs the two settings actions that need more than the screen itself: sign-out through an HTTP
 * post, and cache clearing. Each reports back through PersSettingView.
 */
package com.brirovio.hxp.ui.e_personal.pSetting;

import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.telmevan.develop.util.ToastUtils;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.CacheUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import org.json.JSONObject;

public class PersSettingPresenter extends BasePresenter<PersSettingView> {

    /**
     * 退出登录
     */
    public void logOut() {
        HttpUtil.post("https://api.store.example/app-api/logout", new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject object, String msg) {
                // Local user info is cleared before the destroyed check, so the sign-out is
                // recorded even if the screen has already closed.
                UserInfoManager.logout();
                // Once the view is destroyed, no toast or view callback runs.
                if (isDestory()) return;
                ToastWithIconUtil.success(msg);
                getView().logoutSuccess();
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) return;
                ToastWithIconUtil.error(msg);
            }
        });
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Clearing runs synchronously, so the size shown next is already the new one.
        CacheUtil.clearAllCache(getView().getBaseActivity());
        getView().showCacheTotal();
        ToastUtils.showShort("缓存清除成功");
    }
}
