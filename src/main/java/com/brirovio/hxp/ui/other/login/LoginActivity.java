/*
 * Runs a login screen offering password login or SMS-code login on an 11-character phone number,
 * plus WeChat authorization. Clicks reach onClick, which switches the form between the two modes
 * through loginFlag and hands the phone, code or encrypted password to the presenter. Results come
 * back through the LoginView callbacks. Every success path posts a LoginSuccessBean, then either
 * returns result 2000 to a caller whose intent carries flag_relogin or opens MainActivity, and
 * finishes. A non-empty coupon URL puts ShowCouponActivity in front of that last step, which then
 * completes in onActivityResult.
 */
package com.brirovio.hxp.ui.other.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NetUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.CheckEditTextEmptyButton;
import com.brirovio.hxp.dialog.ShowIntroDiaolg;
import com.brirovio.hxp.eventbus.LoginSuccessBean;
import com.brirovio.hxp.eventbus.WXEntryResultEvent;
import com.brirovio.hxp.ui.MainActivity;
import com.brirovio.hxp.ui.ShowCouponActivity;
import com.brirovio.hxp.ui.e_personal.pSetting.forgetPwd.ForgetPwdActivity;
import com.brirovio.hxp.ui.other.register.RegisterActivity;
import com.brirovio.hxp.utils.PassUtils;
import com.brirovio.hxp.utils.StringUtil;
import com.brirovio.hxp.utils.SystemUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(R.layout.activity_login)
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_login)
    CheckEditTextEmptyButton btnLogin;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.tv_account)
    TextView tvAccount;

    // 1: password login, 3: SMS code login
    private int loginFlag = 1;
    /**
     * Device description sent with each login: brand, model and system version joined by commas,
     * so values a, b and c give "a,b,c". It is set in initView and stays null until then.
     */
    private String brand;

    /**
     * App version name sent with brand on each login request; also null until initView runs.
     */
    private String appVersionName;

    /**
     * The agreement or privacy dialog now on screen. At most one is kept: any older one is
     * dismissed before a new one is made, and the last is dismissed in onDestroy.
     */
    private ShowIntroDiaolg showIntroDiaolg;

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initView() {
        hideTitleBar();
        // The prefix is followed by the bracketed agreement title in a blue highlight; tapping
        // tv_agreement opens that agreement in a dialog.
        tvAgreement.setText(StringUtil.linkTwoColorStrSameSize("*点击登录即表示您同意", "《用户注册协议》", Color.parseColor("#6F95FF")));
        // loginFlag starts at 1, so btnLogin first watches phone and password; both mode-switch
        // clicks rebind it to the fields of the new mode.
        btnLogin.setEditText(etPhone, etPassword);
        brand = SystemUtil.getDeviceBrand() + "," + SystemUtil.getSystemModel() + "," + SystemUtil.getSystemVersion();
        appVersionName = NetUtils.getAppVersionName(activity);
        Log.i("sye_http", "+++++++++++++++++++++++登录页面来啦++++++++++++++++++++++++++++++" + System.currentTimeMillis());
        addListener();
    }

    @Override
    public void initData() {
        // Lets onEvent receive WeChat results; it must be matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * The watcher is attached only when loginFlag is 1, which holds when initView calls this. It
     * is never removed, so its callback checks loginFlag again, and typing in SMS-code mode
     * triggers nothing.
     */
    public void addListener() {
        if (loginFlag == 1) {
            etPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Fires when the raw text is exactly 11 characters long: typing the 11th digit
                    // triggers it and a 12th does not. Length is checked before trimming, but the
                    // value passed on is trimmed.
                    if (editable.toString().length() == 11 && loginFlag == 1) {
                        presenter.toLoginGetCode(editable.toString().trim());
                    }
                }
            });
        }
    }

    /**
     * Hides the code button with INVISIBLE, which keeps its space, and removes the code field from
     * the layout with GONE; loginGetCodeError below shows both again.
     */
    @Override
    public void loginGetCodeSuccess() {
        btnGetCode.setVisibility(View.INVISIBLE);
        etCode.setVisibility(View.GONE);
    }

    @Override
    public void loginGetCodeError() {
        btnGetCode.setVisibility(View.VISIBLE);
        etCode.setVisibility(View.VISIBLE);
    }

    /**
     * One handler for every bound click, told apart by view id; tv_secret has no field but is
     * still routed here.
     */
    @OnClick({R.id.btn_get_code, R.id.btn_login, R.id.tv_account, R.id.tv_agreement, R.id.tv_register, R.id.tv_forget_password, R.id.tv_weixin, R.id.tv_code, R.id.tv_secret})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                // Switches to SMS-code mode. onFinish is called directly because cancel alone does
                // not run it, so the button label and clickability come back. Then the phone is
                // cleared, the code field replaces the password field and btnLogin watches phone
                // and code.
                loginFlag = 3;
                countDownTimer.onFinish();
                countDownTimer.cancel();
                btnGetCode.setText("获取验证码");
                btnGetCode.setClickable(true);
                etPhone.setText("");
                btnGetCode.setVisibility(View.VISIBLE);
                etPassword.setVisibility(View.GONE);
                etCode.setVisibility(View.VISIBLE);
                tvAccount.setVisibility(View.VISIBLE);
                tvCode.setVisibility(View.GONE);
                btnLogin.setEditText(etPhone, etCode);
                break;
            case R.id.tv_account:
                // Mirror of the branch above for password mode, except the code button becomes
                // INVISIBLE rather than GONE.
                loginFlag = 1;
                countDownTimer.onFinish();
                countDownTimer.cancel();
                btnGetCode.setText("获取验证码");
                btnGetCode.setClickable(true);
                etPhone.setText("");
                btnGetCode.setVisibility(View.INVISIBLE);
                etPassword.setVisibility(View.VISIBLE);
                etCode.setVisibility(View.GONE);
                tvAccount.setVisibility(View.GONE);
                tvCode.setVisibility(View.VISIBLE);
                btnLogin.setEditText(etPhone, etPassword);
                break;
            case R.id.btn_get_code:
                Log.i("sye_http", "==========loginFlag：" + loginFlag);
                switch (loginFlag) {
                    case 1:
                    case 3:
                        // Both modes need exactly 11 characters after trimming before a code is
                        // requested. The countdown starts only when the presenter calls
                        // onGetMsgCodeBegin, not here.
                        if (etPhone.getText().toString().trim().length() == 11) {
                            presenter.getCode(etPhone.getText().toString().trim());
                        } else {
                            ToastWithIconUtil.error("请输入有效的手机号码");
                        }
                        break;
                }
                break;
            case R.id.btn_login:
                switch (loginFlag) {
                    case 1:
                        if (etPhone.getText().toString().trim().length() == 11) {
                            // Password mode first asks for a key. toLoginByAccount is called only
                            // from getKeySuccess, after the password has been encrypted.
                            presenter.getKey(etPhone.getText().toString().trim(), 1);
                        } else {
                            ToastWithIconUtil.error("请输入有效的手机号码");
                        }
                        break;
                    case 3:
                        if (etPhone.getText().toString().trim().length() == 11) {
                            // Sends phone, code, device description and app version in one
                            // request. Only the phone length is checked here; on a bad phone the
                            // early return skips the request.
                            presenter.toLoginByCode(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), brand, appVersionName);
                        } else {
                            ToastWithIconUtil.error("请输入有效的手机号码");
                            return;
                        }
                        break;
                }
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(activity, ForgetPwdActivity.class).putExtra("pwdType", 1));
                break;
            case R.id.tv_register:
                startActivity(new Intent(activity, RegisterActivity.class));
                break;
            case R.id.tv_weixin:
                // Without the WeChat client a toast is shown and no request is sent. onEvent
                // handles the WXEntryResultEvent that EventBus later delivers.
                if (!MyApplication.api.isWXAppInstalled()) {
                    ToastWithIconUtil.error("您还未安装微信客户端");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_login";
                MyApplication.api.sendReq(req);
                break;
            case R.id.tv_agreement:
                // Dismiss and drop any earlier dialog so that only one stays open; the privacy
                // branch below does the same.
                if (showIntroDiaolg != null) {
                    showIntroDiaolg.dismiss();
                    showIntroDiaolg = null;
                }
                showIntroDiaolg = new ShowIntroDiaolg(activity, "用户注册协议", "https://app.example/agreement", true);
                showIntroDiaolg.show();
                break;
            case R.id.tv_secret:
                if (showIntroDiaolg != null) {
                    showIntroDiaolg.dismiss();
                    showIntroDiaolg = null;
                }
                showIntroDiaolg = new ShowIntroDiaolg(activity, "隐私政策", "https://app.example/privacy", true);
                showIntroDiaolg.show();
                break;

        }
    }

    /**
     * LoginView callback that opens registration on top of this screen without finishing it.
     */
    @Override
    public void unRegister() {
        startActivity(new Intent(activity, RegisterActivity.class));
    }

    @Override
    public void getKeySuccess(String key, String token) {
        try {
            // If encryption throws, the stack trace is printed, the user is told and no login
            // request is sent.
            String encryPassString = PassUtils.encrypt(etPassword.getText().toString().trim(), key, token);
            presenter.toLoginByAccount(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), encryPassString, brand, appVersionName);
        } catch (Exception e) {
            e.printStackTrace();
            ToastWithIconUtil.error("密码加密失败，请重试");
        }
    }

    /**
     * LoginSuccessBean is posted first. A non-empty url opens the coupon screen with request code
     * 1 and leaves this activity open until onActivityResult. An empty or null url finishes at
     * once, returning 2000 to relogin callers or opening MainActivity otherwise.
     */
    @Override
    public void loginByAccountSucces(String url) {
        EventBus.getDefault().post(new LoginSuccessBean());
        if (!TextUtils.isEmpty(url)) {
            startActivityForResult(new Intent(activity, ShowCouponActivity.class).putExtra("imageUrl", url), 1);
            Log.i("sye_httplogin", "==========LoginActivity--loginByAccountSucces--if");
        } else {
            if (getIntent().getBooleanExtra("flag_relogin", false)) {
                setResult(2000);
                Log.i("sye_httplogin", "==========LoginActivity--loginByAccountSucces--else--if");
            } else {
                startActivity(new Intent(activity, MainActivity.class));
                Log.i("sye_httplogin", "==========LoginActivity--loginByAccountSucces--else--else");
            }
            finish();
        }
    }

    /**
     * Same flow as loginByAccountSucces, but with request code 2; onActivityResult accepts either
     * code.
     */
    @Override
    public void loginByCodeSucces(String url) {
        EventBus.getDefault().post(new LoginSuccessBean());
        if (!TextUtils.isEmpty(url)) {
            startActivityForResult(new Intent(activity, ShowCouponActivity.class).putExtra("imageUrl", url), 2);
            Log.i("sye_httplogin", "==========LoginActivity--loginByCodeSucces--if");
        } else {
            if (getIntent().getBooleanExtra("flag_relogin", false)) {
                setResult(2000);
                Log.i("sye_httplogin", "==========LoginActivity--loginByCodeSucces--else--if");
            } else {
                startActivity(new Intent(activity, MainActivity.class));
                Log.i("sye_httplogin", "==========LoginActivity--loginByCodeSucces--else--else");
            }
            finish();
        }
    }


    /**
     * Starts the shared 60-second countdown that locks btnGetCode.
     */
    @Override
    public void onGetMsgCodeBegin() {
        countDownTimer.start();
    }

    /**
     * Unlocks btnGetCode at once. onFinish is called explicitly because cancel does not run it.
     */
    @Override
    public void onGetMsgCodeError() {
        countDownTimer.onFinish();
        countDownTimer.cancel();
    }


    /**
     * The one timer for both modes runs 60,000 ms and ticks every 1,000 ms. Each tick shows whole
     * seconds left by integer division, so 42,500 ms remaining shows "42(S)", and keeps the button
     * unclickable. onFinish restores the label and clickability.
     */
    CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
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
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy. Cancelling the timer stops later ticks
        // from touching the button, and unregistering matches the register in initData.
        if (showIntroDiaolg != null) showIntroDiaolg.dismiss();
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a coupon screen launched with request code 1 or 2 that returns RESULT_OK completes
        // the login. Any other result leaves this screen open.
        if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK) {
            if (getIntent().getBooleanExtra("flag_relogin", false)) {
                Log.i("sye_httplogin", "==========LoginActivity--onActivityResult--if");
                setResult(2000);
            } else {
                Log.i("sye_httplogin", "==========LoginActivity--onActivityResult--else");
                startActivity(new Intent(activity, MainActivity.class));
            }
            finish();
        }
    }

    /**
     * Runs on the main thread for each WXEntryResultEvent, whatever it contains. It completes
     * login like the other success paths but has no coupon step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXEntryResultEvent event) {
        EventBus.getDefault().post(new LoginSuccessBean());
        if (getIntent().getBooleanExtra("flag_relogin", false)) {
            setResult(2000);
            Log.i("sye_httplogin", "==========LoginActivity--onEvent--if");
        } else {
            Log.i("sye_httplogin", "==========LoginActivity--onEvent--else");
            startActivity(new Intent(activity, MainActivity.class));
        }
        Log.i("sye_httplogin", "=====================微信登录成功，接收指令关闭这个页面=========================");
        finish();
    }
}
