/*
 * Exercises the login screen against the fake server: password login, server-reported errors, a
 * locally rejected mobile number and SMS code login. A successful login finishes the screen,
 * starts the main screen and fills UserInfoManager from the member record. A failed one leaves the
 * screen open and the user logged out.
 */
package com.brirovio.hxp.ui.other.login;

import static com.brirovio.hxp.AccountTestKit.loginByPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.ui.MainActivity;
import com.brirovio.hxp.ui.other.register.RegisterActivity;
import com.brirovio.hxp.utils.UserInfoManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Logging in with a password or an SMS code, and the login's error paths. */
public class LoginActivityTest extends AppTestBase {

    @Test
    public void passwordLoginOpensTheMainScreen() {
        // loginByPassword types the mobile and password and submits them, so the test only waits
        // for the outcome.
        LoginActivity login = loginByPassword(new Intent(), "13800000001", "abc123");
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("推荐人小王", UserInfoManager.getUserInfo().getNickName());
        assertTrue(UserInfoManager.getUserInfo().isPayPwd());
    }

    @Test
    public void wrongPasswordOrUnknownMobileGetTheServersMessage() {
        LoginActivity login = loginByPassword(new Intent(), "13800000001", "abc999");
        await(() -> toast().equals("账号或密码错误"));
        assertFalse(login.isFinishing());
        assertFalse(UserInfoManager.isLogin());

        // The same screen is reused: after each failure it stays open, so only the phone field is
        // retyped before clicking again.
        type(login, R.id.et_phone, "13900000009");
        click(login, R.id.btn_login);
        await(() -> toast().equals("该账号未注册，请先注册"));
        // An unknown mobile gets the server's message and also starts the register screen.
        assertEquals(RegisterActivity.class.getName(), started().getComponent().getClassName());

        type(login, R.id.et_phone, "1380000");
        click(login, R.id.btn_login);
        // A seven-digit number is refused with a toast right after the click, with no wait for the
        // server.
        assertEquals("请输入有效的手机号码", toast());
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_code);
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.btn_get_code);
        await(() -> toast().equals("操作成功"));

        // The typed code is picked to differ from the one the server sent: "111111" if the real
        // code is "000000", otherwise "000000". This makes sure the attempt is wrong.
        type(login, R.id.et_code, "000000".equals(smsCode("13800000001")) ? "111111" : "000000");
        click(login, R.id.btn_login);
        await(() -> toast().equals("验证码错误"));
        assertFalse(UserInfoManager.isLogin());

        type(login, R.id.et_code, smsCode("13800000001"));
        click(login, R.id.btn_login);
        await(login::isFinishing);
        assertTrue(UserInfoManager.isLogin());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // After a successful login the server drops the used code for that mobile, so the same
        // code cannot log in twice.
        assertNull(server.data.getAsJsonObject("smsCodes").get("13800000001"));
    }
}
