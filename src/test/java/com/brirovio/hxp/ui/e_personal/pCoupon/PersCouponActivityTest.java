/*
 * Checks that the coupon screen sorts one member's coupons into tabs by state. Before login the
 * test copies the member's first coupon twice on the server, marking one copy used and giving the
 * other a past end date. It then counts what each tab's fragment holds by reading the fragment's
 * private list through reflection, polling until the counts match.
 */
package com.brirovio.hxp.ui.e_personal.pCoupon;

import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.brirovio.hxp.R;
import com.brirovio.hxp.ui.e_personal.PersonalTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class PersCouponActivityTest extends PersonalTestBase {

    /** The coupons the tab's PersCouponFrag shows, or -1 before the tab exists. */
    private static int coupons(PersCouponActivity activity, int tab) {
        // Gives -1 while the tab's fragment is not yet attached, so the awaits keep polling and do
        // not fail on a missing fragment.
        return frag(activity, tab) == null ? -1 : ((List<?>) ReflectionHelpers.getField(frag(activity, tab), "mAllListDatas")).size();
    }

    private static Fragment frag(PersCouponActivity activity, int tab) {
        texts(activity);
        for (Fragment frag : activity.getSupportFragmentManager().getFragments()) {
            // Fragments are matched on their flag_coupon_type argument, the tab index they were
            // built for; the first match is returned.
            if (frag.getArguments().getInt("flag_coupon_type") == tab) {
                return frag;
            }
        }
        return null;
    }

    @Test
    public void showsMyCouponsByState() {
        JsonArray mine = member(server, "13800000002").getAsJsonArray("coupons");
        JsonObject used = mine.get(0).getAsJsonObject().deepCopy();
        used.addProperty("state", "1");
        JsonObject expired = mine.get(0).getAsJsonObject().deepCopy();
        expired.addProperty("couponEndPeriod", "2020-01-01 23:59:59");
        mine.add(used);
        mine.add(expired);
        login(server, "13800000002");

        PersCouponActivity activity = Robolectric.setupActivity(PersCouponActivity.class);
        // Tab 0 shows the two original coupons, and tabs 1 and 2 each end up with exactly one of
        // the two added copies.
        await(() -> coupons(activity, 0) == 2);
        String shown = texts(frag(activity, 0).getView());
        assertTrue(shown, shown.contains("10|新人满50减10元券|满50元可用|期限：2024-01-01-2099-12-31|5|新人无门槛5元券|"));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        await(() -> coupons(activity, 1) == 1);
        tabs.getTabAt(2).select();
        await(() -> coupons(activity, 2) == 1);
    }
}
