/*
 * Checks the refund list. Its first tab lists the member's orders row by row, with buttons that
 * depend on each order's and each line's state, and its later tabs hold applications by progress.
 * Rows are built by calling the adapter directly, so every position can be inspected whether or
 * not the RecyclerView has laid it out. The static helpers are shared with RefundServicesTest,
 * which reuses the same row positions.
 */
package com.brirovio.hxp.ui.e_personal.pRefund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.ShopServer;

/** The refund list with its tabs. */
public class RefundActivityTest extends AppTestBase {

    /** The rows of a refund tab, each built and bound by the list's adapter as the list does. */
    static List<View> rows(RefundActivity activity, int tab) {
        // The fragments list on the activity is indexed by tab; the tab's fragment must have a
        // view already.
        RecyclerView list = activity.fragments.get(tab).getView().findViewById(R.id.rv_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        // An adapter that is not yet set gives an empty list, which keeps the awaits polling.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each position gets a fresh holder of its own view type, since headers, lines and
            // footers bind different layouts.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    static String tab(RefundActivity activity, int index) {
        TabLayout.Tab tab = activity.tabLayout.getTabAt(index);
        // Tab titles live in each tab's custom view, and the pending count in brackets is read
        // from there.
        return ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).getText().toString();
    }

    static JsonObject apply(ShopServer server, String id) {
        // Scans the server's refund applications for the id; null when none matches, with the
        // first match returned.
        for (JsonElement a : server.data.getAsJsonObject("refund").getAsJsonArray("applies")) {
            if (id.equals(a.getAsJsonObject().get("id").getAsString())) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theOrdersTabShowsEachOrderWithWhatItsItemsAllowAndThePendingTabConfirmsAnExchange() {
        login(server, "13800000001");
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class).setup().get();
        // the member's paid orders (not the unpaid one nor the other member's), each a header, its lines and a footer
        await(() -> rows(activity, 0).size() == 23 && tab(activity, 1).equals("待处理 （1）"));

        List<View> orders = rows(activity, 0);
        assertEquals("2026-12-15 08:00:00", text(orders.get(0), R.id.tv_order_time));
        assertEquals("待发货", text(orders.get(0), R.id.tv_order_state));
        assertEquals("有机大米", text(orders.get(1), R.id.tv_pro_name));
        // Row 2 is the first order's footer; this unsent order offers a money-only refund there.
        assertEquals("共1件，合计：", text(orders.get(2), R.id.tv_total_count));
        assertEquals(View.VISIBLE, orders.get(2).findViewById(R.id.btn_return_money).getVisibility());
        // Rows 14 to 18 belong to a completed order: its header, a line open to application, a
        // line that does not support returns, a gift line with no apply button, and a footer with
        // its buttons hidden.
        assertEquals("已完成", text(orders.get(14), R.id.tv_order_state));
        assertEquals(View.VISIBLE, orders.get(15).findViewById(R.id.btn_apply).getVisibility());
        assertEquals(View.VISIBLE, orders.get(16).findViewById(R.id.btn_unsupport).getVisibility());
        assertEquals(View.VISIBLE, orders.get(17).findViewById(R.id.iv_zengpin).getVisibility());
        assertEquals(View.GONE, orders.get(17).findViewById(R.id.btn_apply).getVisibility());
        assertEquals(View.GONE, orders.get(18).findViewById(R.id.layout_bottom_button).getVisibility());
        // Row 21's line already has an after-sale in progress, so its apply button shows that
        // state, is disabled, and the unsupported button stays hidden.
        assertEquals("售后中", text(orders.get(21), R.id.btn_apply));
        assertFalse(orders.get(21).findViewById(R.id.btn_apply).isEnabled());
        assertEquals(View.GONE, orders.get(21).findViewById(R.id.btn_unsupport).getVisibility());
        orders.get(16).findViewById(R.id.btn_unsupport).performClick();
        assertEquals("该商品不支持退换货", toast());
        // a reused row shows only its new line's buttons
        RecyclerView list = activity.fragments.get(0).getView().findViewById(R.id.rv_list);
        // Binding one holder to rows 16, 21 and 15 in turn checks that each bind resets the
        // visibility, text and enabled state left by the line before.
        RecyclerView.ViewHolder reused = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(16));
        list.getAdapter().bindViewHolder(reused, 16);
        list.getAdapter().bindViewHolder(reused, 21);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.btn_unsupport).getVisibility());
        list.getAdapter().bindViewHolder(reused, 15);
        assertEquals("申请售后", text(reused.itemView, R.id.btn_apply));
        assertTrue(reused.itemView.findViewById(R.id.btn_apply).isEnabled());

        activity.vpAllOrder.setCurrentItem(1);
        // Switching the pager loads the pending tab; the wait holds until its row is bound with a
        // confirm button.
        await(() -> rows(activity, 1).size() == 1 && rows(activity, 1).get(0).findViewById(R.id.btn_confirm) != null);
        View pending = rows(activity, 1).get(0);
        assertEquals("运动袜", text(pending, R.id.tv_pro_name));
        assertEquals("商家已发货", text(pending, R.id.tv_order_state));
        pending.findViewById(R.id.btn_confirm).performClick();
        withText(dialogView(), "确定").performClick();
        // After the confirm, the count in the title drops to zero and the first row has no confirm
        // button; the server stores status 2 for application 1.
        await(() -> tab(activity, 1).equals("待处理 （0）") && rows(activity, 1).get(0).findViewById(R.id.btn_confirm) == null);
        assertEquals(2, apply(server, "1").get("retreatStatus").getAsInt());
        activity.vpAllOrder.setCurrentItem(2);
        // The finished tab then shows the exchange as completed.
        await(() -> rows(activity, 2).size() == 1 && rows(activity, 2).get(0).findViewById(R.id.tv_order_state) != null);
        assertEquals("换货完成", text(rows(activity, 2).get(0), R.id.tv_order_state));
    }
}
