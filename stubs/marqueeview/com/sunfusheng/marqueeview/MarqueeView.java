/*
 * Stand-in for the outside library com.sunfusheng.marqueeview, which no registry serves: the members
 * the app calls. A ViewFlipper that shows the texts it is given one at a time, in turn, each coming
 * in and going out with the given animations. A tap on the shown text reaches the item listener.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    private OnItemClickListener mOnItemClickListener;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithList(List<? extends CharSequence> texts, int inAnimResId, int outAnimResId) {
        stopFlipping();
        removeAllViews();
        clearAnimation();
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(texts.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
        if (texts.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
