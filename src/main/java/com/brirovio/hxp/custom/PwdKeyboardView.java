/*
 * Numeric keypad for a payment password, built in code with no layout file. The constructors call
 * init, which builds four rows of three TextView keys from KEYS. Keys sit on a grey background and
 * are separated by one-pixel margins, so the grey shows through as grid lines. Each tap goes to
 * the listener set with setOnKeyListener; with no listener set, taps do nothing.
 */
package com.brirovio.hxp.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码键盘: digits 1-9 and 0 with a delete key, in four rows of three keys. A digit key hands
 * its digit to OnKeyListener.onInput, the delete key calls onDelete; the screen decides what the
 * password box does with them.
 */
public class PwdKeyboardView extends LinearLayout {

    /**
     * This label is also the marker the click handler and the text size check compare against, so
     * renaming it changes both.
     */
    private static final String KEY_DELETE = "删除";
    /**
     * Read row by row: the key at row r, column c is KEYS[r * 3 + c], e.g. row 3, column 1 gives
     * index 10, "0".
     */
    private static final String[] KEYS = {
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "", "0", KEY_DELETE};

    private OnKeyListener mListener;

    public interface OnKeyListener {
        void onInput(String number);

        void onDelete();
    }

    public PwdKeyboardView(Context context) {
        super(context);
        init(context);
    }

    public PwdKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setOnKeyListener(OnKeyListener listener) {
        mListener = listener;
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // These margins are in raw pixels, not dp, so the grid lines stay one pixel on every
        // screen.
        int gap = 1;
        // Fifty dp in pixels, e.g. 150 px at density 3.
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        // The grey behind the keys shows through the one-pixel gaps as the grid lines.
        setBackgroundColor(Color.parseColor("#D8D8D8"));
        // The top padding lets the grey show above the first row as its top line.
        setPadding(0, gap, 0, 0);

        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight);
            lineParams.bottomMargin = gap;
            addView(line, lineParams);

            for (int col = 0; col < 3; col++) {
                final String key = KEYS[row * 3 + col];
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextColor(Color.parseColor("#333333"));
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, KEY_DELETE.equals(key) ? 16 : 22);
                // Zero width with weight 1 splits each row into three equal keys.
                LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                // Only the first two keys get a right margin, so no gap is left at the row's right
                // edge.
                if (col < 2) {
                    keyParams.rightMargin = gap;
                }
                line.addView(keyView, keyParams);

                if (key.length() == 0) {
                    // The empty key under 7 is no key: it stays grey and takes no taps.
                    keyView.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    continue;
                }
                // Each key gets its own drawable, since a drawable's pressed state belongs to one
                // view at a time.
                keyView.setBackground(keyBackground());
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener == null) {
                            return;
                        }
                        if (KEY_DELETE.equals(key)) {
                            mListener.onDelete();
                        } else {
                            mListener.onInput(key);
                        }
                    }
                });
            }
        }
    }

    /**
     * White key that turns grey while pressed.
     */
    private StateListDrawable keyBackground() {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, and the empty set matches
        // every state, so the pressed entry must come first.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#C8C8C8")));
        drawable.addState(new int[]{}, new ColorDrawable(Color.WHITE));
        return drawable;
    }
}
