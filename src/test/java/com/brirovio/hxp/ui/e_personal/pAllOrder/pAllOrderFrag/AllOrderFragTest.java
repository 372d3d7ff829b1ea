/*
 * Opens the order list for a logged-in member before each test and works through its tabs, each a
 * page that lists one order state. The static helpers for looking up an order, waiting for a
 * dialog, clicking a dialog button, selecting a tab and finding a row are reused by the
 * unpaid-order screen's tests. The tests read row texts and buttons and advance the main looper to
 * check the pay countdown. They also cancel orders and confirm receipt, checking the server's
 * orderState, and follow paying through the channel dialog, both without WeChat and with it, up to
 * the paid answer that reloads the unpaid tab.
 */
package com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.brirovio.hxp.wxapi.PayTest.wechatAnswers;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.OrderShowBean;
import com.brirovio.hxp.dialog.ChoosePaymentTypeNewDialog;
import com.brirovio.hxp.ui.e_personal.pAllOrder.PersAllOrderActivity;
import com.brirovio.hxp.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.OrderApi;
import shopserver.ShopServer;

/** All orders with their tabs; paying (no pay app here), cancelling and confirming receipt from the list. */
public class AllOrderFragTest extends AppTestBase {

    /** The data's order of the number. */
    public static JsonObject order(ShopServer server, String orderNum) {
        // Tests add properties to the returned object to change what the app loads next.
        return find(server, "orders", "orderNum", orderNum);
    }

    /** The dialog of the type once it shows. */
    public static Dialog shown(Class<? extends Dialog> type) {
        // Keeps waiting while the latest dialog is of another type or not yet showing, so an older
        // dialog does not satisfy it.
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The shown dialog's button with the text. */
    public static void clickInDialog(String text) {
        // When no view in the dialog has the text, the click fails with a NullPointerException.
        withText(dialogView(), text).performClick();
    }

    /**
     * Set before each test; the instance tab(int) uses it.
     */
    private PersAllOrderActivity activity;

    @Before
    public void openTheOrders() {
        login(server, "13800000001");
        activity = Robolectric.buildActivity(PersAllOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersAllOrderActivity.class)).setup().get();
    }

    private AllOrderFrag tab(int index) {
        return tab(activity, index);
    }

