/*
 * Keeps the signed-in member's state in the preference file. That state is a Gson JSON profile
 * under "userinfo", held in memory in the static user field, plus the session id and openid. The
 * member-info requests parse the response with fastjson and pass it to saveUserInfo, which updates
 * the in-memory copy and the stored JSON. Writing "userinfo" fires the preference listener, which
 * passes the in-memory profile to each registered onUserInfoChangeListener. Registration attaches
 * that preference listener lazily, and relese detaches it.
 */
package com.brirovio.hxp.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.network.HttpUtil;
import com.telmevan.develop.util.ToastUtils;
import com.brirovio.hxp.bean.UserInfoBean;
import com.brirovio.hxp.callback.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserInfoManager {
    /**
     * Stays null until the first getUserInfo or saveUserInfo call. After that, reads come from
     * memory, not from the file.
     */
    private static UserInfoBean user;


    public static UserInfoBean getUserInfo() {
        if (user == null) {
            // A default of "{}" makes a missing entry parse into an empty bean instead of failing.
            String json = SharedPrefrencesUtils.getShardPreferenceValue("userinfo", "{}");
            Gson gson = new Gson();
            user = gson.fromJson(json, UserInfoBean.class);
        }
        return user;
    }

    public static void saveUserInfo(UserInfoBean info) {
        // Null input is replaced with an empty bean, so a null result from parsing a response
        // still stores a bean.
        if (info == null) {
            info = new UserInfoBean();
        }
        // The in-memory copy is set before the write, so listeners fired by the write read the new
        // object through getUserInfo.
        user = info;
        SharedPrefrencesUtils.putShardPreferenceValue("userinfo", new Gson().toJson(info));
    }

    public static void logout() {
        // Clearing the session id is what makes isLogin return false. The profile is reset to an
        // empty bean.
        saveSessionId("");
        saveUserInfo(new UserInfoBean());
    }

    public static boolean isLogin() {
        // Login state depends only on a non-empty session id, not on the profile contents.
        String sessionId = SharedPrefrencesUtils.getShardPreferenceValue("sessionId", "");
        if (TextUtils.isEmpty(sessionId)) {
            return false;
        } else {
            return true;
        }
    }

    public static String getSessionId() {
        String sessionId = SharedPrefrencesUtils.getShardPreferenceValue("sessionId", "");
        return sessionId;
    }

    public static void saveSessionId(String sessionId) {
        SharedPrefrencesUtils.putShardPreferenceValue("sessionId", sessionId);
    }

    public static String getOpenId() {
        String openId = SharedPrefrencesUtils.getShardPreferenceValue("openid", "");
        return openId;
    }

    /**
     * The argument is stored under "openid" despite its name.
     */
    public static void saveOpenId(String sessionId) {
        SharedPrefrencesUtils.putShardPreferenceValue("openid", sessionId);
    }

    /**
     * @return 是否仅实名认证
     */
    public static boolean isOnlyRealName() {
        return getUserInfo().isRealNameAuth();
    }

    /**
     * @return 是否绑定银行卡
     */
    public static boolean isBindBank() {
        return getUserInfo().isBindBank();
    }


    public static void requestUserInfo() {
        UserInfoManager.requestUserInfo(null);
    }

    public static void requestUserInfo(BaseActivity context) {
        // Passing null context disables the loading indicator, as the javadoc below states.
        UserInfoManager.requestUserInfo(context, false);
    }

    /**
     * @param context            context为null时不显示loading
     */
    public static void requestUserInfo(final BaseActivity context, boolean isLoading) {
        // Loading is shown only when a context exists and isLoading is true.
        HttpUtil.post("https://newapi.store.example/app-api/account/getMemberinfo", new HttpCallBack(context, true, context != null && isLoading) {
            @Override
            public void onSucceed(JSONObject response, String errorCode) {
                // The profile is saved before the destroyed check, so it updates even when the
                // screen is gone.
                saveUserInfo(JSON.parseObject(response.optString("memberinfo"), UserInfoBean.class));
                if (context != null && context.isDestroyed()) return;
            }

            @Override
            public void onError(String error, String errmsg) {
                // A destroyed activity suppresses the error toast. A null context still shows it.
                if (context != null && context.isDestroyed()) return;

                ToastWithIconUtil.error(errmsg);
            }
        });
    }

    /**
     * Created on first registration. It is null before that and after relese.
     */
    private static List<onUserInfoChangeListener> mUserInfoListeners;

    /**
     * Kept in a static field, so the preferences' weak reference to the listener stays valid.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener mOnSharedPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
            // Only the profile key triggers notification. Session id and openid writes are
            // ignored.
            if ("userinfo".equals(key)) {
                if (mUserInfoListeners != null && mUserInfoListeners.size() > 0) {
                    for (onUserInfoChangeListener listener : mUserInfoListeners) {
                        if (listener != null) {
                            listener.onUserInfoChange(getUserInfo());
                        }
                    }
                }
            }
        }
    };

    public static void registerOnPreferenceChangeListener(onUserInfoChangeListener listener) {
        if (mUserInfoListeners == null) {
            mUserInfoListeners = new ArrayList<>();
            // The same cached preferences instance is used here and in relese, so register and
            // unregister affect the same object.
            SharedPrefrencesUtils.getSharedPreferences(ToastUtils.context).registerOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
        }
        // Duplicates are allowed, so a listener added twice is notified twice.
        mUserInfoListeners.add(listener);
    }

    public static void removeOnPreferenceChangeListener(onUserInfoChangeListener listener) {
        // List.remove drops only the first occurrence.
        if (mUserInfoListeners != null)
            mUserInfoListeners.remove(listener);
    }

    public static void relese() {
        try {
            // A failed unregister is only logged. The list is still dropped, and the next
            // registration re-attaches the preference listener.
            SharedPrefrencesUtils.getSharedPreferences(ToastUtils.context).unregisterOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mUserInfoListeners = null;

    }

    public interface onUserInfoChangeListener {
        void onUserInfoChange(UserInfoBean userInfoBean);
    }

    public static void requestUserInfo(final BaseActivity context, final onUserInfoLoadListener onUserInfoLoadListener) {
        // This overload always shows loading.
        HttpUtil.post("https://newapi.store.example/app-api/account/getMemberinfo", new HttpCallBack(context, true, true) {
            @Override
            public void onSucceed(JSONObject response, String errorCode) {
                saveUserInfo(JSON.parseObject(response.optString("memberinfo"), UserInfoBean.class));
                if (onUserInfoLoadListener != null) {
                    // It passes the in-memory copy that saveUserInfo just set. Unlike onError, it
                    // calls the listener without checking whether the activity is destroyed.
                    onUserInfoLoadListener.onUserInfoSuccess(user);
                }
            }

            @Override
            public void onError(String error, String errmsg) {
                // A destroyed activity suppresses both the listener callback and the toast.
                if (context != null && context.isDestroyed()) return;
                if (onUserInfoLoadListener != null) {
                    onUserInfoLoadListener.onError(error, errmsg);
                }
                ToastWithIconUtil.error(errmsg);
            }
        });
    }

    public interface onUserInfoLoadListener {
        void onUserInfoSuccess(UserInfoBean user);

        void onError(String error, String errmsg);
    }

}
