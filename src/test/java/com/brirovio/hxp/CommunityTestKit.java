package com.brirovio.hxp;

import android.view.View;

/** What the community, sharing and upgrade tests share: the location, laying lists out. */
public final class CommunityTestKit {

    private CommunityTestKit() {
    }

    /** The place the location stand-in reports. */
    public static void locate(double latitude, double longitude, String city, String address, String describe) {
        System.setProperty("hxp.location.latitude", String.valueOf(latitude));
        System.setProperty("hxp.location.longitude", String.valueOf(longitude));
        System.setProperty("hxp.location.city", city);
        System.setProperty("hxp.location.address", address);
        System.setProperty("hxp.location.describe", describe);
    }

    /** Back to no location, for the tests that follow. */
    public static void unlocate() {
        for (String name : new String[]{"latitude", "longitude", "city", "address", "describe"}) {
            System.clearProperty("hxp.location." + name);
        }
    }

    /** Lays the view out at a phone's size, so lists make their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
