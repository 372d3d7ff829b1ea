package com.brirovio.hxp.utils;

import android.Manifest;
import android.app.Activity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brirovio.hxp.MyApplication;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 百度定位: one LocationClient for the whole app. A screen asks for the location permission, then
 * requests a fix with its own listener and stops the client once it has the fix.
 */
public class BaiDuLocationUtil {

    private static BaiDuLocationUtil instance;

    private LocationClient mLocationClient;
    private BDAbstractLocationListener mListener;

    public interface OnRequestPermissionsCallback {
        void onRequestPermissionsResult(boolean success);
    }

    private BaiDuLocationUtil() {
        mLocationClient = new LocationClient(MyApplication.getInstance().getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);//城市和地址
        option.setIsNeedLocationDescribe(true);//位置描述
        option.setScanSpan(0);//只定位一次
        mLocationClient.setLocOption(option);
    }

    public static synchronized BaiDuLocationUtil getInstance() {
        if (instance == null) {
            instance = new BaiDuLocationUtil();
        }
        return instance;
    }

    /**
     * 申请定位权限; the callback gets true only when every location permission was granted.
     */
    public static void requestPermissions(Activity activity, final OnRequestPermissionsCallback callback) {
        new RxPermissions(activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        callback.onRequestPermissionsResult(granted);
                    }
                });
    }

    /**
     * 开始定位: the fix goes to this listener, which replaces the one of an earlier request.
     */
    public void requestLocation(BDAbstractLocationListener listener) {
        if (mListener != null) {
            mLocationClient.unRegisterLocationListener(mListener);
        }
        mListener = listener;
        mLocationClient.registerLocationListener(listener);
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        mLocationClient.start();
    }

    /**
     * 停止定位
     */
    public void stop() {
        if (mListener != null) {
            mLocationClient.unRegisterLocationListener(mListener);
            mListener = null;
        }
        mLocationClient.stop();
    }
}
