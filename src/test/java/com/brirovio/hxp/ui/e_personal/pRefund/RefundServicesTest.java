/*
 * Walks the after-sale services for order items, starting from the refund list rows that
 * RefundActivityTest also checks. The services are a return with pictures chosen through the type
 * screen, a return already accepted that takes the courier and tracking number, an exchange after
 * the return period, and a money-only refund of an unsent order that is then revoked. Each screen
 * is driven until it finishes, and the next screen it opened is picked up. Results are then read
 * from the server's refund applications and order lines. Album and crop answers are given by hand
 * through the captured intents, writing pictures where the screen asked.
 */
package com.brirovio.hxp.ui.e_personal.pRefund;

import static com.brirovio.hxp.ui.e_personal.pRefund.RefundActivityTest.apply;
import static com.brirovio.hxp.ui.e_personal.pRefund.RefundActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.dialog.LogisticNameDialog;
import com.brirovio.hxp.ui.e_personal.pRefund.pRefundDetail.RefundDetailActivity;
import com.brirovio.hxp.ui.e_personal.pRefund.pRefundExchange.RefundExchangeActivity;
import com.brirovio.hxp.ui.e_personal.pRefund.pRefundMoney.RefundMoneyActivity;
import com.brirovio.hxp.ui.e_personal.pRefund.pRefundReturn.RefundReturnActivity;
import com.brirovio.hxp.ui.e_personal.pRefund.pRefundType.RefundTypeActivity;
import com.brirovio.hxp.ui.other.orderDetail.orderDetailNew.OrderDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import shopserver.OrderApi;

/** The refund services of one order item: the type, money only, a return with pictures, an exchange, the detail. */
public class RefundServicesTest extends AppTestBase {

    /** Picks the entry of the drop-down list the screen opened last. */
    private static void pick(int position) {
        // The latest popup window is the drop-down the last click opened; its lv_selecter list is
        // clicked by position, passing no view.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_selecter);
        list.performItemClick(null, position, position);
    }

