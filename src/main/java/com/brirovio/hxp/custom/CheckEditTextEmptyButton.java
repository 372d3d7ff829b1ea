/*
 * A TextView used as a button that stays disabled until every watched text field has content.
 * setEditText registers it as a text watcher on each field, and any change makes it rescan all
 * fields: it disables itself with white text at the first empty one, and otherwise ends enabled
 * with dark text.
 */
package com.brirovio.hxp.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 所有 editText 都有content，button可用
 */

public class CheckEditTextEmptyButton extends TextView implements TextWatcher {

    private TextView mTextViews[];

    public CheckEditTextEmptyButton(Context context) {
        super(context);
    }

    public CheckEditTextEmptyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckEditTextEmptyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * It starts disabled before any typing. An empty or null argument leaves it disabled and
     * watching nothing, and a later call adds listeners to the new views without detaching the old
     * ones.
     */
    public void setEditText(TextView... textViews) {
        setEnabled(false);
        if (textViews != null && textViews.length > 0) {
            mTextViews = textViews;
            for (TextView e : textViews) {
                e.addTextChangedListener(this);
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (mTextViews != null && mTextViews.length > 0) {

            for (TextView e : mTextViews) {
                // For fields "ab" and "", the first pass enables the button, then the empty second
                // field disables it and returns. The button ends enabled only when no field is
                // empty.
                if (e.getText().toString().length() <= 0) {
                    setEnabled(false);
                    setTextColor(Color.parseColor("#ffffff"));
                    return;
                }
                setEnabled(true);
                setTextColor(Color.parseColor("#333333"));
            }
        } else {
            // This branch only changes the colour and leaves the enabled state as it was.
            setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
