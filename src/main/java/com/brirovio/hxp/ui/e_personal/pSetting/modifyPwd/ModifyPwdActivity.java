/*
 * Changes either the login password or the payment password, chosen by the "pwdType" extra: 1 for
 * login, also the default, and 2 for payment. The type sets the title, endpoint, length cap and
 * keyboard. Save checks lengths and the match locally, then only asks the presenter for an
 * encryption key. getKeySuccess encrypts the new password with that key and salt and calls
 * modifyPwd. The presenter replies through onModifyLoginSuccess, which restarts at the login
 * screen on a cleared task, or onModifyPaySuccess, which just closes. The forgot link opens
 * ForgetPwdActivity with the same pwdType.
 */
package com.brirovio.hxp.ui.e_personal.pSetting.modifyPwd;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.CheckEditTextEmptyButton;
import com.brirovio.hxp.custom.ClearEditText;
import com.brirovio.hxp.ui.e_personal.pSetting.forgetPwd.ForgetPwdActivity;
import com.brirovio.hxp.ui.other.login.LoginActivity;
import com.brirovio.hxp.utils.PassUtils;
import com.brirovio.hxp.utils.ToastWithIconUtil;

@Layout(R.layout.activity_modify_pwd)
public class ModifyPwdActivity extends BaseActivity<ModifyPwdPresenter> implements ModifyPwdView {

    @BindView(R.id.cet_old_password)
    ClearEditText cetOldPassword;
    @BindView(R.id.cet_new_paw)
    ClearEditText cetNewPaw;
    @BindView(R.id.cet_surenew_paw)
    ClearEditText cetSurenewPaw;
    @BindView(R.id.btn_save)
    CheckEditTextEmptyButton btSave;

    /**
     * Set in initView and read in getKeySuccess; it stays null if pwdType is neither 1 nor 2.
     */
    private String path;
    private int pwdType = 1;


    @Override
    public ModifyPwdPresenter initPresenter() {
        return new ModifyPwdPresenter();
    }


    @Override
    public void initView() {
        // Any value other than 1 or 2 matches no case, leaving the title empty, path null and the
        // fields unconfigured.
        pwdType = getIntent().getIntExtra("pwdType", 1);
        String title = "";
        switch (pwdType) {
            case 1:
                title = "修改登录密码";
                path = "https://api.shop.example/api/account/updateLoginPassword";
                cetNewPaw.setHint("请输入新密码，长度为6~16");
                // LengthFilter caps typed input at 16 characters; the lower bound of 6 is checked
                // only on save.
                cetNewPaw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                cetSurenewPaw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                cetOldPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                // Text keyboard with masked characters for all three fields.
                cetNewPaw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                cetSurenewPaw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                cetOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;

            case 2:
                title = "修改支付密码";
                path = "https://api.shop.example/api/account/updatePayPassword";
                cetNewPaw.setHint("请输入新密码，长度为6");
                // A cap of 6 plus the minimum of 6 checked on save means a payment password must
                // be exactly 6 characters.
                cetNewPaw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                cetSurenewPaw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                cetOldPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                // Numeric keypad with masked digits.
                cetNewPaw.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                cetSurenewPaw.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                cetOldPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;

        }

        setTitleBarStyle(title, 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        btSave.setEditText(cetOldPassword, cetNewPaw, cetSurenewPaw);
    }

    @OnClick({R.id.tv_forget_pasword, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Length is counted after trim, so "12345 " is 6 characters typed but counts as 5
                // and is rejected.
                if (cetOldPassword.getText().toString().trim().length() < 6) {
                    ToastWithIconUtil.error("密码长度不能小于6");
                    return;
                }

                if (cetNewPaw.getText().toString().trim().length() < 6) {
                    ToastWithIconUtil.error("密码长度不能小于6");
                    return;
                }

                // The comparison uses trimmed text, as getKeySuccess trims before sending. So
                // "abc123 " typed twice passes here and is sent as "abc123".
                if (!cetSurenewPaw.getText().toString().trim().equals(cetNewPaw.getText().toString().trim())) {
                    ToastWithIconUtil.error("两次输入的密码不一致");
                    return;
                }

                // Only the key request goes out here; the change itself is sent from getKeySuccess
                // once the key arrives.
                if (pwdType == 1) {
                    //修改登录密码
                    presenter.getKey("", 3);
                } else {
                    //修改支付密码
                    presenter.getKey("", 5);
                }

                break;

            case R.id.tv_forget_pasword:
                //跳转忘记密码页面
                startActivity(new Intent(activity, ForgetPwdActivity.class).putExtra("pwdType", pwdType));
                break;
        }
    }

    @Override
    public void getKeySuccess(String key, String salt) {
        try {
            // Only the new password passes through PassUtils.encrypt; the old one goes to
            // modifyPwd as trimmed text.
            String oldPwd = cetOldPassword.getText().toString().trim();
            String pwd = cetNewPaw.getText().toString().trim();
            String newPwd = PassUtils.encrypt(pwd, key, salt);
            presenter.modifyPwd(pwdType, path, oldPwd, newPwd);
        } catch (Exception e) {
            e.printStackTrace();
            ToastWithIconUtil.error("密码加密失败，请重试");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onModifyLoginSuccess() {
        //修改登录密码后回到登录页重新登录
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so back cannot return to
        // screens opened before the change.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onModifyPaySuccess() {
        // Only the login change clears login state, so the payment path just closes this screen.
        finish();
    }

}
