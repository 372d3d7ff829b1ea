/*
 * Resets either the login password or the payment password from a phone number, an SMS code and a
 * new password typed twice. pwdType from the intent picks the title, the endpoint path and the
 * length limit. The code button asks the presenter for an SMS code while a 60-second countdown
 * locks it. Submit validates locally and asks the presenter for an encryption key. The key comes
 * back in getKeySuccess, which encrypts the new password and hands it, with path, phone and code,
 * to submitPwd; success closes the screen.
 */
package com.brirovio.hxp.ui.e_personal.pSetting.forgetPwd;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.CheckEditTextEmptyButton;
import com.brirovio.hxp.custom.ClearEditText;
import com.brirovio.hxp.utils.PassUtils;
import com.brirovio.hxp.utils.ToastWithIconUtil;

@Layout(R.layout.activity_forget_pwd)
public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> implements ForgetPwdView{

    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.btn_getCode)
    Button btnGetCode;
    @BindView(R.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R.id.et_pwd_confirm)
    ClearEditText etPwdConfirm;
    @BindView(R.id.btn_submit)
    CheckEditTextEmptyButton btnSubmit;
    /**
     * Endpoint for the reset request, chosen in initView; it stays null if pwdType is neither 1
     * nor 2.
     */
    private String path;
    /**
     * 1 resets the login password and 2 the payment password; it defaults to 1 when the intent
     * carries no extra.
     */
    private int pwdType;

    @Override
    public ForgetPwdPresenter initPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    public void initView() {
        pwdType = getIntent().getIntExtra("pwdType", 1);
        String title = "";
        // Any other value leaves the title empty, path null and the fields without filters.
        switch (pwdType) {
            case 1:
                title = "忘记登录密码";
                path = "https://api.example/service-api/account/forgotThePwd";
                etPwd.setHint("设置登录密码，长度为6~16");
                // Caps the login password at 16 characters in both fields; with the 6-character
                // minimum checked on submit, this gives the 6 to 16 range shown in the hint.
                etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                etPwdConfirm.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                etPwd.setInputType(0x00000081);
                etPwdConfirm.setInputType(0x00000081);
                break;
            case 2:
                title = "忘记支付密码";
                path = "https://api.example/service-api/account/forgetPayPassword";
                etPwd.setHint("设置交易密码，长度为6");
                // Caps the payment password at 6, so together with the minimum check on submit it
                // must be exactly 6.
                etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                etPwdConfirm.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                etPwd.setInputType(0x00000012);
                etPwdConfirm.setInputType(0x00000012);
                break;
        }

        setTitleBarStyle(title, 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);

        btnSubmit.setEditText(etPhone, etCode, etPwd, etPwdConfirm);

    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.btn_getCode, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getCode:
                // The trimmed phone must be non-empty and exactly 11 characters, so a 10-digit
                // entry is rejected before any request.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastWithIconUtil.error("请输入手机号码");
                    return;
                } else if (etPhone.getText().toString().trim().length() != 11) {
                    ToastWithIconUtil.error("请输入有效的电话号码");
                    return;
                }
                // The presenter starts the countdown itself before sending.
                presenter.getMsgCode(etPhone.getText().toString().trim());
                break;
            case R.id.btn_submit:
                // Only the lower bound is checked here; the upper bound comes from the input
                // filters set in initView.
                if (etPwd.getText().toString().trim().length() < 6) {
                    ToastWithIconUtil.error("密码长度不能小于6");
                    return;
                }
                // The fields are compared trimmed, as getKeySuccess trims before sending.
                if (!etPwdConfirm.getText().toString().trim().equals(etPwd.getText().toString().trim())) {
                    ToastWithIconUtil.error("两次输入的密码不一致");
                    return;
                }
                // A login reset asks for key type 4 and a payment reset for type 6; the key comes
                // back through getKeySuccess.
                if (pwdType == 1) {
                    presenter.getKey(etPhone.getText().toString().trim(), 4);
                } else {
                    presenter.getKey(etPhone.getText().toString().trim(), 6);
                }
                break;
        }
    }

    @Override
    public void getKeySuccess(String pwdStr,String subPwdStr) {
        try {
            // The first argument is used as the key and the second as the IV, the same order
            // SetPayPwdActivity uses for aesKey and aesIv in PassUtils.encrypt.
            String subPwdStr0 = PassUtils.encrypt(etPwd.getText().toString().trim(), pwdStr, subPwdStr);

            presenter.submitPwd(pwdType, path, etPhone.getText().toString().trim(),
                    subPwdStr0, etCode.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
            // If encryption throws, nothing is submitted.
            ToastWithIconUtil.error("密码加密失败，请重试");
        }
    }

    /**
     * 重置密码成功
     */
    @Override
    public void onSubmitSuccess() {
        // The presenter has already shown the server's message before calling this.
        finish();
    }

    /**
     * 重置密码失败
     */

    @Override
    public void onSubmitError() {

    }

    /**
     * Counts down 60 seconds in one-second ticks; for example, at 45300 ms left the button reads
     * 45(S) by integer division, and it stays unclickable until onFinish restores the label.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            btnGetCode.setText(millisUntilFinished / 1000 + "(S)");
            btnGetCode.setClickable(false);
        }

        public void onFinish() {
            btnGetCode.setText("获取验证码");
            btnGetCode.setClickable(true);
        }
    };

    /**
     * 请求验证码开始
     */
    @Override
    public void onGetMsgCodeBegin() {
        // Called by the presenter before the code request is sent, so the button locks at once.
        countDownTimer.start();
    }

    /**
     * 请求验证码失败
     */
    @Override
    public void onGetMsgCodeError() {
        // CountDownTimer.cancel does not call onFinish, so onFinish is called directly to restore
        // the label and clickability, and cancel then stops further ticks.
        countDownTimer.onFinish();
        countDownTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Stops pending ticks so they do not update the button after the activity is gone.
            countDownTimer.cancel();
        }
    }
}
