/*
 * Draws the span's text on a square-cornered block of bgColor with textColor text, then restores
 * the paint's original color so that later text is unaffected. The box is the text width plus 30,
 * drawn 1 px inside the line's top and bottom, while getSize reserves the text width plus 60.
 */
package com.brirovio.hxp.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 带背景色的span
 *
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // 返回span实际渲染时的像素宽度
        return (int) paint.measureText(text, start, end) + 60;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);

        // With text 40 px wide the box is 70 px, the text starts 15 px in, and 30 px of the 100
        // reserved stays empty after the box.
        RectF area = new RectF(x, top + 1, x + (int)paint.measureText(text, start, end) + 30, bottom - 1);

        // Corner radii of 0 give square corners.
        canvas.drawRoundRect(area, 0, 0, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + 15, y, paint);
        paint.setColor(color);
    }

}
