package com.brirovio.hxp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.brirovio.hxp.utils.SharedPrefrencesUtils;
import com.brirovio.hxp.utils.UserInfoManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telmevan.develop.base.BaseApplication;

import mediaprovider.MediaProvider;
import shopserver.ShopServer;

/**
 * The app as Android runs it, against a fresh shop server stand-in for each test: the app's requests reach it
 * through the hxp.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // Each test is a new start of the app: the process-wide state goes with it.
        reset(SharedPrefrencesUtils.class, "sharedPreferences", null);
        reset(UserInfoManager.class, "user", null);
        reset(UserInfoManager.class, "mUserInfoListeners", null);
        reset(BaseApplication.class, "activitySet", new HashSet<Activity>());
        reset(EventBus.class, "defaultInstance", null);
        reset(DebouncingOnClickListener.class, "enabled", true);
        createProviders();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone has its storage
        server = ShopServer.start(0);
        System.setProperty("hxp.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("hxp.server");
        server.stop();
    }

    private static void reset(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Android's part at the app's start that Robolectric leaves out: it creates the manifest's content providers,
     * and the phone's media provider.
     */
    @SuppressWarnings("unchecked")
    public static void createProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
    }

    /** A phone with WeChat on it: WeChat's package, signed as the WeChat SDK checks it, with the entry it takes pay requests at. */
    public static void installWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) ReflectionHelpers.getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntryActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Runs the main thread until the condition holds: replies come back from other threads. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("the condition did not come true in 10 s");
    }

    /** The activity the app started last, checked to be of the type, then created and shown as Android would. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app started, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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

    /** The member of the data with the mobile, or null. */
    public static JsonObject member(ShopServer server, String mobile) {
        return find(server, "members", "mobile", mobile);
    }

    /** Logs the member in the app's way: the session as LoginPresenter keeps it, then the member info as the app loads it. */
    public static JsonObject login(ShopServer server, String mobile) {
        JsonObject member = member(server, mobile);
        UserInfoManager.saveSessionId(server.login(member));
        UserInfoManager.saveUserInfo(null);
        UserInfoManager.requestUserInfo();
        await(() -> mobile.equals(UserInfoManager.getUserInfo().getMobile()));
        return member;
    }

    /** The text of the app's latest toast (ToastWithIconUtil's tv_message), or "" when none was shown. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /**
     * Taps the view as a user would, a moment after the last tap: the main thread runs what is due, and ButterKnife,
     * which lets one tap through until the main thread has run what that tap posted (a test's end drops it), gets
     * its switch set; after the tap the main thread runs what the tap posted.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the shown view whose text is the text. */
    public static void click(View root, String text) {
        TextView view = withText(root, text, true);
        assertNotNull("no view shows " + text, view);
        click(view);
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The first view under root that shows the text. */
    public static TextView withText(View root, String text) {
        return withText(root, text, false);
    }

    /** The first view under root with the text, or with shownOnly the first one that is not in a hidden part. */
    private static TextView withText(View root, String text, boolean shownOnly) {
        if (shownOnly && root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    /** The SMS code that the server sent to the phone (it writes them to its log). */
    public String smsCode(String mobile) {
        return server.data.getAsJsonObject("smsCodes").get(mobile).getAsString();
    }
}
