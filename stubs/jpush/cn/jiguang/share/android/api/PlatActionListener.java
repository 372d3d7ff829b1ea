/*
 * Stand-in for the outside library cn.jiguang.share (JShare sharing), which no registry serves: told how
 * a share ended (done, failed, or cancelled by the user).
 */
package cn.jiguang.share.android.api;

import java.util.HashMap;

public interface PlatActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
