package com.brirovio.hxp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brirovio.hxp.bean.UserInfoBean;
import com.brirovio.hxp.utils.UserInfoManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** What the community, sharing, upgrade, coupon and push tests share: logging in, the location, finding views. */
public final class CommunityTestKit {

    private CommunityTestKit() {
    }

    public static JsonObject member(ShopServer server, String mobile) {
        for (JsonElement m : server.data.getAsJsonArray("members")) {
            if (mobile.equals(m.getAsJsonObject().get("mobile").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        throw new AssertionError("no member " + mobile);
    }

    /** Logs the member in as LoginPresenter does: the server's session and the member info. */
    public static JsonObject login(ShopServer server, String mobile) {
        JsonObject member = member(server, mobile);
        UserInfoManager.saveSessionId(server.login(member));
        UserInfoManager.saveUserInfo(JSON.parseObject(member.toString(), UserInfoBean.class));
        return member;
    }

    /** The place the location stand-in reports. */
    public static void locate(double latitude, double longitude, String city, String address, String describe) {
        System.setProperty("hxp.location.latitude", String.valueOf(latitude));
        System.setProperty("hxp.location.longitude", String.valueOf(longitude));
        System.setProperty("hxp.location.city", city);
        System.setProperty("hxp.location.address", address);
        System.setProperty("hxp.location.describe", describe);
    }

    /** Back to no location, for the tests that follow. */
    public static void unlocate() {
        for (String name : new String[]{"latitude", "longitude", "city", "address", "describe"}) {
            System.clearProperty("hxp.location." + name);
        }
    }

    /** The text of the app's latest toast (ToastWithIconUtil puts it in its own view). */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return "";
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
    }

    public static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The shown view under the root whose text is the text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the view out at a phone's size, so lists make their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * A tap. ButterKnife's click listeners ignore taps until a runnable they post comes back; a test's end drops
     * that runnable, so the flag it sets is set here first.
     */
    public static void click(View view) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
