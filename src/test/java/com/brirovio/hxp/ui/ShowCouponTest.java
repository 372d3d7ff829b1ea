/*
 * Checks that a member's first login starts ShowCouponActivity for a result with the coupon
 * picture's address, and marks that coupon shown on the server. A later login then goes straight
 * to MainActivity. logIn empties the application's queue of started screens before logging in, so
 * the intents read afterwards belong to this login, and it waits until the login screen has
 * started something. The WeChat case starts the coupon screen with a RequestCode extra and expects
 * it to hand back by starting WXEntryActivity.
 */
package com.brirovio.hxp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.dialog.ShowCouponDialog;
import com.brirovio.hxp.ui.other.login.LoginActivity;
import com.brirovio.hxp.wxapi.WXEntryActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The coupons a member has not seen yet are shown once, after logging in, and the coupon screen hands back to its caller. */
public class ShowCouponTest extends AppTestBase {

    private LoginActivity logIn() {
        // Each call pops one started intent, so the loop ends with the queue empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens started so far
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        click(login.findViewById(R.id.btn_login));
        // The wait only peeks, leaving the intent for the test to take as a normal or a for-result
        // start.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    @Test
    public void unseenCouponsAreShownAfterTheFirstLoginOnly() {
        LoginActivity login = logIn();
        // On a first login the coupon screen is started for a result, and its imageUrl is the
        // server's address plus the picture path.
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(server.url() + "/pictures/coupon/new-member.png", request.getStringExtra("imageUrl"));
        // The login itself marks the member's first coupon as shown on the server.
        assertTrue(member(server, "13800000002").getAsJsonArray("coupons").get(0).getAsJsonObject().get("shown").getAsBoolean());

        ShowCouponActivity coupon = Robolectric.buildActivity(ShowCouponActivity.class, request).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowCouponDialog);
        // the coupon's picture, as the server serves it (120 x 72), not the placeholder
        ImageView picture = dialogView().findViewById(R.id.iv_coupon);
        // Picasso hands its decoded pictures on in batches, 200 ms apart on the app's clock
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 120;
        });
        click(dialogView().findViewById(R.id.tv_ok));
        assertTrue(coupon.isFinishing());
        // Confirming sets RESULT_OK before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(coupon).getResultCode());
        // Robolectric does not route the result back by itself, so it is handed to the login
        // screen here.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        // With the coupon accepted, the login screen finishes and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        LoginActivity again = logIn();
        // The coupon is already shown, so this login starts MainActivity without the coupon
        // screen.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterAWeChatLoginTheCouponScreenReturnsToTheWeChatScreen() {
        ShowCouponActivity coupon = Robolectric.buildActivity(ShowCouponActivity.class, new Intent()
                .putExtra("imageUrl", "https://img.shop.example/coupon/new-member.png").putExtra("RequestCode", 3)).setup().get();
        click(dialogView().findViewById(R.id.tv_ok));
        Intent back = shadowOf(coupon).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), back.getComponent().getClassName());
        // A ResultCode of -1 equals Activity.RESULT_OK.
        assertEquals(-1, back.getIntExtra("ResultCode", 0));
        assertTrue(coupon.isFinishing());
    }
}
