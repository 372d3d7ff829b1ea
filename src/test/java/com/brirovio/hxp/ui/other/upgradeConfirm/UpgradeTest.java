/*
 * Tests the upgrade confirmation screens, which sell a 15.00 package paid with coupons, beans or
 * WeChat, against the test server. open builds either screen from an HGiftDetailToPayBean, address
 * fills the receiver form, and assertUpgraded checks the server's member and order data and then
 * the success screen. The tests trace the price through each deduction, from the default coupon to
 * beans, a rate coupon and typed beans, and cover the cases that need or lack a pay app.
 */
package com.brirovio.hxp.ui.other.upgradeConfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.CommunityTestKit;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.hBean.HGiftDetailToPayBean;
import com.brirovio.hxp.custom.WheelView.CityPickerLayout;
import com.brirovio.hxp.dialog.ChooseCouponDialog;
import com.brirovio.hxp.dialog.ChoosePaymentTypeNewDialog;
import com.brirovio.hxp.dialog.ShowCouponDialog;
import com.brirovio.hxp.ui.other.upgradeSuccess.UpgradeSuccessActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.brirovio.hxp.wxapi.PayTest;
import com.brirovio.hxp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.OrderApi;

/** The upgrade order paid with a coupon and good beans, which gives the member its rights and a coupon, and its success screen. */
public class UpgradeTest extends AppTestBase {

