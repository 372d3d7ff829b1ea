/*
 * Fetches the member's share code from the server and passes it to PersonalView.showShareCode,
 * showing an error toast on failure. Both result callbacks return early once the presenter is
 * destroyed.
 */
package com.brirovio.hxp.ui.e_personal;

import android.support.v4.app.Fragment;

import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import org.json.JSONObject;

public class PersonalPresenter extends BasePresenter<com.brirovio.hxp.ui.e_personal.PersonalView> {

    /**
     * 得到自己的分享码
     */
    public void getMyShareCode() {
        // getView() is dereferenced immediately to supply the activity, so a view must be attached
        // when this is called.
        HttpUtil.post("https://api.store.example/member-api/account/getMemberSharePoster", new HttpCallBack(getView().getBaseActivity(), true, true) {

            @Override
            public void onSucceed(JSONObject data, String msg) {
                // The response can arrive after the presenter is destroyed; returning here keeps
                // it from touching a detached view.
                if (PersonalPresenter.this.isDestory())
                    return;
                // optString yields an empty string when the key is absent, so showShareCode never
                // receives null.
                String shareCode = data.optString("memberShare");
                PersonalPresenter.this.getView().showShareCode(shareCode);
            }

            @Override
            public void onError(String code, String msg) {
                if (PersonalPresenter.this.isDestory())
                    return;
                ToastWithIconUtil.error(msg);
            }

            @Override
            public Fragment getFragment() {
                // Returns null once the view has detached, rather than failing.
                return PersonalPresenter.this.getView() != null ? PersonalPresenter.this.getView().getBaseFragment() : null;
            }
        });
    }

}
