/*
 * Same request lifecycle as HttpCallBack: JSON parsing, code-based routing, forced re-login,
 * loading dialog and session headers. Its abstract onError also receives the response's result
 * object. Server errors pass that object, which may be null, while transport failures always pass
 * null, so subclasses must handle a null third argument.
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

public abstract class HttpCallBack2 extends HttpCallBackHeader<JSONObject> {

    public static final String NET_RESULE_OK = "0";
    public static final String NET_ERROR = "-100"; //自定义网络错误码
    public static final String CONVERT_ERROR = "-200"; //自定义解析json错误
    /**
     * A mutable static separate from HttpCallBack's copy, so changing one leaves the other class's
     * check unchanged.
     */
    public static String CODE_STATUS_UNLOGIN = "401"; //系统没有登录

    /**
     * Left null by the no-argument constructor, which disables the toasts, the dialog and
     * activity-based login launches.
     */
    private BaseActivity activity;
    private boolean needLogin;
    private boolean showDialog;
    public String loadingMsg = "加载中...";


    /**
     * 不显示dialog
     *
     * @param needLogin，是否需要验证登录
     */
    public HttpCallBack2(BaseActivity activity, boolean needLogin) {
        this.activity = activity;
        this.needLogin = needLogin;
    }


    /**
     * @param needLogin，是否需要验证登录
     * @param showDialog，是否显示加载dialog
     */
    public HttpCallBack2(BaseActivity activity, boolean needLogin, boolean showDialog) {
        this.activity = activity;
        this.needLogin = needLogin;
        this.showDialog = showDialog;
    }

    /**
     * @param needLogin，是否需要验证登录
     * @param showDialog，是否显示加载dialog
     * @param loadingMsg，加载dialog的文字
     */
    public HttpCallBack2(BaseActivity activity, boolean needLogin, boolean showDialog, String loadingMsg) {
        this.activity = activity;
        this.needLogin = needLogin;
        this.showDialog = showDialog;
        this.loadingMsg = loadingMsg;
    }

    public HttpCallBack2() {

    }

    public abstract void onSucceed(JSONObject result, String message);

    public abstract void onError(String code, String message, JSONObject result);

    /**
     * Returning a non-null fragment makes toLogin start LoginActivity from that fragment, and the
     * fragment takes precedence over the activity.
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
        // The body is read fully into a string first, and this throws when that string is not a
        // JSON object.
        return new JSONObject(response.body().string());
    }


    @Override
    public final void onResponse(JSONObject response, int arg1) {
        // Logs responses longer than 4000 characters in slices, so 4001 characters log as [0,4000)
        // tagged 0 and [4000,4001) tagged 4000.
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

        String resultCode = response.optString("code");
        // Only code "0" counts as success, and the message is passed along with the result, which
        // may be null.
        if (NET_RESULE_OK.equals(resultCode)) {
            JSONObject resultJson = response.optJSONObject("result");
            onSucceed(resultJson, response.optString("message"));
        } else if (needLogin && CODE_STATUS_UNLOGIN.equals(resultCode)) {
            toLogin();
        } else {
            // The extra result argument lets subclasses read any data the server put under result
            // on failure.
            onError(response.optString("code"), response.optString("message"), response.optJSONObject("result"));
        }
    }

    public void toLogin() {
        if (activity != null) {
            ToastWithIconUtil.error("登录超时,请重新登录");
        }

        // Logout happens before any attempt to show the login screen, and whether or not one
        // succeeds.
        UserInfoManager.logout();
        if (getFragment() != null) {
            getFragment().startActivityForResult(new Intent(getFragment().getContext(), LoginActivity.class).putExtra("flag_relogin", true), 1000);
        } else if (activity != null) {
            // Request code 1000 identifies this launch in the caller's onActivityResult.
            activity.startActivityForResult(new Intent(activity, LoginActivity.class).putExtra("flag_relogin", true), 1000);
        }
    }

    @Override
    public void onBefore(Request request, int arg1) {
        super.onBefore(request, arg1);
        if (activity != null && !NetworkUtils.isNetworkAvailable(activity)) {
            ToastWithIconUtil.error("网络不可用");
            // Returning here only skips showLoading.
            return;
        }

        if (activity != null && showDialog) {
            activity.showLoading(this.loadingMsg);
        }
    }

    @Override
    public void onAfter(int arg1) {
        super.onAfter(arg1);

        if (activity != null && showDialog && !activity.isDestroyed()) {
            activity.hideLoading();
        }
    }

    @Override
    public void onError(Call arg0, Exception e, int arg2) {

        // The login check precedes the timeout check, and any other exception, including one with
        // a null message, yields the generic NET_ERROR text.
        if (needLogin && e.getMessage() != null && e.getMessage().endsWith(CODE_STATUS_UNLOGIN)) {
            toLogin();
        } else if (e instanceof SocketTimeoutException) {
            onError(NET_ERROR, "正在处理中，请稍后...", null);
        } else {
            onError(NET_ERROR, "没有响应，请稍后重试", null);
        }
    }

    @Override
    public Map<String, String> addHedaer() {//添加请求头
        Map<String, String> header = new HashMap<>();
        String jsessionid = UserInfoManager.getSessionId();
        header.put("jsessionid", jsessionid);
        // The fixed source value 2 is sent and logged on every request.
        header.put("source", "2");
        Log.i("sye_httpPost", "请求来源source为：" + "2");
        return header;
    }
}
