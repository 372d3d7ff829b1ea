/*
 * Shows a screen that only inflates the activity_withdraw_record layout on creation; it loads no
 * data and sets no listeners.
 */
package com.brirovio.hxp.ui.e_personal.pWithdraw.withdrawRecord;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brirovio.hxp.R;

public class WithdrawRecordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
    }
}
