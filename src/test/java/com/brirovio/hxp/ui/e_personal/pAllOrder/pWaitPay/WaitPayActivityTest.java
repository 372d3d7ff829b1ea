/*
 * Checks the current and old unpaid-order screens for the server order ORDER, whose pay deadline
 * is set relative to now before each screen opens. The screens load the order asynchronously, so
 * each test waits for a filled text before reading. The tests cover the amounts and the countdown,
 * closing once the looper passes the deadline, paying with no pay app and cancelling with the
 * beans returned. They also cover the server refusing to cancel an order past its deadline, and
 * the old screen's channel list and its message for an unknown order.
 */
package com.brirovio.hxp.ui.e_personal.pAllOrder.pWaitPay;

import static com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag.AllOrderFragTest.clickInDialog;
import static com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag.AllOrderFragTest.order;
import static com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag.AllOrderFragTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.dialog.ChoosePaymentTypeNewDialog;
import com.brirovio.hxp.ui.e_personal.pAllOrder.pWaitPay.old.WaitPayOldActivity;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** An unpaid order (WaitPayActivity; WaitPayOldActivity) with its countdown, paying and cancelling. */
public class WaitPayActivityTest extends AppTestBase {

    /**
     * Order number used by every test here, looked up through the AllOrderFragTest helpers.
     */
    private static final String ORDER = "2026121609300001";

    @Before
    public void anOrderDueInFifteenMinutes() {
        login(server, "13800000001");
        // Every test starts with 15 minutes to pay unless it sets another deadline.
        payWithin(Duration.ofMinutes(15));
    }

    private void payWithin(Duration time) {
        // Stores now plus the duration in the server's date format; a negative duration puts the
        // deadline in the past.
        order(server, ORDER).addProperty("payEndTime",
                LocalDateTime.now().plus(time).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
    }

    /**
     * Passes the order number as the "orderNum" extra and runs the activity through setup.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, String orderNum) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("orderNum", orderNum)).setup().get();
    }

    @Test
    public void theOrderCountsDownToItsPayDeadlineAndThenCloses() {
        WaitPayActivity pay = open(WaitPayActivity.class, ORDER);
        await(() -> pay.tvActualPay.getText().length() > 0);
        assertEquals("有机大米", pay.tvProName.getText().toString());
        // Sum 111.80 minus coupon 10.00 plus freight 8.00 gives the actual pay of 109.80; with no
        // bean offset, that layout stays hidden.
        assertEquals("￥111.80", pay.tvSumPrice.getText().toString());
        assertEquals("-￥10.00", pay.tvCouponAmount.getText().toString());
        assertEquals("￥8.00", pay.tvFreight.getText().toString());
        assertEquals(View.GONE, pay.layoutBeanOffset.getVisibility());
        assertEquals("￥109.80", pay.tvActualPay.getText().toString());
        // Just under 15 minutes remain, hence the 14: prefix.
        assertTrue(pay.btnPay.getText().toString(), pay.btnPay.getText().toString().startsWith("立即付款 14:"));

        // Advancing the looper by the full 15 minutes runs the countdown out. The screen shows the
        // timeout toast, finishes and sets result code 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals("订单超时，请重新下单", toast());
        assertTrue(pay.isFinishing());
        assertEquals(100, shadowOf(pay).getResultCode());
    }

    @Test
    public void payingWithoutAPayAppLeavesItUnpaidAndCancellingClosesIt() {
        // Gives the order 5.00 balaBean, which cancelling returns to the member.
        order(server, ORDER).addProperty("balaBean", "5.00");
        WaitPayActivity pay = open(WaitPayActivity.class, ORDER);
        await(() -> pay.tvActualPay.getText().length() > 0);
        pay.btnPay.performClick();
        Dialog dialog = shown(ChoosePaymentTypeNewDialog.class);
        ListView channels = dialog.findViewById(R.id.lv_for_scrollview);
        // Choosing channel position 1 makes paying report that the second channel's client is
        // missing.
        channels.performItemClick(null, 1, 1);
        dialog.findViewById(R.id.tv_pay).performClick();
        assertEquals("您还未安装支付宝客户端", toast());

        pay.btnCancel.performClick();
        clickInDialog("确定");
        await(pay::isFinishing);
        assertEquals(100, shadowOf(pay).getResultCode());
        assertEquals(5, order(server, ORDER).get("orderState").getAsInt());
        // the good beans the order took are the member's again
        assertEquals("5.00", member(server, "13800000001").get("balaBean").getAsString());
    }

    @Test
    public void anOrderPastItsDeadlineIsClosedByTheServer() {
        // A deadline one second in the past leaves the button without a countdown, and cancelling
        // gets the server's refusal while the order's state is 5.
        payWithin(Duration.ofSeconds(-1));
        WaitPayActivity pay = open(WaitPayActivity.class, ORDER);
        await(() -> pay.tvActualPay.getText().length() > 0);
        assertEquals("立即付款", pay.btnPay.getText().toString());
        pay.btnCancel.performClick();
        clickInDialog("确定");
        await(() -> "订单已取消，不能取消".equals(toast()));
        assertEquals(5, order(server, ORDER).get("orderState").getAsInt());
    }

    @Test
    public void theOldScreenListsTheChannelsWithTheFirstChosen() {
        WaitPayOldActivity pay = open(WaitPayOldActivity.class, ORDER);
        await(() -> text(pay, R.id.tv_actual_pay).length() > 0);
        // The first channel is preselected, and the list holds two channels.
        assertEquals("微信支付", text(pay, R.id.tv_choose_payment));
        assertEquals(2, ((ListView) pay.findViewById(R.id.lv_for_scrollview)).getAdapter().getCount());
        assertEquals("￥111.80", text(pay, R.id.tv_pro_total));
        assertEquals("-￥10.00", text(pay, R.id.tv_discount));
        assertTrue(text(pay, R.id.btn_pay).startsWith("立即付款 14:"));
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("您还未安装微信客户端", toast());
        assertEquals(0, order(server, ORDER).get("orderState").getAsInt());

        // For an order number the server lacks, the old screen shows a toast saying the order does
        // not exist.
        open(WaitPayOldActivity.class, "2026000000000000");
        await(() -> "订单不存在".equals(toast()));
    }
}
