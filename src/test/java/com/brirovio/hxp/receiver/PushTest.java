/*
 * Sends the push library's broadcast actions to the application directly and checks what the app's
 * receiver does with them. Message broadcasts become a notification whose content intent opens
 * either the message list or MainActivity. An opened notification starts MainActivity. A
 * registration broadcast saves the id in shared preferences. push sends the same JSON under both
 * the message and the extra key, idles the main looper so the receiver runs, and requires exactly
 * one posted notification.
 */
package com.brirovio.hxp.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.ui.MainActivity;
import com.brirovio.hxp.ui.e_personal.pMessage.messageContent.PersMessageActivity;
import com.brirovio.hxp.utils.SharedPrefrencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The push service's broadcasts (sent here as the service would) become notifications that open the messages or the app. */
public class PushTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    private Notification push(String extra) {
        // The JSON goes under both keys, so the receiver finds it whichever of the two it reads.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", extra).putExtra("cn.jpush.android.EXTRA", extra));
        // Robolectric delivers broadcasts through the main looper, so nothing is posted until it
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is required, so get(0) is this push; a second call to push
        // within one test would fail here.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void aMessageListPushOpensThoseMessages() {
        // contentType msglist routes to the message screen; msgType and msgTitle become its type
        // and title extras, while title and message become the notification's own title and text.
        Notification notification = push("{\"title\":\"订单已发货\",\"message\":\"您的订单已发货\",\"showType\":\"0\","
                + "\"contentType\":\"msglist\",\"msgType\":\"2\",\"msgTitle\":\"物流消息\"}");
        assertEquals("订单已发货", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的订单已发货", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PersMessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("type"));
        assertEquals("物流消息", open.getStringExtra("title"));
    }

    @Test
    public void anyOtherPushOpensTheAppAndOpeningANotificationStartsIt() {
        // Without a title or message the notification falls back to the app name and a default
        // text, and a contentType other than msglist opens MainActivity.
        Notification notification = push("{\"showType\":\"9\",\"contentType\":\"activity\"}");
        assertEquals("乐购坊", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您收到一条消息。", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Opening a notification must start MainActivity and pass the notification id of 7 on
        // unchanged.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0));

        // The registration id is kept under the "getuiID" preference key, read below with an empty
        // default.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "reg-42"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("reg-42", SharedPrefrencesUtils.getShardPreferenceValue("getuiID", ""));
    }
}
