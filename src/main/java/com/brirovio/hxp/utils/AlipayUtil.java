package com.brirovio.hxp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 支付宝工具类. The pay screens check here before they hand an order to PayTask.
 */
public class AlipayUtil {

    /**
     * 支付宝客户端的包名
     */
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * 是否安装了支付宝客户端
     */
    public static boolean isAliPayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
