/*
 * Collects a six-digit payment password from a custom on-screen keyboard in two rounds, then
 * encrypts it with a server-supplied AES key and IV and posts it. The keyboard listener set in
 * initData uses count to tell the first entry from the confirming one, and payPwdStr to hold the
 * first entry. A match calls getKey, whose success callback encrypts the typed digits and calls
 * setPayPwd. A mismatch clears the field and starts again from the first entry. A successful save
 * flags the user info, sets result code 100 and finishes the activity.
 */
package com.brirovio.hxp.ui.e_personal.pSetting;

import android.graphics.Color;
import android.text.TextUtils;

import butterknife.BindView;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.custom.InputPwdEditText;
import com.brirovio.hxp.custom.PwdKeyboardView;
import com.brirovio.hxp.utils.PassUtils;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设置支付密码
 */
@Layout(R.layout.activity_set_pay_pwd)
public class SetPayPwdActivity extends BaseActivity {

    @BindView(R.id.et_pwd)
    InputPwdEditText etPwd;
    @BindView(R.id.key_board)
    PwdKeyboardView keyBoard;
    /**
     * Encrypted form of the password, set in getKey's success callback just before it is handed to
     * setPayPwd.
     */
    private String subPwdStr;
    /**
     * First entry of the password, kept while the user types it again so the two can be compared.
     */
    private String payPwdStr;
    /**
     * 0 while the first entry is typed and 1 while the confirming entry is typed; the listener
     * only ever assigns these two values.
     */
    private int count = 0;

    @Override
    public void initView() {
        setLeftImageResource(R.drawable.ic_left_black);
        setTitleBarStyle("设置支付密码", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        StatusBarUtils.setDarkStatusBarText(this, true);
    }

    @Override
    public void initData() {
        keyBoard.setOnKeyListener(new PwdKeyboardView.OnKeyListener() {
            @Override
            public void onInput(String psd) {
                // Keys are ignored once six digits are in the field, so each entry is capped at
                // six.
                if (etPwd.getPasswordString().length() < 6 ) {
                    etPwd.append(psd);
                    // Runs only on the keypress that brings the field to exactly six digits.
                    if (etPwd.getPasswordString().length() == 6&& count<2) {
                        if (count==0){
                            payPwdStr=etPwd.getPasswordString();
                            // Clears the field so the confirming entry starts from empty; for
                            // example, typing 123456 stores it here and switches the title to the
                            // re-entry prompt.
                            etPwd.cleanPsd();
                            count=1;
                            getTitleBar().setTitle("再次输入支付密码");
                        }else if(count==1){
                            // For example, 123456 then 123456 reaches getKey, while 123456 then
                            // 123457 clears the field and resets count to 0, so both entries must
                            // be typed again.
                            if(!TextUtils.isEmpty(etPwd.getPasswordString())
                                    && etPwd.getPasswordString().equals(payPwdStr)){
                                getKey();
                            }else {
                                ToastWithIconUtil.error("两次输入密码不一致，请重新设置");
                                etPwd.cleanPsd();
                                count=0;
                                getTitleBar().setTitle("设置支付密码");
                            }
                        }
                    }
                }
            }

            @Override
            public void onDelete() {
                // Removes the last digit by resetting the text to everything but its final
                // character; on an empty field the tap does nothing.
                String pin = etPwd.getPasswordString();
                if (pin.length() > 0) {
                    etPwd.setText(pin.substring(0, pin.length() - 1));
                }
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; both requests are posted directly from this activity.
        return null;
    }

    //获取秘钥
    public void getKey() {

        // Asks for a key and IV with securityType 5, sending mobile as an empty string.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "");
        params.put("securityType", "5");

        HttpUtil.post("https://api.example/service-api/getAesKeyIv", params, new HttpCallBack(this, false, false) {
            @Override
            public void onSucceed(JSONObject response, String msg) {
                // Returns before touching any view if the activity was destroyed while the request
                // was pending.
                if (isDestroyed()) return;
                String aesKey = response.optString("aesKey");
                String aesIv = response.optString("aesIv");
                try {
                    // The password is encrypted with the key and IV from this response before it
                    // is submitted. If encryption throws, nothing is submitted and the user is told.
                    subPwdStr = PassUtils.encrypt(etPwd.getText().toString().trim(), aesKey, aesIv);
                    setPayPwd(subPwdStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastWithIconUtil.error("密码加密失败，请重试");
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestroyed()) return;
                ToastWithIconUtil.error(msg);
            }
        });
    }
    public void setPayPwd(String payPwd){
        Map<String, String> params = new HashMap<>();
        params.put("payPwd", payPwd);
        String url = "https://api.example/service-api/account/addPayPassword";

        HttpUtil.post(url, params, new HttpCallBack(this, true, true) {
            @Override
            public void onSucceed(JSONObject response, String msg) {
                // The local user info is marked as having a payment password before the destroyed
                // check, so the flag is set even if the screen has already closed.
                UserInfoManager.getUserInfo().setPayPwd(true);
                if (isDestroyed()) return;
                ToastWithIconUtil.success(msg);
                // Result code 100 reports back to the calling activity that the password was set.
                setResult(100);
                finish();
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestroyed()) return;
                ToastWithIconUtil.error(msg);
            }
        });
    }
}
