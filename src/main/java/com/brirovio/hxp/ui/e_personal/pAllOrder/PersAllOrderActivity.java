/*
 * Shows a screen of five order lists, each a tab and a ViewPager page. initView reads the starting
 * page from the launching intent's "index" extra, with 0 as the default. initData then builds the
 * fragments, binds them to the tabs and gives every tab a custom label. The tab listener and the
 * TabTextView helper share each label through the tab view's tag, so a selection change restyles
 * the right text. The starting page is applied last, after the tabs exist.
 */
package com.brirovio.hxp.ui.e_personal.pAllOrder;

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
import com.brirovio.hxp.adapter.PersAllOrderTabLayoutAdapter;
import com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag.AllOrderFrag;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心首页 - 全部订单 - 类
 */

@Layout(R.layout.activity_pers_all_order)
public class PersAllOrderActivity extends BaseActivity {

    /**
     * Labels are indexed by page position, so they must stay in the same order as the fragments
     * added in initData.
     */
    public static final String[] titles = new String[]{
            "全部",
            "待付款",
            "待发货",
            "待收货",
            "已完成"
    };

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_all_order)
    ViewPager vpAllOrder;
    /**
     * Page to open first. It is used only after the pager has its adapter.
     */
    private int index;

    @Override
    public void initView() {
        setTitleBarStyle("全部订单", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        // A missing extra gives 0, which opens the first tab.
        index = getIntent().getIntExtra("index", 0);
    }

    @Override
    public void initData() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Throws if a tab has no custom view or tag yet. The exception is caught and
                // printed, so selection still goes ahead without restyling.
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

        // Each argument pairs with the title at the same position: -1 with the first title, then
        // 0, 1, 3 and 5. That gives five pages for five titles.
        List<Fragment> orders = new ArrayList<>();
        orders.add(AllOrderFrag.getInstance(-1));
        orders.add(AllOrderFrag.getInstance(0));
        orders.add(AllOrderFrag.getInstance(1));
        orders.add(AllOrderFrag.getInstance(3));
        orders.add(AllOrderFrag.getInstance(5));
        PersAllOrderTabLayoutAdapter pagerAdapter = new PersAllOrderTabLayoutAdapter(getSupportFragmentManager(), orders, titles);
        vpAllOrder.setAdapter(pagerAdapter);
        // Every callback is empty, so registering this listener has no effect.
        vpAllOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        // This rebuilds the tabs from the adapter, so the custom views must be set after this
        // call, not before.
        tabLayout.setupWithViewPager(vpAllOrder);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab itemTab = tabLayout.getTabAt(i);
            // tabLayout.getTabAt(i) is non-null here because the adapter's count matches the tabs
            // just created.
            itemTab.setCustomView(R.layout.tab_item);
            ((View) itemTab.view).setBackgroundColor(Color.TRANSPARENT);
            TextView textView = (TextView) itemTab.getCustomView().findViewById(R.id.tab_text);
            textView.setText(titles[i]);
            // Only the first label starts highlighted. Later changes go through the listener,
            // which reads this tag.
            itemTab.getCustomView().setTag(new TabTextView(textView).setSelcet(i == 0));
        }
        // For example, index 2 opens the third page, the fragment built with 1, and the listener
        // restyles the two tabs involved. ViewPager clamps an index outside the range 0 to 4.
        vpAllOrder.setCurrentItem(index);
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    /**
     * Holds a tab's label and switches it between a selected style (16sp, bold, black3) and an
     * unselected style (14sp, normal, black9).
     */
    private class TabTextView {
        TextView textView;

        TabTextView(TextView textView) {
            this.textView = textView;
        }

        /**
         * Returns itself so the caller can style it and store it as a tag in one expression.
         */
        public TabTextView setSelcet(boolean isSelect) {
            // A null label is left untouched, but the holder is still returned.
            if (textView != null)
                if (isSelect) {
                    textView.setTextSize(16);
                    textView.setTextColor(MyApplication.getRes().getColor(R.color.black3));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    textView.setTextSize(14);
                    textView.setTextColor(MyApplication.getRes().getColor(R.color.black9));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            return this;
        }
    }
}
