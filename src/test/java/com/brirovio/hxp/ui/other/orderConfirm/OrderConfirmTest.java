/*
 * Walks the order confirm screen through its paths against the fake shop server. The screen opens
 * either from a goods bean, as the goods page builds it, or from the intent the cart page's
 * JavaScript bridge starts. The tests then switch the address, coupon and invoice, read the
 * discount detail, and either stop at a payment app that is missing or an error toast, or pay with
 * beans or WeChat and check the success screen and the server's order. Every screen built goes
 * into screens, and all of them are destroyed after each test.
 */
package com.brirovio.hxp.ui.other.orderConfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.hBean.HProDetailToPayBean;
import com.brirovio.hxp.dialog.ChooseCouponDialog;
import com.brirovio.hxp.dialog.ChoosePaymentTypeNewDialog;
import com.brirovio.hxp.dialog.DiscountDetailNewDialog;
import com.brirovio.hxp.dialog.ShowCouponDialog;
import com.brirovio.hxp.dialog.WriteInvoiceDialog;
import com.brirovio.hxp.html.HWebActivity;
import com.brirovio.hxp.bean.AddressBean;
import com.brirovio.hxp.wxapi.PayTest;
import com.brirovio.hxp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.brirovio.hxp.ui.e_personal.pAddress.PersAddressActivity;
import com.brirovio.hxp.ui.other.orderDetail.orderDetailNew.OrderDetailActivity;
import com.brirovio.hxp.ui.other.orderSuccess.OrderSuccessActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shopserver.OrderApi;
import shopserver.ShopServer;

/** Confirming an order: address, coupons, invoice, discount detail, payment type, submit, the success screen. */
public class OrderConfirmTest extends AppTestBase {

    /**
     * Filled by open and by the cart test, so each screen built in a test is destroyed in
     * closeScreens.
     */
    private final List<ActivityController<OrderConfirmActivity>> screens = new ArrayList<>();

    /** The screen as the shop's goods page opens it (SyeWebView.toPay) for the goods, spec and count. */
    private OrderConfirmActivity open(String goodsId, String specId, int count) {
        // The bean is parsed from JSON with the same fields the goods page sends: a plain order
        // type and source mode 0, which marks a single goods item rather than cart lines.
        HProDetailToPayBean bean = new Gson().fromJson("{\"goodsId\": \"" + goodsId + "\", \"goodsSpeId\": \"" + specId
                + "\", \"goodsNum\": \"" + count + "\", \"orderType\": \"0\", \"commonType\": 0, \"sourceMode\": 0}", HProDetailToPayBean.class);
        screens.add(Robolectric.buildActivity(OrderConfirmActivity.class, new Intent().putExtra("HProDetailToPayBean", bean)).setup());
        // The newest controller is the one just added, so its activity is returned.
        return screens.get(screens.size() - 1).get();
    }

    /** Closes the screens, so that they leave the EventBus the tests share. */
    @After
    public void closeScreens() {
        for (ActivityController<OrderConfirmActivity> screen : screens) {
            // Destroying each controller is what lets the screens leave the shared EventBus, as
            // the comment above says.
            screen.destroy();
        }
    }

