/*
 * Drives the withdrawal screens with Robolectric against the test server: withdrawing bean balance
 * with the pay password, a mailed invoice or a personal invoice, sending ID card pictures for
 * review, the card-binding redirect, and listing and revoking withdrawals. Each test first puts
 * the member's balance, ID card review or invoice state into the server data, logs in, and then
 * works through the screen and its dialogs. Private helpers open and await the screen, enter an
 * amount, tap keypad digits and answer the album and crop requests. Results are checked on screen
 * text, toasts and the server's withdrawals list and member record.
 */
package com.brirovio.hxp.ui.e_personal.pWithdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brirovio.hxp.R;
import com.brirovio.hxp.dialog.InputPwdDialog;
import com.brirovio.hxp.dialog.LogisticNameDialog;
import com.brirovio.hxp.dialog.UploadIdCardDialog;
import com.brirovio.hxp.ui.e_personal.PersonalTestBase;
import com.brirovio.hxp.ui.e_personal.pAuthentication.PersAuthenticationActivity;
import com.brirovio.hxp.ui.e_personal.pRecord.PersRecordActivity;
import com.brirovio.hxp.ui.e_personal.pWithdraw.withdrawRecord.WithdrawRecordActivity;
import com.brirovio.hxp.ui.e_personal.pWithdraw.withdrawResult.WithdrawResultActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class WithdrawTest extends PersonalTestBase {

    private WithdrawActivity open() {
        // The page counts as loaded once the company name from the server appears among its texts.
        WithdrawActivity withdraw = Robolectric.setupActivity(WithdrawActivity.class);
        await(() -> texts(withdraw).contains("乐购商贸有限公司"));
        return withdraw;
    }

    private static void amount(WithdrawActivity withdraw, String amount) {
        ((TextView) withdraw.findViewById(R.id.et_withdraw)).setText(amount);
        // Idling the main looper lets any work queued on the main thread by the new text run
        // before the withdraw button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        withdraw.findViewById(R.id.btn_withdraw).performClick();
    }

    private static void keys(Dialog dialog, String digits) {
        for (char digit : digits.toCharArray()) {
            // Each digit is tapped on the dialog's key_board by its label.
            click(dialog.findViewById(R.id.key_board), String.valueOf(digit));
        }
    }

    /** Picks a picture from the album and crops it, as the album and crop apps answer. */
    private static void picture(WithdrawActivity withdraw, UploadIdCardDialog upload, int side) throws IOException {
        // side is the view id of the front or back picture in the upload dialog.
        upload.findViewById(side).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(withdraw).getNextStartedActivityForResult();
        // The album request is answered with a content Uri, and the screen follows it with a crop
        // request.
        shadowOf(withdraw).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(withdraw).getNextStartedActivityForResult();
        // The crop request names its output file in EXTRA_OUTPUT; a 60 x 40 PNG is written there
        // before the crop is answered with no data, so the screen must read the picture from that
        // file.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream file = new FileOutputStream(new File(out.getPath()))) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        shadowOf(withdraw).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void withdrawsWithThePayPassword() {
        // The member gets 300 beans and an ID card review with status 2 on the server, so the
        // withdrawal goes straight to the pay password.
        member(server, "13800000001").addProperty("balaBean", "300");
        JsonObject passed = new JsonObject();
        passed.addProperty("status", 2);
        personal().getAsJsonObject("idCards").add("13800000001", passed);
        login(server, "13800000001");
        WithdrawActivity withdraw = open();
        assertTrue(texts(withdraw).contains("当前可提现好豆  300.00|"));

        // 500 is more than the 300 balance.
        amount(withdraw, "500");
        assertEquals("可提现好豆不足", toast());
        amount(withdraw, "100");
        String shown = texts(withdraw);
        // The fees for 100 are 6.00 tax and 2.00 payment fee, so 100 − 6.00 − 2.00 = 92.00
        // arrives.
        assertTrue(shown, shown.contains("报税费用：6.00（") && shown.contains("支付费用：2.00|实际到账金额：92.00|"));
        assertTrue(shown, shown.contains("|立即提现|"));

        InputPwdDialog password = (InputPwdDialog) ShadowDialog.getLatestDialog();
        // A wrong pay password leaves the dialog open, so the right one is typed into the same
        // dialog.
        keys(password, "111111");
        awaitToast("支付密码错误");
        keys(password, "123456");
        await(withdraw::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());
        awaitToast("操作成功");
        // 300 − 100 leaves 200.00. The newest withdrawal is the last entry in the server's list
        // and holds the amounts and the in-review status.
        assertEquals("200.00", member(server, "13800000001").get("balaBean").getAsString());
        JsonArray records = personal().getAsJsonArray("withdrawals");
        JsonObject made = records.get(records.size() - 1).getAsJsonObject();
        assertEquals("100.00 6.00 92.00 审核中", made.get("applyAmount").getAsString() + " " + made.get("taxAmount").getAsString()
                + " " + made.get("actualAmount").getAsString() + " " + made.get("taxName").getAsString());

        // A second withdrawal from a freshly opened screen is refused under the seven-day rule.
        amount(open(), "50");
        assertEquals("七天内只可提现一次", toast());
    }

    @Test
    public void withdrawsWithAMailedInvoice() {
        member(server, "13800000001").addProperty("balaBean", "300");
        login(server, "13800000001");
        WithdrawActivity withdraw = open();
        // This picks the option that the server later records as a mailed-invoice withdrawal.
        withdraw.findViewById(R.id.layout_bank).performClick();
        amount(withdraw, "100");
        await(() -> ShadowDialog.getLatestDialog() instanceof LogisticNameDialog);
        LogisticNameDialog courier = (LogisticNameDialog) ShadowDialog.getLatestDialog();
        ((TextView) courier.findViewById(R.id.et_num)).setText("ZT20240501");
        // The courier list is a private field, so the row at position 1 is clicked through
        // reflection; the record below shows which courier that row holds.
        courier.findViewById(R.id.tv_name).performClick();
        ((ListView) ReflectionHelpers.getField(courier, "mLvName")).performItemClick(null, 1, 1);
        // The looper is idled so the chosen courier is in place before OK is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        courier.findViewById(R.id.btn_ok).performClick();

        keys(ShadowDialog.getLatestDialog(), "123456");
        await(withdraw::isFinishing);
        assertEquals("200.00", member(server, "13800000001").get("balaBean").getAsString());
        JsonArray records = personal().getAsJsonArray("withdrawals");
        JsonObject made = records.get(records.size() - 1).getAsJsonObject();
        assertEquals("邮寄开票提现 中通快递 ZT20240501 6.00 92.00", made.get("applyTypeName").getAsString() + " "
                + made.get("invExpName").getAsString() + " " + made.get("invExpNum").getAsString() + " "
                + made.get("taxAmount").getAsString() + " " + made.get("actualAmount").getAsString());
    }

    @Test
    public void withdrawsWithThePersonalInvoiceOnceItsReviewPasses() {
        member(server, "13800000001").addProperty("balaBean", "300");
        login(server, "13800000001");
        WithdrawActivity withdraw = open();
        assertTrue(texts(withdraw).contains("|自行开票|"));
        withdraw.findViewById(R.id.layout_personal).performClick();
        // With isPass still 0, the intro dialog's confirm files an invoice application instead of
        // a withdrawal.
        amount(withdraw, "100");
        // the introduction's picture, as the server serves it (90 x 120), not the placeholder
        ImageView intro = ShadowDialog.getLatestDialog().findViewById(R.id.iv_intro);
        // The picture loads asynchronously, so the looper is advanced 200 ms at a time until the
        // 90-wide bitmap has replaced the placeholder.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ((BitmapDrawable) intro.getDrawable()).getBitmap().getWidth() == 90;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await(() -> texts(dialogView()).contains("已申请，审核中"));
        assertEquals(0, member(server, "13800000001").get("isPass").getAsInt());

        // isPass 3 and a kpCompany mark the review as passed, so the next attempt goes through to
        // the pay password.
        member(server, "13800000001").addProperty("isPass", 3);
        JsonObject company = new JsonObject();
        company.addProperty("companyName", "小明文化工作室");
        member(server, "13800000001").add("kpCompany", company);
        withdraw = open();
        withdraw.findViewById(R.id.layout_personal).performClick();
        amount(withdraw, "100");
        keys(ShadowDialog.getLatestDialog(), "123456");
        await(withdraw::isFinishing);
        JsonArray records = personal().getAsJsonArray("withdrawals");
        JsonObject made = records.get(records.size() - 1).getAsJsonObject();
        assertEquals("个人开票提现 6.00 92.00", made.get("applyTypeName").getAsString() + " "
                + made.get("taxAmount").getAsString() + " " + made.get("actualAmount").getAsString());

        withdraw = open();
        withdraw.findViewById(R.id.layout_personal).performClick();
        // The 100.00 just withdrawn counts toward this year's invoiced amount, and the company
        // name from kpCompany is shown.
        assertTrue(texts(withdraw).contains("|本年度已开票金额：100.00|") && texts(withdraw).contains("|小明文化工作室|"));
        amount(withdraw, "50");
        assertEquals("七天内只可提现一次", toast());
    }

    @Test
    public void sendsTheIdCardPicturesForReview() throws IOException {
        // Camera and storage permissions are granted up front so that choosing a picture does not
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        member(server, "13800000001").addProperty("balaBean", "300");
        login(server, "13800000001");
        WithdrawActivity withdraw = open();
        // With no ID card review on the server, the amount opens the upload dialog instead of the
        // password dialog.
        amount(withdraw, "50");
        UploadIdCardDialog upload = (UploadIdCardDialog) ShadowDialog.getLatestDialog();
        upload.findViewById(R.id.tv_submit).performClick();
        // Submitting before any picture is chosen asks for the front first.
        assertEquals("请拍摄并上传身份证正面", toast());

        picture(withdraw, upload, R.id.iv_idcard_top);
        picture(withdraw, upload, R.id.iv_idcard_bottom);
        upload.findViewById(R.id.tv_submit).performClick();
        await(() -> texts(dialogView()).contains("已提交，预计5分钟完成审核"));
        JsonObject card = personal().getAsJsonObject("idCards").getAsJsonObject("13800000001");
        // The server now holds both pictures, with review status 1.
        assertEquals(1, card.get("status").getAsInt());
        assertTrue(card.has("front") && card.has("back"));
    }

    @Test
    public void withoutACardTheBindingOpens() {
        // Member 13800000002 has no bound card, so opening the screen shows a toast and starts the
        // binding screen with from set to add.
        login(server, "13800000002");
        Robolectric.setupActivity(WithdrawActivity.class);
        awaitToast("请先认证绑卡");
        assertEquals("add", next(PersAuthenticationActivity.class).getIntent().getStringExtra("from"));
    }

    @Test
    public void listsTheWithdrawalsAndRevokesOneInReview() {
        // The balance is 5 before the revoke, so the refund of 20.00 shows as 25.00.
        member(server, "13800000001").addProperty("balaBean", "5");
        login(server, "13800000001");
        PersRecordActivity records = Robolectric.buildActivity(PersRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersRecordActivity.class).putExtra("from", "withdraw")).setup().get();
        await(() -> texts(records).contains("已到账"));
        String shown = texts(records);
        assertTrue(shown, shown.contains("提现记录|"));
        // The list runs newest first: the 20.00 withdrawal in review above the 50.00 one already
        // paid.
        assertTrue(shown, shown.contains("XFS提现|2024-05-01 10:00:00|-20.00|审核中|XFS提现|2024-03-01 10:00:00|-50.00|已到账|"));

        ((RecyclerView) records.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        // The detail screen is built from the intent that the tapped row started for a result.
        ShadowActivity.IntentForResult detail = shadowOf(records).getNextStartedActivityForResult();
        WithdrawResultActivity result = Robolectric.buildActivity(WithdrawResultActivity.class, detail.intent).setup().get();
        await(() -> texts(result).contains("提现状态：审核中"));
        shown = texts(result);
        // 20.00 − 1.20 tax − 2.00 = 16.80, the same 6% tax and 2.00 fee as a withdrawal of 100.
        assertTrue(shown, shown.contains("提现金额：20.00|报税费用：1.20|到账金额：16.80|"));
        result.findViewById(R.id.btn_cancel).performClick();
        click(dialogView(), "确定");
        await(result::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        // The revoked withdrawal is stored at index 1 although it was shown in the first row, and
        // 5 + 20 = 25.00 returns to the balance.
        assertEquals("已撤销", personal().getAsJsonArray("withdrawals").get(1).getAsJsonObject().get("taxName").getAsString());
        assertEquals("25.00", member(server, "13800000001").get("balaBean").getAsString());

        // Handing the OK result back makes the list reload and show the new status.
        shadowOf(records).receiveResult(detail.intent, Activity.RESULT_OK, null);
        await(() -> texts(records).contains("已撤销"));
        ((RecyclerView) records.findViewById(R.id.rv_list)).getChildAt(1).performClick();
        WithdrawResultActivity done = Robolectric.buildActivity(WithdrawResultActivity.class,
                shadowOf(records).getNextStartedActivityForResult().intent).setup().get();
        await(() -> texts(done).contains("提现状态：已到账"));
        // A paid withdrawal offers no cancel button.
        assertEquals(View.GONE, done.findViewById(R.id.btn_cancel).getVisibility());

        assertTrue(texts(Robolectric.setupActivity(WithdrawRecordActivity.class)).contains("提现记录|"));
    }
}
