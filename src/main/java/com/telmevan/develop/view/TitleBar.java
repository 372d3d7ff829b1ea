/*
 * A FrameLayout that creates its three TextViews in code, pinned to the start, the centre and the
 * end. Each setter goes to one of them: the title's text, size and color; the left icon and click
 * listener; the right text, color, size, icon and click listener. The padding and both static
 * helpers use the system display density and resources, not the view's own context.
 */
package com.telmevan.develop.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The screens' title bar: a back button on the left, the title in the middle and one button on the right.
 */
public class TitleBar extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightMostView;

    /**
     * The views come from code, so the XML attrs reach FrameLayout only; the title starts at 18sp
     * until setTitleSize changes it.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = addText(Gravity.START | Gravity.CENTER_VERTICAL);
        titleView = addText(Gravity.CENTER);
        rightMostView = addText(Gravity.END | Gravity.CENTER_VERTICAL);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    /**
     * Each view is as tall as the bar and as wide as its content. The layout gravity places it in
     * the bar, and its own centre gravity keeps its text and icon centred inside it. At density
     * 3.0 the 12dp padding is (int)(12 × 3.0 + 0.5) = 36 pixels on each side.
     */
    private TextView addText(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(dip2px(12), 0, dip2px(12), 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleSize(float size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftImageResourceDrawLeft(int resId) {
        leftView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setRightMostImageResourceDrawRight(int resId) {
        rightMostView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void setRightMostText(CharSequence text) {
        rightMostView.setText(text);
    }

    public void setRightMostTextColor(int color) {
        rightMostView.setTextColor(color);
    }

    public void setRightMostTextSize(float size) {
        rightMostView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setRightMostClickListener(View.OnClickListener listener) {
        rightMostView.setOnClickListener(listener);
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
