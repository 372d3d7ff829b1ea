/*
 * Tests the JavaScript bridge that the web screen registers on its WebView under the name
 * "Android". Each test opens a screen and calls bridge methods by reflection, as a page would. It
 * then checks which activity was started, with which extras and request codes, which dialogs
 * appeared, or what the shop server's data now holds. Guest and member behaviour are compared by
 * logging members in through AppTestBase, after a logout before each test.
 */
package com.brirovio.hxp.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.hBean.HGroupDetailToPayBean;
import com.brirovio.hxp.bean.hBean.HProDetailToPayBean;
import com.brirovio.hxp.dialog.ChoosePaymentTypeDialog;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.dialog.MyShareCodeDialog;
import com.brirovio.hxp.dialog.SharedDialog;
import com.brirovio.hxp.ui.MainActivity;
import com.brirovio.hxp.ui.e_personal.pMessage.PersMessageTypeActivity;
import com.brirovio.hxp.ui.f_community.chooseRegimental.ChooseRegimentalActivity;
import com.brirovio.hxp.ui.f_community.orderConfirm.ComOrderConfirmActivity;
import com.brirovio.hxp.ui.f_community.regimentalDetail.RegimentalDetailActivity;
import com.brirovio.hxp.ui.other.login.LoginActivity;
import com.brirovio.hxp.ui.other.orderConfirm.OrderConfirmActivity;
import com.brirovio.hxp.ui.other.upgradeConfirm.UpgradeConfirmActivity;
import com.brirovio.hxp.ui.regMain.MainRegActivity;
import com.brirovio.hxp.ui.zbar.MainQRCodeActivity;
import com.brirovio.hxp.utils.UserInfoManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The page bridge: each handler called as the shop's pages call it, from a web screen. */
public class SyeWebViewTest extends AppTestBase {

    /**
     * The activity whose WebView receives the bridge calls; some tests point it at MainRegActivity
     * or MainActivity, which also hold a wv_view.
     */
    private Activity host;

    @Before
    public void loggedOut() {
        UserInfoManager.logout();
    }

    /** A new web screen whose page calls the bridge. */
    private void open() {
        host = Robolectric.buildActivity(HWebActivity.class, new Intent().putExtra("url", "https://m.shop.example/p")).setup().get();
    }

