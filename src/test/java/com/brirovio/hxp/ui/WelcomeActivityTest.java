/*
 * Drives the welcome pager in Robolectric and checks its three pages. A click on the first page
 * starts nothing and keeps the screen open. A click on the last page, index 2, opens the main
 * screen, finishes the welcome screen and stores "1.0.0" under the "welcome_version" preference. A
 * second welcome screen then finishes at once and goes straight to the main screen.
 */
package com.brirovio.hxp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.utils.SharedPrefrencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The welcome pages. */
public class WelcomeActivityTest extends AppTestBase {

    @Test
    public void onlyTheLastPageLeadsToTheMainScreenOncePerVersion() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.vp_welcome);
        assertEquals(3, pager.getAdapter().getCount());

        pager.findViewWithTag(0).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(welcome.isFinishing());

        // Jumping to page 2 without a smooth scroll makes the pager create that page at once;
        // while page 0 is current, the pager's default offscreen limit of one page leaves page 2
        // uncreated.
        pager.setCurrentItem(2, false);
        pager.findViewWithTag(2).performClick();
        next(MainActivity.class);
        assertTrue(welcome.isFinishing());
        assertEquals("1.0.0", SharedPrefrencesUtils.getShardPreferenceValue("welcome_version", ""));

        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(again.isFinishing());
        next(MainActivity.class);
    }
}
