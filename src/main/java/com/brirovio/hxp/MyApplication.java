package com.brirovio.hxp;

import android.content.res.Resources;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.telmevan.develop.base.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brirovio.hxp.config.ConstantValue;

/**
 * The app's Application. Holds the one WeChat api the login and pay screens use, and starts the
 * push and share services.
 */
public class MyApplication extends BaseApplication {

    private static MyApplication instance;

    /**
     * Registered with ConstantValue.WX_APP_ID in onCreate. WXEntryActivity and WXPayEntryActivity
     * hand WeChat's answers to it.
     */
    public static IWXAPI api;

    @Override
    public void onCreate() {
        // Set first: the utils read getInstance() as soon as they load.
        instance = this;
        super.onCreate();

        api = WXAPIFactory.createWXAPI(this, ConstantValue.WX_APP_ID, true);
        api.registerApp(ConstantValue.WX_APP_ID);
        JPushInterface.init(this);
        JShareInterface.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Resources getRes() {
        return instance.getResources();
    }
}
