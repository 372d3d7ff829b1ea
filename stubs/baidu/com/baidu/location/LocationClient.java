/*
 * Stand-in for the outside library com.baidu.location (Baidu location SDK), which no registry serves.
 * Locating is a device service: this client does not locate. When started it reports, on the main
 * thread, to every registered listener a fix read from the system properties
 *   hxp.location.latitude, hxp.location.longitude (decimal degrees; both needed for a fix),
 *   hxp.location.city, hxp.location.address (getAddrStr), hxp.location.describe (getLocationDescribe).
 * Without latitude and longitude it reports an error fix: locType TypeServerError, no coordinates, no
 * city or address. Of the option only the scan span counts: with 1000 ms or more the client reports
 * again after each span until stopped, otherwise once per start.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readFix();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation readFix() {
        BDLocation location = new BDLocation();
        String latitude = System.getProperty("hxp.location.latitude");
        String longitude = System.getProperty("hxp.location.longitude");
        if (latitude == null || longitude == null) {
            return location;
        }
        location.locType = BDLocation.TypeNetWorkLocation;
        location.latitude = Double.parseDouble(latitude);
        location.longitude = Double.parseDouble(longitude);
        location.city = System.getProperty("hxp.location.city");
        location.addrStr = System.getProperty("hxp.location.address");
        location.locationDescribe = System.getProperty("hxp.location.describe");
        return location;
    }
}
