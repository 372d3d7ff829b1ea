/*
 * Runs MainActivity under Robolectric against the test server. It covers switching tabs and
 * reading each WebView's address, reloading the web tabs after login and logout, the double-back
 * exit, and the version check with its update dialog and download. settle waits until the
 * OkHttpUtils client has no running calls and then drains the main looper, so replies are handled
 * before pages are read. tab and page read the fragment in R.id.fl_layout and the last URL of its
 * WebView. The update tests share download, which offers one more version and clicks the dialog
 * while the hxp.server system property names another host.
 */
package com.brirovio.hxp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.dialog.AlertDialogNewFragment;
import com.brirovio.hxp.html.ShopCarFragment;
import com.brirovio.hxp.ui.e_personal.PersonalFrag;
import com.brirovio.hxp.ui.e_personal.pSetting.PersSettingActivity;
import com.brirovio.hxp.ui.other.login.LoginActivity;
import com.brirovio.hxp.utils.UserInfoManager;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its tabs, leaving with back, the version check and update, login and logout. */
public class MainActivityTest extends AppTestBase {

    /**
     * Every test starts as a guest, so guest pages are expected to carry an empty token.
     */
    @Before
    public void loggedOut() {
        UserInfoManager.logout();
    }

    /** Runs the main thread until every request of the app has had its reply. */
    static void settle() {
        // A finished call's callback still has to run on the main thread, hence the idle after the
        // count reaches zero.
        await(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment tab(MainActivity main) {
        // The tab currently shown is whichever fragment sits in the container.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_layout);
    }

    static String page(MainActivity main) {
        // This only works for tabs whose view holds a WebView with id wv_view; PersonalFrag is
        // checked by type instead.
        return shadowOf((WebView) tab(main).getView().findViewById(R.id.wv_view)).getLastLoadedUrl();
    }

    @Test
    public void theTabsShowTheirPagesAndAPageCanBeAskedFor() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The version check must be answered before the dialog check below, or its absence would
        // prove nothing.
        settle();
        assertTrue(page(main).startsWith("https://app.store.example/?token=&time="));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(AlertDialogNewFragment.TAG));

        // Each click queues a fragment change that only runs once the main looper is idled.
        main.rbFind.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(main).startsWith("https://app.store.example/find?token="));
        // The cart image swaps in ShopCarFragment, which also shows its page in a wv_view WebView.
        main.imgCart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(main) instanceof ShopCarFragment);
        assertTrue(page(main).startsWith("https://app.store.example/mall/cart?token="));
        main.rbSharing.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(main).startsWith("https://app.store.example/spell?token="));

        // The flag_main_page extra of 4 selects the personal tab and checks its radio button.
        controller.newIntent(new Intent().putExtra("flag_main_page", 4));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(main) instanceof PersonalFrag);
        assertTrue(main.rbPersonal.isChecked());
        controller.destroy();
    }

    @Test
    public void loggingInAndOutReloadsTheWebTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The sharing tab is opened while still a guest, so its page has to be reloaded by the
        // login and not just loaded after it.
        main.rbSharing.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_password)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        // The test waits for the login screen to finish, which follows the login reply.
        await(login::isFinishing);
        String session = UserInfoManager.getSessionId();
        // Without clicking the tab again, the page already shown now carries the new session
        // token.
        assertTrue(page(main).startsWith("https://app.store.example/spell?token=" + session + "&time="));

        PersSettingActivity setting = Robolectric.buildActivity(PersSettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_login_out).performClick();
        // Logging out needs the confirm button of the dialog that the settings screen opens.
        withText(dialogView(), "确定").performClick();
        await(setting::isFinishing);
        // Switching away and back reloads the sharing tab, whose token must now be empty again.
        main.rbIndex.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.rbSharing.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(main).startsWith("https://app.store.example/spell?token=&time="));
        controller.destroy();
    }

    @Test
    public void backTwiceInTwoSecondsLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the exit toast and leaves the activity running.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // The second press ends the process, so a SecurityManager turns System.exit into an
        // exception the test can catch; the empty checkPermission lets every other check pass,
        // including restoring the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            fail("the app did not end");
        } catch (SecurityException e) {
            // The message shows the app exits with status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // finish is called before the exit is attempted.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        JsonObject newer = new JsonObject();
        newer.addProperty("version", "1.0.1");
        // The server serves a 4096-byte file of zeros as the new package.
        newer.addProperty("url", server.saveFile("app-1.0.1.apk", new byte[4096]));
        server.data.getAsJsonArray("versions").add(newer);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.getSupportFragmentManager().findFragmentByTag(AlertDialogNewFragment.TAG) != null);
        AlertDialogNewFragment dialog = (AlertDialogNewFragment) main.getSupportFragmentManager().findFragmentByTag(AlertDialogNewFragment.TAG);
        // The update dialog cannot be dismissed without choosing.
        assertFalse(dialog.isCancelable());
        // storage refused: nothing is downloaded and the prompt stays for another try
        dialog.getView().findViewById(R.id.tv_right).performClick();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // The activity is handed request code 6666 with one denied result per permission it asked
        // for.
        main.onRequestPermissionsResult(6666, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());

        // Once the permissions are granted, the same button goes on to the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        dialog.getView().findViewById(R.id.tv_right).performClick();
        // the download is no package signed as this app: it is checked and refused
        await(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed check the update dialog is gone.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(AlertDialogNewFragment.TAG));
    }

    /** Offers an update whose package the given server sends, and asks for it. */
    private void download(String host, String name) {
        // Toasts are reset so the wait below can only end on a toast from this download.
        ShadowToast.reset();
        JsonObject newer = new JsonObject();
        // The new version number counts the versions already listed: with two entries it is 1.0.2,
        // so each call adds a distinct version.
        newer.addProperty("version", "1.0." + server.data.getAsJsonArray("versions").size());
        newer.addProperty("url", "https://download.shop.example/" + name);
        server.data.getAsJsonArray("versions").add(newer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.getSupportFragmentManager().findFragmentByTag(AlertDialogNewFragment.TAG) != null);
        String shop = System.getProperty("hxp.server");
        // The property is changed only around the click, so the version check above still reaches
        // the test server; the finally restores it even when the wait fails.
        System.setProperty("hxp.server", host);
        try {
            ((AlertDialogNewFragment) main.getSupportFragmentManager().findFragmentByTag(AlertDialogNewFragment.TAG))
                    .getView().findViewById(R.id.tv_right).performClick();
            // Any toast ends the wait; the callers then check which text it was.
            await(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("hxp.server", shop);
        }
    }

    @Test
    public void anUpdateWithoutItsLengthIsCheckedAndAFailedOneSaysSo() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
        // Port 0 lets the system pick a free port, read back after start to build the address.
        HttpServer apk = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // whole.apk is sent in chunks, without a length; cut.apk stops after 100 of its 4096 bytes
        apk.createContext("/", exchange -> {
            boolean whole = exchange.getRequestURI().getPath().endsWith("/whole.apk");
            // A length of 0 makes the JDK server send chunks with no declared length, while a
            // declared 4096 followed by only 100 written bytes ends the body early for the client.
            exchange.sendResponseHeaders(200, whole ? 0 : 4096);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[whole ? 4096 : 100]);
            }
        });
        apk.start();
        String address = "http://127.0.0.1:" + apk.getAddress().getPort();
        try {
            // The whole file arrives and is then refused by the package check.
            download(address, "whole.apk");
            assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());

            // The short body is reported as a failed download, and the progress dialog is expected
            // to be closed.
            download(address, "cut.apk");
            assertEquals("文件下载失败", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            apk.stop(0);
        }
        // nothing answers there now
        download(address, "whole.apk");
        assertEquals("文件下载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