    /** The refund list of member 13800000001, loaded. */
    private RefundActivity list() {
        // Loads the list for the member with the orders used below and waits for more than one
        // row, so the row positions the tests click exist.
        login(server, "13800000001");
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class).setup().get();
        await(() -> rows(activity, 0).size() > 1);
        return activity;
    }

    /** Picks a picture in the album and crops it, as the return screen asks. */
    private static void addPicture(RefundReturnActivity activity, int color) throws Exception {
        GridView grid = activity.findViewById(R.id.gv_img);
        // The last grid cell is the add cell, so clicking its image opens the chooser dialog.
        click(grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.iv_image));
        click(dialogView().findViewById(R.id.tv_album));
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // The album answers with a content Uri, which the screen must pass on to a crop request.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the crop app: a 40x30 PNG in the given color is written to the crop's output path
        // before success is reported.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream stream = new FileOutputStream(new File(out.getPath()))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void anItemIsReturnedWithTwoPicturesThroughTheTypeScreen() throws Exception {
        RefundActivity activity = list();
        // Row 15 is the completed order's line that allows an application.
        click(rows(activity, 0).get(15).findViewById(R.id.btn_apply));
        RefundTypeActivity type = next(RefundTypeActivity.class);
        assertEquals("纯棉T恤", text(type, R.id.tv_pro_name));
        ListView types = type.findViewById(R.id.lv_for_scrollview);
        // Position 0 of the type list is the return service, stored later as type 0.
        types.performItemClick(null, 0, 0);

        RefundReturnActivity ret = next(RefundReturnActivity.class);
        // The refundable amount combines cash, beans and points.
        assertEquals("\uffe5 73.80； 好豆：5.00； 积分：20.00", text(ret, R.id.tv_refund_price));
        click(ret.findViewById(R.id.btn_submit));
        // Submitting without a reason is refused before any picture is needed.
        assertEquals("请选择退货原因", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        addPicture(ret, 0xFFFF0000);
        addPicture(ret, 0xFF0000FF);
        // Two pictures plus the add cell make three grid cells.
        assertEquals(3, ((GridView) ret.findViewById(R.id.gv_img)).getAdapter().getCount());
        click(ret.findViewById(R.id.tv_reason));
        pick(1);
        click(ret.findViewById(R.id.btn_submit));
        assertEquals("请选择退回方式", toast());
        click(ret.findViewById(R.id.tv_return_type));
        pick(1);
        click(ret.findViewById(R.id.btn_submit));
        await(ret::isFinishing);

        JsonObject apply = apply(server, "2");
        // Joining type, reason and return mode checks the three stored fields in one assertion;
        // pick(1) chose the second entry of both drop-downs.
        assertEquals("0/做工问题/1", apply.get("applayType").getAsString() + "/" + apply.get("applyReason").getAsString()
                + "/" + apply.get("retMode").getAsString());
        // Both pictures are stored with the application as vouchers.
        assertEquals(2, apply.getAsJsonArray("vouchers").size());
        RefundDetailActivity detail = next(RefundDetailActivity.class);
        await(() -> text(detail, R.id.tv_state_msg).equals("待审核"));
        assertEquals("退回方式：返回好豆", text(detail, R.id.tv_info6));
        // A new application is still pending review, so the option to withdraw it shows.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_remove).getVisibility());
    }

    @Test
    public void anAcceptedReturnShowsTheAddressAndTakesTheCourierAndTrackingNumber() {
        login(server, "13800000001");
        // The application is added straight to the server data with status 1, so the detail screen
        // loads it already accepted.
        server.data.getAsJsonObject("refund").getAsJsonArray("applies").add(new JsonParser().parse("{\"id\": \"5\", "
                + "\"memberId\": 1001, \"orderId\": \"9007\", \"opId\": \"910\", \"applayType\": \"0\", \"retreatStatus\": 1, "
                + "\"applyReason\": \"做工问题\", \"applyExplain\": \"\", \"retMode\": \"0\", \"applyTime\": \"2024-05-08 10:00:00\", "
                + "\"orderNum\": \"TK202405080005\", \"retReason\": \"\", \"vouchers\": []}"));
        RefundDetailActivity detail = Robolectric.buildActivity(RefundDetailActivity.class,
                new Intent().putExtra("from", "return").putExtra("id", "5")).setup().get();
        // At status 1 the screen asks for the goods to be sent back and shows the return address
        // and the gift item.
        await(() -> text(detail, R.id.tv_state_msg).equals("待寄回商品"));
        assertEquals("仓储路8号售后仓（江苏省 南京市 江宁区）", text(detail, R.id.tv_address));
        assertEquals("帆布袋×1", text(detail, R.id.tv_give_pro));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_give_pro).getVisibility());

        click(detail.findViewById(R.id.layout_input_logistics));
        await(() -> ShadowDialog.getLatestDialog() instanceof LogisticNameDialog);
        View dialog = dialogView();
        ((EditText) dialog.findViewById(R.id.et_num)).setText("SF123");
        // A tracking number this short is refused first; a valid one then fails on the missing
        // courier name.
        click(dialog.findViewById(R.id.btn_ok));
        assertEquals("请输入正确的物流单号", toast());
        ((EditText) dialog.findViewById(R.id.et_num)).setText("SF12345678");
        click(dialog.findViewById(R.id.btn_ok));
        assertEquals("请输选择物流名称", toast());
        click(dialog.findViewById(R.id.tv_name));
        // Picking the second courier fills the name, and the server stores it by name.
        pick(1);
        click(dialog.findViewById(R.id.btn_ok));
        await(detail::isFinishing);

        JsonObject apply = apply(server, "5");
        // Submitting the courier details moves the application to status 3.
        assertEquals(3, apply.get("retreatStatus").getAsInt());
        assertEquals("中通快递", apply.get("expressName").getAsString());
        assertEquals("SF12345678", apply.get("retApplayNum").getAsString());
    }

    @Test
    public void anItemPastItsReturnTimeIsExchangedWithTheNewSpecification() {
        RefundActivity activity = list();
        // Row 20 is a line past its return period.
        click(rows(activity, 0).get(20).findViewById(R.id.btn_apply));
        RefundTypeActivity type = next(RefundTypeActivity.class);
        ListView types = type.findViewById(R.id.lv_for_scrollview);
        // The return entry carries a tip saying the return time has passed, and choosing it is
        // refused with a toast, so the exchange at position 1 is taken.
        assertEquals("已超过规定的退货时间", text(types.getAdapter().getView(0, null, types), R.id.tv_tip));
        types.performItemClick(null, 0, 0);
        assertEquals("无法申请退货", toast());
        types.performItemClick(null, 1, 1);

        RefundExchangeActivity exchange = next(RefundExchangeActivity.class);
        click(exchange.findViewById(R.id.tv_reason));
        pick(3);
        // With only a reason chosen, submit stays disabled.
        assertFalse(exchange.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) exchange.findViewById(R.id.cet_remark)).setText("  ");
        // A specification made of spaces counts as empty and is refused.
        click(exchange.findViewById(R.id.btn_submit));
        assertEquals("请填写更换货物的规格", toast());
        ((EditText) exchange.findViewById(R.id.cet_remark)).setText("白色 43");
        click(exchange.findViewById(R.id.btn_submit));
        await(exchange::isFinishing);

        RefundDetailActivity detail = next(RefundDetailActivity.class);
        await(() -> text(detail, R.id.tv_info2).equals("更换规格：白色 43"));
        assertEquals("换货原因：包装/商品破损", text(detail, R.id.tv_info1));
        // The exchanged line of order 9008 is stored with goodsState 8.
        assertEquals(8, find(server, "orders", "orderId", "9008").getAsJsonArray("listVos").get(0).getAsJsonObject().get("goodsState").getAsInt());
    }

    @Test
    public void anOrderPaidInTheAppIsRefundedWhileUnsentAndTheRefundShowsOnItsLines() {
        // Marking this order paid on the server before the list loads puts it first, above the
        // order that led before.
        OrderApi.paid(server, "2026121609300001", 0);
        RefundActivity activity = list();
        assertEquals("2026-12-16 09:30:00", text(rows(activity, 0).get(0), R.id.tv_order_time));
        // Row 3 is that order's footer, below its two lines, and holds the money-only refund
        // button.
        click(rows(activity, 0).get(3).findViewById(R.id.btn_return_money));
        RefundMoneyActivity money = next(RefundMoneyActivity.class);
        assertEquals(2, ((ListView) money.findViewById(R.id.lv_for_goods)).getAdapter().getCount());
        // The refund covers both lines of the order together and has no bean or point part.
        assertEquals("￥ 109.80； 好豆：0.00； 积分：0.00", text(money, R.id.tv_refund_price));
        // The money-only screen offers no after-sale entry.
        assertFalse(texts(money), texts(money).contains("申请售后"));
        click(money.findViewById(R.id.btn_submit));
        assertEquals("请选择退款原因", toast());
        click(money.findViewById(R.id.tv_reason));
        pick(0);
        click(money.findViewById(R.id.btn_submit));
        await(money::isFinishing);
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", "9001").putExtra("orderNum", "2026121609300001")).setup().get();
        ListView lines = order.findViewById(R.id.lv_pro);
        await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2);
        // The order detail now shows the second line as being refunded.
        assertEquals("退款中", text(lines.getAdapter().getView(1, null, lines), R.id.tv_state));

        // Submitting also opened the detail of the new application.
        RefundDetailActivity detail = next(RefundDetailActivity.class);
        await(() -> text(detail, R.id.tv_state_msg).equals("待审核"));
        assertEquals("退款原因：不喜欢/不想要", text(detail, R.id.tv_info1));
        // The applied count is 3 across the two lines.
        assertEquals("申请件数：3", text(detail, R.id.tv_info3));
        // the shop takes it up while the screen is open: it can no longer be revoked
        apply(server, "2").addProperty("retreatStatus", 1);
        // Removal is checked with the server when confirmed, so status 1 yields a toast and the
        // screen stays open.
        click(detail.findViewById(R.id.tv_remove));
        click(withText(dialogView(), "确定"));
        await(() -> toast().equals("商家已处理，不能撤销申请"));
        assertFalse(detail.isFinishing());
        apply(server, "2").addProperty("retreatStatus", 0);
        click(detail.findViewById(R.id.tv_remove));
        click(withText(dialogView(), "确定"));
        await(detail::isFinishing);
        // A withdrawn application is stored with status -2, and the second line's goodsState reads
        // 0 once more.
        assertEquals(-2, apply(server, "2").get("retreatStatus").getAsInt());
        assertEquals(0, find(server, "orders", "orderId", "9001").getAsJsonArray("listVos").get(1).getAsJsonObject().get("goodsState").getAsInt());
    }
}
