package com.brirovio.hxp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.brirovio.hxp.ui.other.login.LoginActivity;
import com.brirovio.hxp.utils.UserInfoManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** What the account tests share: the member, logging in, typing and tapping, the toast, the screen started. */
public final class AccountTestKit {

    private AccountTestKit() {
    }

    /** The member of the data with the mobile, or null. */
    public static JsonObject member(ShopServer server, String mobile) {
        for (JsonElement m : server.data.getAsJsonArray("members")) {
            if (mobile.equals(m.getAsJsonObject().get("mobile").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** The session as LoginPresenter keeps it, then the member info as the app loads it. */
    public static JsonObject login(ShopServer server, String mobile) {
        JsonObject member = member(server, mobile);
        UserInfoManager.saveSessionId(server.login(member));
        UserInfoManager.saveUserInfo(null);
        UserInfoManager.requestUserInfo();
        AppTestBase.await(() -> mobile.equals(UserInfoManager.getUserInfo().getMobile()));
        return member;
    }

    /** Opens the login screen with the intent and logs in with the password. */
    public static LoginActivity loginByPassword(Intent intent, String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** The text of the app's last toast (ToastWithIconUtil's tv_message), or "". */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** The next activity the app started, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void awaitStarted() {
        AppTestBase.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps the view as a user would, a moment after the last tap: ButterKnife lets one tap through until the
     * main thread has run what the tap posted, and a test that ended before that leaves its switch off.
     */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        activity.findViewById(id).performClick();
    }
}