    /** Calls the handler as the page does (from another thread in the app, here from the test) and runs what it posts. */
    private void page(String handler, String... args) throws Exception {
        // Robolectric's WebView shadow keeps the objects given to addJavascriptInterface, looked
        // up here by the name the page uses.
        Object bridge = shadowOf((WebView) host.findViewById(R.id.wv_view)).getJavascriptInterface("Android");
        for (Method method : bridge.getClass().getMethods()) {
            // Matching by name and argument count is enough because the page passes only strings;
            // the first method that fits is the one invoked.
            if (method.getName().equals(handler) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                method.invoke(bridge, (Object[]) args);
                // The handlers post their work to the main thread, so idling here lets the next
                // assertion see the started activity or dialog.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A renamed handler or a changed parameter count fails here instead of doing nothing.
        throw new AssertionError("the bridge has no " + handler);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls check consecutive
     * starts. With nothing started it returns null, and getComponent then fails the test.
     */
    private static Intent opened(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Starts for a result are read from the host's shadow, and the request code shows which
     * confirm flow the handler chose.
     */
    private Intent openedForResult(Class<?> screen, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    @Test
    public void theNavigationHandlersOpenTheirScreens() throws Exception {
        open();
        page("toScan");
        opened(MainQRCodeActivity.class);
        page("toScanCode");
        opened(MainQRCodeActivity.class);
        // toJump takes a type and a url; the message type gets an empty url and still opens its
        // screen.
        page("toJump", "message", "");
        opened(PersMessageTypeActivity.class);
        page("toJump", "group", "https://newapp.store.example/group/head?id=R1");
        assertEquals("https://newapp.store.example/group/head?id=R1", opened(HWebActivity.class).getStringExtra("url"));
        page("toLogin");
        opened(LoginActivity.class);
        page("toMyCenter");
        // toMyCenter asks for MainActivity's page 4, and none of the handlers above finish the
        // host.
        assertEquals(4, opened(MainActivity.class).getIntExtra("flag_main_page", -1));
        assertFalse(host.isFinishing());

        // A url carrying closeBefore=1 also makes toJump finish the current screen, unlike the
        // group url above.
        page("toJump", "list", "https://newapp.store.example/mall/list?closeBefore=1");
        assertEquals("https://newapp.store.example/mall/list?closeBefore=1", opened(HWebActivity.class).getStringExtra("url"));
        assertTrue(host.isFinishing());
        // Each handler that finishes the host is followed by a fresh open, so the next handler
        // acts on a live screen.
        open();
        page("toHome");
        assertEquals(0, opened(MainActivity.class).getIntExtra("flag_main_page", -1));
        assertTrue(host.isFinishing());
        open();
        page("toBack");
        assertTrue(host.isFinishing());
        open();
        // toGroup maps own to MainRegActivity page 3 and my to page 2, and it finishes the host as
        // well.
        page("toGroup", "own");
        assertEquals(3, opened(MainRegActivity.class).getIntExtra("selectPage", -1));
        page("toGroup", "my");
        assertEquals(2, opened(MainRegActivity.class).getIntExtra("selectPage", -1));
        assertTrue(host.isFinishing());

        login(server, "13800000002");
        // With a member logged in, a MainRegActivity hosts the bridge; toAppHome sends it to
        // MainActivity's first page and finishes it.
        ActivityController<MainRegActivity> reg = Robolectric.buildActivity(MainRegActivity.class).setup();
        host = reg.get();
        page("toAppHome");
        assertEquals(0, opened(MainActivity.class).getIntExtra("flag_main_page", -1));
        assertTrue(host.isFinishing());
        reg.destroy();
    }

    @Test
    public void theShopHandlersAskAGuestToLogInAndOpenTheOrderScreensForAMember() throws Exception {
        open();
        // As a guest, every shop handler, with or without a JSON argument, opens LoginActivity
        // instead of acting.
        for (String handler : new String[]{"toStore", "toBindTz"}) {
            page(handler);
            opened(LoginActivity.class);
        }
        for (String handler : new String[]{"toTzInfo", "toPay", "toOpen", "toBuy"}) {
            page(handler, "{}");
            opened(LoginActivity.class);
        }

        // The server's member record is edited before login, so the member info the app loads
        // already carries bindRegimental true.
        member(server, "13800000001").addProperty("bindRegimental", true);
        login(server, "13800000001");
        page("toJump", "proDetail", "https://newapp.store.example/mall/pro?id=3");
        // For a member, toJump's proDetail url gains the sId and userType query parameters, here
        // 1001 and 2.
        assertEquals("https://newapp.store.example/mall/pro?id=3&sId=1001&userType=2", opened(HWebActivity.class).getStringExtra("url"));
        // With the bound flag, toStore opens MainRegActivity; the second member, logged in at the
        // end without it, is sent to ChooseRegimentalActivity instead.
        page("toStore");
        opened(MainRegActivity.class);
        page("toBindTz");
        opened(ChooseRegimentalActivity.class);
        // toTzInfo reads tzId from its JSON and passes it on, marking the start with from set to
        // h5.
        page("toTzInfo", "{\"tzId\":\"R2\"}");
        Intent detail = opened(RegimentalDetailActivity.class);
        assertEquals("h5", detail.getStringExtra("from"));
        assertEquals("R2", detail.getStringExtra("tzId"));

        open();
        page("toPay", "{\"goodsId\":\"G9\",\"goodsSpeId\":\"S9\",\"goodsNum\":\"2\"}");
        // toPay copies the JSON fields into an HProDetailToPayBean, and goodsNum stays the string
        // "2".
        HProDetailToPayBean pay = (HProDetailToPayBean) openedForResult(OrderConfirmActivity.class, 100).getSerializableExtra("HProDetailToPayBean");
        assertEquals("2", pay.getGoodsNum());
        page("toOpen", "{\"goodsId\":\"E1\",\"cost\":\"399\",\"openType\":\"1\"}");
        openedForResult(UpgradeConfirmActivity.class, 200);
        // buyInfo is a JSON array encoded as a string inside the argument, hence the escaped
        // quotes. It arrives as a list of HGroupDetailToPayBean in the same order, so the second
        // entry is G2.
        page("toBuy", "{\"isCart\":\"1\",\"buyInfo\":\"[{\\\"goodsId\\\":\\\"G1\\\",\\\"goodsNum\\\":\\\"2\\\"},{\\\"goodsId\\\":\\\"G2\\\",\\\"goodsNum\\\":\\\"3\\\"}]\"}");
        Intent buy = openedForResult(ComOrderConfirmActivity.class, 300);
        assertEquals("1", buy.getStringExtra("isCart"));
        List<HGroupDetailToPayBean> datas = (List<HGroupDetailToPayBean>) buy.getSerializableExtra("datas");
        assertEquals("G2", datas.get(1).getGoodsId());

        login(server, "13800000002");
        page("toStore");
        opened(ChooseRegimentalActivity.class);
    }

    @Test
    public void theCartHandlersRefreshTheCountAndTheCartPage() throws Exception {
        JsonObject member = login(server, "13800000001");
        ActivityController<MainRegActivity> reg = Robolectric.buildActivity(MainRegActivity.class).setup();
        // The navigation bar shows the server's cart count, 5 before the line added below.
        await(() -> withText(reg.get().getNavigationBar(), "5") != null);
        // A line of 4 goes straight into this member's cart on the server, keyed by memberId, so
        // the app only learns of it when it asks again.
        JsonObject line = new JsonObject();
        line.addProperty("goodsId", "G1");
        line.addProperty("goodsSpeId", "G1-1kg");
        line.addProperty("num", 4);
        server.data.getAsJsonObject("carts").getAsJsonArray(member.get("memberId").getAsString()).add(line);

        open();
        // updateCartNum makes the app refresh the count, and the badge on the still-open
        // MainRegActivity goes from 5 to 9, that is 5 plus the new 4.
        page("updateCartNum", "1");
        await(() -> withText(reg.get().getNavigationBar(), "9") != null);
        reg.destroy();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("flag_main_page", 2)).setup();
        // Page 2 of MainActivity holds a WebView with the same id. Loading about:blank first means
        // the url checked below can only come from updateMallCart.
        WebView cart = main.get().findViewById(R.id.wv_view);
        cart.loadUrl("about:blank");
        host = main.get();
        page("updateMallCart");
        // The cart page is reloaded with the session token in its query.
        assertTrue(shadowOf(cart).getLastLoadedUrl().startsWith("https://app.store.example/mall/cart?token="));
        main.destroy();
    }

    /** The last dialog of the type that was shown (a loading dialog may come after it). */
    private static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walking back from the newest dialog returns the latest match, not the first one shown.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i))) {
                return type.cast(dialogs.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " was shown");
    }

    @Test
    public void thePayShareAndCallHandlersShowTheirDialogs() throws Exception {
        login(server, "13800000001");
        open();
        // The dialog shows the payPrice with a ￥ prefix, so 109.80 appears as ￥109.80.
        page("toPayOrder", "{\"orderNum\":\"2026121609300001\",\"payPrice\":\"109.80\",\"payType\":\"1\"}");
        ChoosePaymentTypeDialog pay = shown(ChoosePaymentTypeDialog.class);
        assertNotNull(withText(pay.getWindow().getDecorView(), "￥109.80"));
        // the page sent Alipay; the member picks WeChat in the dialog and WeChat's pay request is asked for
        ListView channels = pay.findViewById(R.id.lv_for_scrollview);
        // The test waits for the list's adapter, then picks the first row and pays; the server's
        // order then records payTypeId 0, whatever payType the page sent.
        await(() -> channels.getAdapter() != null);
        channels.performItemClick(null, 0, 0);
        pay.findViewById(R.id.btn_pay).performClick();
        await(() -> "0".equals(find(server, "orders", "orderNum", "2026121609300001").get("payTypeId").getAsString()));
        // an unpaid upgrade order: WeChat's pay request for it
        JsonObject upgrade = new Gson().fromJson("{\"orderNum\": \"U1\", \"memberId\": 1001, \"goodsId\": \"E2\", \"upType\": \"2\", \"payPrice\": \"399.00\", \"state\": \"0\"}", JsonObject.class);
        server.data.getAsJsonObject("community").getAsJsonArray("upgradeOrders").add(upgrade);
        page("toPayUpOrder", "{\"orderNum\":\"U1\",\"payPrice\":\"399.00\",\"payType\":\"0\"}");
        ChoosePaymentTypeDialog up = shown(ChoosePaymentTypeDialog.class);
        assertNotNull(withText(up.getWindow().getDecorView(), "￥399.00"));
        ListView upChannels = up.findViewById(R.id.lv_for_scrollview);
        await(() -> upChannels.getAdapter() != null);
        upChannels.performItemClick(null, 0, 0);
        up.findViewById(R.id.btn_pay).performClick();
        await(() -> upgrade.has("prepayId"));

        // saveFile stores 16 bytes on the server and returns the address that serves as imgUrl for
        // the poster and the share.
        String image = server.saveFile("poster.png", new byte[16]);
        page("toPoster", "{\"imgUrl\":\"" + image + "\",\"goodsId\":\"G1\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyShareCodeDialog);
        page("toShare", "{\"imgUrl\":\"" + image + "\",\"link\":\"https://m.shop.example/s\",\"title\":\"拼团\",\"desc\":\"好货\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof SharedDialog);
        // sharing finds no WeChat here: the share fails and the dialog closes
        dialogView().findViewById(R.id.tv_wechat).performClick();
        // The tap's outcome is posted to the main thread, so the check idles first.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // upGroupTel shows a DeleteDialog with the number. Its call button first asks for
        // CALL_PHONE, and only a second tap after the grant starts an ACTION_CALL with a tel: uri.
        page("upGroupTel", "13900000003");
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeleteDialog);
        assertNotNull(withText(dialogView(), "请您电话联系客服：13900000003"));
        withText(dialogView(), "呼叫").performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        withText(dialogView(), "呼叫").performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000003", call.getDataString());
    }

    @Test
    public void aBillPaidFromAPageTakesTheBalanceOrWaitsForThePayService() throws Exception {
        login(server, "13800000002");
        open();
        // balaBean equals rechargeAmount and payType is -1, so the 20 must come from the balance.
        // It is refused with that toast, leaves no recharge record and keeps the screen open.
        page("servicePay", "{\"rechargeType\":\"1\",\"mobileNo\":\"13800000002\",\"rechargeAmount\":\"20\",\"balaBean\":\"20\",\"payType\":\"-1\"}");
        await(() -> "好豆余额不足".equals(toast()));
        assertFalse(host.isFinishing());

        // With payType 0, the 50 less the 2.5 taken from the balance leaves 47.50 to pay. It is
        // recorded with state 0, and the screen stays open.
        page("servicePay", "{\"rechargeType\":\"3\",\"account\":\"8800123\",\"rechargeAmount\":\"50\",\"balaBean\":\"2.5\",\"payType\":\"0\"}");
        await(() -> server.data.has("recharges"));
        assertFalse(host.isFinishing());
        // A 10 covered by the balance is recorded with state 1 and brings the balance to 0.00. The
        // screen finishes, and the await waits for that.
        page("servicePay", "{\"rechargeType\":\"1\",\"mobileNo\":\"13800000002\",\"rechargeAmount\":\"10\",\"balaBean\":\"10\",\"payType\":\"-1\"}");
        await(host::isFinishing);

        // The two accepted requests are listed in order; the refused one left no entry.
        JsonArray recharges = server.data.getAsJsonArray("recharges");
        assertEquals(2, recharges.size());
        assertEquals(0, recharges.get(0).getAsJsonObject().get("state").getAsInt());
        assertEquals("47.50", recharges.get(0).getAsJsonObject().get("payPrice").getAsString());
        assertEquals(1, recharges.get(1).getAsJsonObject().get("state").getAsInt());
        assertEquals("0.00", member(server, "13800000002").get("balaBean").getAsString());
    }
}