    private static RecyclerView layOut(RecyclerView list) {
        // Unlike the package test's helper, this lays out at a fixed 4000 height, which is enough
        // to create the first rows of address and coupon lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String row(ListView list, int position, int id) {
        // Builds a fresh row view through the adapter with no convertView, so reading a row does
        // not depend on the ListView having been laid out.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    @Test
    public void theOrderShowsItsPriceAndTheCouponInvoiceAndPayTypeCanBeChosen() {
        login(server, "13800000002");
        // The order count is taken first, so the test can check at the end that no order was
        // created.
        int orders = server.data.getAsJsonArray("orders").size();
        OrderConfirmActivity screen = open("G101", "S1011", 2);
        await(() -> text(screen, R.id.tv_total_price).length() > 0);
        assertEquals("李四", text(screen, R.id.tv_name));
        assertEquals("江苏省 苏州市 姑苏区人民路88号", text(screen, R.id.tv_address));
        assertEquals("有机大米", row(screen.findViewById(R.id.lv_for_goods), 0, R.id.tv_pro_name));
        assertEquals("×2", row(screen.findViewById(R.id.lv_for_goods), 0, R.id.tv_count));
        assertEquals("新人满50减10元券 ￥10", text(screen, R.id.tv_choose_coupon));
        // Two units at 49.90 make 99.80, and the default coupon takes off 10.00, which leaves
        // 89.80. The member's 12.50 beans are all usable against that amount.
        assertEquals("89.80", text(screen, R.id.tv_total_price));
        assertEquals("共12.50,可用12.50,", text(screen, R.id.tv_total_bean));

        // Another address, picked from the address list.
        click(screen.findViewById(R.id.layout_choose_address));
        PersAddressActivity addresses = next(PersAddressActivity.class);
        RecyclerView rows = addresses.findViewById(R.id.rv_list);
        await(() -> layOut(rows).getAdapter().getItemCount() == 2);
        click(rows.findViewHolderForAdapterPosition(1).itemView);
        // The address list closes with result 2001 and the chosen address, and the test passes
        // both back to the confirm screen because Robolectric does not deliver activity results
        // itself.
        assertEquals(2001, shadowOf(addresses).getResultCode());
        shadowOf(screen).receiveResult(new Intent(screen, PersAddressActivity.class), 2001, shadowOf(addresses).getResultIntent());
        assertEquals("浙江省 杭州市 滨江区江南大道99号", text(screen, R.id.tv_address));

        // The other coupon, from the dialog's usable tab.
        click(screen.findViewById(R.id.tv_choose_coupon));
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("Coupon") != null);
        ChooseCouponDialog coupons = (ChooseCouponDialog) screen.getSupportFragmentManager().findFragmentByTag("Coupon");
        Fragment usable = coupons.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = layOut(usable.getView().findViewById(R.id.rv_list));
        assertEquals(2, list.getAdapter().getItemCount());
        // The second usable coupon takes off 5.00 instead of 10.00, so the total goes from 89.80
        // to 94.80.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        await(() -> "94.80".equals(text(screen, R.id.tv_total_price)));
        assertEquals("新人无门槛5元券 ￥5", text(screen, R.id.tv_choose_coupon));

        // A company invoice needs its title and tax number.
        click(screen.findViewById(R.id.tv_invoice));
        WriteInvoiceDialog invoice = (WriteInvoiceDialog) dialog();
        click(invoice.findViewById(R.id.rb_pro_detail));
        click(invoice.findViewById(R.id.rb_company));
        // A company invoice is refused until both the company name and the tax number are filled
        // in.
        click(invoice.findViewById(R.id.btn_pay));
        assertEquals("请填写完整的发票信息", toast());
        ((TextView) invoice.findViewById(R.id.et_company_name)).setText("某某科技有限公司");
        ((TextView) invoice.findViewById(R.id.et_company_code)).setText("91320000MA1234567X");
        click(invoice.findViewById(R.id.btn_pay));
        assertEquals("普通发票", text(screen, R.id.tv_invoice));
        // Turned off again, the order has no invoice.
        click(screen.findViewById(R.id.tv_invoice));
        click(invoice.findViewById(R.id.rb_no_invoice));
        click(invoice.findViewById(R.id.btn_pay));
        assertEquals("不开发票", text(screen, R.id.tv_invoice));

        // The discount detail lists the coupon; submitting there asks for the payment type.
        click(screen.findViewById(R.id.layout_total));
        DiscountDetailNewDialog detail = (DiscountDetailNewDialog) dialog();
        ListView lines = detail.findViewById(R.id.lv_discount);
        assertEquals("优惠券", row(lines, 0, R.id.tv_dicount_name));
        assertEquals("-￥5.00", row(lines, 0, R.id.tv_dicount_price));
        // The detail lists the coupon's 5.00 discount and the same 94.80 that the screen shows.
        assertEquals("￥94.80", text(detail.getWindow().getDecorView(), R.id.tv_pay_total));
        click(detail.findViewById(R.id.btn_submit));
        assertTrue(dialog() instanceof ChoosePaymentTypeNewDialog);
        ListView channels = dialog().findViewById(R.id.lv_for_scrollview);
        assertEquals(2, channels.getAdapter().getCount());
        // The first payment channel is selected by default; WeChat is not installed here, so
        // paying only shows a toast.
        click(dialog().findViewById(R.id.tv_pay));
        assertEquals("您还未安装微信客户端", toast());

        click(screen.findViewById(R.id.btn_submit));
        ListView again = dialog().findViewById(R.id.lv_for_scrollview);
        // Selects the second channel by clicking its row view; that app is missing too, and the
        // server's order count is unchanged.
        again.performItemClick(again.getAdapter().getView(1, null, again), 1, 1);
        click(dialog().findViewById(R.id.tv_pay));
        assertEquals("您还未安装支付宝客户端", toast());
        assertEquals(orders, server.data.getAsJsonArray("orders").size());
    }

