/*
 * Opens the main activity on page 4 through the "flag_main_page" extra and checks the PersonalFrag
 * it hosts against the test server's data. The first test seeds orders and a refund apply before
 * opening the page. It then reads the page's texts and badges, and clicks shortcuts to check which
 * activity starts with which extras. Other tests check that a shortcut with no login leads to the
 * login screen, and that the share dialogs end in a failure toast.
 */
package com.brirovio.hxp.ui.e_personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.brirovio.hxp.R;
import com.brirovio.hxp.dialog.MyShareCodeDialog;
import com.brirovio.hxp.dialog.SharedDialog;
import com.brirovio.hxp.html.HWebActivity;
import com.brirovio.hxp.ui.MainActivity;
import com.brirovio.hxp.ui.e_personal.pAllOrder.PersAllOrderActivity;
import com.brirovio.hxp.ui.e_personal.pFans.MyFansActivity;
import com.brirovio.hxp.ui.other.login.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class PersonalFragTest extends PersonalTestBase {

    /**
     * Waits until the fragment container holds a PersonalFrag, in case the main activity attaches
     * its page after setup returns.
     */
    private PersonalFrag open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("flag_main_page", 4)).setup().get();
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_layout) instanceof PersonalFrag);
        return (PersonalFrag) main.getSupportFragmentManager().findFragmentById(R.id.fl_layout);
    }

    /**
     * Adds an order for memberId 1001 in the given state to the server's "orders" array. That
     * array must already exist; the first test creates it empty.
     */
    private void order(String state) {
        JsonObject order = new JsonObject();
        order.addProperty("memberId", 1001);
        order.addProperty("orderState", state);
        server.data.getAsJsonArray("orders").add(order);
    }

    /**
     * Reads the badge's private mText field by reflection. A hidden badge returns an empty string,
     * so a hidden badge and an empty count compare alike.
     */
    private static String badge(Object badge) {
        return ((View) badge).getVisibility() == View.VISIBLE ? ReflectionHelpers.getField(badge, "mText") : "";
    }

    @Test
    public void showsMemberInfoCountersAndOpensShortcuts() {
        // Two orders in state "0" and one in state "1" make the pay badge show 2 and the send
        // badge 1.
        server.data.add("orders", new JsonArray());
        order("0");
        order("0");
        order("1");
        // One refund apply with retreatStatus 0 gives a return badge of 1; no seeded order matches
        // the pick-up badge, which stays hidden and reads as empty.
        JsonObject apply = new JsonObject();
        apply.addProperty("memberId", 1001);
        apply.addProperty("retreatStatus", 0);
        JsonArray applies = new JsonArray();
        applies.add(apply);
        server.data.getAsJsonObject("refund").add("applies", applies);
        login(server, "13800000001");
        PersonalFrag frag = open();

        // The page's texts are checked as one string, and the asserts match runs of texts
        // separated by '|'.
        String shown = texts(frag.getView());
        assertTrue(shown, shown.contains("推荐人小王|13800000001|服务商|"));
        assertEquals("查看权益", frag.tvUpgrade.getText().toString());
        assertTrue(shown, shown.contains("服务商特权：分享返好豆，秒杀专享|查看权益|查看权益|") && shown.contains("秒杀商品|我的秒杀|"));
        assertEquals("2", badge(frag.payBadge));
        assertEquals("1", badge(frag.sendBadge));
        assertEquals("", badge(frag.pickUpBadge));
        assertEquals("1", badge(frag.returnBadge));

        // Each click is followed by next, which returns the activity that was started; the pay
        // icon opens the order list with index extra 1.
        frag.getView().findViewById(R.id.iv_pay).performClick();
        assertEquals(1, next(PersAllOrderActivity.class).getIntent().getIntExtra("index", 0));
        frag.getView().findViewById(R.id.tv_upgrade).performClick();
        assertEquals("https://app.mall.example/my/grade?type=open&userType=2", next(HWebActivity.class).getIntent().getStringExtra("url"));
        frag.getView().findViewById(R.id.layout_my_fans).performClick();
        next(MyFansActivity.class);
        // performItemClick with a null view clicks grid position 0 directly, which opens a web
        // page whose URL carries the member's mobile as a query parameter.
        frag.gridView.performItemClick(null, 0, 0);
        assertEquals("https://app.mall.example/life/phone?mobile=13800000001", next(HWebActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void shortcutsAskForLoginFirst() {
        // No member is logged in here, so the message shortcut starts LoginActivity instead of its
        // own screen.
        PersonalFrag frag = open();
        frag.getView().findViewById(R.id.tv_message).performClick();
        next(LoginActivity.class);
    }

    @Test
    public void sharingThePosterFailsWithoutWechat() {
        login(server, "13800000001");
        PersonalFrag frag = open();
        // Without an installWeChat call the client is absent, so the share dialog's WeChat button
        // ends in the failure toast.
        frag.getView().findViewById(R.id.tv_share_friend).performClick();
        SharedDialog dialog = (SharedDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_wechat).performClick();
        awaitToast("分享失败");
    }

    @Test
    public void showsMyShareCodeFromTheServer() {
        login(server, "13800000001");
        PersonalFrag frag = open();
        frag.getView().findViewById(R.id.tv_qr_code).performClick();
        // The share-code dialog appears only after the server answers, so the test waits for it.
        // Its image URL must equal the poster stored under the member's mobile in the server's
        // personal data, and the image is awaited until it is decoded into a BitmapDrawable.
        await(() -> ShadowDialog.getLatestDialog() instanceof MyShareCodeDialog);
        MyShareCodeDialog dialog = (MyShareCodeDialog) ShadowDialog.getLatestDialog();
        assertEquals(personal().getAsJsonObject("posters").get("13800000001").getAsString(), dialog.imageUrl);
        ImageView code = dialog.findViewById(R.id.iv_share_code);
        await(() -> code.getDrawable() instanceof BitmapDrawable);
        dialog.findViewById(R.id.tv_wechat_circle).performClick();
        awaitToast("分享失败");
    }
}
