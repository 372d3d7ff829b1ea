/*
 * Stand-in for the outside library com.scwang.smartrefresh.layout (SmartRefreshLayout), which no
 * registry serves: the members the app calls. Holds its content view; pulling the content down past
 * its top starts a refresh, pulling it up past its end starts a load-more, and each reaches the set
 * listener. The content stays moved aside until the code finishes that refresh or load-more.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Follows the drag at half the finger's speed, and only after the touch slop is passed while no
 * refresh or load-more is running. Letting go at least 60 dp out holds the content there and calls
 * the listener. Letting go short of that slides it back over 200 ms.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private int mState = STATE_IDLE;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;

    private float mDownY;
    private int mDragDirection; // 1 pulls down (refresh), -1 pulls up (load-more), 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * Ends the refresh. A successful refresh has brought a fresh first page, so more pages may
     * follow again.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (success) {
            mNoMoreData = false;
        }
        if (mState == STATE_REFRESHING) {
            mState = STATE_IDLE;
            moveContent(0, true);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == STATE_LOADING) {
            mState = STATE_IDLE;
            moveContent(0, true);
        }
        return this;
    }

    /**
     * Ends the load-more and starts no other until a refresh succeeds.
     */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        mNoMoreData = true;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev.getY() - mDownY);
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragDirection == 0) {
                    checkStartDrag(dy);
                }
                if (mDragDirection > 0) {
                    moveContent(Math.max(0, dy / 2), false);
                } else if (mDragDirection < 0) {
                    moveContent(Math.min(0, dy / 2), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    releaseDrag();
                }
                mDragDirection = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void checkStartDrag(float dy) {
        View content = getChildAt(0);
        if (mState != STATE_IDLE || content == null) {
            return;
        }
        if (dy > mTouchSlop && mEnableRefresh && mRefreshListener != null
                && !content.canScrollVertically(-1)) {
            mDragDirection = 1;
            mDownY += mTouchSlop;
        } else if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null
                && !content.canScrollVertically(1)) {
            mDragDirection = -1;
            mDownY -= mTouchSlop;
        }
    }

    private void releaseDrag() {
        View content = getChildAt(0);
        float offset = content == null ? 0 : content.getTranslationY();
        if (mDragDirection > 0 && offset >= mTriggerDistance) {
            mState = STATE_REFRESHING;
            moveContent(mTriggerDistance, true);
            mRefreshListener.onRefresh(this);
        } else if (mDragDirection < 0 && -offset >= mTriggerDistance) {
            mState = STATE_LOADING;
            moveContent(-mTriggerDistance, true);
            mLoadMoreListener.onLoadMore(this);
        } else {
            moveContent(0, true);
        }
    }

    /**
     * This moves every child the same way and draws nothing in the gap it opens. The library
     * instead shows its refresh header or load-more footer there.
     */
    private void moveContent(float offset, boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate().cancel();
            if (animate) {
                child.animate().translationY(offset).setDuration(200).start();
            } else {
                child.setTranslationY(offset);
            }
        }
    }
}