    /**
     * Generic so that UpgradeConfirmActivity and UpgradeConfirmOldActivity share it; the bean
     * supplies the 15.00 cost, goods id and open type.
     */
    private <T extends Activity> T open(Class<T> type) {
        HGiftDetailToPayBean gift = new HGiftDetailToPayBean();
        gift.setCost("15.00");
        gift.setGoodsId("E1");
        gift.setOpenType("1");
        T confirm = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("HGiftDetailToPayBean", gift)).setup().get();
        // Views are read through the decor view because only Activity is known here. The product
        // name appears once loading is done, and the heading names the rights chosen.
        await(() -> text(confirm.getWindow().getDecorView(), R.id.tv_pro_name).equals("店主礼包"));
        assertEquals("您选择获得店主权益", text(confirm.getWindow().getDecorView(), R.id.tv_top1));
        return confirm;
    }

    /** The receiver's name, phone, district (the picker's first) and street. */
    private static void address(Activity confirm) {
        ((EditText) confirm.findViewById(R.id.et_name)).setText("李四");
        ((EditText) confirm.findViewById(R.id.et_phone)).setText("13900000005");
        // The district picker opens in a dialog, and its right button is pressed only once the
        // picker holds a district, which gives the province, city and district text checked later.
        click(confirm.findViewById(R.id.ll_district));
        CityPickerLayout picker = ShadowDialog.getLatestDialog().findViewById(R.id.city_picker);
        await(() -> picker.getDis() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn));
        ((EditText) confirm.findViewById(R.id.et_address_detail)).setText("中山路1号");
    }

    private void assertUpgraded(Activity confirm) {
        JsonObject member = member(server, "13800000002");
        // Waits until the confirmation screen has started its next activity, the sign that the
        // submission finished, before reading server data.
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // The member type becomes "1", 2.50 beans remain, and the coupon at index 1 has state "1".
        assertEquals("1", member.get("type").getAsString());
        assertEquals("2.50", member.get("balaBean").getAsString());
        assertEquals("1", member.getAsJsonArray("coupons").get(1).getAsJsonObject().get("state").getAsString());
        JsonArray orders = server.data.getAsJsonObject("community").getAsJsonArray("upgradeOrders");
        // The upgrade order stores the picked address and the secMemberId "1002".
        assertEquals("江苏省 南京市 玄武区", orders.get(0).getAsJsonObject().get("address").getAsString());
        assertEquals("1002", orders.get(0).getAsJsonObject().get("secMemberId").getAsString());

        // The upgrade also gives a new coupon, appended after the existing ones.
        assertEquals("C100", member.getAsJsonArray("coupons").get(2).getAsJsonObject().get("couponId").getAsString());

        UpgradeSuccessActivity success = next(UpgradeSuccessActivity.class);
        assertEquals("恭喜您开通店主权益", text(success.getWindow().getDecorView(), R.id.tv_msg));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowCouponDialog);
        // After the coupon dialog is dismissed and back is pressed, Robolectric does not pass
        // results between activities. The success screen's result code is therefore fed back
        // through receiveResult, after which the confirmation screen finishes.
        click(dialogView().findViewById(R.id.tv_ok));
        success.onBackPressed();
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent, shadowOf(success).getResultCode(), null);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void beansAndTheBestCouponPayTheRightsAndTheMemberBecomesAShopOwner() {
        login(server, "13800000002");
        UpgradeConfirmActivity confirm = open(UpgradeConfirmActivity.class);
        // The best coupon is chosen by default, and its flat 5 off leaves 15.00 - 5.00 = 10.00.
        assertEquals("10.00", text(confirm.getWindow().getDecorView(), R.id.tv_total_price));
        assertTrue(text(confirm.getWindow().getDecorView(), R.id.tv_choose_coupon).startsWith("新人无门槛5元券"));
        click(confirm.findViewById(R.id.btn_submit));
        // Submitting with an empty form is stopped at the receiver's name.
        assertEquals("请填写收货人姓名", toast());
        address(confirm);
        assertEquals("江苏省 南京市 玄武区", text(confirm.getWindow().getDecorView(), R.id.tv_address_info));

        // Turning beans on covers the whole 10.00, so the total reads 0.00 and submitting
        // completes without a payment dialog.
        click(confirm.findViewById(R.id.layout_bean));
        assertEquals("0.00", text(confirm.getWindow().getDecorView(), R.id.tv_total_price));
        click(confirm.findViewById(R.id.btn_submit));
        assertUpgraded(confirm);
    }

    @Test
    public void aRateCouponTakesItsShareOfThePrice() {
        // The server's coupon list is given a rate coupon with couponSettingType 2 and couponMoney
        // 8, shown as "8折". It leaves 15.00 × 0.8 = 12.00, more than the 10.00 of the flat coupon,
        // so it is not the default.
        JsonObject rate = new JsonObject();
        rate.addProperty("id", "3");
        rate.addProperty("couponId", "C102");
        rate.addProperty("couponName", "八折券");
        rate.addProperty("couponMoney", "8");
        rate.addProperty("couponSettingType", 2);
        rate.addProperty("createTime", "2024-01-01 10:00:00");
        rate.addProperty("couponEndPeriod", "2099-12-31 23:59:59");
        rate.addProperty("state", "0");
        member(server, "13800000002").getAsJsonArray("coupons").add(rate);
        login(server, "13800000002");
        UpgradeConfirmActivity confirm = open(UpgradeConfirmActivity.class);
        assertEquals("10.00", text(confirm.getWindow().getDecorView(), R.id.tv_total_price));
        click(confirm.findViewById(R.id.tv_choose_coupon));
        await(() -> confirm.getSupportFragmentManager().findFragmentByTag("Coupon") != null);
        ChooseCouponDialog coupons = (ChooseCouponDialog) confirm.getSupportFragmentManager().findFragmentByTag("Coupon");
        RecyclerView usable = coupons.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_list);
        // Lays the list out so view holders exist; the rate coupon is at position 1 of the usable
        // list.
        CommunityTestKit.layout(usable);
        click(usable.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("八折券8折", text(confirm.getWindow().getDecorView(), R.id.tv_choose_coupon));
        assertEquals("12.00", text(confirm.getWindow().getDecorView(), R.id.tv_total_price));
    }

    @Test
    public void weChatPaysTheRightsAndTheSuccessScreenAsksForTheCouponTheyGave() throws Exception {
        // With WeChat installed, the payment dialog's pay button requests a prepay id, and the
        // order is sent with the 10.00 left after the coupon.
        installWeChat();
        login(server, "13800000002");
        UpgradeConfirmActivity confirm = open(UpgradeConfirmActivity.class);
        address(confirm);
        WXPayEntryActivity.prepayId = null;
        click(confirm.findViewById(R.id.btn_submit));
        click(dialogView().findViewById(R.id.tv_pay));
        await(() -> WXPayEntryActivity.prepayId != null);
        JsonObject order = server.data.getAsJsonObject("community").getAsJsonArray("upgradeOrders").get(0).getAsJsonObject();
        assertEquals("10.00", order.get("payPrice").getAsString());

        // The order is paid on the server before WeChat's answer, which opens the success screen
        // with the coupon dialog.
        OrderApi.paid(server, order.get("orderNum").getAsString(), 0);
        PayTest.wechatAnswers(BaseResp.ErrCode.ERR_OK);
        next(UpgradeSuccessActivity.class);
        await(() -> ShadowDialog.getLatestDialog() instanceof ShowCouponDialog);
    }

    @Test
    public void theOldScreenTakesTypedBeans() {
        login(server, "13800000002");
        UpgradeConfirmOldActivity confirm = open(UpgradeConfirmOldActivity.class);
        address(confirm);
        ((EditText) confirm.findViewById(R.id.et_offset_bean)).setText("20");
        assertEquals("10.00", text(confirm.getWindow().getDecorView(), R.id.et_offset_bean));
        click(confirm.findViewById(R.id.btn_submit));
        assertUpgraded(confirm);
    }

    @Test
    public void moneyLeftToPayNeedsAPayAppAndTheMemberKeepsItsType() {
        login(server, "13800000002");
        UpgradeConfirmActivity confirm = open(UpgradeConfirmActivity.class);
        address(confirm);
        click(confirm.findViewById(R.id.btn_submit));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChoosePaymentTypeNewDialog);
        // Two payment options are offered; with no WeChat installed, paying fails with a toast and
        // the member's type stays "0".
        ListView payments = dialogView().findViewById(R.id.lv_for_scrollview);
        assertEquals(2, payments.getAdapter().getCount());
        dialogView().findViewById(R.id.tv_pay).performClick();
        assertEquals("您还未安装微信客户端", toast());
        assertEquals("0", member(server, "13800000002").get("type").getAsString());
    }
}
