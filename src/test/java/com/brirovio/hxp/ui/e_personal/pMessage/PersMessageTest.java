/*
 * Checks the message screens. The type list shows each type with its latest message, and opening a
 * type lists its messages and marks them read on the server. A session that has ended sends the
 * user to login. The read flags are checked in the server's personal data after the messages
 * screen has loaded.
 */
package com.brirovio.hxp.ui.e_personal.pMessage;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.brirovio.hxp.R;
import com.brirovio.hxp.ui.e_personal.PersonalTestBase;
import com.brirovio.hxp.ui.e_personal.pMessage.messageContent.PersMessageActivity;
import com.brirovio.hxp.ui.other.login.LoginActivity;
import com.brirovio.hxp.utils.UserInfoManager;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersMessageTest extends PersonalTestBase {

    @Test
    public void showsTypesThenTheMessagesOfATypeWhichBecomeRead() {
        login(server, "13800000001");
        PersMessageTypeActivity types = Robolectric.setupActivity(PersMessageTypeActivity.class);
        await(() -> texts(types).contains("系统将于今晚升级"));
        String shown = texts(types);
        // Types that have no messages, such as customer service here, show only their name with no
        // time or text.
        assertTrue(shown, shown.contains("活动消息|2024-03-08 09:00:00|会员日好豆翻倍|客服消息|系统消息|2024-03-05 20:00:00|系统将于今晚升级|"));

        RecyclerView rows = types.findViewById(R.id.rv_list);
        rows.getChildAt(0).performClick();
        PersMessageActivity messages = next(PersMessageActivity.class);
        // The wait on the last expected title ensures the whole list has loaded before its order
        // is checked.
        await(() -> texts(messages).contains("春季大促"));
        shown = texts(messages);
        assertTrue(shown, shown.contains("活动消息|"));
        assertTrue(shown, shown.indexOf("会员日") < shown.indexOf("春季大促"));
        // Every message in the personal data must be marked read afterwards, not just the first
        // ones shown.
        for (JsonElement message : personal().getAsJsonArray("messages")) {
            assertTrue(message.getAsJsonObject().get("read").getAsBoolean());
        }
    }

    @Test
    public void anEndedSessionLeadsToLogin() {
        // A stored session id of "ended" makes the first request come back as timed out; the app
        // toasts, opens login and empties the stored session id.
        UserInfoManager.saveSessionId("ended");
        Robolectric.setupActivity(PersMessageTypeActivity.class);
        awaitToast("登录超时,请重新登录");
        next(LoginActivity.class);
        assertTrue(UserInfoManager.getSessionId().isEmpty());
    }
}
