/*
 * Walks the app from its launcher intent to MainActivity, building each started activity with
 * Robolectric in turn and printing the visible texts of every screen and of the dialog over the
 * first one. Between screens it moves the main looper's clock forward one second at a time until
 * the app asks for a new activity, and fails when none comes. The agreement dialog is answered
 * only right after the first screen, and welcome pages are passed by tapping the last one.
 */
package com.brirovio.hxp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirovio.hxp.ui.MainActivity;
import com.brirovio.hxp.ui.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start as Android does it, on Robolectric, its host here: the shop server stand-in up (AppTestBase),
 * MyApplication created, the launcher activity launched. It prints each screen it reaches with its texts, and
 * does the user's part on the way: agrees to the agreement and taps the last welcome page. Run: see README.
 */
public class StartExample extends AppTestBase {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = launch(launch);
        // Only a dialog that is still showing is printed and answered; with none, the walk begins
        // at once.
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            print("dialog " + agreement.getClass().getSimpleName(), agreement.getWindow().getDecorView());
            withText(agreement.getWindow().getDecorView(), "同意").performClick();
        }
        while (!(screen instanceof MainActivity)) {
            Intent next = null;
            // Each pass moves the looper's clock one second so delayed posts run, and the short
            // real sleep gives other threads time to post. Thirty passes with no start, thirty
            // simulated seconds, end the walk with a failure.
            for (int second = 0; second < 30 && next == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(50);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) {
                throw new AssertionError(screen.getClass().getSimpleName() + " went nowhere");
            }
            screen = launch(next);
            // A WelcomeActivity that finished during setup has already moved on, so only a live
            // one is paged. The last page's view is found by a tag equal to its boxed index, for
            // example 2 when the adapter holds 3 pages.
            if (screen instanceof WelcomeActivity && !screen.isFinishing()) {
                ViewPager pages = screen.findViewById(R.id.vp_welcome);
                pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
                pages.findViewWithTag(pages.getAdapter().getCount() - 1).performClick();
            }
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print("screen " + type.getSimpleName(), screen.getWindow().getDecorView());
        return screen;
    }

    private static void print(String title, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("[start] " + title + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
