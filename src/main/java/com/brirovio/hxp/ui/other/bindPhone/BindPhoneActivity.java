/*
 * Lets a user who signed in through WeChat attach a mobile number to the account. The screen
 * checks the number, asks BindPhonePresenter for an SMS code or to bind, and reacts through the
 * BindPhoneView callbacks. A 60-second timer locks the code button after each request and is reset
 * when the request fails. Each way out of the screen starts WXEntryActivity and then finishes. The
 * exits are a bind, a bind after the coupon screen, a server error of type "2" and a back press.
 * Each passes on the incoming "RequestCode" with a "ResultCode" of 2000, 200 or 100.
 */
package com.brirovio.hxp.ui.other.bindPhone;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.hBean.WXUserInfoBean;
import com.brirovio.hxp.custom.CheckEditTextEmptyButton;
import com.brirovio.hxp.ui.ShowCouponActivity;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.wxapi.WXEntryActivity;

@Layout(R.layout.activity_bind_phone)
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneView {

    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_bind)
    CheckEditTextEmptyButton btnBind;


    /**
     * WeChat profile handed in by the caller; it is read once in initView and passed unchanged to
     * every bind request, which reads its openid, nickname and avatar URL from it.
     */
    private WXUserInfoBean wxUserInfoBean;

    @Override
    public BindPhonePresenter initPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public void initView() {
        StatusBarUtils.setDarkStatusBarText(this, true);
        setTitleBarStyle("绑定手机号", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        btnBind.setEditText(etPhone, etCode);
        // The key must match the extra the caller put; if it is missing this field stays null and
        // the presenter throws a NullPointerException on the first bind attempt.
        wxUserInfoBean = (WXUserInfoBean) getIntent().getSerializableExtra("WXUserInfoBean");
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.btn_bind, R.id.btn_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                // Only the trimmed length is checked, so exactly 11 characters passes (for example
                // "12345678901"), while inner spaces count toward the length and any content is
                // accepted.
                if (etPhone.getText().toString().trim().length() != 11) {
                    ToastWithIconUtil.error("请输入有效的手机号码");
                    return;
                }
                presenter.bind(wxUserInfoBean, etPhone.getText().toString().trim(), etCode.getText().toString().trim());
                break;
            case R.id.btn_get_code:
                if (etPhone.getText().toString().trim().length() != 11) {
                    ToastWithIconUtil.error("请输入有效的手机号码");
                    return;
                }
                presenter.getCode(etPhone.getText().toString().trim());
                break;
        }
    }

    @Override
    public void bindSucces(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // A non-empty imageUrl shows ShowCouponActivity first, with request code 3; finishing
            // this screen is deferred to onActivityResult.
            startActivityForResult(new Intent(activity, ShowCouponActivity.class).putExtra("imageUrl", imageUrl), 3);
        } else {
            startActivity(new Intent(this, WXEntryActivity.class)
                    .putExtra("RequestCode", getIntent().getIntExtra("RequestCode", 0))
                    .putExtra("ResultCode", 2000));
            finish();
        }
    }

    @Override
    public void bindError() {
        startActivity(new Intent(this, WXEntryActivity.class)
                .putExtra("RequestCode", getIntent().getIntExtra("RequestCode", 0))
                .putExtra("ResultCode", 200));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the coupon screen (request code 3) completes the flow; any other
        // result leaves the user on this screen.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            startActivity(new Intent(this, WXEntryActivity.class)
                    .putExtra("RequestCode", getIntent().getIntExtra("RequestCode", 0))
                    .putExtra("ResultCode", 2000));
            finish();
        }
    }

    /**
     * Counts down 60 seconds in 1-second steps, so 45000 ms left shows "45(S)". The button is made
     * unclickable on every tick and clickable again only in onFinish.
     */
    CountDownTimer codeTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetCode.setText(millisUntilFinished / 1000 + "(S)");
            btnGetCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            btnGetCode.setText("获取验证码");
            btnGetCode.setClickable(true);
        }
    };

    /**
     * 开始验证码倒计时
     */
    @Override
    public void onGetMsgCodeBegin() {
        codeTimer.start();
    }

    @Override
    public void onGetMsgCodeError() {
        // onFinish is called directly so the label and clickability are restored at once; cancel
        // then stops any further ticks.
        codeTimer.onFinish();
        codeTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep updating the button after the activity
        // is destroyed.
        if (codeTimer != null)
            codeTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        // Back reports ResultCode 100 instead of simply closing, so WXEntryActivity is started on
        // this exit as well.
        startActivity(new Intent(this, WXEntryActivity.class)
                .putExtra("RequestCode", getIntent().getIntExtra("RequestCode", 0))
                .putExtra("ResultCode", 100));
        finish();
    }
}
