/*
 * A page from the arguments is shown in a SyeWebView, with pull-to-refresh and a placeholder for
 * when there is no network. getInstance stores a page key and a base url in the arguments, and
 * registers a cart-count receiver. initView then reads both values and appends user and session
 * query parameters to the url. It also wires the refresh and web view callbacks, picks the status
 * bar colour from the page key and loads the page. The retry button and refreshPage load the same
 * built url again, so they only work after initView has run.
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
import com.brirovio.hxp.R;
import com.brirovio.hxp.callback.OnCartNumCallBack;
import com.brirovio.hxp.callback.OnWebviewLoadCallBack;
import com.brirovio.hxp.utils.DateUtil;
import com.brirovio.hxp.utils.UserInfoManager;

@Layout(R.layout.fragment_hweb)
public class HWebRegFragment extends BaseFragment {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.wv_view)
    SyeWebView wvView;
    @BindView(R.id.layout_empty_network)
    LinearLayout layoutEmptyNetwork;

    /**
     * Retry handler: it checks connectivity again, swaps the placeholder and the web view to
     * match, and reloads the built url. It does nothing while the views are unbound or before
     * initView has set url.
     */
    @OnClick({R.id.btn_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                if (wvView != null) {
                    if (!TextUtils.isEmpty(url)) {
                        boolean online = NetworkUtils.isNetworkAvailable(activity);
                        layoutEmptyNetwork.setVisibility(online ? View.GONE : View.VISIBLE);
                        wvView.setVisibility(online ? View.VISIBLE : View.GONE);
                        // the url carries the session token, so it is not logged
                        Log.i("sye_http", "HWebRegFragment---：" + checkPage);
                        wvView.loadUrl(url);
                    }
                }
                break;
        }
    }

    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    /**
     * Built in initView from the "url" argument plus isTz, bindTz, token and time parameters, and
     * reused unchanged by retry and refreshPage.
     */
    private String url;
    /**
     * Page key from the "flag_page" argument; it selects the status bar colour and appears in the
     * log lines.
     */
    private String checkPage;


    @Override
    protected void onContentViewInflated(View view) {
        super.onContentViewInflated(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Receives the cart counts that the web view reports, relayed by the listener set in initView.
     */
    public OnCartNumCallBack onCartNumCallBack;

    public void setOnCartNumCallBack(OnCartNumCallBack onCartNumCallBack) {
        this.onCartNumCallBack = onCartNumCallBack;

    }

    /**
     * The second string, passed as title, is stored under the "url" key, so it must be the page
     * address that initView extends.
     */
    public static HWebRegFragment getInstance(String checkPage, String title, OnCartNumCallBack onCartNumCallBack) {
        HWebRegFragment hWeb = new HWebRegFragment();
        Bundle b = new Bundle();
        b.putString("flag_page", checkPage);
        b.putString("url", title);
        hWeb.setArguments(b);
        hWeb.setOnCartNumCallBack(onCartNumCallBack);
        return hWeb;
    }


    //刷新加载页面
    public void refreshPage() {
        if (wvView != null) {
            wvView.loadUrl(url);

        }
    }


    @Override
    public void initView() {
        hideTitleBar();
        if (getArguments() != null) {
            checkPage = getArguments().getString("flag_page");
            url = getArguments().getString("url");
            //当前时间戳
            String time = "";
            try {
                time = DateUtil.dateToStamp(DateUtil.getCurrentTimeAll());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A url that already has a query gets "&isTz=..." so its existing parameters stay, and
            // one without gets "?isTz=...". For example, "/page" becomes
            // "/page?isTz=true&bindTz=false&token=<session>&time=<stamp>".
            if (url.contains("?")) {
                url = url + "&isTz=" + UserInfoManager.getUserInfo().isRegimental() + "&bindTz=" +
                        UserInfoManager.getUserInfo().isBindRegimental() + "&token=" + UserInfoManager.getSessionId()+"&time="+time;
            } else {
                url = url + "?isTz=" + UserInfoManager.getUserInfo().isRegimental() + "&bindTz=" +
                        UserInfoManager.getUserInfo().isBindRegimental() + "&token=" + UserInfoManager.getSessionId()+"&time="+time;
            }
            refreshLayout.setEnableRefresh(true);//是否开启下拉刷新功能
            refreshLayout.setEnableLoadMore(false);//是否开启上拉加载功能


        }
        // Pull-to-refresh reloads the current page, and the spinner is stopped only by
        // onPageFinished below, so the refresh depends on that callback firing.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (wvView != null) {
                    wvView.reload();
                    Log.i("sye_http", "HWebRegFragment---onRefresh：");
                }
            }
        });
        wvView.setOnWebviewLoadCallBack(new OnWebviewLoadCallBack() {
            @Override
            public void onPageFinished() {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    Log.i("sye_http", "HWebRegFragment---onPageFinished：");
                }

            }
            @Override
            public void onToLogin() {
                // A login request from the page is only logged here, and no navigation happens.
                Log.i("lastTime", "======" + checkPage + "，需要登录====");
            }
        });

        // Reads the onCartNumCallBack field at call time, so a receiver set later with
        // setOnCartNumCallBack still gets the counts.
        wvView.setmCartNumCallBack(new OnCartNumCallBack() {
            @Override
            public void onCartNum(String num) {
                if (onCartNumCallBack != null) {
                    onCartNumCallBack.onCartNum(num);
                }
            }
        });

        // Network state is checked here, and again by the retry button, which switches these
        // visibilities to match.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            layoutEmptyNetwork.setVisibility(View.VISIBLE);
            wvView.setVisibility(View.GONE);
        } else {
            layoutEmptyNetwork.setVisibility(View.GONE);
            wvView.setVisibility(View.VISIBLE);
        }
        String color = "#ffffff";
        // The shop, my and reg pages get a green status bar, and every other key gets white.
        switch (checkPage) {
            case "page_shop":
            case "page_my":
            case "page_reg":
                color = "#70D66C";
                setStatusSpaceVisible(true, Color.parseColor(color));
                break;
            default:
                color = "#ffffff";
                setStatusSpaceVisible(true, Color.parseColor(color));

        }
        // the url carries the session token, so it is not logged
        Log.i("sye_http", "HWebRegFragment---：" + checkPage);
        wvView.loadUrl(url);
    }

    @Override
    public void initData() {

    }

    /**
     * Has no presenter, because all loading goes through the web view.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
