package com.brirovio.hxp.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NetUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.adapter.WelcomeAdapter;
import com.brirovio.hxp.utils.SharedPrefrencesUtils;

/**
 * Guide pages shown once per app version. WelcomeAdapter saves the version under
 * "welcome_version" when its last page is tapped; while it matches, this screen goes straight on
 * to MainActivity.
 */
@Layout(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {

    private ViewPager vpWelcome;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        hideTitleBar();
        vpWelcome = (ViewPager) findViewById(R.id.vp_welcome);
    }

    @Override
    public void initData() {
        if (NetUtils.getAppVersionName(activity).equals(SharedPrefrencesUtils.getShardPreferenceValue("welcome_version", ""))) {
            startActivity(new Intent(activity, MainActivity.class));
            finish();
            return;
        }
        vpWelcome.setAdapter(new WelcomeAdapter(activity));
    }
}
