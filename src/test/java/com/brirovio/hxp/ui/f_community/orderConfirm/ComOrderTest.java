/*
 * Drives the community order confirm screens against the fake shop server, with one member who is
 * logged in, located and bound to regimental R1 before each test. open builds a screen from the
 * goods that buy supplies and waits for its data. Each test then taps through the coupon, good
 * beans, the confirm dialog and payment. assertPaidOrder checks the server's order and the member
 * record, and success checks the success screen and the result it sends back. The member
 * JsonObject is the server's own record, so edits to it change what later screens are told.
 */
package com.brirovio.hxp.ui.f_community.orderConfirm;

import static com.brirovio.hxp.CommunityTestKit.layout;
import static com.brirovio.hxp.CommunityTestKit.locate;
import static com.brirovio.hxp.CommunityTestKit.unlocate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.hBean.HGroupDetailToPayBean;
import com.brirovio.hxp.dialog.ChooseCouponDialog;
import com.brirovio.hxp.dialog.ComOrderConfirmDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.brirovio.hxp.wxapi.PayTest;
import com.brirovio.hxp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.OrderApi;

/** The community order paid with a coupon and good beans, its success screen, choosing no coupon, and the pay and error paths. */
public class ComOrderTest extends AppTestBase {

    private JsonObject member;

    @Before
    public void boundMember() {
        // Location permissions are granted and a fixed location is set before logging in, since
        // the screens read distance and city from it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locate(39.909187, 116.397455, "北京市", "北京市东城区天安门广场", "");
        member = login(server, "13800000002");
        // These two properties change the member record returned by login, which binds the member
        // to regimental R1; the last test removes regimentalId to take that away.
        member.addProperty("bindRegimental", true);
        member.addProperty("regimentalId", "R1");
    }

    @After
    public void noLocation() {
        // Clears the faked location so that it does not reach the next test.
        unlocate();
    }

    /** Two apples and a banana, as the shop's page hands them to toBuy. */
    private static Intent buy() {
        ArrayList<HGroupDetailToPayBean> datas = new ArrayList<>();
        for (String[] g : new String[][]{{"G1", "2"}, {"G2", "1"}}) {
            HGroupDetailToPayBean bean = new HGroupDetailToPayBean();
            bean.setGoodsId(g[0]);
            bean.setGoodsNum(g[1]);
            datas.add(bean);
        }
        // isCart "0" marks the goods as coming straight from the goods page rather than from the
        // cart.
        return new Intent().putExtra("datas", datas).putExtra("isCart", "0");
    }

    private <T extends Activity> T open(Class<T> type) {
        // buy() has no component, so setClass points it at the requested screen type before the
        // activity is built.
        T confirm = Robolectric.buildActivity(type, buy().setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        // The leader's name is filled in only once the server has answered, so waiting for it
        // means the prices, coupon and beans are ready to assert.
        await(() -> text(confirm.getWindow().getDecorView(), R.id.tv_leader_name).equals("王小明"));
        return confirm;
    }

    private static void success(Activity confirm) {
        // Amounts on the success screen: 6.00 in beans and the 5.00 coupon together cover the
        // 11.00 goods, which leaves 0.00 to pay.
        ComOrderSuccessActivity success = next(ComOrderSuccessActivity.class);
        View screen = success.getWindow().getDecorView();
        assertEquals("好豆抵扣：￥6.00", text(screen, R.id.tv_bean));
        assertEquals("优惠金额：￥5.00", text(screen, R.id.tv_discount));
        assertEquals("实付金额：￥0.00", text(screen, R.id.tv_pay));
        click(success.findViewById(R.id.btn_continue));
        // Continue closes the success screen with result code 100. Robolectric does not deliver
        // results between activities, so the test feeds that code back to the confirm screen by
        // hand, and the confirm screen must then finish.
        assertEquals(100, shadowOf(success).getResultCode());
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent, 100, null);
        assertTrue(confirm.isFinishing());
    }

    private void assertPaidOrder() {
        // Exactly one community order must exist, so every path to the paid state creates the
        // order only once.
        JsonArray orders = server.data.getAsJsonObject("community").getAsJsonArray("orders");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals("1", order.get("state").getAsString());
        assertEquals("11.00", order.get("sumPrice").getAsString());
        assertEquals("R1", order.get("regimentalId").getAsString());
        // The member starts with 12.50 beans and spends 6.00 on this order, which leaves 6.50; the
        // second coupon's state "1" marks it as used.
        assertEquals("6.50", member.get("balaBean").getAsString());
        assertEquals("1", member.getAsJsonArray("coupons").get(1).getAsJsonObject().get("state").getAsString());
    }

    @Test
    public void beansAndTheBestCouponPayTheOrderAndTheSuccessScreenShowsTheAmounts() {
        ComOrderConfirmActivity confirm = open(ComOrderConfirmActivity.class);
        View screen = confirm.getWindow().getDecorView();
        // 11.00 of goods less the best coupon's 5.00 leaves 6.00, and beans cover up to that, so
        // 6.00 of the 12.50 held can be used.
        assertEquals("6.00", text(screen, R.id.tv_total_price));
        assertTrue(text(screen, R.id.tv_choose_coupon).startsWith("新人无门槛5元券"));
        assertEquals("共12.50,可用6.00,", text(screen, R.id.tv_total_bean));

        click(confirm.findViewById(R.id.layout_bean));
        // With beans switched on, nothing is left to pay, and the discount adds up as 5.00 coupon
        // plus 6.00 beans, giving 11.00.
        assertEquals("0.00", text(screen, R.id.tv_total_price));
        assertEquals("共优惠11.00元", text(screen, R.id.tv_total_coupon));
        click(confirm.findViewById(R.id.btn_submit));
        await(() -> ShadowDialog.getLatestDialog() instanceof ComOrderConfirmDialog);
        assertEquals("距您：1.3km", text(dialogView(), R.id.tv_distance));
        // The payment grid is hidden because 0.00 is due, so confirming creates and pays the order
        // without a payment app.
        assertEquals(View.GONE, dialogView().findViewById(R.id.gv_payment).getVisibility());
        dialogView().findViewById(R.id.tv_confirm).performClick();
        await(() -> server.data.getAsJsonObject("community").getAsJsonArray("orders").size() == 1);
        await(() -> shadowOf(confirm).peekNextStartedActivityForResult() != null);
        assertPaidOrder();
        success(confirm);
    }

