/*
 * Checks the fans screen from both ends of a referral. The referring member sees a count and the
 * members listed as fans, with masked phone numbers. The referred member sees their recommender.
 * The first test adds a third member, copied from the second so that it carries the same referral
 * fields, before logging in.
 */
package com.brirovio.hxp.ui.e_personal.pFans;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.brirovio.hxp.R;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.ui.e_personal.PersonalTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MyFansActivityTest extends PersonalTestBase {

    @Test
    public void listsTheMembersWhoSignedUpWithMyCode() {
        JsonObject fan = member(server, "13800000002").deepCopy();
        fan.addProperty("memberId", 1003);
        fan.addProperty("mobile", "13800000003");
        fan.addProperty("nickName", "小张");
        // Type "1" is the one the list labels as shop owner, as the assertion on this fan's row
        // shows.
        fan.addProperty("type", "1");
        server.data.getAsJsonArray("members").add(fan);
        login(server, "13800000001");

        MyFansActivity fans = Robolectric.setupActivity(MyFansActivity.class);
        await(() -> texts(fans).contains("小张"));
        String shown = texts(fans);
        assertTrue(shown, shown.contains("我的粉丝（2）"));
        assertTrue(shown, shown.contains("暂无推荐人|"));
        // Phone numbers are masked to the first three and last four digits, and each member's type
        // appears as a text label.
        assertTrue(shown, shown.contains("小李|普通会员|我的粉丝|138****0002|"));
        assertTrue(shown, shown.contains("小张|店主|我的粉丝|138****0003|"));

        ((RecyclerView) fans.findViewById(R.id.rv_list)).getChildAt(1).findViewById(R.id.tv_fans_phone).performClick();
        // Tapping the second row's phone number opens a DeleteDialog whose text asks the user to
        // confirm calling that fan.
        DeleteDialog dialog = (DeleteDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定要给小张打电话？"));
    }

    @Test
    public void showsMyRecommender() {
        login(server, "13800000002");
        MyFansActivity fans = Robolectric.setupActivity(MyFansActivity.class);
        await(() -> texts(fans).contains("推荐人小王"));
        String shown = texts(fans);
        // The referred member has no fans, so the count shows zero, and the recommender row takes
        // their place.
        assertTrue(shown, shown.contains("我的粉丝（0）"));
        assertTrue(shown, shown.contains("推荐人小王|服务商|我的推荐人|138****0001|"));
    }
}
