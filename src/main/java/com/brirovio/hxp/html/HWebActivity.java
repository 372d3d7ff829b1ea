/*
 * Full-screen activity that shows an intent-supplied page in a SyeWebView beneath a status-bar
 * spacer. initView rewrites the URL's host, appends user flags, the session token and a timestamp,
 * and then calls initShow to load it. A cart callback from the web view reaches the presenter's
 * getNums, and showDatas rebroadcasts the count as a CartNumEvent over EventBus. Results from
 * request codes 100, 200 and 300 close the page, and a back press can first open MainActivity when
 * the intent asks for it.
 */
package com.brirovio.hxp.html;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.network.NetworkUtils;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.telmevan.develop.view.TitleBar;
import com.brirovio.hxp.R;
import com.brirovio.hxp.callback.OnCartNumCallBack;
import com.brirovio.hxp.eventbus.CartNumEvent;
import com.brirovio.hxp.ui.MainActivity;
import com.brirovio.hxp.ui.regMain.MainRegPresenter;
import com.brirovio.hxp.ui.regMain.MainRegView;
import com.brirovio.hxp.utils.DateUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 加载页面
 */


@Layout(R.layout.activity_hweb)
public class HWebActivity extends BaseActivity<MainRegPresenter> implements MainRegView {
    @BindView(R.id.wv_view)
    SyeWebView wvView;

    @BindView(R.id.view_top)
    View viewTop;

    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.layout_empty_network)
    LinearLayout layoutEmptyNetwork;

    private String url;
    /**
     * Bridge set in initView, and forwarded to by the web view listener that initShow installs.
     */
    private OnCartNumCallBack onCartNumCallBack;
    /**
     * Last flag string reported by the web view's cart callback.
     */
    private String isCart;

    @Override
    public MainRegPresenter initPresenter() {
        return new MainRegPresenter();
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        Window window = getWindow();
        // The translucent status flag lets content draw under the status bar, so viewTop receives
        // the status-bar height as top padding below.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void initView() {
        hideTitleBar();
        StatusBarUtils.setDarkStatusBarText(this.activity, true);
        // Stores the flag and asks the presenter for cart numbers, and the answer comes back
        // through showDatas.
        onCartNumCallBack = new OnCartNumCallBack() {
            @Override
            public void onCartNum(String isCart) {
                HWebActivity.this.isCart = isCart;
                presenter.getNums();
            }
        };
        int statusBar = TitleBar.getStatusBarHeight();
        int titleBar = TitleBar.dip2px(48);
        ViewGroup.LayoutParams params = viewTop.getLayoutParams();
        viewTop.setLayoutParams(params);
        // The padding equals the status bar height, which keeps page content clear of the
        // translucent bar.
        viewTop.setPadding(0, statusBar, 0, 0);

        url = getIntent().getStringExtra("url");
        Log.i("sye_http", "HWebActivity---接收的地址：" + url);
        // Any occurrence of the old host prefix is swapped for the new one before the parameters
        // are appended.
        if (url.contains("https://old-site.example")) {
            url = url.replace("https://old-site.example", "https://new-site.example");
            Log.i("sye_http", "HWebActivity---替换后的地址：" + url);
        }
        // If the timestamp conversion throws, time is sent as an empty value rather than failing
        // the load.
        String createTime = "";
        try {
            createTime = DateUtil.dateToStamp(DateUtil.getCurrentTimeAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (url.contains("?")) {
            url = url + "&isTz=" + UserInfoManager.getUserInfo().isRegimental()
                    + "&bindTz=" + UserInfoManager.getUserInfo().isBindRegimental()
                    + "&token=" + UserInfoManager.getSessionId() + "&time=" + createTime;
        } else {
            url = url + "?isTz=" + UserInfoManager.getUserInfo().isRegimental()
                    + "&bindTz=" + UserInfoManager.getUserInfo().isBindRegimental()
                    + "&token=" + UserInfoManager.getSessionId() + "&time=" + createTime;
        }
        initShow();
    }


    /**
     * Re-run by the refresh button. It reinstalls the cart listener, toggles between the
     * no-network layout and the web view, then loads the URL even when the view is hidden.
     */
    public void initShow() {
        wvView.setmCartNumCallBack(new OnCartNumCallBack() {
            @Override
            public void onCartNum(String isCart) {
                if (onCartNumCallBack != null) {
                    onCartNumCallBack.onCartNum(isCart);
                }
            }
        });
        if (!NetworkUtils.isNetworkAvailable(this.activity)) {
            layoutEmptyNetwork.setVisibility(View.VISIBLE);
            wvView.setVisibility(View.GONE);
        } else {
            layoutEmptyNetwork.setVisibility(View.GONE);
            wvView.setVisibility(View.VISIBLE);
        }
        // An empty URL closes the activity instead of loading a blank page.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        wvView.loadUrl(url);
        // The logged address passes through maskToken so the session token never appears in plain
        // text.
        Log.i("sye_http", "HWebActivity---加载的地址：" + maskToken(url));
    }

    // 日志中隐藏会话令牌
    private static String maskToken(String link) {
        // Replaces everything from "token=" up to the next "&". For example, "p?token=abc&time=9"
        // becomes "p?token=***&time=9".
        return link == null ? null : link.replaceAll("token=[^&]*", "token=***");
    }

    @Override
    public void onBackPressed() {
        // Opening MainActivity before the default back handling makes the home screen appear when
        // this page was reached with toWhere set to "Main".
        String toWhere = getIntent().getStringExtra("toWhere");
        if ("Main".equals(toWhere)) {
            Log.i("sye_http", "HWebActivity---onKeyDown：直接跳首页");
            startActivity(new Intent(HWebActivity.this, MainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                Log.i("sye_http", "没网络");
                initShow();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 100 and 200 close the page only on RESULT_OK, whereas code 300 also accepts any
        // result other than RESULT_CANCELED.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {//普通订单
            Log.i("sye_http", "普通订单-----");
            finish();
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {//权益升级
            Log.i("sye_http", "权益升级-----");
            finish();
        } else if (requestCode == 300 && resultCode != Activity.RESULT_CANCELED) {//社区订单
            Log.i("sye_http", "社区订单-----");
            // Type 2 with a count of zero tells listeners the community order finished.
            EventBus.getDefault().post(new CartNumEvent(2, 0));
            finish();
        }
    }

    @Override
    public void showDatas(int num) {
        Log.i("sye_http", "==========HWebActivity--拿到购物车数量--num：" + num);
        EventBus.getDefault().post(new CartNumEvent(1, num));
    }

}
