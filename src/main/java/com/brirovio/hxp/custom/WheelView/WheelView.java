package com.brirovio.hxp.custom.WheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a column of WheelEntity rows, five in sight, the selected one in the middle between
 * two lines. Dragging moves the rows; on release the row in the middle is the selection.
 * OnSelectListener.selecting follows the middle row while dragging and endSelect reports it on
 * release. setData, refreshData and setDefault set rows and selection without reporting.
 */
public class WheelView extends View {

    private static final int VISIBLE_COUNT = 5;

    private List<WheelEntity> mData = new ArrayList<>();
    private int mSelected = 0;
    /**
     * How far the rows are dragged from their resting place, in pixels, less than one row.
     */
    private float mOffset = 0;
    private float mLastY;
    private int mItemHeight;

    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnSelectListener mListener;

    public interface OnSelectListener {
        /**
         * The row at index id (text null when the wheel is empty) is the selection after a drag.
         */
        void endSelect(int id, WheelEntity text);

        /**
         * The row at index id is in the middle while dragging.
         */
        void selecting(int id, WheelEntity text);
    }

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        mSelectedPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedPaint.setColor(Color.parseColor("#333333"));
        mSelectedPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                getResources().getDisplayMetrics()));
        mNormalPaint.setTextAlign(Paint.Align.CENTER);
        mNormalPaint.setColor(Color.parseColor("#999999"));
        mNormalPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    /**
     * 设置数据: the rows in order; the first one is selected.
     */
    public void setData(ArrayList<WheelEntity> data) {
        mData = data != null ? data : new ArrayList<WheelEntity>();
        mSelected = 0;
        mOffset = 0;
        invalidate();
    }

    /**
     * 刷新数据: the rows of a new parent replace the old ones; the first one is selected.
     */
    public void refreshData(ArrayList<WheelEntity> data) {
        setData(data);
    }

    /**
     * 设置默认选中项; an index outside the rows changes nothing.
     */
    public void setDefault(int index) {
        if (index < 0 || index >= mData.size()) {
            return;
        }
        mSelected = index;
        mOffset = 0;
        invalidate();
    }

    /**
     * 当前选中项, null when the wheel has no rows.
     */
    public WheelEntity getSelectedItem() {
        if (mData.isEmpty()) {
            return null;
        }
        return mData.get(mSelected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), mItemHeight * VISIBLE_COUNT);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The wheel keeps the drag, so a scrolling parent does not take it.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - mLastY);
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                if (mListener != null) {
                    mListener.endSelect(mSelected, getSelectedItem());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the rows by dy pixels (down is positive, bringing earlier rows to the middle).
     */
    private void moveBy(float dy) {
        if (mData.isEmpty()) {
            return;
        }
        int before = mSelected;
        mOffset += dy;
        while (mOffset > mItemHeight / 2f && mSelected > 0) {
            mSelected--;
            mOffset -= mItemHeight;
        }
        while (mOffset < -mItemHeight / 2f && mSelected < mData.size() - 1) {
            mSelected++;
            mOffset += mItemHeight;
        }
        // At the first and last row the wheel goes no further.
        if ((mSelected == 0 && mOffset > 0) || (mSelected == mData.size() - 1 && mOffset < 0)) {
            mOffset = 0;
        }
        invalidate();
        if (mSelected != before && mListener != null) {
            mListener.selecting(mSelected, getSelectedItem());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);

        int half = VISIBLE_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelected + i;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            WheelEntity entity = mData.get(index);
            String text = entity == null || entity.value == null ? "" : entity.value;
            Paint paint = i == 0 ? mSelectedPaint : mNormalPaint;
            float rowCenter = centerY + i * mItemHeight + mOffset;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }
}
