package com.brirovio.hxp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brirovio.hxp.bean.UserInfoBean;
import com.brirovio.hxp.utils.UserInfoManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** What the address, order confirming and paying tests share: logging in, the toast, the dialog, the data. */
public final class OrderTestKit {

    private OrderTestKit() {
    }

    /** Logs the member in as the login screen does: its session and member info kept by UserInfoManager. */
    public static JsonObject login(ShopServer server, String mobile) {
        JsonObject member = find(server, "members", "mobile", mobile);
        UserInfoManager.saveSessionId(server.login(member));
        UserInfoManager.saveUserInfo(JSON.parseObject(member.toString(), UserInfoBean.class));
        return member;
    }

    /** The entry of the data's list whose field has the value, or null. */
    public static JsonObject find(ShopServer server, String list, String field, String value) {
        for (JsonElement element : server.data.getAsJsonArray(list)) {
            if (value.equals(element.getAsJsonObject().get(field).getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The text of the latest ToastWithIconUtil toast, or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** Taps the view as a person does: one tap, then the main thread runs what it posted (ButterKnife takes one tap a frame). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static View dialogView() {
        return dialog().getWindow().getDecorView();
    }
}
