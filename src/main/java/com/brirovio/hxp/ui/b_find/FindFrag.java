/*
 * Shows a web page in a tab and lets that page open further pages in HWebActivity. initView hides
 * the title bar, sets a white status area with dark status icons, then calls initWebview.
 * initWebview configures the WebView, attaches a page client, a chrome client and a script bridge
 * named "Android", and only then loads the page, so every handler is in place before the first
 * request. Network images stay blocked until a page finishes, and followed links load in this same
 * view.
 */
package com.brirovio.hxp.ui.b_find;

import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.telmevan.develop.base.BaseFragment;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.NetworkUtils;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.MyWebViewClient;
import com.brirovio.hxp.html.HWebActivity;

@Layout(R.layout.fragment_find)
public class FindFrag extends BaseFragment {

    @BindView(R.id.wv_content)
    WebView webView;

    @Override
    public void initView() {
        setStatusSpaceVisible(true, Color.parseColor("#ffffff"));
        hideTitleBar();
        StatusBarUtils.setDarkStatusBarText(activity,true);
        initWebview();
    }

    @Override
    public void initData() {

    }

    /**
     * 初始化webview
     */
    public void initWebview() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自适应屏幕
        settings.setTextZoom(100);
        // Wide viewport plus overview mode fit the page width to the screen, and with zoom off and
        // text zoom fixed at 100 percent the layout keeps one scale.
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        //支持js交互
        settings.setJavaScriptEnabled(true);
        //禁止图片自动加载，待页面加载完毕再放开
        settings.setBlockNetworkImage(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Online, pages follow normal cache rules; offline, cached copies are used even when
        // expired, and the network is tried only when nothing is cached.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setDomStorageEnabled(true);
        // The test is strictly greater, so mixed-content blocking is set only from API 22 up, and
        // API 21 keeps the WebView default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Images were blocked in initWebview, so lifting the block here lets them load
                // after the page, and it stays lifted for later pages in this view.
                super.onPageFinished(view, url);
                //全部加载完成后支持网络图片访问
                webView.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The request with the certificate error is cancelled before the parent handler
                // runs.
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView.
                view.loadUrl(url);
                Log.i("sye_http", "find---点击时：" + url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Page scripts reach this object as window.Android. Bridge calls arrive off the UI thread,
        // so toJump posts its work there first; the three known types each open HWebActivity with
        // the URL under "url", and any other type does nothing.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void toJump(String type, String url) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (type) {
                            case "proList"://列表
                                startActivity(new Intent(activity, HWebActivity.class).putExtra("url", url));
                                break;
                            case "search"://搜索
                                startActivity(new Intent(activity, HWebActivity.class).putExtra("url", url));
                                break;
                            case "proDetail"://详情
                                startActivity(new Intent(activity, HWebActivity.class).putExtra("url", url));
                                break;
                        }
                    }
                });
            }
        }, "Android");
        if (!TextUtils.isEmpty("https://newapp.mall.example/find")){
            loadHtmlUrl("https://newapp.mall.example/find");
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    private void loadHtmlUrl(String url) {
        Log.i("sye_http","发现wevview加载地址：" + url);
        webView.loadUrl(url);
    }
}
