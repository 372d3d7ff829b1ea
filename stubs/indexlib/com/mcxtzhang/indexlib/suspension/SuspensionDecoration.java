/*
 * Stand-in for the outside library com.mcxtzhang.indexlib (SuspensionDecoration), which no registry
 * serves: the members the app calls. Draws a title bar with the group tag above the first row of each
 * group, and keeps the current group's title pinned at the top of the list (pushed up by the next
 * one). Rows are counted after the adapter's header rows.
 */
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * Title height, colours and text size are fixed in the constructor here, while the library also
 * lets them be changed through setters.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends ISuspensionInterface> mDatas;
    private int mHeaderViewCount;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mTextLeft;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * density);
        mTextLeft = (int) (10 * density);
        mBackgroundPaint.setColor(Color.parseColor("#EEEEEE"));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    private boolean isGroupStart(int index) {
        if (mDatas == null || index < 0 || index >= mDatas.size() || !mDatas.get(index).isShowSuspension()) {
            return false;
        }
        return index == 0 || !TextUtils.equals(mDatas.get(index).getSuspensionTag(),
                mDatas.get(index - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        outRect.set(0, isGroupStart(index) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int index = params.getViewLayoutPosition() - mHeaderViewCount;
            if (isGroupStart(index)) {
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, mDatas.get(index).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        View first = parent.getChildAt(0);
        if (first == null || mDatas == null) {
            return;
        }
        int index = ((RecyclerView.LayoutParams) first.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        if (index < 0 || index >= mDatas.size() || !mDatas.get(index).isShowSuspension()) {
            return;
        }
        String tag = mDatas.get(index).getSuspensionTag();
        int top = parent.getPaddingTop();
        int shift = 0;
        // The next group's title pushes the pinned one up as the last row of this group leaves.
        if (index + 1 < mDatas.size() && !TextUtils.equals(tag, mDatas.get(index + 1).getSuspensionTag())
                && first.getBottom() < top + mTitleHeight) {
            shift = first.getBottom() - (top + mTitleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top + shift, tag);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        c.drawRect(left, top, right, top + mTitleHeight, mBackgroundPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = top + mTitleHeight / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(tag == null ? "" : tag, left + mTextLeft, baseline, mTextPaint);
    }
}
