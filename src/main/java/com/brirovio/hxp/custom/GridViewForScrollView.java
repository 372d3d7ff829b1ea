package com.brirovio.hxp.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * 自定义gridview在scrollview中显示: it measures all its rows, so it shows in full inside a
 * ScrollView or a list row and does not scroll itself. A touch on the grid where there is no cell
 * is offered to the OnTouchInvalidPositionListener, whose answer says whether the grid keeps it;
 * with false the touch goes on to the row around the grid.
 */
public class GridViewForScrollView extends GridView {

    private OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public interface OnTouchInvalidPositionListener {
        /**
         * @param motionEvent the action of the touch, as MotionEvent.getActionMasked()
         * @return true when the grid takes the touch
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size that fits in a MeasureSpec makes every row count.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTouchInvalidPosListener != null && isEnabled()) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (position == INVALID_POSITION) {
                super.onTouchEvent(ev);
                return mTouchInvalidPosListener.onTouchInvalidPosition(ev.getActionMasked());
            }
        }
        return super.onTouchEvent(ev);
    }
}
