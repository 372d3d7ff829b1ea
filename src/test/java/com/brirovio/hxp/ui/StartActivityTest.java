/*
 * Runs StartActivity under Robolectric. With no saved first_enter value it first shows the
 * agreement dialog. Agreeing saves the version under first_enter, and then the server's advert
 * counts down and gives way to WelcomeActivity. Declining opens a second dialog that either
 * returns to the agreement or finishes the screen. With first_enter already saved the advert can
 * be opened, skipped to MainActivity, or, when the server lists no adverts, passed over for
 * WelcomeActivity.
 */
package com.brirovio.hxp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.dialog.AgreementDiaolg;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.html.HWebActivity;
import com.brirovio.hxp.utils.SharedPrefrencesUtils;
import com.google.gson.JsonArray;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The first start with the agreement, and the advert. */
public class StartActivityTest extends AppTestBase {

    @Test
    public void firstStartAgreeingSavesItAndTheAdvertCountsDownToTheWelcomePages() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With no first_enter value saved, the agreement dialog is the first thing shown.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDiaolg);

        withText(dialogView(), "同意").performClick();
        // Agreeing stores the version string, so a later start skips the agreement.
        assertEquals("1.0.0", SharedPrefrencesUtils.getShardPreferenceValue("first_enter", ""));
        await(() -> start.ivAdvert.getVisibility() == View.VISIBLE);
        // Either 4 or 5 seconds is accepted, because the countdown may tick while the test waits
        // for the advert.
        assertTrue(start.tvTime.getText().toString().matches("跳过 （[45]s）"));

        // Moving the clock on by 5 seconds lets the countdown run out, which must open
        // WelcomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        next(WelcomeActivity.class);
    }

    @Test
    public void disagreeingAsksAgainAndCanCloseTheApp() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The agreement's view is kept because a newer dialog takes the latest-dialog place, yet
        // the agreement must still be clicked again later.
        View agreement = dialogView();
        withText(agreement, "不同意").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeleteDialog);

        withText(dialogView(), "我再想想").performClick();
        assertFalse(start.isFinishing());
        // Nothing is saved until the user agrees.
        assertEquals("", SharedPrefrencesUtils.getShardPreferenceValue("first_enter", ""));

        withText(agreement, "不同意").performClick();
        // The second decline goes on to the exit button, which finishes the screen.
        withText(dialogView(), "退出应用").performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void theAgreementLinksOpenThePages() {
        Robolectric.buildActivity(StartActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        Spanned content = (Spanned) ((TextView) agreement.findViewById(R.id.tv_content)).getText();
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        // Exactly two links are expected: the first opens the agreement page and the second the
        // privacy page.
        assertEquals(2, links.length);

        // The link passes no view, so onClick gets null.
        links[0].onClick(null);
        assertEquals("https://mall.example/agreement", next(HtmlActivity.class).getIntent().getStringExtra("url"));
        links[1].onClick(null);
        assertEquals("https://mall.example/privacy", next(HtmlActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void anAdvertCanBeSkippedToTheMainScreenOrOpened() {
        // A saved first_enter value skips the agreement and goes straight to the advert.
        SharedPrefrencesUtils.putShardPreferenceValue("first_enter", "1.0.0");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        await(() -> start.ivAdvert.getVisibility() == View.VISIBLE);
        start.ivAdvert.performClick();
        // Opening the advert starts HWebActivity with the advert's address and finishes the start
        // screen.
        assertEquals("https://m.storefront.example/activity/spring", next(HWebActivity.class).getIntent().getStringExtra("url"));
        assertTrue(start.isFinishing());

        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        await(() -> again.ivAdvert.getVisibility() == View.VISIBLE);
        // The countdown text doubles as the skip button, which goes to MainActivity.
        again.tvTime.performClick();
        next(MainActivity.class);
    }

    @Test
    public void withoutAnAdvertTheWelcomePagesFollow() {
        // An empty adverts list replaces the server's adverts, so the start screen finishes
        // without showing one.
        server.data.add("adverts", new JsonArray());
        SharedPrefrencesUtils.putShardPreferenceValue("first_enter", "1.0.0");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        await(start::isFinishing);
        next(WelcomeActivity.class);
    }
}
