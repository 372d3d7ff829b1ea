/*
 * Stand-in for the outside library cn.jiguang.share (JShare sharing), which no registry serves.
 * Sharing to WeChat goes through the WeChat app, which is not on this device, so the stand-in answers
 * as a device without it does: the client is not valid, authorizing is not supported, and share()
 * reports onError (error code NO_CLIENT, with a Throwable that says so) to the listener it is given,
 * on the main thread. onError rather than onCancel, because nothing was cancelled by the user: the
 * share failed, and the app's listeners (html/SyeWebView, ui/e_personal/PersonalFrag) read the
 * Throwable's message and show "分享失败" (share failed) for it, keeping "分享取消" for a user's cancel.
 */
package cn.jiguang.share.android.api;

import android.content.Context;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

public class JShareInterface {

    private static final int ACTION_SHARE = 9;
    private static final int NO_CLIENT = 40009;

    /** Starting the share service is accepted; sharing reports its outcome when it is asked. */
    public static void init(Context context) {
    }

    public static boolean isClientValid(String platformName) {
        return false;
    }

    public static boolean isSupportAuthorize(String platformName) {
        return false;
    }

    public static void share(final String platformName, ShareParams params, final PlatActionListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Platform platform = WechatMoments.Name.equals(platformName) ? new WechatMoments() : new Wechat();
                listener.onError(platform, ACTION_SHARE, NO_CLIENT,
                        new IllegalStateException(platformName + " client is not installed"));
            }
        });
    }
}
