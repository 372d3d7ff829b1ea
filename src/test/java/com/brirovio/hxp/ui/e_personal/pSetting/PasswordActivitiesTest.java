/*
 * Drives the password screens through Robolectric against the test server kept by AppTestBase. It
 * covers resetting a forgotten login or pay password with an SMS code, and changing the login or
 * pay password from the settings screen. Each test types into views and taps buttons, then checks
 * the toast, the activity finishing and the password now held in the server's member record.
 * Server replies are waited for with await; the one check the screen makes on its own is asserted
 * straight after the tap.
 */
package com.brirovio.hxp.ui.e_personal.pSetting;

import static com.brirovio.hxp.AccountTestKit.loginByPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.ui.MainActivity;
import com.brirovio.hxp.ui.e_personal.pSetting.forgetPwd.ForgetPwdActivity;
import com.brirovio.hxp.ui.e_personal.pSetting.modifyPwd.ModifyPwdActivity;
import com.brirovio.hxp.ui.other.login.LoginActivity;
import com.brirovio.hxp.utils.UserInfoManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Forgotten login or pay password, changing the login or pay password. */
public class PasswordActivitiesTest extends AppTestBase {

    @Test
    public void forgottenPasswordsAreResetWithAnSmsCode() {
        LoginActivity from = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The reset screen is reached through the login screen's link rather than being built
        // directly.
        click(from, R.id.tv_forget_password);
        ForgetPwdActivity forget = next(ForgetPwdActivity.class);
        // An unregistered number is refused before any code is sent.
        type(forget, R.id.et_phone, "13900000009");
        click(forget, R.id.btn_getCode);
        await(() -> toast().equals("该手机号未注册，请先注册"));

        type(forget, R.id.et_phone, "13800000002");
        click(forget, R.id.btn_getCode);
        await(() -> toast().equals("操作成功"));
        // The confirmation differs from the password (newpass8 against newpass9), so submitting is
        // refused at once without waiting for the server.
        type(forget, R.id.et_pwd, "newpass8");
        type(forget, R.id.et_pwd_confirm, "newpass9");
        click(forget, R.id.btn_submit);
        assertEquals("两次输入的密码不一致", toast());
        type(forget, R.id.et_pwd_confirm, "newpass8");
        // This always types a wrong code: if the server's code for this number is 000000 the test
        // types 111111, otherwise it types 000000, so the wrong-code reply is certain whatever
        // code was drawn.
        type(forget, R.id.et_code, "000000".equals(smsCode("13800000002")) ? "111111" : "000000");
        click(forget, R.id.btn_submit);
        await(() -> toast().equals("验证码错误"));
        type(forget, R.id.et_code, smsCode("13800000002"));
        click(forget, R.id.btn_submit);
        await(forget::isFinishing);
        // The new login password is read back from the server's member record.
        assertEquals("newpass8", member(server, "13800000002").get("password").getAsString());

        // the pay password, for the member logged in
        login(server, "13800000001");
        // The extra pwdType 2 turns the same screen to the pay password of the member just logged
        // in.
        forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class).putExtra("pwdType", 2)).setup().get();
        type(forget, R.id.et_phone, "13800000001");
        click(forget, R.id.btn_getCode);
        // No toast is awaited here; the code stored for the number in the server's smsCodes shows
        // that the request went through.
        await(() -> server.data.getAsJsonObject("smsCodes").has("13800000001"));
        type(forget, R.id.et_code, smsCode("13800000001"));
        type(forget, R.id.et_pwd, "135790");
        type(forget, R.id.et_pwd_confirm, "135790");
        click(forget, R.id.btn_submit);
        await(forget::isFinishing);
        assertEquals("135790", member(server, "13800000001").get("payPassword").getAsString());
    }

    @Test
    public void changingTheLoginPasswordEndsTheLoginAndTheNewOneLogsIn() {
        login(server, "13800000001");
        PersSettingActivity setting = Robolectric.buildActivity(PersSettingActivity.class).setup().get();
        click(setting, R.id.ll_login_pwd);
        ModifyPwdActivity modify = next(ModifyPwdActivity.class);
        // The old password is wrong first (abc12x instead of abc123), and the server refuses it.
        type(modify, R.id.cet_old_password, "abc12x");
        type(modify, R.id.cet_new_paw, "xyz789");
        type(modify, R.id.cet_surenew_paw, "xyz789");
        click(modify, R.id.btn_save);
        await(() -> toast().equals("原密码错误"));

        // Only the old password is retyped; the new and confirm fields still hold xyz789.
        type(modify, R.id.cet_old_password, "abc123");
        click(modify, R.id.btn_save);
        await(modify::isFinishing);
        // Changing the login password logs the member out and starts the login screen with
        // CLEAR_TASK set, so no earlier screen stays beneath it.
        Intent relogin = started();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        assertTrue((relogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(UserInfoManager.isLogin());
        assertEquals("xyz789", member(server, "13800000001").get("password").getAsString());

        // The new password logs in and leads on to the main screen.
        LoginActivity login = loginByPassword(relogin, "13800000001", "xyz789");
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void changingThePayPassword() {
        login(server, "13800000001");
        PersSettingActivity setting = Robolectric.buildActivity(PersSettingActivity.class).setup().get();
        click(setting, R.id.ll_pay_pwd);
        ModifyPwdActivity modify = next(ModifyPwdActivity.class);
        type(modify, R.id.cet_old_password, "123456");
        type(modify, R.id.cet_new_paw, "654321");
        type(modify, R.id.cet_surenew_paw, "654321");
        click(modify, R.id.btn_save);
        await(modify::isFinishing);
        assertEquals("654321", member(server, "13800000001").get("payPassword").getAsString());
        // Unlike a change of the login password, a change of the pay password keeps the member
        // logged in.
        assertTrue(UserInfoManager.isLogin());
    }
}
