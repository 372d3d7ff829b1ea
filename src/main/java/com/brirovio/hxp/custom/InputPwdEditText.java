/*
 * Keeps the password in the EditText's own text, capped by a length filter, and draws it itself:
 * onMeasure sizes the strip, and onDraw paints a bordered row of cells and one dot per character.
 * Digits are set from outside, and cleanPsd empties them.
 */
package com.brirovio.hxp.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

/**
 * 支付密码输入框: six boxes that show a dot for each digit held. The digits are the field's text
 * (getPasswordString); they come from PwdKeyboardView, so the field takes no focus and never
 * brings up the system keyboard.
 */
public class InputPwdEditText extends AppCompatEditText {

    /**
     * Sets the length cap, the number of cells and the square-cell height at once; changing it
     * changes all three.
     */
    private static final int PWD_LENGTH = 6;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public InputPwdEditText(Context context) {
        super(context);
        init();
    }

    public InputPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Text past six characters is dropped by the filter, so a seventh digit never adds a dot.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setBackgroundColor(Color.WHITE);

        // density turns 1dp into pixels for the border stroke, e.g. 3.0 on a density of 3.
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(Color.parseColor("#CCCCCC"));
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.parseColor("#333333"));
    }

    /**
     * 输入的密码, the digits held so far
     */
    public String getPasswordString() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * 清空密码
     */
    public void cleanPsd() {
        setText("");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Unless the layout fixes the height, the boxes are square.
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            int width = getMeasuredWidth();
            // For example, a width of 600 gives a height of 100.
            setMeasuredDimension(width, width / PWD_LENGTH);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mBorderPaint.getStrokeWidth();
        float width = getWidth();
        float height = getHeight();
        float cell = width / PWD_LENGTH;

        canvas.drawColor(Color.WHITE);
        // Inset by half the stroke, because a stroke is centred on its path; without the inset,
        // half the border would fall outside the view.
        mRect.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2);
        canvas.drawRect(mRect, mBorderPaint);
        for (int i = 1; i < PWD_LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, height, mBorderPaint);
        }

        int count = getPasswordString().length();
        // An eighth of the smaller of cell width and height; with a cell of 100 and a height of
        // 100, the radius is 12.5.
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < count; i++) {
            // Dot i sits at the centre of its cell: with a cell of 100, dot 2 is at x 250.
            canvas.drawCircle(cell * i + cell / 2, height / 2, radius, mDotPaint);
        }
    }
}