    /** Selects the tab and gives its page once its orders have come. */
    public static AllOrderFrag tab(PersAllOrderActivity activity, int index) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(index).select();
        // Maps the tab index to the orderState its page holds: 0→-1, 1→0, 2→1, 3→3 and 4→5. For
        // example, tab 3 is the page whose orderState is 3.
        int state = new int[]{-1, 0, 1, 3, 5}[index];
        // The pager can keep several pages alive at once, so the page must also have the
        // user-visible hint; every fragment in the manager is cast as an AllOrderFrag.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            AllOrderFrag page = (AllOrderFrag) fragment;
            if (page.orderState == state && page.getUserVisibleHint()) {
                // A tab with no orders never satisfies this wait.
                await(() -> !page.orderList.isEmpty());
                return page;
            }
        }
        // Reached when no visible page has the state.
        throw new AssertionError("no page " + index);
    }

    /** The page's row of the order created at the time, or null. */
    public static View row(AllOrderFrag page, String createTime) {
        // Measuring at 1080 px wide and up to 8000 high, then laying out at the measured height,
        // creates holders for the rows that fit.
        page.rvList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        page.rvList.layout(0, 0, 1080, page.rvList.getMeasuredHeight());
        // Climbs from the view showing the creation time up to the row that is a direct child of
        // the list; returns null when no bound row shows that time.
        View time = withText(page.rvList, createTime);
        while (time != null && time.getParent() != page.rvList) {
            time = (View) time.getParent();
        }
        return time;
    }

    private static List<String> states(AllOrderFrag page) {
        // Collects each loaded order's state message in list order.
        List<String> states = new ArrayList<>();
        for (OrderShowBean order : page.orderList) {
            states.add(order.getOrderStateMsg());
        }
        return states;
    }

    @Test
    public void theTabsShowTheMembersOrdersByState() {
        AllOrderFrag all = tab(0);
        // Rows are picked out by their creation time.
        View shipped = row(all, "2026-12-10 10:00:00");
        assertEquals("待收货", ((TextView) shipped.findViewById(R.id.tv_order_state)).getText().toString());
        assertEquals("共2件", ((TextView) shipped.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.btn_confirm).getVisibility());
        assertEquals(View.GONE, shipped.findViewById(R.id.btn_pay).getVisibility());
        assertTrue(((TextView) row(all, "2026-12-16 09:30:00").findViewById(R.id.btn_pay)).getText().toString().startsWith("立即付款 "));
        // the other member's order is not listed
        assertNull(row(all, "2026-12-14 12:00:00"));
        // The all tab holds the unpaid, to-send, partly shipped, to-receive and finished messages.
        assertTrue(states(all).containsAll(Arrays.asList("待付款", "待发货", "部分发货", "待收货", "已完成")));

        // Tab 3 lists the partly shipped order before the to-receive one, and nothing in other
        // states.
        assertEquals(Arrays.asList("部分发货", "待收货"), states(tab(3)).subList(0, 2));
        assertTrue(states(tab(3)).stream().allMatch(s -> s.equals("部分发货") || s.equals("待收货")));
        assertTrue(states(tab(4)).stream().allMatch("已完成"::equals));
    }

    @Test
    public void anUnpaidRowBoundAgainCountsDownFromWhereItWas() {
        // The deadline is set 30 minutes from now. After the looper skips 10 minutes and the rows
        // are bound again, just under 20 minutes remain, so the text must start with 19: rather
        // than restart near 30.
        order(server, "2026121609300001").addProperty("payEndTime",
                LocalDateTime.now().plusMinutes(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        AllOrderFrag unpaid = tab(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // Rebinding every row shows whether the countdown continues from where it was or restarts.
        unpaid.rvList.getAdapter().notifyDataSetChanged();
        TextView pay = row(unpaid, "2026-12-16 09:30:00").findViewById(R.id.btn_pay);
        // Lets pending main-thread work run before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.getText().toString(), pay.getText().toString().startsWith("立即付款 19:"));
    }

    @Test
    public void cancellingAnUnpaidOrderAndConfirmingReceiptChangeTheServersOrders() {
        AllOrderFrag unpaid = tab(1);
        // Cancel asks for confirmation. Afterwards the row leaves the unpaid tab and the server's
        // orderState is 5.
        row(unpaid, "2026-12-16 09:30:00").findViewById(R.id.btn_cancel).performClick();
        clickInDialog("确定");
        await(() -> row(unpaid, "2026-12-16 09:30:00") == null);
        assertEquals(5, order(server, "2026121609300001").get("orderState").getAsInt());

        AllOrderFrag toReceive = tab(3);
        // Confirming receipt sets orderState 4 and removes the row from tab 3.
        row(toReceive, "2026-12-10 10:00:00").findViewById(R.id.btn_confirm).performClick();
        clickInDialog("确认");
        await(() -> "操作成功".equals(toast()));
        assertEquals(4, order(server, "2026121010000003").get("orderState").getAsInt());
        await(() -> row(toReceive, "2026-12-10 10:00:00") == null);
    }

    @Test
    public void anOrderThatChangedMeanwhileGetsTheServersMessage() {
        AllOrderFrag unpaid = tab(1);
        // The order changes on the server after the tab has loaded, so the list still offers
        // cancel, and the server's refusal message comes back as a toast.
        order(server, "2026121609300001").addProperty("orderState", 1);
        row(unpaid, "2026-12-16 09:30:00").findViewById(R.id.btn_cancel).performClick();
        clickInDialog("确定");
        await(() -> "订单待发货，不能取消".equals(toast()));
    }

    @Test
    public void payingOffersTheChannelsAndTheOrderStaysUnpaidWithoutAPayApp() {
        AllOrderFrag unpaid = tab(1);
        row(unpaid, "2026-12-16 09:30:00").findViewById(R.id.btn_pay).performClick();
        // The channel dialog lists another channel by its text; paying with the preselected
        // channel reports that the WeChat client is missing.
        Dialog channels = shown(ChoosePaymentTypeNewDialog.class);
        assertTrue(withText(channels.getWindow().getDecorView(), "支付宝支付") != null);
        channels.findViewById(R.id.tv_pay).performClick();
        assertEquals("您还未安装微信客户端", toast());

        // a mini program order goes to WeChat's mini program at once
        order(server, "2026121609300001").addProperty("commonType", 1);
        // Refreshing reloads the list with commonType 1. Paying then makes the server record
        // payTypeId "0" while the order stays in state 0.
        unpaid.onRefresh(unpaid.refreshLayout);
        await(() -> unpaid.orderList.get(0).getCommonType() == 1);
        row(unpaid, "2026-12-16 09:30:00").findViewById(R.id.btn_pay).performClick();
        await(() -> order(server, "2026121609300001").get("payTypeId").getAsString().equals("0"));
        assertEquals(0, order(server, "2026121609300001").get("orderState").getAsInt());
    }

    @Test
    public void weChatsPaidAnswerReloadsTheUnpaidTabWithoutTheOrder() throws Exception {
        // With the client present, paying opens it instead of showing the missing-client toast.
        installWeChat();
        // the user has swiped to the tabs further along, where the pager drops the unpaid tab's view, and pays from it
        tab(1);
        ((ViewPager) activity.findViewById(R.id.vp_all_order)).setCurrentItem(3, false);
        // Selecting the unpaid tab again after the pager moved to tab 3 returns the page that is
        // visible once more.
        AllOrderFrag unpaid = tab(1);
        row(unpaid, "2026-12-16 09:30:00").findViewById(R.id.btn_pay).performClick();
        // The static prepayId is cleared first so that the wait detects the value set by this
        // payment. That value must equal the server's prepayId, and the started activity belongs
        // to the com.tencent.mm package.
        WXPayEntryActivity.prepayId = null;
        shown(ChoosePaymentTypeNewDialog.class).findViewById(R.id.tv_pay).performClick();
        await(() -> WXPayEntryActivity.prepayId != null);
        assertEquals(order(server, "2026121609300001").get("prepayId").getAsString(), WXPayEntryActivity.prepayId);
        assertEquals("com.tencent.mm", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());

        // The server marks the order paid before the pay answer arrives with ERR_OK, and the
        // unpaid tab then reloads without the row.
        OrderApi.paid(server, "2026121609300001", 0);
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        await(() -> row(unpaid, "2026-12-16 09:30:00") == null);
    }
}
