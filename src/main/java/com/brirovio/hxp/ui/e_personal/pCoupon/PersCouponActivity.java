/*
 * Builds a coupon screen with three tabs over a pager, one list fragment per coupon type, and
 * styles the selected tab title larger and bold. initView sets up the title bar and status bar.
 * initData wires the tab listener, fills the pager, links the tabs to it, and then gives each tab
 * a custom view whose tag holds a TabTextView that the listener restyles.
 */
package com.brirovio.hxp.ui.e_personal.pCoupon;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.adapter.CouponTabLayoutAdapter;
import com.brirovio.hxp.ui.e_personal.pCoupon.pCouponFrag.PersCouponFrag;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_pers_coupon)
public class PersCouponActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_coupon)
    ViewPager vpCoupon;
    /**
     * Titles by index: index i labels the fragment created with coupon type i, so this order must
     * match the getInstance calls below.
     */
    public static final String[] titles = {"未使用", "已使用", "已失效"};

    @Override
    public void initView() {
        setTitleBarStyle("优惠券", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
    }

    @Override
    public void initData() {
        // The listener reaches the styling helper through the custom view's tag; any callback on a
        // tab that has no custom view or tag yet throws, and the try/catch absorbs it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    ((TabTextView) tab.getCustomView().getTag()).setSelcet(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    ((TabTextView) tab.getCustomView().getTag()).setSelcet(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(PersCouponFrag.getInstance(0));
        fragmentList.add(PersCouponFrag.getInstance(1));
        fragmentList.add(PersCouponFrag.getInstance(2));
        CouponTabLayoutAdapter adapter = new CouponTabLayoutAdapter(getSupportFragmentManager(), fragmentList, titles);
        vpCoupon.setAdapter(adapter);
        vpCoupon.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This must follow setAdapter because it rebuilds the tabs from the adapter, and it must
        // precede the loop, which would otherwise lose its custom views in that rebuild.
        tabLayout.setupWithViewPager(vpCoupon);
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.tab_item);
            ((View) tabAt.view).setBackgroundColor(0);
            TextView textView = tabAt.getCustomView().findViewById(R.id.tab_text);
            textView.setText(titles[i]);
            // Only tab 0 starts in the selected style, since the listener may not have styled the
            // initial selection; the tag stores the helper that the listener reads back.
            tabAt.getCustomView().setTag(new TabTextView(textView).setSelcet(i == 0));
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Switches one tab's TextView between a selected style (16sp, bold, black3) and an unselected
     * style (14sp, normal, black9).
     */
    private class TabTextView {
        TextView textView;

        TabTextView(TextView textView) {
            this.textView = textView;
        }

        public TabTextView setSelcet(boolean select) {
            // A null TextView leaves the styling untouched; returning this lets construction and
            // initial styling happen in one expression.
            if (textView != null) {
                if (select) {
                    textView.setTextSize(16f);
                    textView.setTextColor(MyApplication.getRes().getColor(R.color.black3));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    textView.setTextSize(14f);
                    textView.setTextColor(MyApplication.getRes().getColor(R.color.black9));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
            return this;
        }
    }
}
