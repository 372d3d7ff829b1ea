/*
 * Refund and return screen with three tabs backed by RefundFrag pages in a ViewPager. initData
 * installs a tab listener, creates the fragments with codes -1, 0 and 1, links the pager to the
 * TabLayout, then gives each tab a custom view whose tag is a TabTextView that styles the label as
 * selected or not. upadteTabNum writes a count into a tab label, and refreshFragment reloads one
 * page by list index; onActivityResult uses it to reload pages after child screens report a
 * change.
 */
package com.brirovio.hxp.ui.e_personal.pRefund;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.adapter.RefundTabLayoutAdapter;
import com.brirovio.hxp.ui.e_personal.pRefund.pRefundFrag.RefundFrag;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款
 */

@Layout(R.layout.activity_refund)
public class RefundActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.vp_all_order)
    ViewPager vpAllOrder;

    List<RefundFrag> fragments = new ArrayList<>();
    /**
     * Tab labels, indexed the same as fragments.
     */
    public static final String[] titles = {"订单", "待处理", "已完成"};


    @Override
    public void initView() {
        setTitleBarStyle("退款/退货", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this,true);

    }

    @Override
    public void initData() {
        // Reads the TabTextView stored in each tab's custom view tag; a tab without one makes the
        // cast or call fail, and the catch absorbs that.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    TabTextView tabTextView = (TabTextView) tab.getCustomView().getTag();
                    tabTextView.setSelcet(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    TabTextView tabTextView = (TabTextView) tab.getCustomView().getTag();
                    tabTextView.setSelcet(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The argument is not the list index: refreshFragment(0) reloads the fragment created with
        // -1, refreshFragment(1) the one with 0.
        fragments.add(RefundFrag.getInstance(-1));
        fragments.add(RefundFrag.getInstance(0));
        fragments.add(RefundFrag.getInstance(1));

        RefundTabLayoutAdapter pagerAdapter = new RefundTabLayoutAdapter(getSupportFragmentManager(), fragments, titles);
        vpAllOrder.setAdapter(pagerAdapter);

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
        // setupWithViewPager builds one tab per adapter page, so the custom views below must be
        // applied after it.
        tabLayout.setupWithViewPager(vpAllOrder);

        // The pager starts on page 0, so only the first label starts bold at 16 and the rest plain
        // at 14.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item);
            ((View) tab.view).setBackgroundColor(0);//tab背景设为透明

            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            textView.setText(titles[i]);

            TabTextView tabTextView = new TabTextView(textView).setSelcet(i == 0);

            tab.getCustomView().setTag(tabTextView);
        }
    }

    /**
     * No presenter; this screen only hosts the fragments.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Replaces the label with the title plus a count, e.g. pos 1 and num 3 give "待处理 （3）";
     * positions past the last title are ignored.
     */
    public void upadteTabNum(int pos, int num) {
        Log.i("sye_http", "==============更新数量：" + num);

        if (tabLayout != null && pos < titles.length) {

            try {
                TabLayout.Tab tab = tabLayout.getTabAt(pos);
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                textView.setText(titles[pos] + " （" + num + "）");

                Log.i("sye_http", "==============更新文字：" + tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void refreshFragment(int type) {
        Log.i("sye_http", "===============refreshFragment()" + type);
        // type is a list index; indexes outside the list do nothing.
        if (fragments != null && fragments.size() > type && fragments.get(type) != null) {
            fragments.get(type).refreshData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 for request 100 reloads the first two pages, for request 400 only the first.
        if (requestCode == 100 && resultCode == 100) {
            refreshFragment(0);
            refreshFragment(1);
        }else if (requestCode == 400 && resultCode == 100){
            refreshFragment(0);
        }
    }

    /**
     * Holds one tab's label: selected means 16sp, black3 and bold, otherwise 14sp, black9 and
     * normal. setSelcet returns this so it can be chained at creation.
     */
    private class TabTextView {

        TextView textView;

        TabTextView(TextView textView) {
            this.textView = textView;
        }

        public TabTextView setSelcet(boolean selcet) {

            if (textView != null) {
                if (selcet) {
                    textView.setTextSize(16);
                    textView.setTextColor(MyApplication.getRes().getColor(R.color.black3));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                } else {
                    textView.setTextSize(14);
                    textView.setTextColor(MyApplication.getRes().getColor(R.color.black9));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
            return this;
        }
    }
}
