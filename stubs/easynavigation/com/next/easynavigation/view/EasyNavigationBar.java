/*
 * Stand-in for the outside library com.next.easynavigation (EasyNavigationBar), which no registry
 * serves: the members the app calls. A bottom tab bar: build() lays out a fragment area, a line and
 * one tab per title (icon over text), and shows the first tab's fragment; selectTab and taps switch
 * the shown fragment and the tab colours; setMsgPointCount shows a count on a tab's icon. Sizes are
 * in dp (text sizes in sp). Tabs switch in place, so the scroll and mode settings and the hint point
 * settings (no hint point is ever shown) have no effect.
 */
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class EasyNavigationBar extends LinearLayout {
    private String[] mTitles;
    private int[] mNormalIcons;
    private int[] mSelectIcons;
    private List<Fragment> mFragments;
    private FragmentManager mFragmentManager;
    private int mIconSize = 22;
    private int mTabTextSize = 12;
    private int mTabTextTop = 2;
    private int mNormalTextColor = Color.GRAY;
    private int mSelectTextColor = Color.BLACK;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_INSIDE;
    private int mNavigationBackground = Color.WHITE;
    private OnTabClickListener mOnTabClickListener;
    private int mNavigationHeight = 50;
    private int mLineHeight = 1;
    private int mLineColor = Color.LTGRAY;
    private int mMsgPointLeft = -10;
    private int mMsgPointTop = -10;
    private int mMsgPointTextSize = 9;
    private int mMsgPointSize = 14;

    private int mContainerId;
    private boolean[] mAdded;
    private ImageView[] mIcons;
    private TextView[] mTitleViews;
    private TextView[] mMsgPoints;

    public EasyNavigationBar(Context context) {
        super(context);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyNavigationBar titleItems(String[] titles) {
        mTitles = titles;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        mNormalIcons = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        mSelectIcons = icons;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        mFragments = fragments;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar iconSize(int dp) {
        mIconSize = dp;
        return this;
    }

    public EasyNavigationBar tabTextSize(int sp) {
        mTabTextSize = sp;
        return this;
    }

    public EasyNavigationBar tabTextTop(int dp) {
        mTabTextTop = dp;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        mNormalTextColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        mSelectTextColor = color;
        return this;
    }

    public EasyNavigationBar scaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public EasyNavigationBar navigationBackground(int color) {
        mNavigationBackground = color;
        return this;
    }

    public EasyNavigationBar onTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
        return this;
    }

    public EasyNavigationBar smoothScroll(boolean smoothScroll) {
        return this;
    }

    public EasyNavigationBar canScroll(boolean canScroll) {
        return this;
    }

    public EasyNavigationBar mode(int mode) {
        return this;
    }

    public EasyNavigationBar navigationHeight(int dp) {
        mNavigationHeight = dp;
        return this;
    }

    public EasyNavigationBar lineHeight(int dp) {
        mLineHeight = dp;
        return this;
    }

    public EasyNavigationBar lineColor(int color) {
        mLineColor = color;
        return this;
    }

    public EasyNavigationBar hintPointLeft(int dp) {
        return this;
    }

    public EasyNavigationBar hintPointTop(int dp) {
        return this;
    }

    public EasyNavigationBar hintPointSize(int dp) {
        return this;
    }

    public EasyNavigationBar msgPointLeft(int dp) {
        mMsgPointLeft = dp;
        return this;
    }

    public EasyNavigationBar msgPointTop(int dp) {
        mMsgPointTop = dp;
        return this;
    }

    public EasyNavigationBar msgPointTextSize(int sp) {
        mMsgPointTextSize = sp;
        return this;
    }

    public EasyNavigationBar msgPointSize(int dp) {
        mMsgPointSize = dp;
        return this;
    }

    public void build() {
        removeAllViews();
        setOrientation(VERTICAL);
        Context context = getContext();

        FrameLayout container = new FrameLayout(context);
        mContainerId = View.generateViewId();
        container.setId(mContainerId);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        View line = new View(context);
        line.setBackgroundColor(mLineColor);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, dp(mLineHeight)));

        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        tabRow.setBackgroundColor(mNavigationBackground);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, dp(mNavigationHeight)));

        int count = mTitles.length;
        mAdded = new boolean[count];
        mIcons = new ImageView[count];
        mTitleViews = new TextView[count];
        mMsgPoints = new TextView[count];
        for (int i = 0; i < count; i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(context);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTabClickListener != null && mOnTabClickListener.onTabClickEvent(v, position)) {
                        return;
                    }
                    selectTab(position);
                }
            });
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

            final LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            tab.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            final ImageView icon = new ImageView(context);
            icon.setScaleType(mScaleType);
            column.addView(icon, new LayoutParams(dp(mIconSize), dp(mIconSize)));
            mIcons[i] = icon;

            TextView title = new TextView(context);
            title.setText(mTitles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTabTextSize);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = dp(mTabTextTop);
            column.addView(title, titleParams);
            mTitleViews[i] = title;

            final TextView msgPoint = new TextView(context);
            msgPoint.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMsgPointTextSize);
            msgPoint.setTextColor(Color.WHITE);
            msgPoint.setGravity(Gravity.CENTER);
            msgPoint.setMinWidth(dp(mMsgPointSize));
            msgPoint.setPadding(dp(2), 0, dp(2), 0);
            GradientDrawable pointBackground = new GradientDrawable();
            pointBackground.setColor(Color.RED);
            pointBackground.setCornerRadius(dp(mMsgPointSize) / 2f);
            msgPoint.setBackground(pointBackground);
            msgPoint.setVisibility(GONE);
            tab.addView(msgPoint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    dp(mMsgPointSize)));
            mMsgPoints[i] = msgPoint;
            // The count sits at the icon's top-right corner, moved by the msgPoint offsets.
            column.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    msgPoint.setX(column.getLeft() + icon.getRight() + dp(mMsgPointLeft));
                    msgPoint.setY(Math.max(0, column.getTop() + icon.getTop() + dp(mMsgPointTop)));
                }
            });
        }
        selectTab(0);
    }

    public void selectTab(int position) {
        for (int i = 0; i < mIcons.length; i++) {
            boolean selected = i == position;
            mIcons[i].setImageResource(selected ? mSelectIcons[i] : mNormalIcons[i]);
            mTitleViews[i].setTextColor(selected ? mSelectTextColor : mNormalTextColor);
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == position) {
                if (mAdded[i]) {
                    transaction.show(fragment);
                } else {
                    transaction.add(mContainerId, fragment);
                    mAdded[i] = true;
                }
            } else if (mAdded[i]) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void setMsgPointCount(int position, int count) {
        TextView msgPoint = mMsgPoints[position];
        msgPoint.setText(String.valueOf(count));
        msgPoint.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface OnTabClickListener {
        boolean onTabClickEvent(View view, int position);
    }
}
