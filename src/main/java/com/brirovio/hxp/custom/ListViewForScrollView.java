/*
 * A ListView with no dividers that measures tall enough to show every row, so it can sit inside a
 * ScrollView that does the scrolling.
 */
package com.brirovio.hxp.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 自定义listview在scrollview中显示
 */

public class ListViewForScrollView extends ListView{
    public ListViewForScrollView(Context context) {
        super(context);
        setDividerHeight(0);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDividerHeight(0);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDividerHeight(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits. With
        // AT_MOST, ListView measures its rows and sums their heights instead of sizing for a
        // single row.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
