/*
 * Drives the app's web-view screens under Robolectric against the test server of AppTestBase, and
 * checks the address each WebView last loaded. loginWithFlags writes the regimental and
 * bindRegimental flags into the server's member record and then logs in, so later addresses can be
 * matched on their isTz and bindTz values and on the session token. host attaches a fragment to a
 * bare FragmentActivity, and loaded reads a WebView's last URL through its shadow. The logout
 * before each test makes every test begin as a guest, whose addresses carry an empty token.
 */
package com.brirovio.hxp.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.eventbus.CartNumEvent;
import com.brirovio.hxp.ui.HtmlActivity;
import com.brirovio.hxp.ui.MainActivity;
import com.brirovio.hxp.ui.b_find.FindFrag;
import com.brirovio.hxp.ui.c_introduce.IntroduceFrag;
import com.brirovio.hxp.ui.other.login.LoginActivity;
import com.brirovio.hxp.ui.regMain.MainRegActivity;
import com.brirovio.hxp.utils.UserInfoManager;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The web screens: the page addresses with the user's flags, the find and member tabs, the community tabs. */
public class WebScreensTest extends AppTestBase {

    /**
     * UserInfoManager is called statically, so a session left by an earlier test would otherwise
     * reach this one and change every token= value asserted below.
     */
    @Before
    public void loggedOut() {
        UserInfoManager.logout();
    }

    /** Logs in the member after giving it the flags the server keeps for it. */
    String loginWithFlags(String mobile, boolean regimental, boolean bound) {
        // The flags go into the server's record before login, so they are already in place when
        // the login request is answered.
        JsonObject member = member(server, mobile);
        member.addProperty("regimental", regimental);
        member.addProperty("bindRegimental", bound);
        login(server, mobile);
        // The id is returned so callers can build the exact token= value the pages must carry.
        return UserInfoManager.getSessionId();
    }

    static String loaded(View root, int id) {
        // The view with this id is cast to WebView, so the id must name a WebView or the cast
        // fails.
        return shadowOf((WebView) root.findViewById(id)).getLastLoadedUrl();
    }

    static <T extends Fragment> T host(T fragment) {
        // setup() takes the activity to the resumed state, so the fragment added below runs its
        // lifecycle at once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so getView() is already non-null when the
        // caller uses the returned fragment.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void aWebPageGetsTheUserFlagsAndTheSession() {
        // The "toWhere" extra of Main makes back start MainActivity, as the two asserts after
        // onBackPressed check.
        HWebActivity guest = Robolectric.buildActivity(HWebActivity.class,
                new Intent().putExtra("url", "https://m.shop.example/page").putExtra("toWhere", "Main")).setup().get();
        // Only the prefix is compared because time= is followed by a value that changes with each
        // load; as a guest both flags are false and the token is empty.
        assertTrue(loaded(guest.getWindow().getDecorView(), R.id.wv_view)
                .startsWith("https://m.shop.example/page?isTz=false&bindTz=false&token=&time="));
        guest.onBackPressed();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(guest.isFinishing());

        // Both flags are true for this member, so the second page must carry isTz=true and
        // bindTz=true and this session.
        String session = loginWithFlags("13800000001", true, true);
        HWebActivity web = Robolectric.buildActivity(HWebActivity.class,
                new Intent().putExtra("url", "https://old-site.example/mall/pro?id=7")).setup().get();
        // The old host is replaced by the new one and the page's own query id=7 is kept, so the
        // flags are joined with & rather than starting a query with ?.
        assertTrue(loaded(web.getWindow().getDecorView(), R.id.wv_view)
                .startsWith("https://new-site.example/mall/pro?id=7&isTz=true&bindTz=true&token=" + session + "&time="));
    }

