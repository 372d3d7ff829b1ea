/*
 * Tests paying for an unpaid order again through `PayAgainUtil`, and the pay-password dialog.
 * `wechatAnswers` plays WeChat's side. It drops the app's outgoing request to the WeChat package
 * if one is waiting. It then sends a `PayResp` carrying the current `WXPayEntryActivity.prepayId`
 * through the SDK's `MMessageActV2`, and runs `WXPayEntryActivity` on the intent that results. The
 * static `prepayId` is the shared state: each new pay request replaces it, so waiting for it to
 * change shows that a request went out. The WeChat test shows that a success answer counts only
 * once the server has the order as paid. The Alipay test shows the order staying unpaid when the
 * Alipay SDK answers with a failure.
 */
package com.brirovio.hxp.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.hBean.HPayAgainBean;
import com.brirovio.hxp.callback.OnPayAgainCallBack;
import com.brirovio.hxp.custom.InputPwdEditText;
import com.brirovio.hxp.dialog.InputPwdDialog;
import com.brirovio.hxp.html.PayAgainUtil;
import com.brirovio.hxp.ui.e_personal.pAddress.PersAddressActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.OrderApi;

/** Paying: WeChat's answer (WXPayEntryActivity, WXPayResultEvent) when paying again (PayAgainUtil), the pay password. */
public class PayTest extends AppTestBase {

    /**
     * The unpaid order both pay tests work on; it is looked up in the server's "orders" data by
     * this number.
     */
    private static final String ORDER = "2026120109000001";

    /** WeChat takes the pay request the app sent it, if any, and answers: sent to the app's WXPayEntryActivity the way WeChat sends it. */
    public static void wechatAnswers(int errCode) {
        Context app = RuntimeEnvironment.getApplication();
        // Peek first, so the next started intent is removed only when it is addressed to the
        // WeChat package; any other launch stays queued for the test.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (request != null && "com.tencent.mm".equals(request.getComponent().getPackageName())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The answer carries the latest prepayId, so it matches the request the app most recently
        // made.
        resp.prepayId = WXPayEntryActivity.prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // `send` starts an intent aimed at the app's `WXPayEntryActivity`. The next line takes
        // that intent and builds the activity with it, so its handling of the answer runs.
        MMessageActV2.send(app, args);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    @Test
    public void payingAgainByWeChatCountsOnceThePayServiceHasToldTheShop() {
        login(server, "13800000001");
        PersAddressActivity page = Robolectric.buildActivity(PersAddressActivity.class).setup().get();
        // payType "0" is used for the WeChat test and "1" for the Alipay test below.
        HPayAgainBean bean = new Gson().fromJson("{\"orderNum\": \"" + ORDER + "\", \"payType\": \"0\", \"payPrice\": \"49.90\"}", HPayAgainBean.class);
        JsonObject order = find(server, "orders", "orderNum", ORDER);
        // A one-element array lets the anonymous callback count successes; the test expects it to
        // rise by exactly one per settled payment.
        int[] paid = {0};
        OnPayAgainCallBack callBack = new OnPayAgainCallBack() {
            @Override
            public void onPaySuccess() {
                paid[0]++;
            }

            @Override
            public void onPayError() {
            }
        };

        // prepayId is static and outlives earlier tests, so it is cleared; the await then waits
        // for the value this request sets.
        WXPayEntryActivity.prepayId = null;
        PayAgainUtil.getInstance().toPayAgain(page, "1", bean, callBack);
        await(() -> WXPayEntryActivity.prepayId != null);
        String first = WXPayEntryActivity.prepayId;
        // The prepayId handed to WeChat is the one the server stored on the order.
        assertEquals(order.get("prepayId").getAsString(), first);
        // A cancel answer is sent first; paying again afterwards must bring a new prepayId
        // (awaited below).
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);

        PayAgainUtil.getInstance().toPayAgain(page, "1", bean, callBack);
        await(() -> !first.equals(WXPayEntryActivity.prepayId));
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        // WeChat reports success, but the server still has the order unpaid. The app shows
        // "订单尚未支付成功", does not call onPaySuccess, and orderState stays 0.
        await(() -> "订单尚未支付成功".equals(toast()));
        assertEquals(0, paid[0]);
        assertEquals(0, order.get("orderState").getAsInt());

        // The order is marked paid on the server before the next success answer; only then is the
        // payment counted. orderState becomes 1, the pay type reads 微信支付, and the member's
        // integral becomes "5".
        OrderApi.paid(server, ORDER, 0);
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        await(() -> paid[0] == 1);
        assertEquals("操作成功", toast());
        assertEquals(1, order.get("orderState").getAsInt());
        assertEquals("微信支付", order.get("payTypeMsg").getAsString());
        assertEquals("5", find(server, "members", "mobile", "13800000001").get("integral").getAsString());

        // a second pay by WeChat, of the member's other unpaid order
        String paidFirst = WXPayEntryActivity.prepayId;
        // This bean has no payPrice. A second order paid the same way must raise the success count
        // to 2, not settle the first order again.
        PayAgainUtil.getInstance().toPayAgain(page, "1", new Gson().fromJson("{\"orderNum\": \"2026121609300001\", \"payType\": \"0\"}", HPayAgainBean.class), callBack);
        await(() -> !paidFirst.equals(WXPayEntryActivity.prepayId));
        assertEquals("操作成功", toast());
        OrderApi.paid(server, "2026121609300001", 0);
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        await(() -> paid[0] == 2);

        // Paying again for the already-paid order ends with the "该订单已支付" toast.
        PayAgainUtil.getInstance().toPayAgain(page, "1", bean, callBack);
        await(() -> "该订单已支付".equals(toast()));
    }