    @Test
    public void goodBeansThatCoverThePricePayTheOrderAtOnce() {
        JsonObject member = login(server, "13800000002");
        int orders = server.data.getAsJsonArray("orders").size();
        OrderConfirmActivity screen = open("G102", "S1021", 1);
        await(() -> text(screen, R.id.tv_total_price).length() > 0);
        assertEquals("新人无门槛5元券 ￥5", text(screen, R.id.tv_choose_coupon));
        // The 5.00 coupon brings the goods to 7.00, so the goods cost 12.00, and 38.00 more would
        // reach the 50.00 threshold of the 10.00 coupon.
        assertEquals("7.00", text(screen, R.id.tv_total_price));
        assertEquals("再买38.00元可用新人满50减10元券", text(screen, R.id.tv_choose_coupon_tip));

        click(screen.findViewById(R.id.layout_bean));
        // Beans cover all 7.00, so the total drops to 0.00 and submitting pays the order at once,
        // with no payment dialog.
        assertEquals("0.00", text(screen, R.id.tv_total_price));
        assertEquals("抵7.0", text(screen, R.id.tv_useable_bean));
        ((TextView) screen.findViewById(R.id.et_remarks)).setText("请尽快发货");
        click(screen.findViewById(R.id.btn_submit));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OrderSuccessActivity success = next(OrderSuccessActivity.class);
        assertEquals("￥0.00", text(success, R.id.tv_pay));
        assertEquals("1  积分", text(success, R.id.tv_integral_income));

        // The new order is the one at the index where the count stood before submitting.
        JsonObject order = server.data.getAsJsonArray("orders").get(orders).getAsJsonObject();
        assertEquals(1, order.get("orderState").getAsInt());
        // The order is paid (state 1) with pay type 2, takes 7.00 in beans, and keeps the typed
        // remark.
        assertEquals(2, order.get("payType").getAsInt());
        assertEquals("7.00", order.get("beanDeduction").getAsString());
        assertEquals("请尽快发货", order.get("remark").getAsString());
        // 12.50 beans less 7.00 leaves 5.50. The order also earns 1 point, and the second coupon
        // is marked used.
        assertEquals("5.50", member.get("balaBean").getAsString());
        assertEquals("1", member.get("integral").getAsString());
        assertEquals("1", find(server, "members", "mobile", "13800000002").getAsJsonArray("coupons").get(1).getAsJsonObject().get("state").getAsString());
        // The ordered spec's stock reads 9 after this one-unit order.
        assertEquals(9, server.data.getAsJsonObject("confirm").getAsJsonArray("goods").get(1).getAsJsonObject()
                .getAsJsonArray("specs").get(0).getAsJsonObject().get("stock").getAsInt());

        click(success.findViewById(R.id.btn_detail));
        // The detail button passes the new order's number to the screen it starts.
        assertEquals(order.get("orderNum").getAsString(), shadowOf(success).getNextStartedActivity().getStringExtra("orderNum"));
    }