    @Test
    public void anHtmlPageShowsItsTitleAndAddress() {
        // HtmlActivity takes a title and a URL.
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class,
                new Intent().putExtra("title", "关于我们").putExtra("url", "https://mall.example/about")).setup().get();
        assertNotNull(withText(html.getWindow().getDecorView(), "关于我们"));
        // Exact equality shows this screen appends no flags, token or time.
        assertEquals("https://mall.example/about", loaded(html.getWindow().getDecorView(), R.id.webview));
    }

    @Test
    public void theFindPageOpensItsLinksAndTheMemberPageShowsItsTitle() throws Exception {
        FindFrag find = host(new FindFrag());
        WebView webView = find.getView().findViewById(R.id.wv_content);
        // The find page loads its address unchanged, with no flags or token.
        assertEquals("https://newapp.mall.example/find", shadowOf(webView).getLastLoadedUrl());
        // The page talks to the app through the object registered under the JavaScript name
        // "Android".
        Object bridge = shadowOf(webView).getJavascriptInterface("Android");
        // The bridge's class is reached only through the object, so toJump is found by reflection;
        // setAccessible lets invoke work even if that class is not public.
        Method toJump = bridge.getClass().getMethod("toJump", String.class, String.class);
        toJump.setAccessible(true);
        // Each of these three types must start a screen whose url extra is the URL passed in.
        for (String type : new String[]{"proList", "search", "proDetail"}) {
            toJump.invoke(bridge, type, "https://newapp.mall.example/" + type);
            assertEquals("https://newapp.mall.example/" + type, started().getStringExtra("url"));
        }
        // A type outside the handled ones is expected to start nothing.
        toJump.invoke(bridge, "unknown", "https://newapp.mall.example/x");
        assertNull(started());

        IntroduceFrag introduce = host(new IntroduceFrag());
        assertNotNull(withText(introduce.getView(), "会员中心"));
    }

    @Test
    public void theCommunityTabsFollowTheUserAndShowTheCartCount() {
        String session = loginWithFlags("13800000001", true, true);
        // Built through a controller so the test can later send a new intent and destroy the
        // activity.
        ActivityController<MainRegActivity> controller = Robolectric.buildActivity(MainRegActivity.class).setup();
        MainRegActivity reg = controller.get();
        View bar = reg.getNavigationBar();
        // Only a member with the flags set is expected to get this extra tab label.
        assertNotNull(withText(bar, "团长"));
        Fragment shop = reg.getSupportFragmentManager().getFragments().get(0);
        // The first tab's page carries both flags as true and this member's session.
        assertTrue(loaded(shop.getView(), R.id.wv_view)
                .startsWith("https://app.shop.example/group/store?isTz=true&bindTz=true&token=" + session + "&time="));
        // the cart holds 2 + 3 goods
        await(() -> withText(bar, "5") != null);

        // The badge must change without idling the looper, so the event is expected to reach the
        // bar during post itself.
        EventBus.getDefault().post(new CartNumEvent(1, 7));
        assertNotNull(withText(bar, "7"));
        // selectPage 2 asks for the second tab; the idle lets the fragment switch run before it is
        // read.
        controller.newIntent(new Intent().putExtra("selectPage", 2));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment my = reg.getSupportFragmentManager().getFragments().get(1);
        assertTrue(loaded(my.getView(), R.id.wv_view).startsWith("https://app.shop.example/group/my?isTz=true"));
        // This activity is destroyed before a second one is built for another member.
        controller.destroy();

        // With both flags false the extra tab label is absent and the other label below is shown.
        loginWithFlags("13800000002", false, false);
        controller = Robolectric.buildActivity(MainRegActivity.class).setup();
        assertNull(withText(controller.get().getNavigationBar(), "团长"));
        assertNotNull(withText(controller.get().getNavigationBar(), "我的"));
        controller.destroy();
    }

    @Test
    public void theCartCountOfALostLoginAsksToLogInAgain() {
        // A guest has no session, so the cart count request is expected to end in the re-login
        // toast and a start of LoginActivity.
        ActivityController<MainRegActivity> controller = Robolectric.buildActivity(MainRegActivity.class).setup();
        await(() -> "登录超时,请重新登录".equals(toast()));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        controller.destroy();
    }
}
