/*
 * Base callback for JSON HTTP calls. parseNetworkResponse builds a JSONObject from the body, and
 * the final onResponse logs it and routes on its code to onSucceed, toLogin or onError; transport
 * exceptions are mapped to the same onError. onBefore and onAfter wrap each request with an
 * optional loading dialog, and addHedaer supplies the session and source headers.
 */
package com.brirovio.hxp.callback;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.network.HttpCallBackHeader;
import com.telmevan.develop.network.NetworkUtils;
import com.brirovio.hxp.ui.other.login.LoginActivity;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpCallBack extends HttpCallBackHeader<JSONObject> {

    public static final String NET_RESULE_OK = "0";
    public static final String NET_ERROR = "-100"; //自定义网络错误码
    public static final String CONVERT_ERROR = "-200"; //自定义解析json错误
    public static String CODE_STATUS_UNLOGIN = "401"; //系统没有登录

    private BaseActivity activity;
    private boolean needLogin;
    private boolean showDialog;
    public String loadingMsg = "加载中...";


    /**
     * 不显示dialog
     *
     * @param needLogin，是否需要验证登录
     */
    public HttpCallBack(BaseActivity activity, boolean needLogin) {
        this.activity = activity;
        this.needLogin = needLogin;
    }


    /**
     * @param needLogin，是否需要验证登录
     * @param showDialog，是否显示加载dialog
     */
    public HttpCallBack(BaseActivity activity, boolean needLogin, boolean showDialog) {
        this.activity = activity;
        this.needLogin = needLogin;
        this.showDialog = showDialog;
    }

    /**
     * @param needLogin，是否需要验证登录
     * @param showDialog，是否显示加载dialog
     * @param loadingMsg，加载dialog的文字
     */
    public HttpCallBack(BaseActivity activity, boolean needLogin, boolean showDialog, String loadingMsg) {
        this.activity = activity;
        this.needLogin = needLogin;
        this.showDialog = showDialog;
        this.loadingMsg = loadingMsg;
    }

    public HttpCallBack() {

    }

    public abstract void onSucceed(JSONObject result, String message);

    public abstract void onError(String code, String message);

    /**
     * Override to launch login from a fragment instead of the activity; toLogin calls this up to
     * three times, so it should return the same fragment each time.
     */
    public Fragment getFragment() {
        return null;
    }

    /**
     * json格式数据成功回调,如果返回的不是json格式，需要重写此方法，并将resultJson返回，并用自定义解析onResponse
     *
     * @throws JSONException
     */
    @Override
    public JSONObject parseNetworkResponse(Response response, int arg1) throws Exception {
        // Consumes the whole body once, and a body that is not a JSON object throws JSONException
        // out of this method.
        return new JSONObject(response.body().string());
    }


    @Override
    public final void onResponse(JSONObject response, int arg1) {
        // Splits long output into 4000-character log slices tagged by offset, so 9000 characters
        // give slices at 0, 4000 and 8000, the last ending at 9000.
        if (response.toString().length() > 4000) {
            for (int i = 0; i < response.toString().length(); i += 4000) {
                if (i + 4000 < response.toString().length()) {
                    Log.i("sye_httpResponse---" + i, response.toString().substring(i, i + 4000));
                } else {
                    Log.i("sye_httpResponse---" + i, response.toString().substring(i, response.toString().length()));
                }
            }
        } else {
            Log.i("sye_httpResponse---", response.toString());
        }

        // optString renders a numeric 0 as "0", so numeric and string codes both match, and a
        // missing code goes to onError.
        String resultCode = response.optString("code");
        if (NET_RESULE_OK.equals(resultCode)) {
            // This is null when result is missing or is not an object, and onSucceed receives that
            // null.
            JSONObject resultJson = response.optJSONObject("result");
            onSucceed(resultJson, response.optString("message"));
        } else if (needLogin && CODE_STATUS_UNLOGIN.equals(resultCode)) {
            toLogin();
        } else {
            onError(response.optString("code"), response.optString("message"));
        }
    }

    public void toLogin() {
        if (activity != null) {
            ToastWithIconUtil.error("登录超时,请重新登录");
        }

        // The session is cleared even when no fragment or activity is available to open login.
        UserInfoManager.logout();
        if (getFragment() != null) {
            getFragment().startActivityForResult(new Intent(getFragment().getContext(), LoginActivity.class).putExtra("flag_relogin", true), 1000);
        } else if (activity != null) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class).putExtra("flag_relogin", true), 1000);
        }
    }

    @Override
    public void onBefore(Request request, int arg1) {
        super.onBefore(request, arg1);
        // When offline, the toast replaces the loading dialog, but onAfter still calls hideLoading
        // if showDialog is set.
        if (activity != null && !NetworkUtils.isNetworkAvailable(activity)) {
            ToastWithIconUtil.error("网络不可用");
            return;
        }

        if (activity != null && showDialog) {
            activity.showLoading(this.loadingMsg);
        }
    }

    @Override
    public void onAfter(int arg1) {
        super.onAfter(arg1);

        // The isDestroyed check keeps this from touching the dialog of a finished activity.
        if (activity != null && showDialog && !activity.isDestroyed()) {
            activity.hideLoading();
        }
    }

    @Override
    public void onError(Call arg0, Exception e, int arg2) {

        // This check runs first, so with needLogin an exception whose message ends in 401 goes to
        // login even if it is a timeout; both other branches report NET_ERROR with different
        // texts.
        if (needLogin && e.getMessage() != null && e.getMessage().endsWith(CODE_STATUS_UNLOGIN)) {
            toLogin();
        } else if (e instanceof SocketTimeoutException) {
            onError(NET_ERROR, "正在处理中，请稍后...");
        } else {
            onError(NET_ERROR, "没有响应，请稍后重试");
        }
    }

    @Override
    public Map<String, String> addHedaer() {//添加请求头
        Map<String, String> header = new HashMap<>();
        String jsessionid = UserInfoManager.getSessionId();
        // HashMap accepts a null session id, so this header map may carry a null value.
        header.put("jsessionid", jsessionid);
        header.put("source", "2");
        Log.i("sye_httpPost", "请求来源source为：" + "2");
        return header;
    }
}
