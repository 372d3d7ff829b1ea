/*
 * Hosts the sharing fragment in a plain FragmentActivity and checks what it shows against the test
 * server's "sharing" data. The first test gives a member a waiting balance and adds a share
 * stamped with the current time. It then checks the counters, the news ticker, both summary lists
 * and the rules toggle, and follows each list to its full-list activity to check a row there. The
 * second test checks that a member with no groups sees the rules already open, and that after
 * logging out the page starts the login screen for a result.
 */
package com.brirovio.hxp.ui.d_sharing;

import static com.brirovio.hxp.CommunityTestKit.layout;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.ui.d_sharing.myGroups.MyGroupsActivity;
import com.brirovio.hxp.ui.d_sharing.singleShare.SingleShareActivity;
import com.brirovio.hxp.ui.other.login.LoginActivity;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The sharing page (hosted here, as nothing in the app hosts it) with its news, counters, lists and rules, and its two full lists. */
public class SharingTest extends AppTestBase {

    /**
     * Builds a bare host activity, adds a new SharingFrag to its content view and commits now, so
     * the fragment's view exists when this returns; each call makes a fresh host.
     */
    private SharingFrag show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SharingFrag sharing = new SharingFrag();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sharing).commitNow();
        return sharing;
    }

    /**
     * Works for both the ListView and the RecyclerView lists used on these screens; any other view
     * fails the cast.
     */
    private static int rows(View list) {
        return list instanceof ListView ? ((ListView) list).getAdapter().getCount() : ((RecyclerView) list).getAdapter().getItemCount();
    }

    @Test
    public void theCountersAndListsAreTheMembersAndLeadToTheFullLists() {
        // login gives back the member's server record, and the waiting balance set on it is what
        // tv_incoming must show verbatim.
        login(server, "13800000002").addProperty("balaWait", "8.50");
        // The first share is deep-copied so the new share keeps all its fields while the original
        // stays unchanged. The copy is renamed and stamped with the current time in the server's
        // format, which makes it the one share counted for today.
        JsonObject today = server.data.getAsJsonObject("sharing").getAsJsonArray("shares").get(0).getAsJsonObject().deepCopy();
        today.addProperty("goodsName", "今日分享的香蕉");
        today.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        server.data.getAsJsonObject("sharing").getAsJsonArray("shares").add(today);

        SharingFrag sharing = show();
        View page = sharing.getView();
        // Data arrives asynchronously, so the test waits on the groups counter before reading the
        // other fields.
        await(() -> text(page, R.id.tv_groups).equals("2"));
        assertEquals("8.50", text(page, R.id.tv_incoming));
        assertEquals("1", text(page, R.id.tv_share_today));
        // Only the share added above counts for today, so the today counter and the see-all tip
        // both show 1.
        assertEquals("查看全部(1)", text(page, R.id.tv_single_share_tip));
        ViewGroup news = page.findViewById(R.id.marqueeView);
        // The news ticker holds two children; the second one's text is checked.
        assertEquals(2, news.getChildCount());
        assertEquals("推荐人小王分享商品，获得好豆5个", ((TextView) news.getChildAt(1)).getText().toString());
        assertEquals(2, rows(page.findViewById(R.id.lv_my_groups)));
        assertEquals(2, rows(page.findViewById(R.id.lv_single_share)));
        assertEquals(View.GONE, page.findViewById(R.id.layout_my_groups_rules).getVisibility());
        // Opening the rules shows the rules layout and hides the button that opened it.
        click(page.findViewById(R.id.btn_open_my_groups_rule));
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_my_groups_rules).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btn_open_my_groups_rule).getVisibility());

        click(page.findViewById(R.id.layout_my_groups));
        MyGroupsActivity groups = next(MyGroupsActivity.class);
        await(() -> rows(groups.findViewById(R.id.rv_list)) == 2);
        RecyclerView groupList = groups.findViewById(R.id.rv_list);
        // Laying the list out makes it bind view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        layout(groupList);
        assertEquals("截止时间：2099-12-31 23:59:59", text(groupList.findViewHolderForAdapterPosition(0).itemView, R.id.tv_end_time));

        click(page.findViewById(R.id.layout_single_share));
        SingleShareActivity shares = next(SingleShareActivity.class);
        // The summary list showed 2 rows, while the full list has 3, with the share added today
        // last at position 2.
        await(() -> rows(shares.findViewById(R.id.rv_list)) == 3);
        RecyclerView shareList = shares.findViewById(R.id.rv_list);
        layout(shareList);
        assertEquals("奖励好豆:3", text(shareList.findViewHolderForAdapterPosition(0).itemView, R.id.tv_reward_bean));
        assertEquals("今日分享的香蕉", text(shareList.findViewHolderForAdapterPosition(2).itemView, R.id.tv_pro_name));
    }

    @Test
    public void aMemberWithNothingSharedSeesTheRulesAndNoLoginAsksToLogIn() {
        login(server, "13800000001");
        View page = show().getView();
        await(() -> text(page, R.id.tv_groups).equals("0"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_my_groups_rules).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btn_open_single_share_rule).getVisibility());

        // After the member is logged out on the server, a freshly shown page starts LoginActivity
        // for a result. The test waits for that because the check runs asynchronously.
        server.logout(member(server, "13800000001"));
        SharingFrag again = show();
        await(() -> shadowOf(again.getActivity()).peekNextStartedActivityForResult() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(again.getActivity()).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
