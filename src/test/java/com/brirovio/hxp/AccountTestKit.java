package com.brirovio.hxp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brirovio.hxp.ui.other.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the account tests share: logging in on the login screen, waiting for the screen started. */
public final class AccountTestKit {

    private AccountTestKit() {
    }

    /** Opens the login screen with the intent and logs in with the password. */
    public static LoginActivity loginByPassword(Intent intent, String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        AppTestBase.type(login, R.id.et_phone, mobile);
        AppTestBase.type(login, R.id.et_password, password);
        AppTestBase.click(login, R.id.btn_login);
        return login;
    }

    public static void awaitStarted() {
        AppTestBase.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }
}
