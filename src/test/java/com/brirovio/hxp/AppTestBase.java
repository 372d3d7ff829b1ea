package com.brirovio.hxp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/**
 * The app as Android runs it, against a fresh shop server stand-in for each test: the app's requests reach it
 * through the hxp.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ShopServer server;

    @Before
    public void startServer() throws IOException {
        server = ShopServer.start(0);
        System.setProperty("hxp.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("hxp.server");
        server.stop();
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

    /** The SMS code that the server sent to the phone (it writes them to its log). */
    public String smsCode(String mobile) {
        return server.data.getAsJsonObject("smsCodes").get(mobile).getAsString();
    }
}
