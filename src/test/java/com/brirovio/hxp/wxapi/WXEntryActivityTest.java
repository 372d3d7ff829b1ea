/*
 * Tests logging in with WeChat through `WXEntryActivity`. `fromWeChat` builds the intent WeChat
 * would send back: a `SendAuth.Resp` bundle plus the message extras, with a checksum computed by
 * the SDK's own routine over the same content, SDK version and package. Three outcomes are
 * checked. A code already bound to a member logs in at once and finishes the login screen. An
 * unbound code first requires binding a phone with its SMS code, then shows that member's coupon
 * screen, and returns through `WXEntryActivity` with result code 2000 to finish. A code the server
 * does not know ends with the server's message.
 */
package com.brirovio.hxp.wxapi;

import static com.brirovio.hxp.AccountTestKit.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.config.ConstantValue;
import com.brirovio.hxp.ui.MainActivity;
import com.brirovio.hxp.ui.ShowCouponActivity;
import com.brirovio.hxp.ui.other.bindPhone.BindPhoneActivity;
import com.brirovio.hxp.ui.other.login.LoginActivity;
import com.brirovio.hxp.utils.UserInfoManager;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Logging in with WeChat; the served SDK's handleIntent takes the answer WeChat sends. */
public class WXEntryActivityTest extends AppTestBase {

    /** What WeChat sends back after the user agreed: the SendAuth answer with WeChat's message extras. */
    static Intent fromWeChat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_login";
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + ConstantValue.WX_APP_ID;
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    @Test
    public void boundWeChatLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_weixin);
        // WeChat is not installed on the test device, so the button only toasts; the login screen
        // stays open to be finished by the answer below.
        assertEquals("您还未安装微信客户端", toast());

        // The code wx-oWang001 ends with member 13800000001 logged in, the entry and login screens
        // finishing, and MainActivity started.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat("wx-oWang001")).setup().get();
        await(login::isFinishing);
        assertTrue(entry.isFinishing());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("13800000001", UserInfoManager.getUserInfo().getMobile());
        assertTrue(UserInfoManager.isLogin());
    }

    @Test
    public void unboundWeChatBindsAPhoneThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat("wx-oZhao002")).setup();
        // An unbound code does not log in; the next started screen must be `BindPhoneActivity`.
        awaitStarted();
        BindPhoneActivity bind = next(BindPhoneActivity.class);

        type(bind, R.id.et_phone, "13800000002");
        click(bind, R.id.btn_get_code);
        await(() -> toast().equals("操作成功"));
        // The code typed here is always different from the one sent: 999999, or 000000 if the sent
        // code happens to be 999999. This makes the "验证码错误" path certain.
        type(bind, R.id.et_code, "999999".equals(smsCode("13800000002")) ? "000000" : "999999");
        click(bind, R.id.btn_bind);
        await(() -> toast().equals("验证码错误"));

        type(bind, R.id.et_code, smsCode("13800000002"));
        click(bind, R.id.btn_bind);
        awaitStarted();
        // Once the real code is entered, the second member record holds the openid oZhao002.
        assertEquals("oZhao002", server.data.getAsJsonArray("members").get(1).getAsJsonObject().get("openid").getAsString());
        // the member's coupons not shown yet come first; closing them goes back through WXEntryActivity
        Intent couponIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        ShowCouponActivity coupon = next(ShowCouponActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Hands the coupon screen's result code back to the bind screen, as the system would when
        // the coupon screen closes.
        shadowOf(bind).receiveResult(couponIntent, shadowOf(coupon).getResultCode(), null);
        Intent back = started();
        // The bind screen then starts `WXEntryActivity` again with ResultCode 2000. Running it on
        // that intent finishes the login screen and opens MainActivity as member 13800000002.
        assertEquals(2000, back.getIntExtra("ResultCode", 0));
        Robolectric.buildActivity(WXEntryActivity.class, back).setup();
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("13800000002", UserInfoManager.getUserInfo().getMobile());
    }

    @Test
    public void unknownWeChatCodeGetsTheServersMessage() {
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat("wx-nobody")).setup().get();
        await(entry::isFinishing);
        // An unknown code finishes the entry screen and shows "微信授权失败，请重试" as a toast.
        assertEquals("微信授权失败，请重试", toast());
    }
}
