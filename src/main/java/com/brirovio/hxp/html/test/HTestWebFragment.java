/*
 * Displays a web page in a fragment, with an empty-network panel and a refresh button for when no
 * network is reported. initView reads the page flag and URL from the arguments, appends the
 * session token and a timestamp as query parameters, then calls initShow. initShow switches
 * between the web view and the panel, sets the status bar color for the page flag, and loads the
 * URL only when its argument is true. The refresh button calls initShow(true), so each tap calls
 * loadUrl.
 */
package com.brirovio.hxp.html.test;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmevan.develop.base.BaseFragment;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.NetworkUtils;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.html.SyeWebView;
import com.brirovio.hxp.utils.DateUtil;
import com.brirovio.hxp.utils.UserInfoManager;

@Layout(R.layout.fragment_hweb_test)
public class HTestWebFragment extends BaseFragment {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.wv_view)
    SyeWebView wvView;
    @BindView(R.id.layout_empty_network)
    LinearLayout layoutEmptyNetwork;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;

    private String checkPage;
    private String url;
    /**
     * Starts true, is set back to true whenever initShow finds no network, and is set to false
     * after a load; initShow's parameter of the same name shadows it.
     */
    private boolean isFirstIn = true;


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        initStatusBar();
        //设置状态栏字体为深色
        StatusBarUtils.setDarkStatusBarText(getActivity(), true);

        if (getArguments() != null) {
            checkPage = getArguments().getString("flag_page");
            url = getArguments().getString("url");

            // Stays empty if the date conversion throws, so the URL then ends with a bare time=
            // parameter.
            String stamp = "";
            try {
                stamp = DateUtil.dateToStamp(DateUtil.getCurrentTimeAll());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Picks the separator: a URL such as page?id=3 gets &token=..., while page gets
            // ?token=...; the url argument must be present, since contains is called on it.
            if (url.contains("?")) {
                url = url + "&token=" + UserInfoManager.getSessionId() + "&time=" + stamp;
            } else {
                url = url + "?token=" + UserInfoManager.getSessionId() + "&time=" + stamp;
            }

            initShow(this.isFirstIn);
        }

    }

    @Override
    public void initData() {

    }

    /**
     * 刷新
     */
    public void initShow(boolean isFirstIn) {

        Log.i("sye_http", "========" + this.isFirstIn);

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            layoutEmptyNetwork.setVisibility(View.VISIBLE);
            wvView.setVisibility(View.GONE);
            this.isFirstIn = true;
        } else {
            layoutEmptyNetwork.setVisibility(View.GONE);
            wvView.setVisibility(View.VISIBLE);
        }

        // A switch on a String throws if checkPage is null, so the flag_page argument is needed
        // too; unknown flags leave the status bar color unchanged.
        switch (checkPage) {
            case "flag_page_home":
                setStatusBarColor(true, Color.parseColor("#FFD100"));
                break;
            case "flag_page_find":
                //发现
                setStatusBarColor(true, Color.parseColor("#ffffff"));
                break;
            case "flag_page_introduce":
                setStatusBarColor(true, Color.parseColor("#ffffff"));
                break;
            case "flag_page_sharing":
                //分享
                setStatusBarColor(true, Color.parseColor("#ffffff"));
                break;
            default:
                break;
        }

        // Tests the parameter, not the field, so a call passing false never loads, even after an
        // offline first attempt.
        if (isFirstIn) {
            Log.i("sye_http", "========if==" + this.isFirstIn);
            wvView.loadUrl(url);
            this.isFirstIn = false;
        } else {
            Log.i("sye_http", "========else==" + this.isFirstIn);
        }

        //日志中隐藏token
        Log.i("sye_http", "HWebFragment---：" + String.valueOf(url).replaceAll("token=[^&]*", "token=***"));

    }

    @OnClick(R.id.btn_refresh)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                Log.i("sye_http", "没网络===" + this.isFirstIn);
                initShow(true);
                break;
            default:
                break;
        }
    }
}
