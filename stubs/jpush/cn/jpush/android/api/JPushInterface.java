/*
 * Stand-in for the outside library cn.jpush.android.api (JPush push service), which no registry serves.
 * The push service is not rebuilt: this device never registers with it, so there is no registration id
 * (""). Pushes reach the app as the broadcasts its receivers (receiver/PushReceiver, MyReceiver) test
 * for, under the plain action and extra names written in those receivers, e.g. action
 * "cn.jpush.android.intent.MESSAGE_RECEIVED" with extras "cn.jpush.android.MESSAGE" and
 * "cn.jpush.android.EXTRA"; a test can send such a broadcast. A "cn.jpush.android.intent.REGISTRATION"
 * broadcast with "cn.jpush.android.REGISTRATION_ID" is how an id reaches the app (PushReceiver stores it).
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Starting the push service is accepted; nothing registers here. */
    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
