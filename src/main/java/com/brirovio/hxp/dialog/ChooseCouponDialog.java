/*
 * A DialogFragment coupon picker that fills the screen width and 70% of its height, with tabs for
 * usable and unusable coupons, each tab a ChooseCouponFrag in a ViewPager. onViewCreated finds the
 * views, resets the tab titles and builds the pages from the arguments (both lists and the
 * preselected coupon); onStart sizes and places the window. Choosing a coupon in the usable tab is
 * forwarded to the registered callback and closes the dialog. Each tab's custom view carries a
 * TabTextView tag that switches its text between bold and normal on selection.
 */
package com.brirovio.hxp.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brirovio.hxp.R;
import com.brirovio.hxp.adapter.PersAllOrderTabLayoutAdapter;
import com.brirovio.hxp.bean.ChooseCouponBean;
import com.brirovio.hxp.callback.OnCouponSelectCallBack;
import com.brirovio.hxp.ui.other.chooseCoupon.ChooseCouponFrag;
import com.brirovio.hxp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseCouponDialog extends DialogFragment {

    /**
     * Empty defaults remain in use when the fragment has no arguments.
     */
    private List<ChooseCouponBean> mDatasAvailable = new ArrayList<ChooseCouponBean>();  //可用优惠券
    private List<ChooseCouponBean> mDatasUnavailable = new ArrayList<ChooseCouponBean>();  //不可用优惠券
    private ChooseCouponBean mSelectCoupon;  //已选中优惠券
    private OnCouponSelectCallBack mSelectCallBack;
    private PersAllOrderTabLayoutAdapter mAdapter;

    ImageButton ibtnCancel;
    TabLayout tabLayout;
    ViewPager vpCoupon;
    /**
     * Static, so every instance shares it; onViewCreated reassigns it each time before counts are
     * appended.
     */
    public static String[] titles;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_choose_coupon, container, false);
    }


    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null when the fragment is not shown as a dialog, so the window setup is
        // skipped then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);// 触摸dialog之外的地方取消dialog
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ScreenUtils.getScreenWidth(getActivity());// 宽度与屏幕宽度一致
            // Example: a 1920 px tall screen gives a 1344 px high dialog.
            params.height = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.7f);// 高度为屏幕高度70%

            Window window = dialog.getWindow();
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.frame_white_10corner_only_top));
            window.setWindowAnimations(R.style.anim_dialog_from_bottom);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        // A fresh array is needed because initAdapter appends counts in place; reusing the old
        // array would produce titles like "可用优惠券(3)(3)".
        titles = new String[]{"可用优惠券", "不可用优惠券"};
        initAdapter();
    }

    public void initViews(View view) {
        ibtnCancel = view.findViewById(R.id.ibtn_cancel);
        tabLayout = view.findViewById(R.id.tab_layout);
        vpCoupon = view.findViewById(R.id.vp_coupon);

        ibtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // If a tab is selected before its custom view and tag exist, the dereference
                    // throws. The catch keeps that from crashing, and initAdapter styles the first
                    // tab itself.
                    TabTextView tag = (TabTextView) tab.getCustomView().getTag();
                    tag.setSelcet(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    TabTextView tag = (TabTextView) tab.getCustomView().getTag();
                    tag.setSelcet(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The callback is read only when a coupon is chosen, so it can be set any time before that.
     */
    public void setSelectCouponCallBack(OnCouponSelectCallBack callBack) {
        mSelectCallBack = callBack;
    }

    private void initAdapter() {
        if (getArguments() != null) {
            // When arguments exist, both list keys must be present, because their sizes are read
            // immediately below.
            mDatasAvailable = (List<ChooseCouponBean>) getArguments().getSerializable("datasAvailable");
            mDatasUnavailable = (List<ChooseCouponBean>) getArguments().getSerializable("datasUnavailable");
            mSelectCoupon = (ChooseCouponBean) getArguments().getSerializable("selectCoupon");
            // Example: 3 usable coupons turn titles[0] into "可用优惠券(3)".
            titles[0] += "(" + mDatasAvailable.size() + ")";
            titles[1] += "(" + mDatasUnavailable.size() + ")";
        }
        List<Fragment> fragments = new ArrayList<>();
        // Only the usable page receives the preselected coupon and a selection callback; the
        // unusable page gets neither.
        ChooseCouponFrag mAvailableFrag = ChooseCouponFrag.getInstance(1, mDatasAvailable, mSelectCoupon);
        mAvailableFrag.setSelectCouponCallBack(new OnCouponSelectCallBack() {
            @Override
            public void onCouponSelect(ChooseCouponBean bean) {
                if (mSelectCallBack != null) {
                    mSelectCallBack.onCouponSelect(bean);
                }
                // The dialog closes after a selection even if no outer callback was registered.
                dismiss();
            }
        });
        fragments.add(mAvailableFrag);
        fragments.add(ChooseCouponFrag.getInstance(2, mDatasUnavailable));
        mAdapter = new PersAllOrderTabLayoutAdapter(getChildFragmentManager(), fragments, titles);
        vpCoupon.setAdapter(mAdapter);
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
        // setupWithViewPager rebuilds the tabs from the adapter, one per page, so the custom-view
        // loop must come after it.
        tabLayout.setupWithViewPager(vpCoupon);
        //还可以对tabLayout进行一系列的自定义。
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The custom layout replaces the default tab content, and the tab's own background is
            // cleared.
            tab.setCustomView(R.layout.tab_item);
            ((View) tab.view).setBackgroundColor(Color.TRANSPARENT);
            TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            tabTextView.setText(titles[i]);
            // setSelcet returns the wrapper, so the tag is stored and styled in one step; only tab
            // 0 starts bold.
            tab.getCustomView().setTag(new TabTextView(tabTextView).setSelcet(i == 0));
        }
    }

    /**
     * Wraps a tab's text view so the selection listener can restyle it through the tab's tag.
     */
    private class TabTextView {
        TextView textView;

        TabTextView(TextView textView) {
            this.textView = textView;
        }

        public TabTextView setSelcet(boolean isSelcet) {
            if (this.textView != null) {
                // Only color and weight change with selection; the size stays 14 either way.
                if (isSelcet) {
                    //对字体进行加粗处理
                    this.textView.setTextSize(14);
                    this.textView.setTextColor(getResources().getColor(R.color.black3));
                    this.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    /*对字体进行大小和颜色的处理*/
                    this.textView.setTextSize(14);
                    this.textView.setTextColor(getResources().getColor(R.color.black9));
                    this.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
            return this;
        }
    }
}
