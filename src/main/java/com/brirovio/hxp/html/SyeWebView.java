/*
 * A WebView that hosts the shop's H5 pages and connects them to native screens, sharing and
 * payment. Each constructor calls initWebView, which adds a scroll-pinned progress bar and sets
 * caching and image-blocking options. It then installs three parts: a chrome client driving the
 * bar; a view client that sends every navigation to a new HWebActivity and serves png/jpg URLs
 * from Universal Image Loader through a pipe; and a script bridge named Android. Most bridge
 * methods post to the UI thread, where they open activities, often behind a login check, or show
 * one of four dialogs kept in fields. Share results return through mPlatActionListener to handler,
 * which dismisses any open dialog.
 */
package com.brirovio.hxp.html;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.network.NetworkUtils;
import com.telmevan.develop.util.BitmapUtil;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.hBean.HGiftDetailToPayBean;
import com.brirovio.hxp.bean.hBean.HGroupDetailToPayBean;
import com.brirovio.hxp.bean.hBean.HPayAgainBean;
import com.brirovio.hxp.bean.hBean.HProDetailToPayBean;
import com.brirovio.hxp.bean.hBean.HShareLinkBean;
import com.brirovio.hxp.bean.hBean.HSharePosterBean;
import com.brirovio.hxp.callback.OnCartNumCallBack;
import com.brirovio.hxp.callback.OnPayAgainCallBack;
import com.brirovio.hxp.callback.OnWebviewLoadCallBack;
import com.brirovio.hxp.custom.MyWebViewClient;
import com.brirovio.hxp.dialog.ChoosePaymentTypeDialog;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.dialog.MyShareCodeDialog;
import com.brirovio.hxp.dialog.SharedDialog;
import com.brirovio.hxp.eventbus.ShopCartEvent;
import com.brirovio.hxp.ui.MainActivity;
import com.brirovio.hxp.ui.e_personal.pMessage.PersMessageTypeActivity;
import com.brirovio.hxp.ui.f_community.chooseRegimental.ChooseRegimentalActivity;
import com.brirovio.hxp.ui.f_community.orderConfirm.ComOrderConfirmActivity;
import com.brirovio.hxp.ui.f_community.regimentalDetail.RegimentalDetailActivity;
import com.brirovio.hxp.ui.other.login.LoginActivity;
import com.brirovio.hxp.ui.other.orderConfirm.OrderConfirmActivity;
import com.brirovio.hxp.ui.other.upgradeConfirm.UpgradeConfirmActivity;
import com.brirovio.hxp.ui.regMain.MainRegActivity;
import com.brirovio.hxp.ui.zbar.MainQRCodeActivity;
import com.brirovio.hxp.utils.CommonUtils;
import com.brirovio.hxp.utils.JsonUtil;
import com.brirovio.hxp.utils.MimeTypeMapUtils;
import com.brirovio.hxp.utils.UserInfoManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SyeWebView extends WebView {

    /**
     * The constructor's context. It is used for dialogs, the phone permission and some activity
     * starts, while other branches use getContext(), which returns the same object for a view.
     */
    private Context mContext;
    /**
     * The four dialog fields let a later bridge call dismiss the previous instance, and let
     * handler close any that is still showing after a share result.
     */
    private SharedDialog sharedDialog;
    private MyShareCodeDialog myShareCodeDialog;
    private DeleteDialog deleteDialog;
    private ChoosePaymentTypeDialog choosePaymentDialog;
    /**
     * A thin horizontal bar added as a child view. Its AbsoluteLayout params are what let
     * onScrollChanged move it.
     */
    private ProgressBar progressbar;
    /**
     * May be null. When set, it is told when a page finishes at progress 100 and just before
     * toLogin opens the login screen.
     */
    private OnWebviewLoadCallBack mLoadCallBack;  //加载结束回调接口
    /**
     * Receives the raw string passed to updateCartNum. When this is null, that call only writes a
     * log line.
     */
    private OnCartNumCallBack mCartNumCallBack;  //获取购物车数量接口
    /**
     * Bitmap from the latest toShare image load. Each toShare resets it to null, so a share made
     * before Picasso delivers sends no image data.
     */
    private Bitmap mShareBitmp;
    /**
     * Strong reference to the Picasso target. Picasso holds targets only weakly, so without this
     * field the target could be collected before the bitmap arrives.
     */
    private Target mShareTarget;

    /**
     * Each constructor stores the context before calling initWebView, because initWebView reads
     * mContext to build the progress bar.
     */
    public SyeWebView(Context context) {
        super(context);
        mContext = context;
        initWebView();
    }

    public SyeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initWebView();
    }

    public SyeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initWebView();
    }

    /**
     * Runs once per instance. It adds the bar, sets WebSettings, and then installs the chrome
     * client, the navigation client and the JavaScript bridge. These callbacks read this
     * instance's fields when they fire, so the callback setters work whenever they are called
     * after construction.
     */
    private void initWebView() {
        //加载进度条
        progressbar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        // Full width, 4 pixels high, placed at (0,0) of the content. onScrollChanged later
        // rewrites x and y.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 4, 0, 0));
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_progressbar);
        progressbar.setProgressDrawable(drawable);
        addView(progressbar);

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        // Fixed at 100 percent so the system font size setting does not rescale page text.
        webSettings.setTextZoom(100);  //设置相对缩放
        webSettings.setSupportZoom(false);//设置是否可以缩放
        webSettings.setLoadWithOverviewMode(true);
        // Together with overview mode, this makes pages honour their viewport meta tag and start
        // zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true); //关键点
        webSettings.setJavaScriptEnabled(true);  //必备
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images stay blocked until onPageFinished sees progress 100. That is the only
        // place in this class that unblocks them.
        webSettings.setBlockNetworkImage(true);  //先加载文字，再加载所有图片
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The cache mode is chosen once, at construction. With a network, normal HTTP caching
        // applies. Without one, cached copies are used even when stale, and the network is tried
        // only when no copy exists.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  //从缓存中加载
        }
        //缓存
        webSettings.setDomStorageEnabled(true);   //开启本地DOM存储
        webSettings.setAppCacheEnabled(true);   //开启缓存机制
        webSettings.setDatabaseEnabled(true);
        // Cache files go under the app's private files directory, for example <filesDir>/webcache.
        String cacheDir = getContext().getFilesDir().getAbsolutePath() + "/webcache";
        Log.i("cachePath", cacheDir);
        webSettings.setAppCachePath(cacheDir);  //设置缓存目录（无网络使用缓存）
        // The test is strictly greater than LOLLIPOP. API 21 keeps the WebView default, and only
        // API 22 and up get compatibility mode for HTTP content on HTTPS pages.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setBackgroundColor(Color.TRANSPARENT);

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value shows it again if hidden, so a new load
                // after a finished one brings the bar back. For example, 35 sets the bar to 35 of
                // its default maximum of 100.
                if (newProgress == 100) {
                    progressbar.setVisibility(GONE);
                } else {
                    if (progressbar.getVisibility() == GONE) {
                        progressbar.setVisibility(VISIBLE);
                    }
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        setWebViewClient(new MyWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire while progress is still below 100. Only a full load
                // unblocks images and informs the callback, so an earlier finish leaves images
                // blocked.
                if (getProgress() == 100) {
                    getSettings().setBlockNetworkImage(false);
                    if (mLoadCallBack != null) {
                        mLoadCallBack.onPageFinished();
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load, so no page with a certificate problem is
                // shown.
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link click or script navigation opens a new HWebActivity with the target
                // in its url extra. Returning true keeps this view on its current page.
                getContext().startActivity(new Intent(getContext(), HWebActivity.class)
                        .putExtra("url", url));
                Log.i("sye_http", "自定义---点击时：" + url);
                return true;
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.i("shouldInterceptRequest", "============：url=" + url);
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    // The match is a case-sensitive substring test over the whole URL. So
                    // 'a/b.jpg?x=1' and 'a/PNG/c' both qualify, while 'a/b.Jpg' does not. A scheme
                    // is required, so a bare path is skipped.
                    if (uri.getScheme() != null && (url.contains("png") || url.contains("PNG") || url.contains("jpg") || url.contains("JPG"))) {
                        Log.i("syewebview_if", "============来啦：url=" + url + ";==========threadInfo：" + Thread.currentThread());
                        try {
                            // The pipe lets the response be returned at once while the image
                            // loader fills it later. The WebView reads pipedIn and blocks until
                            // data arrives or the writer is closed.
                            final PipedOutputStream pipedOut = new PipedOutputStream();
                            final PipedInputStream pipedIn = new PipedInputStream(pipedOut);

                            // Every terminal callback closes pipedOut. That close is what ends the
                            // WebView's read of this response.
                            ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    closePipe(pipedOut);
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    // A null bitmap writes nothing, so the WebView gets an empty
                                    // body. A write failure is logged, and the pipe is still
                                    // closed below.
                                    if (loadedImage != null) {
                                        try {
                                            pipedOut.write(BitmapUtil.Bitmap2Bytes(loadedImage));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    closePipe(pipedOut);
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {
                                    closePipe(pipedOut);
                                }
                            });
                            // The MIME type is image/png for every matched URL, JPG ones included.
                            return new WebResourceResponse("image/png", "UTF-8", pipedIn);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return null;


            }
        });


        // Page scripts see this object as window.Android. Annotated methods run on the WebView's
        // JavaScript bridge thread, so most wrap their work in post() to reach the UI thread
        // before touching views, dialogs or activities.
        addJavascriptInterface(new Object() {
            // Opens the QR scanner without a login check and without waiting for a result, as
            // toScanCode does.
            @JavascriptInterface
            public void toScan() {
                Log.i("sye_http", "-----------扫码");
                post(new Runnable() {
                    @Override
                    public void run() {

                        Log.i("sye_http", "-----------扫码---if");
                        getContext().startActivity(new Intent(getContext(), MainQRCodeActivity.class));
                    }
                });
            }

            // action selects the target screen. url is the page to open for every action except
            // message, which ignores it.
            @JavascriptInterface
            public void toJump(String action, String url) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        /*
                         *  message 我的消息
                         *  proDetail 商品详情(带sid)
                         *  group 团长信息
                         */
                        switch (action) {
                            case "message":
                                getContext().startActivity(new Intent(getContext(), PersMessageTypeActivity.class));
                                break;

                            // Adds the user's sId and type as query parameters, joined with '&' if
                            // url already has a '?' and with '?' otherwise. A null secMemberId
                            // gives an empty sId. For url 'p?id=5' the result is
                            // 'p?id=5&sId=<id>&userType=<type>'.
                            case "proDetail":
                                Log.i("sye_http", "-----toJump-----产品详情拼接sid");
                                if (UserInfoManager.getUserInfo().getSecMemberId() != null) {
                                    if (url.contains("?")) {
                                        getContext().startActivity(new Intent(getContext(), HWebActivity.class)
                                                .putExtra("url", url + "&sId=" + UserInfoManager.getUserInfo().getSecMemberId() + "&userType=" + UserInfoManager.getUserInfo().getType()));
                                    } else {
                                        getContext().startActivity(new Intent(getContext(), HWebActivity.class)
                                                .putExtra("url", url + "?sId=" + UserInfoManager.getUserInfo().getSecMemberId() + "&userType=" + UserInfoManager.getUserInfo().getType()));
                                    }
                                } else {
                                    if (url.contains("?")) {
                                        getContext().startActivity(new Intent(getContext(), HWebActivity.class)
                                                .putExtra("url", url + "&sId=" + "" + "&userType=" + UserInfoManager.getUserInfo().getType()));
                                    } else {
                                        getContext().startActivity(new Intent(getContext(), HWebActivity.class)
                                                .putExtra("url", url + "?sId=" + "" + "&userType=" + UserInfoManager.getUserInfo().getType()));
                                    }
                                }
                                break;
                            // Opens url unchanged, like the default branch but without the
                            // closeBefore check.
                            case "group":
                                Log.i("sye_http", "-----toJump-----团长信息拼接");
                                getContext().startActivity(new Intent(getContext(), HWebActivity.class)
                                        .putExtra("url", url));
                                break;
                            default:
                                Log.i("sye_http", "-----toJump----default---");
                                getContext().startActivity(new Intent(getContext(), HWebActivity.class)
                                        .putExtra("url", url));
                                // If url contains the text closeBefore anywhere, the current
                                // HWebActivity is finished after the new one starts, so going back
                                // skips this page.
                                if (url.contains("closeBefore") && getContext() instanceof HWebActivity) {  //js 传的参数 用于跳转后直接关闭上一级页面
                                    Log.i("sye_http", "-----toJump----default---closeBefore--");
                                    ((HWebActivity) getContext()).finish();
                                }
                                break;
                        }
                    }
                });
            }


            // A logged-out user only gets the login screen, and this page stays open. A logged-in
            // user goes to MainRegActivity when bound to a regimental or being one, otherwise to
            // ChooseRegimentalActivity, and a hosting HWebActivity is then closed.
            @JavascriptInterface
            public void toStore() {
                Log.i("sye_http", "-----toStore-----");
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!UserInfoManager.isLogin()) {
                            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }
                        if (UserInfoManager.getUserInfo().isBindRegimental() || UserInfoManager.getUserInfo().isRegimental()) {
                            getContext().startActivity(new Intent(getContext(), MainRegActivity.class));
                        } else {
                            getContext().startActivity(new Intent(getContext(), ChooseRegimentalActivity.class));
                        }
                        if (getContext() instanceof HWebActivity) {
                            ((HWebActivity) getContext()).finish();  //关闭该h5页面
                        }
                    }
                });
            }


            // Uses the same login gate as toStore. It then always opens ChooseRegimentalActivity
            // and closes a hosting HWebActivity.
            @JavascriptInterface
            public void toBindTz() {
                Log.i("sye_http", "-----toBindTz-----");
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!UserInfoManager.isLogin()) {
                            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }
                        getContext().startActivity(new Intent(getContext(), ChooseRegimentalActivity.class));
                        if (getContext() instanceof HWebActivity) {
                            ((BaseActivity) getContext()).finish();  //关闭该h5页面
                        }
                    }
                });
            }


            // tzId is JSON text, not a bare id. For '{"tzId":"7"}' the detail screen gets extra
            // tzId "7" and from "h5". A missing key passes an empty string. Invalid JSON is
            // logged, and nothing opens.
            @JavascriptInterface
            public void toTzInfo(String tzId) {
                Log.i("sye_http", "-----toTzInfo-----" + tzId.toString());
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!UserInfoManager.isLogin()) {
                            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(tzId);
                            String tzIdJson = jsonObject.optString("tzId");
                            getContext().startActivity(new Intent(getContext(), RegimentalDetailActivity.class)
                                    .putExtra("from", "h5")  //区分 从哪个页面进来，此为从h5传的tzId
                                    .putExtra("tzId", tzIdJson));
                            if (getContext() instanceof HWebActivity) {
                                ((HWebActivity) getContext()).finish();  //关闭该h5页面
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            // Parses the JSON into a HProDetailToPayBean and opens order confirmation for a
            // result, with request code 100. The host context must be a BaseActivity or the cast
            // throws. Logged-out users get the login screen instead.
            @JavascriptInterface
            public void toPay(String HProDetailToPayBean) {
                // Gson.toJson on a String logs it as a quoted, escaped JSON string, not as the
                // parsed bean.
                Log.i("sye_http", "-----toPay-----" + new Gson().toJson(HProDetailToPayBean));
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!UserInfoManager.isLogin()) {
                            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }

                        HProDetailToPayBean mBeanToPay = new Gson().fromJson(HProDetailToPayBean, HProDetailToPayBean.class);
                        ((BaseActivity) getContext()).startActivityForResult(new Intent(getContext(), OrderConfirmActivity.class)
                                .putExtra("HProDetailToPayBean", mBeanToPay)
                                , 100);
                    }
                });
            }

            // Works like toPay, but parses a HGiftDetailToPayBean and opens UpgradeConfirmActivity
            // with request code 200.
            @JavascriptInterface
            public void toOpen(String HGiftDetailToPayBean) {
                Log.i("sye_http", "-----toOpen-----" + new Gson().toJson(HGiftDetailToPayBean));
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!UserInfoManager.isLogin()) {
                            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }

                        HGiftDetailToPayBean mGiftBean = new Gson().fromJson(HGiftDetailToPayBean, HGiftDetailToPayBean.class);
                        ((BaseActivity) getContext()).startActivityForResult(new Intent(getContext(), UpgradeConfirmActivity.class)
                                .putExtra("HGiftDetailToPayBean", mGiftBean), 200);
                        Log.i("sye_http", "-----toOpen-----" + mGiftBean.toString());
                    }
                });
            }

            // Expects an object with isCart and buyInfo. Both are read with optString, so an array
            // under buyInfo becomes its JSON text before JsonUtil turns it into
            // HGroupDetailToPayBean items. A JSONException from either parse is logged, and
            // nothing opens.
            @JavascriptInterface
            public void toBuy(String beanArr) {
                Log.i("sye_http", "-----toBuy-----" + new Gson().toJson(beanArr));
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!UserInfoManager.isLogin()) {
                            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }
                        try {
                            String isCart = new JSONObject(beanArr).optString("isCart");
                            String buyInfo = new JSONObject(beanArr).optString("buyInfo");
                            List<HGroupDetailToPayBean> datas = JsonUtil.jsonToList(buyInfo, HGroupDetailToPayBean.class);
                            ((BaseActivity) getContext()).startActivityForResult(new Intent(getContext(), ComOrderConfirmActivity.class)
                                    .putExtra("datas", (Serializable) datas)
                                    .putExtra("isCart", isCart), 300);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }


            // There is no login gate here. Each call replaces any open payment dialog with a new
            // one for the payload's pay price.
            @JavascriptInterface
            public void toPayOrder(String payInfo) {
                Log.i("sye_http", "-----toPayOrder-----" + new Gson().toJson(payInfo));
                post(new Runnable() {
                    @Override
                    public void run() {
                        HPayAgainBean payAgainBean = new Gson().fromJson(payInfo, HPayAgainBean.class);
                        if (choosePaymentDialog != null) {
                            choosePaymentDialog.dismiss();
                            choosePaymentDialog = null;
                        }
                        choosePaymentDialog = new ChoosePaymentTypeDialog(mContext, payAgainBean.getPayPrice(), new ChoosePaymentTypeDialog.OnButtonClick() {
                            @Override
                            public void onPayNowClick(PaymentBean bean) {
                                // The chosen payment id is written into the payAgainBean captured
                                // by this dialog. A second tap therefore reuses the same bean with
                                // the newer type.
                                payAgainBean.setPayType(bean.getPayId());
                                // The mode is "1" here, against "0" in toPayUpOrder and "2" in
                                // servicePay. On success this path opens MainRegActivity with
                                // selectPage 2. A failure does nothing.
                                PayAgainUtil.getInstance().toPayAgain(mContext, "1", payAgainBean, new OnPayAgainCallBack() {  //调取接口并根据支付方式和order生成jo再次支付
                                    @Override
                                    public void onPaySuccess() {
                                        mContext.startActivity(new Intent(mContext, MainRegActivity.class)
                                                .putExtra("selectPage", 2));
                                    }

                                    @Override
                                    public void onPayError() {
                                    }
                                });
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        });
                        choosePaymentDialog.show();
                    }
                });
            }


            // Follows the same flow as toPayOrder. Only the mode argument differs, and success
            // finishes a hosting HWebActivity instead of opening MainRegActivity.
            @JavascriptInterface
            public void toPayUpOrder(String payInfo) {
                Log.i("sye_http", "-----toPayUpOrder-----" + new Gson().toJson(payInfo));
                post(new Runnable() {
                    @Override
                    public void run() {
                        HPayAgainBean payAgainBean = new Gson().fromJson(payInfo, HPayAgainBean.class);
                        if (choosePaymentDialog != null) {
                            choosePaymentDialog.dismiss();
                            choosePaymentDialog = null;
                        }
                        choosePaymentDialog = new ChoosePaymentTypeDialog(mContext, payAgainBean.getPayPrice(), new ChoosePaymentTypeDialog.OnButtonClick() {
                            @Override
                            public void onPayNowClick(PaymentBean bean) {
                                payAgainBean.setPayType(bean.getPayId());
                                PayAgainUtil.getInstance().toPayAgain(mContext, "0", payAgainBean, new OnPayAgainCallBack() {  //调取接口并根据支付方式和order生成jo再次支付
                                    @Override
                                    public void onPaySuccess() {
                                        if (getContext() instanceof HWebActivity) {
                                            ((HWebActivity) getContext()).finish();  //关闭该h5页面
                                        }
                                    }

                                    @Override
                                    public void onPayError() {

                                    }
                                });
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        });
                        choosePaymentDialog.show();
                    }
                });
            }


            // Hands the raw string to mCartNumCallBack on the UI thread.
            @JavascriptInterface
            public void updateCartNum(String isCart) {
                Log.i("sye_http", "-----updateCartNum-----isCart：" + isCart.toString());
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCartNumCallBack != null) {
                            Log.i("sye_http", "-----updateCartNum-----if------");
                            mCartNumCallBack.onCartNum(isCart);
                        } else {
                            Log.i("sye_http", "-----updateCartNum-----else------");
                        }
                    }
                });
            }

            // Unlike the other bridge methods, this posts the event straight from the bridge
            // thread without post(). The thread each subscriber runs on then depends on its own
            // EventBus thread mode.
            @JavascriptInterface
            public void updateMallCart() {
                Log.i("sye_http", "-----updateMallCart-----");
                EventBus.getDefault().post(ShopCartEvent.create());
            }

            // Opens the QR scanner with no login gate, like toScan.
            @JavascriptInterface
            public void toScanCode() {
                Log.i("sye_http", "-----toScanCode-----");
                post(new Runnable() {
                    @Override
                    public void run() {
                        getContext().startActivity(new Intent(getContext(), MainQRCodeActivity.class));
                    }
                });
            }

            // Notifies mLoadCallBack first, so the host can react before LoginActivity starts.
            @JavascriptInterface
            public void toLogin() {
                Log.i("sye_http", "-----toLogin-----");
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadCallBack != null) mLoadCallBack.onToLogin();
                        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                });
            }

            // A hosting HWebActivity is finished first. A MainActivity host then switches to page
            // index 0 in place, and any other host starts MainActivity with flag_main_page 0.
            @JavascriptInterface
            public void toHome() {
                Log.i("sye_http", "-----toHome-----");
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() instanceof HWebActivity) {
                            Log.i("sye_http", "-----toHome-----HWebActivity finish：" + getContext());
                            ((HWebActivity) getContext()).finish();
                        }
                        if (getContext() instanceof MainActivity) {
                            ((MainActivity) getContext()).toPage(0);
                        } else {
                            getContext().startActivity(new Intent(getContext(), MainActivity.class)
                                    .putExtra("flag_main_page", 0));
                        }
                    }
                });
            }

            // Makes the same choice as toHome with index 4, but finishes nothing.
            @JavascriptInterface
            public void toMyCenter() {
                Log.i("sye_http", "-----toMyCenter-----");
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() instanceof MainActivity) {
                            ((MainActivity) getContext()).toPage(4);
                            Log.i("sye_http", "========toMyCenter--if：" + 4);
                        } else {
                            getContext().startActivity(new Intent(getContext(), MainActivity.class)
                                    .putExtra("flag_main_page", 4));
                            Log.i("sye_http", "========toMyCenter--else：" + 4);
                        }
                    }
                });
            }

            // Acts only when the host is a MainRegActivity. That activity is finished, then
            // MainActivity is shown at index 0: in place if the host is also a MainActivity,
            // otherwise by starting it. Any other host ignores the call.
            @JavascriptInterface
            public void toAppHome() {
                Log.i("sye_http", "-----toAppHome-----");
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() instanceof MainRegActivity) {
                            ((MainRegActivity) getContext()).finish();
                            if (getContext() instanceof MainActivity) {
                                ((MainActivity) getContext()).toPage(0);
                            } else {
                                getContext().startActivity(new Intent(getContext(), MainActivity.class)
                                        .putExtra("flag_main_page", 0));
                            }
                        }
                    }
                });
            }

            // Finishes whatever Activity hosts the view. With a context that is not an Activity,
            // this does nothing.
            @JavascriptInterface
            public void toBack() {
                Log.i("sye_http", "-----toBack-----");
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() instanceof Activity) {
                            Log.i("sye_http", "-----toBack-----Activity finish：" + getContext());
                            ((Activity) getContext()).finish();
                        }
                    }
                });
            }


            // 'own' opens MainRegActivity with selectPage 3, and 'my' opens it with selectPage 2.
            // Other values open nothing, but a hosting HWebActivity is finished in every case.
            @JavascriptInterface
            public void toGroup(String groupType) {
                Log.i("sye_http", "-----toGroup-----");
                post(new Runnable() {
                    @Override
                    public void run() {
                        switch (groupType) {
                            case "own":
                                Log.i("sye_http", "-----toGroup-----own---");
                                mContext.startActivity(new Intent(mContext, MainRegActivity.class)
                                        .putExtra("selectPage", 3));
                                break;
                            case "my":
                                Log.i("sye_http", "-----toGroup-----my----");
                                mContext.startActivity(new Intent(mContext, MainRegActivity.class)
                                        .putExtra("selectPage", 2));
                                break;
                        }

                        if (getContext() instanceof HWebActivity) {
                            ((HWebActivity) getContext()).finish();
                        }
                    }
                });
            }


            // JSON parsing and the permission request run on the bridge thread, and only the
            // dialog work is posted. An empty imgUrl makes the call do nothing.
            @JavascriptInterface
            public void toPoster(String imgUrl) {

                HSharePosterBean posterBean = new Gson().fromJson(imgUrl, HSharePosterBean.class);
                if (!TextUtils.isEmpty(posterBean.getImgUrl())) {
                    // The request is fired and not awaited. The dialog opens at once whatever the
                    // user answers, and request code 140 goes to the host's permission callback.
                    ActivityCompat.requestPermissions((BaseActivity) getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 140);//申请SD卡读取权限等集合
                    Log.i("sye_http", "-----toPoster-----" + posterBean.getImgUrl());
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Any previous poster dialog is dismissed and replaced, so at most one
                            // is kept.
                            if (myShareCodeDialog != null) {
                                myShareCodeDialog.dismiss();
                                myShareCodeDialog = null;
                            }
                            myShareCodeDialog = new MyShareCodeDialog((BaseActivity) getContext(), posterBean.getImgUrl(), new MyShareCodeDialog.OnButtonClick() {
                                @Override
                                public void onSharedWechat() {
                                    share(Wechat.Name);
                                }

                                @Override
                                public void onSharedWechatCircle() {
                                    share(WechatMoments.Name);
                                }

                                @Override
                                public void onSave() {
                                    // Saves the dialog image and asks the media scanner to index
                                    // the file. The name is PRO_ plus goodsId, for example
                                    // PRO_1500 for goodsId 1500. When goodsId is empty, the name
                                    // is PRO_ plus the current time in milliseconds.
                                    Intent intentSaveLogo = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    if (!TextUtils.isEmpty(posterBean.getGoodsId())) {
                                        intentSaveLogo.setData(Uri.fromFile(CommonUtils.saveBitmap(myShareCodeDialog.getShareImg(), "PRO_" + posterBean.getGoodsId(), true)));
                                    } else {
                                        intentSaveLogo.setData(Uri.fromFile(CommonUtils.saveBitmap(myShareCodeDialog.getShareImg(), "PRO_" + System.currentTimeMillis(), true)));
                                    }
                                    getContext().sendBroadcast(intentSaveLogo);
                                }

                                // Does nothing while the dialog has no image. Otherwise it saves
                                // the image with onSave's naming rule and shares the file path
                                // with a registration link. That link carries the user's mobile as
                                // sCode and secMemberId as mId, empty when null. Any exception,
                                // such as a null file, is logged.
                                private void share(String qq) {
                                    if (myShareCodeDialog.getShareImg() != null) {
                                        try {
                                            ShareParams params = new ShareParams();
                                            params.setShareType(2);
                                            params.setTitle("优选商城");
                                            params.setText("优选，拼、拼、拼！");
                                            File file = null;
                                            if (!TextUtils.isEmpty(posterBean.getGoodsId())) {
                                                file = CommonUtils.saveBitmap(myShareCodeDialog.getShareImg(), "PRO_" + posterBean.getGoodsId(), false);
                                            } else {
                                                file = CommonUtils.saveBitmap(myShareCodeDialog.getShareImg(), "PRO_" + System.currentTimeMillis(), false);
                                            }
                                            params.setImagePath(file.getAbsolutePath());
                                            Log.i("sye_http", "-----toPoster-----" + file.getAbsolutePath());
                                            if (UserInfoManager.getUserInfo().getSecMemberId() != null) {
                                                params.setUrl("https://shop.example/reg?sCode=" + UserInfoManager.getUserInfo().getMobile() + "&mId=" + UserInfoManager.getUserInfo().getSecMemberId());
                                            } else {
                                                params.setUrl("https://shop.example/reg?sCode=" + UserInfoManager.getUserInfo().getMobile() + "&mId=");
                                            }
                                            Log.i("sye_http", "分享地址：https://shop.example/reg?sCode=" + UserInfoManager.getUserInfo().getMobile() + "&mId=" + UserInfoManager.getUserInfo().getSecMemberId());
                                            // The result arrives at mPlatActionListener, which
                                            // forwards a status message to handler.
                                            JShareInterface.share(qq, params, mPlatActionListener);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                            myShareCodeDialog.show();
                        }
                    });
                }
            }


            // As in toPoster, parsing and the permission request happen on the bridge thread. An
            // empty imgUrl makes the call do nothing.
            @JavascriptInterface
            public void toShare(String shareLinkInfo) {
                Log.i("sye_http", "-----toShare-----参数" + new Gson().toJson(shareLinkInfo));
                HShareLinkBean shareLink = new Gson().fromJson(shareLinkInfo, HShareLinkBean.class);
                if (!TextUtils.isEmpty(shareLink.getImgUrl())) {
                    Log.i("sye_http", "-----toShare-----getImgUrl：" + shareLink.getImgUrl());
                    Log.i("sye_http", "-----toShare-----getLink：" + shareLink.getLink());
                    ActivityCompat.requestPermissions((BaseActivity) getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 140);//申请SD卡读取权限等集合
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared first, so a share from this dialog never carries the
                            // previous call's image.
                            mShareBitmp = null;
                            Target target = new Target() {
                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {

                                }

                                @Override
                                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                }

                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    mShareBitmp = bitmap;
                                }
                            };

                            mShareTarget = target;
                            // Loading is asynchronous, and the dialog opens right away. On failure
                            // or before delivery, mShareBitmp stays null and shares go out without
                            // image data.
                            Picasso.get().load(shareLink.getImgUrl()).into(target);
                            Log.i("sye_http", "-----toShare-----" + shareLink.getLink());
                            sharedDialog = new SharedDialog((BaseActivity) getContext(), new SharedDialog.OnButtonClick() {
                                @Override
                                public void onSharedWechat() {
                                    share(Wechat.Name);
                                }

                                @Override
                                public void onSharedWechatCircle() {
                                    share(WechatMoments.Name);
                                }

                                // Builds a link share from the page's title and desc plus the
                                // current mShareBitmp. mId and sCode are appended with '&' when
                                // link has a '?', and with '?' otherwise. For link 'g?x=1' and
                                // secMemberId 9 the URL is 'g?x=1&mId=9&sCode=<mobile>'. A null
                                // secMemberId gives an empty mId.
                                private void share(String qq) {
                                    ShareParams params = new ShareParams();
                                    params.setShareType(3);
                                    params.setTitle(shareLink.getTitle());
                                    params.setText(shareLink.getDesc());
                                    params.setImageData(mShareBitmp);
                                    String link = shareLink.getLink();
                                    if (link.contains("?")) {
                                        if (UserInfoManager.getUserInfo().getSecMemberId() != null) {
                                            params.setUrl(link + "&mId=" + UserInfoManager.getUserInfo().getSecMemberId() + "&sCode=" + UserInfoManager.getUserInfo().getMobile());
                                        } else {
                                            params.setUrl(link + "&mId=" + "" + "&sCode=" + UserInfoManager.getUserInfo().getMobile());
                                        }
                                    } else {
                                        if (UserInfoManager.getUserInfo().getSecMemberId() != null) {
                                            params.setUrl(link + "?mId=" + UserInfoManager.getUserInfo().getSecMemberId() + "&sCode=" + UserInfoManager.getUserInfo().getMobile());
                                        } else {
                                            params.setUrl(link + "?mId=" + "" + "&sCode=" + UserInfoManager.getUserInfo().getMobile());
                                        }
                                    }

                                    JShareInterface.share(qq, params, mPlatActionListener);
                                }
                            });
                            sharedDialog.show();
                        }
                    });
                }
            }

            // Shows a confirm dialog that includes the number, dismissing any earlier one first.
            @JavascriptInterface
            public void upGroupTel(String groupHeadTel) {
                Log.i("sye_http", "-----upGroupTel-----");
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (deleteDialog != null) {
                            deleteDialog.dismiss();
                            deleteDialog = null;
                        }
                        deleteDialog = new DeleteDialog(mContext, "请您电话联系客服：" + groupHeadTel, "", "呼叫", new DeleteDialog.onBtnDelete() {
                            @Override
                            public void clickDelete() {
                                // ACTION_CALL dials directly and needs CALL_PHONE. Without it, the
                                // permission is requested with code 1 and no call is placed, so
                                // the user must tap again after granting. mContext must be an
                                // Activity for the request cast.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + groupHeadTel));
                                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                } else {
                                    mContext.startActivity(intent);
                                }
                            }

                            @Override
                            public void clickCancel() {
                            }
                        });
                        deleteDialog.show();
                    }
                });
            }


            // Pays at once with mode "2", using the payload's own pay type. It shows no dialog and
            // has no login gate. On success a hosting HWebActivity is finished.
            @JavascriptInterface
            public void servicePay(String payInfo) {
                Log.i("sye_http", "-----servicePay-----" + new Gson().toJson(payInfo));
                post(new Runnable() {
                    @Override
                    public void run() {
                        HPayAgainBean payAgainBean = new Gson().fromJson(payInfo, HPayAgainBean.class);
                        PayAgainUtil.getInstance().toPayAgain(mContext, "2", payAgainBean, new OnPayAgainCallBack() {  //调取接口并根据支付方式和order生成jo再次支付
                            @Override
                            public void onPaySuccess() {
                                if (getContext() instanceof HWebActivity) {
                                    ((HWebActivity) getContext()).finish();  //关闭该h5页面
                                }
                            }

                            @Override
                            public void onPayError() {

                            }
                        });
                    }
                });
            }


        }, "Android");
    }

    /**
     * 从外部存储的 /www 目录读取本地资源作为响应
     *
     * @param url 请求路径
     * @param uri 请求uri路径（对比url携带了请求的参数）
     * @return 拦截的资源
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private WebResourceResponse interceptRequest(String url, Uri uri) {
        InputStream inputStream = null;
        // 文件绝对路径
        String filePath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/www" + uri.getPath();
        filePath = "file://" + filePath;
        try {
            URL wrappedUrl = new URL(filePath);
            URLConnection conn = wrappedUrl.openConnection();
            inputStream = conn.getInputStream();
            String mimeType;
            // This is a contains test, not a suffix test, so '/a.json' is also served as
            // text/javascript. Other types come from MimeTypeMapUtils applied to the full uri.
            if (uri.getPath().contains(".js")) {
                mimeType = "text/javascript";
            } else {
                mimeType = MimeTypeMapUtils.getMimeTypeFromUrl(uri.toString());
            }
            // An empty type yields null, so the WebView fetches the resource itself. A matched
            // file gets status 200 and headers allowing any origin and the Content-Type header.
            if (!TextUtils.isEmpty(mimeType)) {
                Map<String, String> responseHeaders = new HashMap<>();
                responseHeaders.put("Access-Control-Allow-Origin", "*");
                responseHeaders.put("Access-Control-Allow-Headers", "Content-Type");
                return new WebResourceResponse(mimeType, "UTF-8", 200, "ok", responseHeaders, inputStream);
            } else {
                return null;
            }

        } catch (IOException e) {
            // A missing or unreadable file raises IOException, and the method also returns null.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Closing the writer ends the stream for the pipe's reader. A failure to close is only logged.
     */
    private static void closePipe(PipedOutputStream out) {
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Keeps the progress bar at the top-left of the visible area. AbsoluteLayout positions are
        // content coordinates, so after scrolling to t = 300 the bar is placed at y = 300, which
        // is the top edge on screen.
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        params.x = l;
        params.y = t;
        progressbar.setLayoutParams(params);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 回调分享的结果
     */
    private PlatActionListener mPlatActionListener = new PlatActionListener() {
        // When handler exists, each outcome posts a message whose obj is a status text, and
        // handleMessage then closes dialogs. A completion returns without a message if either
        // platform comparison matches.
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Log.i("sye_http", "onComplete" + platform);
            if (handler != null) {
                if (platform.equals(Wechat.Name)) {
                    return;
                }
                if (platform.equals(WechatMoments.Name)) {
                    return;
                }
                Message message = handler.obtainMessage();
                message.obj = "分享成功";
                handler.sendMessage(message);
            }
        }

        @Override
        public void onError(Platform platform, int i, int i1, Throwable throwable) {
            // Errors and cancels always post their message when handler exists. The throwable
            // itself is only logged.
            Log.i("sye_http", "onError-" + throwable.getMessage());
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享失败";
                handler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Log.i("sye_http", "onCancel");
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享取消";
                handler.sendMessage(message);
            }
        }
    };

    /**
     * Created with the no-argument constructor during view construction, so it uses that thread's
     * looper, normally the UI thread. For every message, it dismisses each of the four dialogs
     * that is currently showing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            if (sharedDialog != null && sharedDialog.isShowing())
                sharedDialog.dismiss();
            if (myShareCodeDialog != null && myShareCodeDialog.isShowing())
                myShareCodeDialog.dismiss();
            if (choosePaymentDialog != null && choosePaymentDialog.isShowing())
                choosePaymentDialog.dismiss();
            if (deleteDialog != null && deleteDialog.isShowing())
                deleteDialog.dismiss();
        }
    };

    /**
     * Replaces any earlier callback. Passing null turns off the page-finished and toLogin
     * notifications.
     */
    public void setOnWebviewLoadCallBack(OnWebviewLoadCallBack callBack) {
        mLoadCallBack = callBack;
    }


    /**
     * Replaces any earlier callback. Passing null makes updateCartNum only write a log line.
     */
    public void setmCartNumCallBack(OnCartNumCallBack callBack) {
        mCartNumCallBack = callBack;
    }
}