    @Test
    public void theFreightIsAddedAndGoodsNotDeliveredToTheAddressCantBeOrdered() {
        login(server, "13800000002");
        int orders = server.data.getAsJsonArray("orders").size();
        OrderConfirmActivity screen = open("G103", "S1031", 1);
        await(() -> text(screen, R.id.tv_total_price).length() > 0);
        // The total includes this goods' 10.00 freight, which the detail dialog lists as its first
        // line with a plus sign.
        assertEquals("68.00", text(screen, R.id.tv_total_price));
        click(screen.findViewById(R.id.layout_total));
        ListView lines = dialog().findViewById(R.id.lv_discount);
        assertEquals("运费", row(lines, 0, R.id.tv_dicount_name));
        assertEquals("+￥10.00", row(lines, 0, R.id.tv_dicount_price));
        dialog().dismiss();

        // the address in Zhejiang, where the goods aren't delivered
        AddressBean zhejiang = new Gson().fromJson(find(server, "addresses", "id", "4"), AddressBean.class);
        click(screen.findViewById(R.id.layout_choose_address));
        shadowOf(screen).receiveResult(new Intent(screen, PersAddressActivity.class), 2001, new Intent().putExtra("flag_address", zhejiang));
        ListView goods = screen.findViewById(R.id.lv_for_goods);
        // The goods row is marked as not deliverable to the new address, and submitting then shows
        // a toast and creates no order.
        await(() -> "该地区不支持配送".equals(row(goods, 0, R.id.tv_delivery)));
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("腊肠礼盒不支持配送到该地区", toast());
        assertEquals(orders, server.data.getAsJsonArray("orders").size());
    }

    @Test
    public void anOrderPaidByWeChatShowsTheCouponItsGoodsGive() throws Exception {
        installWeChat();
        login(server, "13800000002");
        OrderConfirmActivity screen = open("G103", "S1031", 1);
        await(() -> "68.00".equals(text(screen, R.id.tv_total_price)));
        WXPayEntryActivity.prepayId = null;
        click(screen.findViewById(R.id.btn_submit));
        click(dialog().findViewById(R.id.tv_pay));
        await(() -> WXPayEntryActivity.prepayId != null);
        JsonArray orders = server.data.getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        // The order stores the prepay id sent to WeChat, its freight as orderFee and the full
        // 68.00 as payPrice.
        assertEquals(WXPayEntryActivity.prepayId, order.get("prepayId").getAsString());
        assertEquals("10.00", order.get("orderFee").getAsString());
        assertEquals("68.00", order.get("payPrice").getAsString());

        // The server is told the order is paid before WeChat's success answer is simulated. After
        // that the success screen opens and shows a dialog with the coupon these goods give.
        OrderApi.paid(server, order.get("orderNum").getAsString(), 0);
        PayTest.wechatAnswers(BaseResp.ErrCode.ERR_OK);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OrderSuccessActivity success = next(OrderSuccessActivity.class);
        await(() -> dialog() instanceof ShowCouponDialog);
        assertEquals("￥68.00", text(success, R.id.tv_pay));
    }

    @Test
    public void anOrderNeedsAnAddressAndGoodsInStock() {
        login(server, "13800000002");
        // With the addresses with ids 3 and 4 removed, the screen opens with no address and
        // submitting is refused.
        server.data.getAsJsonArray("addresses").remove(find(server, "addresses", "id", "3"));
        server.data.getAsJsonArray("addresses").remove(find(server, "addresses", "id", "4"));
        int orders = server.data.getAsJsonArray("orders").size();
        OrderConfirmActivity screen = open("G101", "S1012", 2);
        await(() -> text(screen, R.id.tv_total_price).length() > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_address).getVisibility());
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("请选择收货地址", toast());

