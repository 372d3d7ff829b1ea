/*
 * Fragment that shows an argument-supplied page in a SyeWebView with pull-to-refresh and a
 * coloured status spacer. initView appends the session token and timestamp to the URL and wires
 * the callbacks. initShow reloads only if a login was requested or more than five minutes have
 * passed since the last finished load, which is tracked in lastTime. onEventLogin rebuilds the URL
 * from the original argument with a fresh token, and onEventLogout zeroes lastTime so the next
 * initShow reloads.
 */
package com.brirovio.hxp.html;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telmevan.develop.base.BaseFragment;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.NetworkUtils;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.callback.OnWebviewLoadCallBack;
import com.brirovio.hxp.utils.DateUtil;
import com.brirovio.hxp.utils.SharedPrefrencesUtils;
import com.brirovio.hxp.utils.UserInfoManager;

@Layout(R.layout.fragment_hweb)
public class HWebFragment extends BaseFragment {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.wv_view)
    SyeWebView wvView;
    @BindView(R.id.layout_empty_network)
    LinearLayout layoutEmptyNetwork;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Holds the argument URL plus the appended token and time parameters.
     */
    protected String pageUrl;
    /**
     * Page key that chooses the status spacer colour in initShow.
     */
    private String checkPage;
    /**
     * Set to zero to force a reload on the next initShow.
     */
    private long lastTime;
    /**
     * Set by the web view's onToLogin callback, it forces initShow to reload regardless of elapsed
     * time.
     */
    private boolean needLogin = false;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onContentViewInflated(View view) {
        super.onContentViewInflated(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Reads the stored push id, defaulting to an empty string, solely to log it.
        String sref = (String) SharedPrefrencesUtils.getShardPreferenceValue("getuiID", "");
        Log.i("sye_http", "推送ID：" + sref);
        hideTitleBar();
        StatusBarUtils.setDarkStatusBarText(this.activity, true);

        if (getArguments() != null) {
            checkPage = getArguments().getString("flag_page");
            pageUrl = getArguments().getString("url");
            String createTime = "";
            try {
                createTime = DateUtil.dateToStamp(DateUtil.getCurrentTimeAll());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A "?" is chosen when no query exists yet, otherwise an "&" so the token joins the
            // existing parameters.
            if (pageUrl.contains("?")) {
                pageUrl = pageUrl + "&token=" + UserInfoManager.getSessionId() + "&time=" + createTime;
            } else {
                pageUrl = pageUrl + "?token=" + UserInfoManager.getSessionId() + "&time=" + createTime;
            }
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(false);

        }
        // Pull-down reloads the current page, and the spinner stops in onPageFinished.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                if (wvView != null) {
                    wvView.reload();
                }
            }
        });
        wvView.setOnWebviewLoadCallBack(new OnWebviewLoadCallBack() {
            @Override
            public void onPageFinished() {
                //只监测获取时间，和下拉刷新  结束刷新
                lastTime = System.currentTimeMillis();
                Log.i("lastTime","======"+checkPage+"，——onPageFinished"+"最新时间：lastTime=="+DateUtil.stampToDate(lastTime+""));
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onToLogin() {
                Log.i("lastTime","======"+checkPage+"，需要登录====");
                // Zeroing the time and raising needLogin makes the next initShow reload.
                lastTime = 0;
                needLogin = true;
            }
        });
        initShow();


    }

    public void initShow() {

        if (!NetworkUtils.isNetworkAvailable(this.activity)) {
            layoutEmptyNetwork.setVisibility(View.VISIBLE);
            wvView.setVisibility(View.GONE);
        } else {
            layoutEmptyNetwork.setVisibility(View.GONE);
            wvView.setVisibility(View.VISIBLE);
        }

        // The home page uses one colour inside the fixed date window and another outside it, and
        // every other page gets white.
        switch (checkPage) {
            case "flag_page_home":
                if (DateUtil.isEffectiveDate("2020-01-03 00:00:00","2020-02-10 00:00:00")){
                    setStatusSpaceVisible(true, Color.parseColor("#AA2B1B"));
                }else {
                    setStatusSpaceVisible(true, Color.parseColor("#FFD100"));
                }

                break;
            default:
                setStatusSpaceVisible(true, Color.parseColor("#ffffff"));
                break;
        }
        long currTime = System.currentTimeMillis();
        Log.i("lastTime","======"+checkPage+"，上一次时间：lastTime=="+DateUtil.stampToDate(lastTime+"")
                +"，当前的时间：currTime=="+DateUtil.stampToDate(currTime+""));
        // The window is 5*60*1000 = 300000 ms. With lastTime at 0 the difference is always larger,
        // so the first call after a reset loads the page, whereas a load finished 2 minutes ago is
        // skipped.
        if(needLogin || currTime - lastTime > 5*60*1000){
            wvView.loadUrl(pageUrl);
            Log.i("lastTime","======"+checkPage+"，超时了===="+needLogin);
        }

        Log.i("sye_http", "HWebFragment---：" + maskToken(pageUrl));


    }

    // 日志中隐藏会话令牌
    private static String maskToken(String link) {
        return link == null ? null : link.replaceAll("token=[^&]*", "token=***");
    }

    @OnClick({R.id.btn_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                initShow();
                // Loads the URL again directly, so the retry happens even when initShow's time
                // check skipped the reload.
                if (wvView != null && !TextUtils.isEmpty(pageUrl)) {
                    wvView.loadUrl(pageUrl);
                }
                break;
        }
    }


    @Override
    public void initData() {

    }

    public void onEventLogin() {
        lastTime = 0;
        needLogin = false;
        if (wvView != null && !TextUtils.isEmpty(pageUrl)) {

            if (getArguments() != null) {
                pageUrl = getArguments().getString("url");
                String createTime = "";
                try {
                    createTime = DateUtil.dateToStamp(DateUtil.getCurrentTimeAll());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (pageUrl.contains("?")) {
                    pageUrl = pageUrl + "&token=" + UserInfoManager.getSessionId() + "&time=" + createTime;
                } else {
                    pageUrl = pageUrl + "?token=" + UserInfoManager.getSessionId() + "&time=" + createTime;
                }
            }

            wvView.loadUrl(pageUrl);
            Log.i("lastTime","======"+checkPage+"，登录成功：lastTime=="+DateUtil.stampToDate(lastTime+"") +"，URL=="+maskToken(pageUrl));
        }
    }

    public void onEventLogout() {
        // Only resets the time, so the page reloads at the next initShow.
        lastTime = 0;
        Log.i("lastTime","======"+checkPage+"，退出成功：lastTime=="+DateUtil.stampToDate(lastTime+""));
    }

}
