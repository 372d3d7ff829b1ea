/*
 * Shows a full-width sheet at the bottom of the screen where the user types a six-digit payment
 * password on a custom keypad and has it checked by the server. Keypad presses go into the
 * password field. The sixth digit starts two requests in turn: the first fetches an AES key and
 * IV, then the password is encrypted with them and the cipher text is posted for verification. On
 * success the encrypted password goes to the OnPayAfter listener and the sheet closes. On a
 * rejection the field is cleared and an error is reported, so the user can type again. The context
 * must be a BaseActivity, because every request callback casts it to one.
 */
package com.brirovio.hxp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.R;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.custom.InputPwdEditText;
import com.brirovio.hxp.custom.PwdKeyboardView;
import com.brirovio.hxp.ui.e_personal.pSetting.forgetPwd.ForgetPwdActivity;
import com.brirovio.hxp.utils.PassUtils;
import com.brirovio.hxp.utils.ScreenUtils;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 输入密码弹窗
 */
public class InputPwdDialog extends Dialog {
    @BindView(R.id.un_tv1)
    TextView unTv1;
    @BindView(R.id.un_view2)
    View unView2;
    @BindView(R.id.et_pwd)
    InputPwdEditText etPwd;
    @BindView(R.id.layout_input)
    LinearLayout layoutInput;
    @BindView(R.id.tv_forgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.key_board)
    PwdKeyboardView keyBoard;

    /**
     * Kept for the BaseActivity casts in the request callbacks and for starting the
     * forgot-password screen.
     */
    private Context mContext;
    private OnPayAfter listener;

    public InputPwdDialog(Context context, OnPayAfter listener) {
        super(context, R.style.MyAlertDialog);
        this.mContext = context;
        this.listener = listener;

        setContentView(R.layout.dialog_input_pwd);
        setCanceledOnTouchOutside(true);

        // Setting the width to the screen width and pinning the window to the bottom turns the
        // dialog into a sheet that slides up from the lower edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        Window window = getWindow();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner_only_top));
        window.setWindowAnimations(R.style.anim_dialog_from_bottom);//添加动画

        //黄油刀控件绑定
        ButterKnife.bind(this);

        // initView uses the keyboard field, so it must run after ButterKnife.bind has filled in
        // the views.
        initView();
    }

    public void initView() {
        keyBoard.setOnKeyListener(new PwdKeyboardView.OnKeyListener() {
            @Override
            public void onInput(String number) {
                // Digits are ignored once six are present, so the field never holds more than six.
                // For example, with 5 digits one press makes 6 and starts verification, and a
                // seventh press does nothing.
                if (etPwd.getPasswordString().length() < 6) {
                    etPwd.append(number);
                    //校验密码
                    if (etPwd.getPasswordString().length() == 6) {
                        Log.i("sye_pwd", "=============验证密码");
                        getKey("", 7, etPwd.getPasswordString());
                    }
                }
            }

            @Override
            public void onDelete() {
                String originPwd = etPwd.getPasswordString();
                if (originPwd.length() > 0) {
                    // Removes only the last character, so "1234" becomes "123". An empty field is
                    // left as it is.
                    etPwd.setText(originPwd.substring(0, originPwd.length() - 1));
                }
            }
        });
    }

    /**
     * 获取AES密钥和偏移量
     * */
    public void getKey(String mobile, final int securityType, final String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("securityType", securityType + "");
        HttpUtil.post("https://api.shop.example/api/getAesKeyIv", params, new HttpCallBack((BaseActivity)mContext, false, false) {
            @Override
            public void onSucceed(JSONObject data, String msg) {
                // The network reply can arrive after the activity is gone, so in that case the
                // views and the listener are not touched.
                if (((BaseActivity)mContext).isDestroyed()) {
                    return;
                }
                String aeskey = data.optString("aesKey");
                String aesIv = data.optString("aesIv");
                // If encryption throws, checkPwd is not called; the field is cleared and the
                // listener is told so six new digits can trigger another attempt.
                try {
                    String secretPwd = PassUtils.encrypt(pwd, aeskey, aesIv);//AES加密
                    checkPwd(secretPwd);
                } catch (Exception e) {
                    e.printStackTrace();
                    etPwd.cleanPsd();
                    listener.onPayError();
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (((BaseActivity)mContext).isDestroyed()) {
                    return;
                }
                ToastWithIconUtil.error(msg);
            }
        });
    }

    /**
     * 校验密码
     * */
    public void checkPwd(final String secretPwd) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("payPwd", secretPwd);
        HttpUtil.post("https://api.shop.example/api/wallet/verificationPayPwd", params, new HttpCallBack((BaseActivity)mContext, true) {
            @Override
            public void onSucceed(JSONObject data, String msg) {
                if (((BaseActivity)mContext).isDestroyed()) {
                    return;
                }

                // The listener receives the encrypted form, not the typed digits, and the dialog
                // closes only after the listener has been called.
                listener.onPaySucess(secretPwd);
                dismiss();
            }

            @Override
            public void onError(String code, String msg) {
                if (((BaseActivity)mContext).isDestroyed()) {
                    return;
                }
                // Clearing the field lets the user enter six new digits, which starts the
                // key-then-verify sequence again from the beginning.
                etPwd.cleanPsd();
                listener.onPayError();
                ToastWithIconUtil.error(msg);
            }
        });
    }

    @OnClick({R.id.ibtn_cancel, R.id.tv_forgetPwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_cancel:
                dismiss();
                break;

            case R.id.tv_forgetPwd:
                mContext.startActivity(new Intent(mContext, ForgetPwdActivity.class).putExtra("pwdType",2));
                dismiss();
                break;
        }
    }

    /**
     * Callbacks to the screen that opened the dialog. onPaySucess gets the encrypted password once
     * the server accepts it. onPayError fires after a rejection or after an encryption failure.
     */
    public interface OnPayAfter {
        void onPaySucess(String pwd);
        void onPayError();
    }
}
