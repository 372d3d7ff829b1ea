/*
 * Screen shown after an upgrade succeeds. initView reads isPayBean, type and a GiftSuccessBean
 * from the launching intent and sets the congratulation text from type. initData then may show a
 * coupon image dialog. With isPayBean set, the image URL comes straight from the bean; otherwise,
 * when the bean's isCoupon is "1", the presenter fetches it and delivers it to showDatas. Pressing
 * back finishes the screen with RESULT_OK.
 */
package com.brirovio.hxp.ui.other.upgradeSuccess;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.dialog.ShowCouponDialog;
import com.brirovio.hxp.ui.other.upgradeConfirm.bean.GiftSuccessBean;

@Layout(R.layout.activity_upgrade_success)
public class UpgradeSuccessActivity extends BaseActivity<UpgradeSuccessPresenter> implements UpgradeSuccessView {

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    /**
     * "1" or "2" selects the message text; the same value is sent to the presenter as the coupon
     * query type.
     */
    private String type;
    private GiftSuccessBean mGiftSuccessBean;
    private boolean isPayBean=false;

    @Override
    public UpgradeSuccessPresenter initPresenter() {
        return new UpgradeSuccessPresenter();
    }

    @Override
    public void initView() {
        setTitleBarStyle("支付成功", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);


        // The intent extras are kept in fields because initData reads them; mGiftSuccessBean is
        // dereferenced there, so the caller must supply it.
        isPayBean=getIntent().getBooleanExtra("isPayBean",false);
        type = getIntent().getStringExtra("type");
        mGiftSuccessBean = (GiftSuccessBean) getIntent().getSerializableExtra("GiftSuccessBean");

        // Any type other than "1" or "2" leaves tvMsg with the text from the layout.
        switch (type) {
            case "1":
                tvMsg.setText("恭喜您开通店主权益");
                break;
            case "2":
                tvMsg.setText("恭喜您开通服务商权益");
                break;
        }

    }

    @Override
    public void initData() {
        // There are two sources for the coupon image: the bean passed in, or a server query when
        // the bean marks a coupon with isCoupon "1".
        if(isPayBean){
            if(!TextUtils.isEmpty(mGiftSuccessBean.getImageUrl())){
                // Any earlier dialog is dismissed before a new one is created, so at most one
                // coupon dialog is on screen; showDatas does the same.
                if (showCouponDialog != null) {
                    showCouponDialog.dismiss();
                    showCouponDialog = null;
                }
                // The dialog's button callback does nothing here.
                showCouponDialog = new ShowCouponDialog(activity, mGiftSuccessBean.getImageUrl(), new ShowCouponDialog.OnButtonClick() {
                    @Override
                    public void clickButton() {

                    }
                });
                showCouponDialog.show();
            }
        }else {
            if(mGiftSuccessBean.getIsCoupon() !=null &&"1".equals(mGiftSuccessBean.getIsCoupon())){
                presenter.getDatas(type);
            }
        }


    }

    @Override
    public void showDatas(String imageUrl) {
        // The presenter passes optString's result, so a response without imageUrl arrives as ""
        // and shows no dialog.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (showCouponDialog != null) {
                showCouponDialog.dismiss();
                showCouponDialog = null;
            }
            showCouponDialog = new ShowCouponDialog(activity, imageUrl, new ShowCouponDialog.OnButtonClick() {
                @Override
                public void clickButton() {

                }
            });
            showCouponDialog.show();
        }


    }

    /**
     * Shared by initData and showDatas and dismissed in onDestroy; a dialog left showing after its
     * activity is destroyed leaks its window.
     */
    private ShowCouponDialog showCouponDialog;
    @Override
    protected void onDestroy() {
        if (showCouponDialog != null) {
            showCouponDialog.dismiss();
        }
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller whenever the user leaves with back.
        setResult(RESULT_OK);
        finish();
    }
}