    @Test
    public void payingAgainByAlipayLeavesTheOrderUnpaidWhenAlipayAnswersSo() {
        login(server, "13800000001");
        PersAddressActivity page = Robolectric.buildActivity(PersAddressActivity.class).setup().get();
        HPayAgainBean bean = new Gson().fromJson("{\"orderNum\": \"" + ORDER + "\", \"payType\": \"1\", \"payPrice\": \"49.90\"}", HPayAgainBean.class);
        boolean[] paid = {false};
        PayAgainUtil.getInstance().toPayAgain(page, "1", bean, new OnPayAgainCallBack() {
            @Override
            public void onPaySuccess() {
                paid[0] = true;
            }

            @Override
            public void onPayError() {
            }
        });
        // The served Alipay SDK finds no Alipay here and answers with a failed status; its memo is shown.
        await(() -> !toast().isEmpty());
        // Alipay's failed answer must not reach onPaySuccess. The order keeps orderState 0, while
        // payTypeId reads "1" (the Alipay choice).
        assertFalse(paid[0]);
        JsonObject order = find(server, "orders", "orderNum", ORDER);
        assertEquals("1", order.get("payTypeId").getAsString());
        assertEquals(0, order.get("orderState").getAsInt());
    }

    @Test
    public void thePayPasswordIsCheckedByTheServer() {
        login(server, "13800000001");
        PersAddressActivity page = Robolectric.buildActivity(PersAddressActivity.class).setup().get();
        String[] passed = {null};
        int[] failed = {0};
        InputPwdDialog dialog = new InputPwdDialog(page, new InputPwdDialog.OnPayAfter() {
            @Override
            public void onPaySucess(String pwd) {
                passed[0] = pwd;
            }

            @Override
            public void onPayError() {
                failed[0]++;
            }
        });
        dialog.show();
        // Digits are entered by clicking the dialog's own keypad buttons, found by their text, as
        // a user would tap them.
        View keys = dialog.findViewById(R.id.key_board);
        InputPwdEditText field = dialog.findViewById(R.id.et_pwd);
        for (char key : "111111".toCharArray()) {
            click(withText(keys, String.valueOf(key)));
        }
        // With the wrong password 111111, onPayError runs once, the "支付密码错误" toast shows, and the
        // entry field is emptied for a new attempt.
        await(() -> failed[0] == 1);
        assertEquals("支付密码错误", toast());
        assertEquals("", field.getPasswordString());

        for (char key : "123456".toCharArray()) {
            click(withText(keys, String.valueOf(key)));
        }
        await(() -> passed[0] != null);
        // The correct password closes the dialog. The value handed to onPaySucess is not the typed
        // digits themselves.
        assertNotEquals("123456", passed[0]);
        assertFalse(dialog.isShowing());
    }
}
