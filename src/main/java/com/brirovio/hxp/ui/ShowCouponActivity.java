/*
 * Exists only to show a coupon dialog for the image address passed as the "imageUrl" extra, with
 * the title bar hidden. Pressing the dialog's button either forwards to WXEntryActivity or sets
 * RESULT_OK, and closes this screen in both cases; onDestroy dismisses the dialog so it does not
 * outlive the activity.
 */
package com.brirovio.hxp.ui;

import android.content.Intent;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.util.Layout;
import com.brirovio.hxp.R;
import com.brirovio.hxp.dialog.ShowCouponDialog;
import com.brirovio.hxp.wxapi.WXEntryActivity;

@Layout(R.layout.activity_show_coupon)
public class ShowCouponActivity extends BaseActivity {
    private ShowCouponDialog showCouponDialog;
    private String imageUrl;

    @Override
    public void initView() {
        hideTitleBar();
        imageUrl = getIntent().getStringExtra("imageUrl");
        showCouponDialog = new ShowCouponDialog(activity, imageUrl, new ShowCouponDialog.OnButtonClick() {
            @Override
            public void clickButton() {
                // An absent RequestCode reads as 0 and takes the else branch. For 3, the code is
                // passed on together with -1, which is the value of RESULT_OK, and no result is
                // set on this activity.
                if (getIntent().getIntExtra("RequestCode", 0) == 3) {
                    startActivity(new Intent(ShowCouponActivity.this, WXEntryActivity.class)
                            .putExtra("RequestCode", getIntent().getIntExtra("RequestCode", 0))
                            .putExtra("ResultCode", -1));
                }else{
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        showCouponDialog.show();
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        if (showCouponDialog != null) {
            showCouponDialog.dismiss();
        }
        super.onDestroy();
    }
}