        // Six units of this spec go over its stock, so the server's answer shows a toast and no
        // order is created.
        open("G101", "S1012", 6);
        await(() -> "库存不足".equals(toast()));
        assertEquals(orders, server.data.getAsJsonArray("orders").size());
    }

    @Test
    public void anOrderFromTheCartTakesItsSelectedLinesWithEachGoodsFreight() throws Exception {
        installWeChat();
        login(server, "13800000002");
        // Giving G101 a freight of 8.00 on the server means both cart lines carry their own
        // freight.
        ShopServer.find(server.data.getAsJsonObject("confirm").getAsJsonArray("goods"), "goodsId", "G101").addProperty("freight", "8.00");
        // the cart page hands the bridge the order of the member's selected lines
        HWebActivity cart = Robolectric.buildActivity(HWebActivity.class, new Intent().putExtra("url", "https://m.shop.example/cart")).setup().get();
        // The cart page's JavaScript bridge is registered on the web view under "Android", and its
        // toPay is called by reflection with the cart source mode 1.
        Object bridge = shadowOf((WebView) cart.findViewById(R.id.wv_view)).getJavascriptInterface("Android");
        Method toPay = bridge.getClass().getMethod("toPay", String.class);
        toPay.setAccessible(true);
        toPay.invoke(bridge, "{\"orderType\": \"0\", \"commonType\": 0, \"sourceMode\": 1}");
        // Running the main looper lets the bridge's work finish so that the intent it started can
        // be read and used to build the confirm screen.
        shadowOf(Looper.getMainLooper()).idle();
        screens.add(Robolectric.buildActivity(OrderConfirmActivity.class, started()).setup());
        OrderConfirmActivity screen = screens.get(screens.size() - 1).get();
        await(() -> text(screen, R.id.tv_total_price).length() > 0);
        assertEquals("有机大米", row(screen.findViewById(R.id.lv_for_goods), 0, R.id.tv_pro_name));
        assertEquals("腊肠礼盒", row(screen.findViewById(R.id.lv_for_goods), 1, R.id.tv_pro_name));
        // 49.90 and 68.00 less the coupon's 10.00, and the goods' freights 8.00 and 10.00
        assertEquals("125.90", text(screen, R.id.tv_total_price));
        click(screen.findViewById(R.id.layout_total));
        // The freight line is the sum of the two goods' freights, 8.00 plus 10.00.
        assertEquals("+￥18.00", row(dialog().findViewById(R.id.lv_discount), 0, R.id.tv_dicount_price));
        dialog().dismiss();

        WXPayEntryActivity.prepayId = null;
        click(screen.findViewById(R.id.btn_submit));
        click(dialog().findViewById(R.id.tv_pay));
        await(() -> WXPayEntryActivity.prepayId != null);
        // the ordered lines leave the cart, the unselected one stays
        assertEquals(1, server.data.getAsJsonObject("carts").getAsJsonArray("1002").size());
        JsonArray orders = server.data.getAsJsonArray("orders");
        OrderApi.paid(server, orders.get(orders.size() - 1).getAsJsonObject().get("orderNum").getAsString(), 0);
        PayTest.wechatAnswers(BaseResp.ErrCode.ERR_OK);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OrderSuccessActivity success = next(OrderSuccessActivity.class);
        // The success screen shows the same 125.90 that the confirm screen did.
        assertEquals("￥125.90", text(success, R.id.tv_pay));

        click(success.findViewById(R.id.btn_detail));
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        ListView lines = detail.findViewById(R.id.lv_pro);
        // The detail's list is filled only after the server answers, so the wait covers both the
        // adapter being set and its two lines.
        await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2);
        assertEquals("有机大米", row(lines, 0, R.id.tv_pro_name));
        assertEquals("腊肠礼盒", row(lines, 1, R.id.tv_pro_name));
    }
}
