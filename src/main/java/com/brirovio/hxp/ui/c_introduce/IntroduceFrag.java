/*
 * Static member-centre screen: initView sets dark status-bar icons, pushes the top block below the
 * status bar and styles the title bar, while the empty initData and null presenter load nothing.
 */
package com.brirovio.hxp.ui.c_introduce;

import android.graphics.Color;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telmevan.develop.base.BaseFragment;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.util.DeviceUtils;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;

@Layout(R.layout.fragment_introduce)
public class IntroduceFrag extends BaseFragment {

    @BindView(R.id.layout_top)
    LinearLayout layoutTop;

    @Override
    public void initView() {
        StatusBarUtils.setDarkStatusBarText(activity, true);
        // Top padding is the status-bar height plus 100 px, so a 63 px bar gives 163; right
        // padding is 10 and bottom 15.
        layoutTop.setPadding(0, DeviceUtils.getStatusBarHeight(activity) + 100,
                10, 15);
        setTitleBarStyle("会员中心", 18, Color.parseColor("#333333"),
                Color.parseColor("#ffffff"));
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