    @Test
    public void weChatPaysTheOrderOnceThePayServiceHasToldTheShop() throws Exception {
        installWeChat();
        ComOrderConfirmActivity confirm = open(ComOrderConfirmActivity.class);
        // Cleared first, so that the wait below sees a prepay id from this order and not one left
        // over by another test.
        WXPayEntryActivity.prepayId = null;
        click(confirm.findViewById(R.id.btn_submit));
        await(() -> ShadowDialog.getLatestDialog() instanceof ComOrderConfirmDialog);
        ((GridView) dialogView().findViewById(R.id.gv_payment)).performItemClick(null, 0, 0);
        // Picking the first payment channel asks the server for a prepay id; no beans are used, so
        // the order's payPrice is the full 6.00.
        await(() -> WXPayEntryActivity.prepayId != null);
        JsonObject order = server.data.getAsJsonObject("community").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("6.00", order.get("payPrice").getAsString());

        // The server marks the order paid before the simulated WeChat callback reports success,
        // and only then does the success screen open with 6.00 paid.
        OrderApi.paid(server, order.get("orderNum").getAsString(), 0);
        PayTest.wechatAnswers(BaseResp.ErrCode.ERR_OK);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ComOrderSuccessActivity success = next(ComOrderSuccessActivity.class);
        assertEquals("实付金额：￥6.00", text(success.getWindow().getDecorView(), R.id.tv_pay));
    }

    @Test
    public void theOldScreenTakesTypedBeansUpToWhatIsDue() {
        ComOrderConfirmOldActivity confirm = open(ComOrderConfirmOldActivity.class);
        ((EditText) confirm.findViewById(R.id.et_offset_bean)).setText("20");
        // Typing 20 beans into the old screen is cut back to 6.00, which is what remains after the
        // coupon, so the total drops to 0.00 and the paid order matches the first test's.
        assertEquals("6.00", text(confirm.getWindow().getDecorView(), R.id.et_offset_bean));
        assertEquals("￥0.00", text(confirm.getWindow().getDecorView(), R.id.tv_total_price));
        click(confirm.findViewById(R.id.btn_submit));
        await(() -> ShadowDialog.getLatestDialog() instanceof ComOrderConfirmDialog);
        dialogView().findViewById(R.id.tv_confirm).performClick();
        await(() -> shadowOf(confirm).peekNextStartedActivityForResult() != null);
        assertPaidOrder();
        success(confirm);
    }

    @Test
    public void couponsCanBeLeftOutButMoneyLeftToPayNeedsAPayAppAndAnOrderNeedsARegimental() {
        ComOrderConfirmActivity confirm = open(ComOrderConfirmActivity.class);
        click(confirm.findViewById(R.id.tv_choose_coupon));
        await(() -> confirm.getSupportFragmentManager().findFragmentByTag("Coupon") != null);
        ChooseCouponDialog coupons = (ChooseCouponDialog) confirm.getSupportFragmentManager().findFragmentByTag("Coupon");
        // The usable tab is the coupon dialog's first child fragment, and its list must be laid
        // out before a row view holder exists to click.
        RecyclerView usable = coupons.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_list);
        layout(usable);
        assertEquals(1, usable.getAdapter().getItemCount());
        click(usable.findViewHolderForAdapterPosition(0).itemView);
        // Clicking the one usable row leaves the order without a coupon, so the total goes back to
        // the full 11.00.
        await(() -> text(confirm.getWindow().getDecorView(), R.id.tv_total_price).equals("11.00"));
        assertEquals("不使用优惠券", text(confirm.getWindow().getDecorView(), R.id.tv_choose_coupon));

        click(confirm.findViewById(R.id.btn_submit));
        await(() -> ShadowDialog.getLatestDialog() instanceof ComOrderConfirmDialog);
        assertEquals("¥11.0", text(dialogView(), R.id.tv_pay_price));
        GridView payments = dialogView().findViewById(R.id.gv_payment);
        // With 11.00 due, the grid offers two payment channels; the second one's app is not
        // installed, so only a toast appears and no order is written.
        assertEquals(2, payments.getAdapter().getCount());
        payments.performItemClick(null, 1, 1);
        assertEquals("您还未安装支付宝客户端", toast());
        assertEquals(0, server.data.getAsJsonObject("community").getAsJsonArray("orders").size());

        // Without regimentalId, a freshly built screen shows a toast asking for a leader and
        // finishes itself.
        member.remove("regimentalId");
        ComOrderConfirmActivity unbound = Robolectric.buildActivity(ComOrderConfirmActivity.class, buy()).setup().get();
        await(unbound::isFinishing);
        assertEquals("请先选择您的团长", toast());
    }
}
