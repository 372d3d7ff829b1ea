/*
 * Checks the good-beans screen in the two modes picked by its flag extra. "current" shows the
 * balance and its records and can offer withdrawing. "incoming" shows beans still to come and
 * leaves out current records. An ordinary member does not get the withdraw link.
 */
package com.brirovio.hxp.ui.e_personal.pMyGoodBeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brirovio.hxp.R;
import com.brirovio.hxp.ui.e_personal.PersonalTestBase;
import com.brirovio.hxp.ui.e_personal.pWithdraw.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyGoodBeansActivityTest extends PersonalTestBase {

    /**
     * Builds the screen with the flag extra and runs it through setup, so it is resumed and starts
     * loading at once.
     */
    private MyGoodBeansActivity open(String flag) {
        return Robolectric.buildActivity(MyGoodBeansActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyGoodBeansActivity.class).putExtra("flag", flag)).setup().get();
    }

    @Test
    public void showsTheBalanceAndItsRecordsThenOffersWithdrawing() {
        // The balance is set on the server before login so that it shows as 25.00, formatted to
        // two decimals.
        member(server, "13800000001").addProperty("balaBean", "25");
        login(server, "13800000001");
        MyGoodBeansActivity beans = open("current");
        await(() -> texts(beans).contains("分享奖励"));
        String shown = texts(beans);
        assertTrue(shown, shown.contains("25.00|"));
        assertTrue(shown, shown.contains("购物抵扣|2024-02-10 10:00:00|-5.00|分享奖励|2024-02-01 10:00:00|+30.00|"));
        // The order-return record belongs to the incoming view and must not appear among the
        // current records.
        assertTrue(!shown.contains("订单返豆"));

        beans.findViewById(R.id.tv_to_withdraw).performClick();
        // The withdraw link starts the withdraw screen for a result, not with a plain start.
        assertEquals(WithdrawActivity.class.getName(),
                shadowOf(beans).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void showsTheIncomingBeansAndNoWithdrawingForAnOrdinaryMember() {
        login(server, "13800000002");
        MyGoodBeansActivity beans = open("current");
        await(() -> texts(beans).contains("12.50"));
        // For this member the withdraw link is gone, not just invisible.
        assertEquals(View.GONE, beans.findViewById(R.id.tv_to_withdraw).getVisibility());

        // Logging in again switches to the first member before the incoming screen is built.
        login(server, "13800000001");
        MyGoodBeansActivity incoming = open("incoming");
        await(() -> texts(incoming).contains("订单返豆"));
        assertTrue(texts(incoming).contains("0.00|"));
    }
}
