/*
 * Drives the order-detail screens in Robolectric against the test `server`, logging a member in
 * before each test. A detail is opened either by tapping a row of the all-orders screen or by
 * building the activity directly with its extras. Because the order data loads after setup, each
 * test first waits until the actual-pay text is filled. The tests then check status, goods,
 * discount lines and totals, act on the order (cancel, confirm receipt, pay), and verify both the
 * page and the order state the server holds. The pay test attaches presenters to the open pages by
 * hand to follow the WeChat answer back to each page.
 */
package com.brirovio.hxp.ui.other.orderDetail.orderDetailNew;

import static com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag.AllOrderFragTest.clickInDialog;
import static com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag.AllOrderFragTest.order;
import static com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag.AllOrderFragTest.row;
import static com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag.AllOrderFragTest.shown;
import static com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag.AllOrderFragTest.tab;
import static com.brirovio.hxp.wxapi.PayTest.wechatAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.dialog.ChoosePaymentTypeNewDialog;
import com.brirovio.hxp.ui.e_personal.pAllOrder.PersAllOrderActivity;
import com.brirovio.hxp.ui.other.orderDetail.OrderDetailHaveAddressActivity;
import com.brirovio.hxp.ui.other.orderDetail.OrderDetailHaveAddressPresenter;
import com.brirovio.hxp.wxapi.WXPayEntryActivity;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.OrderApi;

