package com.brirovio.hxp.ui.e_personal;

import com.brirovio.hxp.AppTestBase;
import com.google.gson.JsonObject;

/** The personal centre's tests: the server's personal data and waiting for a toast. */
public abstract class PersonalTestBase extends AppTestBase {

    protected JsonObject personal() {
        return server.data.getAsJsonObject("personal");
    }

    public static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }
}
