/*
 * Shows a web page in a WebView, taking the bar title and the address from the launching Intent's
 * "title" and "url" extras. initView does all the work: it styles the title bar, configures the
 * WebView, installs its clients and only then loads the address, so every setting is in place
 * before the first request. Network images stay blocked until a page finishes, links open in the
 * same view, and a page whose title contains "Error" hides the view.
 */
package com.brirovio.hxp.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NetUtils;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.MyWebViewClient;

@Layout(R.layout.activity_html)
public class HtmlActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    /**
     * Both stay null if the launching Intent lacks the matching extra.
     */
    String title;
    String url;

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        setLeftImageResource(R.drawable.ic_left_black);

        StatusBarUtils.setDarkStatusBarText(this,true);
        setTitleBarStyle(title, 18, Color.parseColor("#333333"),Color.parseColor("#ffffff"));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.setHorizontalScrollBarEnabled(false);//不显示水平滚动条
        webView.setVerticalScrollBarEnabled(false);//不显示垂直滚动条
        webView.getSettings().setLoadWithOverviewMode(true);//设置以总览的方式加载网页
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            //设置WebView兼容混合内容,5.0以上https的h5页面可显示http的图片,不加载http的脚本
            // (比如一个网页地址是https，然后 在这个页面里面请求http和https的图片，都能显示出来),不设置只能显示https的图片
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //根据网络状态选择缓存模式
        if (NetUtils.isNetworkAvailable(getApplicationContext())) {
            // Online, the normal HTTP cache rules decide; offline, any cached copy is used even if
            // stale, and the network is tried only when nothing is cached.
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        // App cache files go to a private "cache" directory under the app's data, which getDir
        // creates if it is missing.
        String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setAppCachePath(appCachePath);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setBlockNetworkImage(true);//页面加载完成后再加载网络图片

        webView.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                HtmlActivity.this.webView.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (s.contains("Error")) {
                    HtmlActivity.this.webView.setVisibility(View.GONE);
                }
            }
        });

        webView.loadUrl(url);
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
