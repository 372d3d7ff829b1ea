/*
 * Registers an account from a phone number, an SMS code, a password typed twice and an optional
 * recommender code. initData fills the recommender field from a stored code unless its stored
 * expiry has passed. Getting a code checks the phone length and asks the presenter for an SMS,
 * while onGetMsgCodeBegin and onGetMsgCodeError drive a 60-second countdown on the code button.
 * Registering checks the passwords and calls getKey; getKeySuccess encrypts the password with the
 * given key and salt and sends the form, and onSubmitSuccess may open a coupon image screen before
 * closing.
 */
package com.brirovio.hxp.ui.other.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NetUtils;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.CheckEditTextEmptyButton;
import com.brirovio.hxp.custom.ClearEditText;
import com.brirovio.hxp.dialog.ShowCouponDialog;
import com.brirovio.hxp.dialog.ShowIntroDiaolg;
import com.brirovio.hxp.ui.ShowCouponActivity;
import com.brirovio.hxp.utils.DateUtil;
import com.brirovio.hxp.utils.PassUtils;
import com.brirovio.hxp.utils.SharedPrefrencesUtils;
import com.brirovio.hxp.utils.StringUtil;
import com.brirovio.hxp.utils.SystemUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;

@Layout(R.layout.activity_register)
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.et_recommender)
    ClearEditText etRecommender;
    @BindView(R.id.btn_register)
    CheckEditTextEmptyButton btnRegister;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;

    private ShowCouponDialog showCouponDialog;
    /**
     * Holds the agreement or privacy dialog; each tap dismisses and replaces the previous one, and
     * onDestroy dismisses what is left.
     */
    private ShowIntroDiaolg showIntroDiaolg;

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void initView() {
        hideTitleBar();
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        setTitleBarStyle("用户注册", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        tvAgreement.setText(StringUtil.linkTwoColorStrSameSize("*点击注册即表示您同意", "《用户注册协议》", Color.parseColor("#6F95FF")));
        // The recommender field is not among the fields handed to the register button.
        btnRegister.setEditText(etPhone, etCode, etPassword, etPasswordAgain);
    }

    @Override
    public void initData() {
        // an expired recommender code is cleared before it is filled in
        String scode_time = SharedPrefrencesUtils.getShardPreferenceValue("scode_time", "");
        // The current time is turned into a date string and compared with the stored scode_time;
        // when overdue the stored scode is blanked, so the lookup below reads empty.
        boolean overdue = DateUtil.isOverdue(scode_time,
                DateUtil.stampToDate(System.currentTimeMillis() + ""));
        if (overdue) {
            Log.i("sye_http", "---------------------注册：scode到期了：");
            SharedPrefrencesUtils.putShardPreferenceValue("scode", "");
        }
        String scode = SharedPrefrencesUtils.getShardPreferenceValue("scode", "");
        Log.i("sye_http", "---------------------注册：scode：" + scode);
        // Either way the field ends up holding exactly the stored code or nothing.
        if (!TextUtils.isEmpty(scode)) {
            etRecommender.setText(scode);
        } else {
            etRecommender.setText("");
        }

    }

    @OnClick({R.id.btn_get_code, R.id.btn_register, R.id.tv_agreement, R.id.tv_secret})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // Only the trimmed length is checked: a 10-character entry is rejected with a
                // toast and no request is sent.
                if (etPhone.getText().toString().trim().length() != 11) {
                    ToastWithIconUtil.error("请输入有效的手机号码");
                    return;
                }
                presenter.getMsgCode(etPhone.getText().toString().trim());
                break;
            case R.id.btn_register:
                // The length is counted and the two entries compared on the trimmed text, as
                // getKeySuccess trims before sending.
                if (etPassword.getText().toString().trim().length() < 6) {
                    ToastWithIconUtil.error("密码长度不能小于6");
                    return;
                }
                if (!etPassword.getText().toString().trim().equals(etPasswordAgain.getText().toString().trim())) {
                    ToastWithIconUtil.error("两次输入的密码不一致");
                    return;
                }
                presenter.getKey(etPhone.getText().toString().trim(), 2);
                break;
            case R.id.tv_agreement:
                if (showIntroDiaolg != null) {
                    showIntroDiaolg.dismiss();
                    showIntroDiaolg = null;
                }
                showIntroDiaolg = new ShowIntroDiaolg(activity, "用户注册协议", "https://app.shop.example/agreement", true);
                showIntroDiaolg.show();
                break;
            case R.id.tv_secret:
                if (showIntroDiaolg != null) {
                    showIntroDiaolg.dismiss();
                    showIntroDiaolg = null;
                }
                showIntroDiaolg = new ShowIntroDiaolg(activity, "隐私政策", "https://app.shop.example/privacy", true);
                showIntroDiaolg.show();
                break;
        }
    }

    @Override
    public void getKeySuccess(String key, String salt) {
        try {
            // The password is trimmed before encryption. If anything in this block throws, the
            // trace is printed, the user is told and no register request is sent.
            String encodeStr = PassUtils.encrypt(etPassword.getText().toString().trim(), key, salt);
            // The device description is brand, model and system version joined by commas, as in
            // "brand,model,version", sent with the app version name.
            String vCode = SystemUtil.getDeviceBrand() +
                    "," + SystemUtil.getSystemModel() +
                    "," + SystemUtil.getSystemVersion();
            String vName = NetUtils.getAppVersionName(activity);
            // Phone, code and recommender are trimmed like the password; an empty recommender goes
            // out as an empty string.
            presenter.register(etPhone.getText().toString().trim(),
                    etCode.getText().toString().trim(),
                    encodeStr,
                    etRecommender.getText().toString().trim(),
                    vCode, vName);
        } catch (Exception e) {
            e.printStackTrace();
            ToastWithIconUtil.error("密码加密失败，请重试");
        }
    }

    @Override
    public void onSubmitSuccess(String url) {
        // A non-empty URL opens ShowCouponActivity with it as imageUrl; in every case this screen
        // finishes.
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(activity, ShowCouponActivity.class)
                    .putExtra("imageUrl", url));
        }
        finish();
    }

    @Override
    public void onSubmitError() {
    }

    /**
     * Runs 60 seconds with a 1-second tick; each tick shows whole seconds by integer division,
     * e.g. 59400 ms gives "59(S)", and keeps the button unclickable so no second request starts,
     * until onFinish restores label and clickability.
     */
    CountDownTimer codeCountDown = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetCode.setText((millisUntilFinished / 1000) + "(S)");
            btnGetCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            btnGetCode.setText("获取验证码");
            btnGetCode.setClickable(true);
        }
    };

    @Override
    public void onGetMsgCodeBegin() {
        codeCountDown.start();
    }

    @Override
    public void onGetMsgCodeError() {
        // onFinish is called by hand to reset the button at once, then cancel stops pending ticks
        // so the label is not changed again.
        codeCountDown.onFinish();
        codeCountDown.cancel();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so no tick or finish writes to btnGetCode after the screen is
        // destroyed.
        if (showIntroDiaolg != null) {
            showIntroDiaolg.dismiss();
        }
        super.onDestroy();
        if (codeCountDown != null) {
            codeCountDown.cancel();
        }
    }
}
