/*
 * Draws the span's text inside a rounded rectangle, either filled with the background color
 * (STYLE_FILL) or outlined in the text color (STYLE_STROCK), then draws the text centered at a
 * slightly smaller size. getSize stores the padded text width in mSize, and draw uses that value
 * for the box width and the centering, so draw depends on getSize having measured the same text
 * first.
 */
package com.brirovio.hxp.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 *  圆角         
 */
public class RadiusBgSpan extends ReplacementSpan {
    //  圆角         
    private int mRadius;
    //  背景颜色
    private int mBgColor;
    //  文字颜色
    private int mTxtColor;
    //  画笔
    private Paint mPaint;
    //  矩形的宽度
    private int mSize;

    public static final int STYLE_FILL = 0;//背景模式
    public static final int STYLE_STROCK = 1;//描边模式
    private int mStyle = STYLE_FILL;

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // The box is the text width plus 20 and the span reserves 10 more, so text 50 px wide
        // gives mSize 70 and a reported width of 80, which leaves a gap after the box.
        mSize = (int) (paint.measureText(charSequence, start, end) + 20);
        return (mSize + 10);
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        mPaint.setAntiAlias(true);
        if (mStyle == STYLE_STROCK) {
            mPaint.setColor(mTxtColor);
            mPaint.setStrokeWidth(3.0f);
            mPaint.setStyle(Paint.Style.STROKE);
        } else {
            mPaint.setColor(mBgColor);
            mPaint.setStrokeWidth(3.0f);
            mPaint.setStyle(Paint.Style.FILL);
        }

        // The box runs from the font ascent to the font descent around the baseline y, not from
        // top to bottom of the line, with 1 px inset on the left and top.
        RectF rect = new RectF(x + 1, y + paint.ascent() + 1, x + mSize, y + paint.descent());
        canvas.drawRoundRect(rect, mRadius, mRadius, mPaint);
        // Shrinks the passed-in paint's text size by 5 before drawing the text, so the label sits
        // inside the box.
        paint.setTextSize(paint.getTextSize() - 5);

        paint.setColor(mTxtColor);
        paint.setStrokeWidth(paint.getStrokeWidth());
        // The cast binds to the difference and integer division then halves it, so with mSize 70
        // and text 44 px wide the text starts at x + 13.
        canvas.drawText(charSequence, start, end, x + (int) (mSize - paint.measureText(charSequence.subSequence(start, end).toString())) / 2, y, paint);

    }

    //  style  默认背景模式
    public RadiusBgSpan(int bgColor, int descColor, int radius) {
        mBgColor = bgColor;
        mTxtColor = descColor;
        mRadius = radius;
        mPaint = new Paint();
    }

    //  style  设置背景或描边 模式
    public RadiusBgSpan(int bgColor, int descColor, int radius, int style) {
        mBgColor = bgColor;
        mTxtColor = descColor;
        mRadius = radius;
        mStyle = style;
        mPaint = new Paint();
    }
}
