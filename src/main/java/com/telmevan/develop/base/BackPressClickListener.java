/*
 * Click handler that passes a tap on to the back press of the fragment's activity.
 */
package com.telmevan.develop.base;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {

    BaseFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.activity.onBackPressed();
    }
}
