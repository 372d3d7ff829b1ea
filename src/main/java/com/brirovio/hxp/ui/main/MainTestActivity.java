/*
 * Shows the same five-tab screen as MainActivity, but the four web tabs use HTestWebFragment.
 * Fragments are created on first selection with the same flags and addresses, and the same double
 * back press exits. Unlike MainActivity, it runs no version check, does not register for login or
 * logout events, and swaps tabs with commit rather than commitAllowingStateLoss.
 */
package com.brirovio.hxp.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.brirovio.hxp.R;
import com.brirovio.hxp.html.test.HTestWebFragment;
import com.brirovio.hxp.ui.e_personal.PersonalFrag;

/**
 * Uses the same layout as MainActivity, so the bound ids below match that screen's views.
 */
@Layout(R.layout.activity_main)
public class MainTestActivity extends BaseActivity<MainPresenter> implements
        OnRefreshLoadMoreListener, MainView {
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;
    @BindView(R.id.rb_index)
    RadioButton rbIndex;
    @BindView(R.id.rb_find)
    RadioButton rbFind;
    @BindView(R.id.rb_sharing)
    RadioButton rbSharing;
    @BindView(R.id.rb_introduce)
    RadioButton rbIntroduce;
    @BindView(R.id.rb_personal)
    RadioButton rbPersonal;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.img_sharing)
    ImageView imgSharing;
    private Fragment fragment = null;
    /**
     * Each fragment is built on first selection and reused after that, so its arguments are set
     * once.
     */
    private HTestWebFragment homeFrag = null;
    private HTestWebFragment findFrag = null;
    private HTestWebFragment introduceFrag = null;
    private HTestWebFragment sharingFrag = null;
    private PersonalFrag personalFrag = null;
    private long exitTime = 0;

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    public void initView() {
        a(false);
        // Fires on a tap or on toPage's performClick, then puts the chosen tab's fragment in
        // fl_layout.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            int tabIndex = -1;

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // j follows the tab order on toPage. An id the switch does not match leaves
                // fragment as it was.
                int j = 0;
                switch (i) {
                    case R.id.rb_index:
                        if (homeFrag == null) {
                            Log.i("sye_http", "点首页");
                            homeFrag = new HTestWebFragment();
                            Bundle args = new Bundle();
                            args.putString("flag_page", "flag_page_home");
                            args.putString("url", "https://app.storefront.example/");
                            homeFrag.setArguments(args);
                        }
                        fragment = homeFrag;
                        j = 0;
                        break;
                    case R.id.rb_find:
                        Log.i("sye_http", "点发现");
                        if (findFrag == null) {
                            findFrag = new HTestWebFragment();
                            Bundle args = new Bundle();
                            args.putString("flag_page", "flag_page_find");
                            args.putString("url", "https://app.storefront.example/find");
                            findFrag.setArguments(args);
                        }
                        fragment = findFrag;
                        j = 1;
                        break;
                    case R.id.rb_introduce:
                        Log.i("sye_http", "点豪享拼");
                        if (introduceFrag == null) {
                            introduceFrag = new HTestWebFragment();
                            Bundle args = new Bundle();
                            args.putString("flag_page", "flag_page_introduce");
                            args.putString("url", "https://app.storefront.example/about");
                            introduceFrag.setArguments(args);
                        }
                        fragment = introduceFrag;
                        j = 2;
                        break;
                    case R.id.rb_sharing:
                        Log.i("sye_http", "点分享拼团");
                        if (sharingFrag == null) {
                            sharingFrag = new HTestWebFragment();
                            Bundle args = new Bundle();
                            args.putString("flag_page", "flag_page_sharing");
                            args.putString("url", "https://app.storefront.example/spell");
                            sharingFrag.setArguments(args);
                        }
                        fragment = sharingFrag;
                        j = 3;
                        break;
                    case R.id.rb_personal:
                        Log.i("sye_http", "点个人中心");
                        if (personalFrag == null) {
                            // The personal tab is built with no arguments, unlike the web tabs.
                            personalFrag = new PersonalFrag();
                        }
                        fragment = personalFrag;
                        j = 4;
                        break;
                }
                tabIndex = j;
                // commit throws IllegalStateException if it runs after the activity state has been
                // saved, where commitAllowingStateLoss would not.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_layout, fragment).commit();
            }
        });
        // Opens the tab named by the intent extra, defaulting to home (0). The listener is already
        // set, so the click is handled.
        toPage(getIntent().getIntExtra("flag_main_page", 0));
    }

    /**
     * @param tab 0首页,1发现,2豪享拼,3分享拼团,4个人中心
     */
    public void toPage(int tab) {
        // performClick fires the listener only for a button not yet checked. A value outside 0 to
        // 4 selects nothing.
        switch (tab) {
            case 0:
                rbIndex.performClick();
                break;
            case 1:
                rbFind.performClick();
                break;
            case 2:
                rbIntroduce.performClick();
                break;
            case 3:
                rbSharing.performClick();
                break;
            case 4:
                rbPersonal.performClick();
                break;
        }
    }

    /**
     * Left empty, so this screen never registers with EventBus and has nothing to unregister.
     */
    @Override
    public void initData() {

    }

    /**
     * Required by OnRefreshLoadMoreListener. Both callbacks do nothing.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the last hint shows the hint again. For example, presses
        // at 5,000 and 6,200 ms exit, but presses at 5,000 and 7,500 show the hint twice.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // Ends the process after finishing the activity.
            System.exit(0);
        }
    }
}
