/*
 * An EditText that shows a clear icon at its right edge while it is focused and not empty; tapping
 * the icon empties the field. init loads the icon, sets a 10dp gap, hides the icon and registers
 * the view as its own focus and text listener. Focus and text changes turn the icon on or off
 * through setClearIconVisible, and afterTextChanged passes the new text to the optional
 * TextChangeListenr.
 */
package com.brirovio.hxp.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brirovio.hxp.R;
import com.brirovio.hxp.utils.ScreenUtils;

/**
 * 带有删除功能的editText
 */

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable mClearDrawable;

    /**
     * Kept because onTextChanged has to know the focus state, which it does not receive as an
     * argument.
     */
    private boolean hasFoucs;

    /**
     * 10dp in pixels, used both as the drawable padding and in the tap hit-test in onTouchEvent.
     */
    private int x = 0;

    private TextChangeListenr onTextChangeListenr;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mClearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_et_clear);
        } else {
            mClearDrawable = ContextCompat.getDrawable(context,R.drawable.ic_et_clear);
        }
        x=ScreenUtils.dp2px(10,context);
        // Bounds must be set because setCompoundDrawables uses them as given. Intrinsic height is
        // used for both sides, so the icon is square.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicHeight(), mClearDrawable.getIntrinsicHeight());
        setCompoundDrawablePadding(x);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        this.addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The right drawable is present only while the icon is visible. With width 300, x 30,
        // padding right 10 and total padding right 70, a release at an X between 200 and 260
        // clears the text. super still runs afterwards, so normal touch handling continues.
        if (event.getAction() == MotionEvent.ACTION_UP)
            if (getCompoundDrawables()[2] != null) {
                // 点击落在右侧清除图标区域内时清空内容
                boolean touchable = event.getX() > (getWidth() - x - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - x - getPaddingRight())));
                if (touchable)
                    this.setText("");
            }

        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            // On regaining focus the icon appears only if there is text to clear.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Re-reads the other three drawables so that only the right one changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // While unfocused, text set from code does not show the icon.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener is optional; when none is set, changes are not forwarded.
        if (onTextChangeListenr != null) {
            onTextChangeListenr.getChangedText(s.toString());
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void setOnTextChangeListenr(TextChangeListenr onTextChangeListenr) {
        this.onTextChangeListenr = onTextChangeListenr;
    }

    public interface TextChangeListenr {
        void getChangedText(String s);
    }
}
