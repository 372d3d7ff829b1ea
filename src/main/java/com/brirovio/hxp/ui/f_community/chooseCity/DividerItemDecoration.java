/*
 * Draws the theme's list divider between RecyclerView rows: for a vertical list it is a line under
 * each child, and for a horizontal list it is a line to the right of each child. getItemOffsets
 * reserves the divider's intrinsic size on that side so the line sits in empty space. onDraw
 * paints it there, beneath the item views. The orientation is checked once and decides both the
 * offsets and the drawing.
 */
package com.brirovio.hxp.ui.f_community.chooseCity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Looks up the theme's android:listDivider drawable, which the constructor reads once.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    protected Drawable divider;
    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray array = context.obtainStyledAttributes(ATTRS);
        divider = array.getDrawable(0);
        array.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only the two constants are accepted and any other value throws, so mOrientation is
        // always 0 or 1.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Each line spans the parent's padded width and starts below the child's bottom margin; for
     * example, bottom 200, margin 4 and a 2px divider give bounds from 204 to 206. Only attached
     * children are visited, and the last one gets a line too.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        // 一共有多少个子View
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // 分隔线是直接画上去的，因此需要加上其底部的margin值
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Same approach as drawVertical, turned sideways: each line spans the padded height and starts
     * at the child's right edge plus its right margin.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition,
                               RecyclerView parent) {
        // The reserved gap must equal the size drawVertical or drawHorizontal paints; otherwise
        // the line overlaps the next row or leaves extra space.
        if (mOrientation == VERTICAL_LIST) {
            //下面预留出指定分隔线高度的空白
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            //右边预留出指定分隔线宽度的空白
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
