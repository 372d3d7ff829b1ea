/*
 * Drives the settings screen and the screens it opens with Robolectric against the test server. It
 * covers setting a first pay password on a number pad, closing an account, measuring and clearing
 * the cache, the about page, and a log-out whose server session has already ended. When a child
 * screen returns a result, the test peeks the started intent first and later hands it back with
 * receiveResult, because Robolectric does not pass results between activities by itself. Checks
 * read screen text, toasts, result codes and the server's member record.
 */
package com.brirovio.hxp.ui.e_personal.pSetting;

import static com.brirovio.hxp.AccountTestKit.loginByPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.ui.HtmlActivity;
import com.brirovio.hxp.ui.e_personal.pSetting.logoff.LogofffActivity;
import com.brirovio.hxp.ui.e_personal.pSetting.logoff.LogofffResultActivity;
import com.brirovio.hxp.ui.other.login.LoginActivity;
import com.brirovio.hxp.utils.UserInfoManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Setting the pay password, closing the account, the cache and about page, and a lost login. */
public class PersSettingActivityTest extends AppTestBase {

    /** Taps the keys of the screen's number pad. */
    static void press(View pad, String keys) {
        // Each key is tapped by finding the pad view whose text is that one character, so the pad
        // must label its buttons with the digits.
        for (char key : keys.toCharArray()) {
            withText(pad, String.valueOf(key)).performClick();
        }
    }

    @Test
    public void payPasswordIsSetTwiceTyped() {
        login(server, "13800000002");
        PersSettingActivity setting = Robolectric.buildActivity(PersSettingActivity.class).setup().get();
        assertEquals("未设置", text(setting, R.id.tv_tip));
        click(setting, R.id.ll_pay_pwd);
        // The intent is peeked rather than taken, so the same intent can be handed back at the end
        // with receiveResult.
        Intent intent = shadowOf(setting).peekNextStartedActivity();
        SetPayPwdActivity set = next(SetPayPwdActivity.class);
        View pad = set.findViewById(R.id.key_board);
        // Twelve taps: a first entry of 246810 and a confirmation of 246811, which differ only in
        // the last digit.
        press(pad, "246810" + "246811");
        assertEquals("两次输入密码不一致，请重新设置", toast());
        press(pad, "246810" + "246810");
        await(set::isFinishing);
        // SetPayPwdActivity ends with result code 100; passing that code back to the settings
        // screen turns its tip from unset to set.
        assertEquals(100, shadowOf(set).getResultCode());
        assertEquals("246810", member(server, "13800000002").get("payPassword").getAsString());
        shadowOf(setting).receiveResult(intent, 100, null);
        assertEquals("已设置", text(setting, R.id.tv_tip));
    }

    @Test
    public void accountIsClosedOnlyWithoutMoneyLeft() {
        login(server, "13800000002");
        PersSettingActivity setting = Robolectric.buildActivity(PersSettingActivity.class).setup().get();
        click(setting, R.id.ll_log_off);
        Intent intent = shadowOf(setting).peekNextStartedActivity();
        LogofffActivity logoff = next(LogofffActivity.class);
        click(logoff, R.id.tv_login_off);
        // The confirm button of the latest dialog sends the closing request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> shadowOf(logoff).peekNextStartedActivity() != null);
        LogofffResultActivity result = next(LogofffResultActivity.class);
        assertEquals("注销失败", text(result, R.id.tv_reason_title));
        // Member 13800000002 still holds a balance of 12.50, so closing is refused and the record
        // stays on the server.
        assertEquals("您的账户还有12.50元余额，请提现后再申请注销", text(result, R.id.tv_reason));
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_error).getVisibility());
        assertTrue(member(server, "13800000002") != null);

        // The same close screen is used again, now logged in as a member with nothing left, so the
        // request succeeds.
        login(server, "13800000001");
        click(logoff, R.id.tv_login_off);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> shadowOf(logoff).peekNextStartedActivity() != null);
        Intent resultIntent = shadowOf(logoff).peekNextStartedActivity();
        result = next(LogofffResultActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_success).getVisibility());
        // The member record is gone from the server and the app is logged out.
        assertNull(member(server, "13800000001"));
        assertFalse(UserInfoManager.isLogin());
        click(result, R.id.tv_login_off);
        assertEquals(100, shadowOf(result).getResultCode());
        // The result 100 is passed up the chain by hand: the close screen finishes on it and
        // forwards its own result code to settings, which then finishes too.
        shadowOf(logoff).receiveResult(resultIntent, 100, null);
        assertTrue(logoff.isFinishing());
        shadowOf(setting).receiveResult(intent, shadowOf(logoff).getResultCode(), null);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void cacheIsMeasuredAndClearedAndAboutPageOpens() throws IOException {
        login(server, "13800000001");
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // Writes 2000 bytes in a subfolder and 1000 bytes at the top of the cache dir, so the
        // measurement must count nested files.
        new File(cache, "pictures").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "pictures/a.jpg"))) {
            out.write(new byte[2000]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(cache, "b.json"))) {
            out.write(new byte[1000]);
        }
        PersSettingActivity setting = Robolectric.buildActivity(PersSettingActivity.class).setup().get();
        // 3000 bytes / 1024 = 2.9297, shown rounded to two places as 2.93KB.
        assertEquals("2.93KB", text(setting, R.id.tv_cache));
        assertEquals("V1.0.0", text(setting, R.id.tv_version_num));
        click(setting, R.id.ll_clear_cache);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("0K", text(setting, R.id.tv_cache));
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        // Clearing removes the subfolder as well, leaving the cache dir empty.
        assertEquals(0, cache.listFiles().length);

        click(setting, R.id.ll_about_as);
        HtmlActivity about = next(HtmlActivity.class);
        assertEquals("关于我们", about.getIntent().getStringExtra("title"));
    }

    @Test
    public void lostLoginOpensTheLoginScreenWhichReturnsAfterLoggingIn() {
        login(server, "13800000001");
        PersSettingActivity setting = Robolectric.buildActivity(PersSettingActivity.class).setup().get();
        // The server ends the session while the app still believes it is logged in, so the log-out
        // request gets a login-timeout reply.
        server.logout(member(server, "13800000001"));
        click(setting, R.id.tv_login_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> toast().equals("登录超时,请重新登录"));
        assertFalse(UserInfoManager.isLogin());
        Intent intent = started();
        // The login screen that this starts has flag_relogin set.
        assertTrue(intent.getBooleanExtra("flag_relogin", false));

        LoginActivity login = loginByPassword(intent, "13800000001", "abc123");
        await(login::isFinishing);
        // Logging in again ends the login screen with result code 2000 and leaves the settings
        // screen open under it.
        assertEquals(2000, shadowOf(login).getResultCode());
        assertTrue(UserInfoManager.isLogin());
        assertFalse(setting.isFinishing());
    }
}