/** The order detail (OrderDetailActivity; OrderDetailHaveAddressActivity) with its discount lines. */
public class OrderDetailActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        // Runs before every test, so each screen below opens with a logged-in session.
        login(server, "13800000001");
    }

    /**
     * setup() takes the activity through create, start and resume, but the order still loads
     * afterwards, so callers wait on tvActualPay before reading anything.
     */
    private static OrderDetailActivity detail(String orderId, String orderNum) {
        return Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("orderNum", orderNum)).setup().get();
    }

    /**
     * The cast is unchecked, so a view that is not a TextView throws ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The texts of the list's rows' view with the id. */
    private static String texts(android.widget.ListView list, int id) {
        StringBuilder texts = new StringBuilder();
        // Builds each row afresh from the adapter (null convertView) rather than reading child
        // views, so rows can be read even if the list has not laid them out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.append(text(list.getAdapter().getView(i, null, list).findViewById(id))).append(' ');
        }
        // Rows are joined by single spaces with the trailing one trimmed: two rows give "A B", and
        // an empty list gives "".
        return texts.toString().trim();
    }

    @Test
    public void aRowOfTheListOpensItsDetailWithTheGoodsAndTheDiscountLines() {
        // Opens the detail the way a member would, from a row of the first tab; next() returns the
        // activity that click started.
        PersAllOrderActivity orders = Robolectric.buildActivity(PersAllOrderActivity.class).setup().get();
        row(tab(orders, 0), "2026-12-16 09:30:00").performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        await(() -> detail.tvActualPay.getText().length() > 0);
        assertEquals("待付款", text(detail.tvSentIcon));
        assertEquals("等待买家付款", text(detail.tvTips));
        assertEquals("有机大米 山茶油", texts(detail.lvPro, R.id.tv_pro_name));
        assertEquals("×2 ×1", texts(detail.lvPro, R.id.tv_count));
        assertEquals("运费 优惠券抵扣", texts(detail.lvDiscount, R.id.tv_dicount_name));
        assertEquals("+￥8.00 -￥10.00", texts(detail.lvDiscount, R.id.tv_dicount_price));
        // The sum and actual pay agree with the discount lines: 111.80 of goods, plus 8.00
        // freight, minus the 10.00 coupon, gives 109.80.
        assertEquals("￥111.80", text(detail.tvSumPrice));
        assertEquals("￥109.80", text(detail.tvActualPay));
        assertEquals(View.VISIBLE, detail.btnCancel.getVisibility());
        // The pay-type row stays hidden while the order is unpaid, while a cancel button and a pay
        // button are shown.
        assertEquals(View.GONE, detail.layoutPayType.getVisibility());
        assertTrue(text(detail.btnPay).startsWith("立即付款 "));

        // Cancelling needs the dialog's confirmation; the page then finishes with result code 100
        // for its caller, and the server's orderState becomes 5.
        detail.btnCancel.performClick();
        clickInDialog("确定");
        await(detail::isFinishing);
        assertEquals(100, shadowOf(detail).getResultCode());
        assertEquals(5, order(server, "2026121609300001").get("orderState").getAsInt());
    }

    @Test
    public void confirmingReceiptOfAShippedOrderShowsItDone() {
        // Opened directly on a shipped order, the tips line shows the latest logistics entry
        // rather than a payment prompt.
        OrderDetailActivity detail = detail("9003", "2026121010000003");
        await(() -> detail.tvActualPay.getText().length() > 0);
        assertEquals("待收货", text(detail.tvSentIcon));
        assertEquals("【南京市】快件已到达玄武区营业点，正在派送", text(detail.tvTips));
        assertEquals("2026-12-12 08:10:00", text(detail.tvTime));
        assertEquals("微信支付", text(detail.tvPayType));
        assertEquals(View.VISIBLE, detail.layoutLogisticsPackage.getVisibility());
        // An order without freight or deductions gives an empty discount list rather than a hidden
        // one.
        assertEquals(0, detail.lvDiscount.getAdapter().getCount());

        // Confirming receipt uses a different dialog button from cancelling. The page updates in
        // place rather than finishing: its status becomes done and its button bar is hidden. The
        // result code is still set, and the server's orderState becomes 4.
        detail.btnConfirm.performClick();
        clickInDialog("确认");
        await(() -> text(detail.tvSentIcon).equals("已完成"));
        assertEquals("操作成功", toast());
        assertEquals(View.GONE, detail.layoutIncludeButton.getVisibility());
        assertEquals(100, shadowOf(detail).getResultCode());
        assertEquals(4, order(server, "2026121010000003").get("orderState").getAsInt());

        // An unknown order id with an empty order number surfaces the server's error as a toast;
        // the returned activity is not needed.
        detail("9999", "");
        await(() -> "订单不存在".equals(toast()));
    }

    @Test
    public void theDetailWithTheAddressShowsTheOrdersGoodsAndDeductions() {
        // This screen takes only orderNum and is read by view id, since its views are not reached
        // through fields here.
        OrderDetailHaveAddressActivity detail = Robolectric.buildActivity(OrderDetailHaveAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailHaveAddressActivity.class)
                        .putExtra("orderNum", "2026121508000002")).setup().get();
        await(() -> text(detail, R.id.tv_actual_pay).length() > 0);
        assertEquals("待发货", text(detail, R.id.tv_sent_icon));
        assertEquals("王小红", text(detail, R.id.tv_name));
        assertEquals("10kg/袋", text(detail, R.id.tv_size));
        assertEquals("-￥5.00", text(detail, R.id.tv_bean_offset));
        // With no coupon used, the coupon row is hidden, while the bean deduction shows as -5.00.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_coupon_amount).getVisibility());
        assertEquals("￥84.00", text(detail, R.id.tv_actual_pay));
        assertEquals("支付宝支付", text(detail, R.id.tv_pay_type));
        // A paid order awaiting shipment has no action buttons.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_include_button).getVisibility());

        OrderDetailHaveAddressActivity unpaid = Robolectric.buildActivity(OrderDetailHaveAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailHaveAddressActivity.class)
                        .putExtra("orderNum", "2026121609300001")).setup().get();
        await(() -> text(unpaid, R.id.tv_actual_pay).length() > 0);
        assertEquals("-￥10.00", text(unpaid, R.id.tv_coupon_amount));
        // Without WeChat installed, paying stops at the choose-payment dialog with a toast, and
        // nothing is sent.
        unpaid.findViewById(R.id.btn_pay).performClick();
        shown(ChoosePaymentTypeNewDialog.class).findViewById(R.id.tv_pay).performClick();
        assertEquals("您还未安装微信客户端", toast());
    }

    @Test
    public void weChatsPaidAnswerReloadsEachDetailWithItsOrderPaid() {
        // Both pages read payEndTime. Setting it 30 minutes ahead in the server's date format
        // keeps both orders payable, and lets the final idleFor of 31 minutes run past that
        // deadline.
        String deadline = LocalDateTime.now().plusMinutes(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        order(server, "2026121609300001").addProperty("payEndTime", deadline);
        order(server, "2026120109000001").addProperty("payEndTime", deadline);
        OrderDetailActivity detail = detail("9001", "2026121609300001");
        OrderDetailHaveAddressActivity withAddress = Robolectric.buildActivity(OrderDetailHaveAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailHaveAddressActivity.class)
                        .putExtra("orderNum", "2026120109000001")).setup().get();
        // Waits for both pages, so neither reload below is mistaken for the first load.
        await(() -> detail.tvActualPay.getText().length() > 0 && text(withAddress, R.id.tv_actual_pay).length() > 0);
        // with WeChat installed each page would now ask for WeChat's pay request, as here
        OrderDetailPresenter pay = new OrderDetailPresenter();
        pay.attachView(detail);
        // Clearing prepayId makes the await below pass only once this request has set it.
        WXPayEntryActivity.prepayId = null;
        pay.toPay(false, "2026121609300001", "0");
        await(() -> WXPayEntryActivity.prepayId != null);
        // The server marks the order paid before WeChat's answer arrives, so the reload that
        // answer triggers reads the paid state.
        OrderApi.paid(server, "2026121609300001", 0);
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        await(() -> text(detail.tvSentIcon).equals("待发货"));
        assertEquals("微信支付", text(detail.tvPayType));
        assertEquals(100, shadowOf(detail).getResultCode());
        // The address page is still unpaid: the answer reloaded only the page whose order was
        // paid.
        assertEquals("待付款", text(withAddress, R.id.tv_sent_icon));

        // The same steps for the address page, whose presenter's toPay takes no leading flag.
        OrderDetailHaveAddressPresenter payToo = new OrderDetailHaveAddressPresenter();
        payToo.attachView(withAddress);
        WXPayEntryActivity.prepayId = null;
        payToo.toPay("2026120109000001", "0");
        await(() -> WXPayEntryActivity.prepayId != null);
        OrderApi.paid(server, "2026120109000001", 0);
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        await(() -> text(withAddress, R.id.tv_sent_icon).equals("待发货"));
        assertEquals(100, shadowOf(withAddress).getResultCode());

        // The paid orders' pages stay open past the pay deadline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        // After idling past payEndTime, neither paid page finishes.
        assertFalse(detail.isFinishing());
        assertFalse(withAddress.isFinishing());
    }
}
