/*
 * Checks the package list of a partly shipped order and confirming receipt of its shipped package,
 * then the waybill tracking screen for one package and for a waybill with no data. The member is
 * logged in before each test. Screens are reached by clicking through from the order list or by
 * building them with an orderId or waybill extras, and every assertion waits for the server's
 * answer. The helpers lay out RecyclerViews by hand so that their rows exist as child views.
 */
package com.brirovio.hxp.ui.other.logisticsPackage;

import static com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag.AllOrderFragTest.clickInDialog;
import static com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag.AllOrderFragTest.order;
import static com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag.AllOrderFragTest.row;
import static com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag.AllOrderFragTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.ui.e_personal.pAllOrder.PersAllOrderActivity;
import com.brirovio.hxp.ui.other.logisticsInfo.LogisticsInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** An order's packages (LogisticsPackageActivity), confirming one, and a waybill's tracking (LogisticsInfoActivity). */
public class LogisticsPackageActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        login(server, "13800000001");
    }

    private static LogisticsPackageActivity packages(String orderId) {
        LogisticsPackageActivity packages = Robolectric.buildActivity(LogisticsPackageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LogisticsPackageActivity.class).putExtra("orderId", orderId)).setup().get();
        // The express summary is set only after the server answers, so a non-empty text means the
        // package list is ready.
        await(() -> packages.tvExpress.getText().length() > 0);
        return packages;
    }

    /** The list's row, laid out. */
    private static View item(RecyclerView list, int index) {
        // Measures at 1080 wide with up to 8000 high and lays out at the measured height, so the
        // adapter creates its rows. getChildAt then indexes laid-out children, which matches
        // adapter positions only while every row fits.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(index);
    }

    private static JsonObject parcel(JsonObject order, int index) {
        // Reads a package of the order straight from the fake server's data, in the order the
        // server stores them.
        return order.getAsJsonArray("packages").get(index).getAsJsonObject();
    }

    @Test
    public void aPartlyShippedOrdersPackagesAndConfirmingTheShippedOne() {
        PersAllOrderActivity orders = Robolectric.buildActivity(PersAllOrderActivity.class).setup().get();
        // The fourth tab of the order list holds the partly shipped order; its logistics button
        // opens the package screen.
        row(tab(orders, 3), "2026-12-12 11:00:00").findViewById(R.id.btn_logistic).performClick();
        LogisticsPackageActivity packages = next(LogisticsPackageActivity.class);
        await(() -> packages.tvExpress.getText().length() > 0);
        // Of the order's two packages one has been shipped, and the first row shows its carrier,
        // waybill, state and latest tracking line.
        assertEquals("共2个包裹，已发出1个", packages.tvExpress.getText().toString());
        View shipped = item(packages.rvList, 0);
        assertEquals("中通快递：ZT3000000003", text(shipped, R.id.tv_express_num));
        assertEquals("运输中", text(shipped, R.id.tv_order_state));
        assertEquals("【南京市】快件已到达南京转运中心", text(shipped, R.id.tv_top_info));
        View waiting = item(packages.rvList, 1);
        assertEquals("运单：暂无", text(waiting, R.id.tv_express_num));
        // A package with no waybill hides its confirm button, and tapping its row starts no
        // activity.
        assertEquals(View.GONE, waiting.findViewById(R.id.btn_confirm).getVisibility());
        waiting.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        shipped.findViewById(R.id.btn_confirm).performClick();
        clickInDialog("确认");
        await(() -> "操作成功".equals(toast()));
        // The row is read again after the refresh, because confirming reloads the list and the
        // shipped package changes to signed for.
        await(() -> text(item(packages.rvList, 0), R.id.tv_order_state).equals("已签收"));
        // Result code 100 tells the order list to refresh.
        assertEquals(100, shadowOf(packages).getResultCode());
        JsonObject order = order(server, "2026121211000004");
        // Package status 4 is the confirmed state, while the order stays at 2 because its other
        // package has not arrived.
        assertEquals(4, parcel(order, 0).get("orderStatus").getAsInt());
        // a package is still to come: the order is not done yet
        assertEquals(2, order.get("orderState").getAsInt());
    }

    @Test
    public void aPackageOpensItsWaybillsTracking() {
        // Tapping the first package row opens its tracking, with the carrier and waybill number
        // passed along.
        item(packages("9003").rvList, 0).performClick();
        LogisticsInfoActivity tracking = next(LogisticsInfoActivity.class);
        await(() -> text(tracking, R.id.tv_shopping_name).length() > 0);
        assertEquals("快递公司：顺丰速运", text(tracking, R.id.tv_shopping_name));
        assertEquals("快递单号：SF1000000001", text(tracking, R.id.tv_shopping_code));
        RecyclerView steps = tracking.findViewById(R.id.rv_list);
        // The steps are listed newest first; the third row is the oldest step and the list has
        // exactly three.
        assertEquals("【南京市】快件已到达玄武区营业点，正在派送", text(item(steps, 0), R.id.tv_content));
        assertEquals("2026-12-10 18:00:00", text(item(steps, 2), R.id.tv_time));
        assertEquals(3, steps.getAdapter().getItemCount());

        Robolectric.buildActivity(LogisticsInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), LogisticsInfoActivity.class)
                .putExtra("expressCode", "SF").putExtra("shoppingName", "顺丰速运").putExtra("shoppingCode", "SF0000000000")).setup();
        await(() -> "未查到该运单的物流信息".equals(toast()));
    }
}
