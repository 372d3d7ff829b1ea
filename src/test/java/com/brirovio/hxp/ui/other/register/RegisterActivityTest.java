/*
 * Signs a member up on RegisterActivity against the test server, then follows that member through
 * the coupon screen, a password login, a member-info read and logout. codeFor posts straight to
 * the member-info endpoint with a session header, so the tests see whether the server itself still
 * accepts a session, apart from the app's state. The second test tries one wrong entry at a time,
 * checks the toast each one gets, and ends with no member stored.
 */
package com.brirovio.hxp.ui.other.register;

import static com.brirovio.hxp.AccountTestKit.loginByPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.ui.MainActivity;
import com.brirovio.hxp.ui.ShowCouponActivity;
import com.brirovio.hxp.ui.e_personal.pSetting.PersSettingActivity;
import com.brirovio.hxp.ui.other.login.LoginActivity;
import com.brirovio.hxp.utils.UserInfoManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


/**
 * Signing up, and the member's whole round: sign up, see the coupon, log in, read the member info, log
 * out.
 */
public class RegisterActivityTest extends AppTestBase {

    /** The code of the server's answer to a member-info request made with the session. */
    String codeFor(String session) throws IOException {
        // A raw POST outside the app's networking, with the session carried in the jsessionid
        // header.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/app-api/account/getMemberinfo").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("jsessionid", session);
        // Only the JSON body's code field is returned. getInputStream throws for an HTTP error
        // status, so the later 401 check relies on the server reporting it in the body.
        return new JsonParser().parse(new InputStreamReader(connection.getInputStream(), "UTF-8")).getAsJsonObject().get("code").getAsString();
    }

    @Test
    public void memberSignsUpLogsInReadsInfoAndLogsOut() throws IOException {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, "13900000003");
        // A code must be requested first; smsCode then returns the one issued for that phone.
        click(register, R.id.btn_get_code);
        await(() -> toast().equals("操作成功"));
        type(register, R.id.et_code, smsCode("13900000003"));
        type(register, R.id.et_password, "secret77");
        type(register, R.id.et_password_again, "secret77");
        type(register, R.id.et_recommender, "13800000001");
        click(register, R.id.btn_register);
        // A successful sign-up finishes the screen, after which the new member, its recommender
        // and its two sign-up coupons are read from the server's data.
        await(register::isFinishing);
        JsonObject member = member(server, "13900000003");
        assertEquals("13800000001", member.get("recommender").getAsString());
        assertEquals(2, member.getAsJsonArray("coupons").size());

        // The screen started after sign-up carries the server's sign-up coupon image as imageUrl.
        // Opening that intent shows the coupon dialog, and its OK button finishes the screen.
        Intent couponIntent = started();
        assertEquals(server.data.get("signUpCouponImage").getAsString(), couponIntent.getStringExtra("imageUrl"));
        ShowCouponActivity coupon = Robolectric.buildActivity(ShowCouponActivity.class, couponIntent).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_coupon) instanceof ImageView);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(coupon.isFinishing());

        // the coupons were shown at sign-up, so the login goes straight to the main screen
        LoginActivity login = loginByPassword(new Intent(), "13900000003", "secret77");
        await(login::isFinishing);
        // Because the coupons were already seen, login opens the main screen, and the session it
        // stored is accepted with code "0".
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        String session = UserInfoManager.getSessionId();
        assertEquals("0", codeFor(session));

        // The nickname is changed on the server, and the refresh loads asynchronously, hence the
        // await.
        member.addProperty("nickName", "新会员");
        UserInfoManager.requestUserInfo();
        await(() -> "新会员".equals(UserInfoManager.getUserInfo().getNickName()));
        assertEquals("普通会员", UserInfoManager.getUserInfo().getTypeMsg());
        assertFalse(UserInfoManager.getUserInfo().isPayPwd());

        PersSettingActivity setting = Robolectric.buildActivity(PersSettingActivity.class).setup().get();
        click(setting, R.id.tv_login_out);
        // Confirming logout opens the login screen and clears the local login. The same session is
        // then rejected with "401".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(setting::isFinishing);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(UserInfoManager.isLogin());
        assertEquals("401", codeFor(session));
    }

    @Test
    public void wrongEntriesGetTheCodesMessages() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, "13800000002");
        click(register, R.id.btn_get_code);
        // A registered phone is refused when the code is requested, before any other field is
        // read.
        await(() -> toast().equals("该手机号已注册"));

        type(register, R.id.et_phone, "13900000004");
        // A five-character password fails a local check, so its toast is asserted at once without
        // awaiting the server.
        type(register, R.id.et_password, "abc12");
        click(register, R.id.btn_register);
        assertEquals("密码长度不能小于6", toast());
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_password_again, "abc124");
        click(register, R.id.btn_register);
        // Mismatched passwords are likewise caught locally.
        assertEquals("两次输入的密码不一致", toast());

        type(register, R.id.et_password_again, "abc123");
        // These entries pass every local check, so the request reaches the server, which refuses
        // the unknown recommender. The screen stays open and no member is stored.
        type(register, R.id.et_code, "123456");
        type(register, R.id.et_recommender, "13999999999");
        click(register, R.id.btn_register);
        await(() -> toast().equals("推荐码不存在"));
        assertFalse(register.isFinishing());
        assertEquals(null, member(server, "13900000004"));
    }
}
