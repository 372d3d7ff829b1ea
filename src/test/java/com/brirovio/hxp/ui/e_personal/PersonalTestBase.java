package com.brirovio.hxp.ui.e_personal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.utils.UserInfoManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/** The personal centre's tests: logging in the app's way, the toast shown last and the texts a screen shows. */
public abstract class PersonalTestBase extends AppTestBase {

    /** ButterKnife takes one click per frame: a click left from an earlier test's main thread is over. */
    @Before
    public void clicksAgain() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    protected JsonObject member(String mobile) {
        for (JsonElement m : server.data.getAsJsonArray("members")) {
            if (mobile.equals(m.getAsJsonObject().get("mobile").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        throw new AssertionError("no member " + mobile);
    }

    /** The session as LoginPresenter keeps it, then the member info as the app loads it. */
    protected void login(String mobile) {
        UserInfoManager.saveSessionId(server.login(member(mobile)));
        UserInfoManager.saveUserInfo(null);
        UserInfoManager.requestUserInfo();
        await(() -> mobile.equals(UserInfoManager.getUserInfo().getMobile()));
    }

    protected JsonObject personal() {
        return server.data.getAsJsonObject("personal");
    }

    /** The text of the app's last toast (ToastWithIconUtil's tv_message), or "". */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    public static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    /** The shown texts of the view's tree after a layout pass, joined by "|". */
    public static String texts(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2400);
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Clicks the shown view whose text is the text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
