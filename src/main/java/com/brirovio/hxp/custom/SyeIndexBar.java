/*
 * An index bar that sets the parent IndexBar's private drawing paint to dark gray just before each
 * draw, reaching the field named mPaint through reflection. getPaint returns null if the field
 * cannot be found or read, and onDraw then draws with the parent's paint unchanged.
 */
package com.brirovio.hxp.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import java.lang.reflect.Field;

public class SyeIndexBar extends IndexBar {


    public SyeIndexBar(Context context) {
        super(context);
    }

    public SyeIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyeIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Paint paint = getPaint();
        if (paint != null) {
            // Applied on every draw, before super.onDraw, because the parent draws its letters
            // with this same paint object.
            paint.setColor(Color.parseColor("#333333"));
        }

        super.onDraw(canvas);
    }

    /**
     * 获取mPaint对象
     *
     * @return
     */
    public Paint getPaint() {
        Paint paint = null;

        // This is the direct superclass of the runtime class, so the field lookup works only when
        // that class declares mPaint, as IndexBar does for a plain SyeIndexBar.
        Class<?> superclass = this.getClass().getSuperclass();
        IndexBar indexBar = (IndexBar) superclass.cast(this);
        try {

            Field mPaint = superclass.getDeclaredField("mPaint");// 指定父类的成员变量
            // Needed because the field is not accessible from this class, otherwise get throws and
            // null is returned.
            mPaint.setAccessible(true);// 字段设置为可访问


            paint = (Paint) mPaint.get(indexBar);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return paint;
    }

}
