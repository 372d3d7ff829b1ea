/*
 * Turns push-library broadcasts into system notifications. onReceive stores the registration id in
 * shared preferences. For a custom message it parses the extra JSON into a NotificationMsg and
 * calls createNofication. That method first fetches the message's image with Picasso when the show
 * type needs one. It then calls itself again from the load callback, with the bitmap kept in the
 * mBitmap field. With the bitmap present it builds a click intent, picks a style by show type and
 * API level, and posts the notification under a random id. createNofication2 follows the same path
 * but renders custom RemoteViews layouts.
 */
package com.brirovio.hxp.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.telmevan.develop.base.BaseApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.ui.MainActivity;
import com.brirovio.hxp.ui.e_personal.pMessage.messageContent.PersMessageActivity;
import com.brirovio.hxp.utils.DateUtil;
import com.brirovio.hxp.utils.SharedPrefrencesUtils;

import java.util.HashSet;
import java.util.Set;

public class PushReceiver extends BroadcastReceiver {

    private final String TAG = "PushReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        if (intent == null){
            return;
        }
        Log.d(TAG, "onReceive - " + intent.getAction());
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收 Registration Id : " + regId);
            // Persists the registration id in shared preferences under the key getuiID.
            SharedPrefrencesUtils.putShardPreferenceValue("getuiID",regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            String ct = bundle.getString("cn.jpush.android.MESSAGE");
            String et = bundle.getString("cn.jpush.android.EXTRA");
            Log.d(TAG, "收到了自定义消息。消息内容是 content：" + ct);
            Log.d(TAG, "收到了自定义消息。消息内容是 extra：" + et);

            // The payload is read from the EXTRA JSON, not the MESSAGE text. A null parse result
            // or a missing show type ends handling here. That check is what lets createNofication
            // call showType.equals without testing for null.
            NotificationMsg n = JSON.parseObject(et,NotificationMsg.class);
            if (n == null || n.getShowType() == null) {
                return;
            }

            // mBitmap is passed as the bitmap. While it is null, show types 1 and 2 go through the
            // image download first.
            createNofication(context,n,mBitmap);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "收到了通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }

    }

    /**
     * Holds the bitmap from the last image load callback. Both createNofication methods read this
     * field directly for large icons and pictures, rather than the bitmap parameter.
     */
    private Bitmap mBitmap = null;

    /** Keeps image targets reachable until their load completes. */
    private static final Set<Target> sPendingTargets = new HashSet<>();

    /**
     * Builds and posts one notification for the message. When an image is needed it runs in two
     * passes. The first pass, with a null bitmap, only starts the download and returns. The second
     * pass, from the load callback, builds and posts the notification.
     */
    public void createNofication(Context context, NotificationMsg notificationMsg,Bitmap bitmap) {
        final Context mcontext = context;
        final NotificationMsg msg = notificationMsg;
        String showType = msg.getShowType();
        boolean isCall = false;
        // Show types 1 and 2 need an image. Every other type goes straight to building the
        // notification.
        if (bitmap == null && (showType.equals("1")|| showType.equals("2"))) {
            Target target = new Target() {
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {}
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Removing the target from the static set, both here and on failure, lets it
                    // be collected once Picasso has delivered its result.
                    sPendingTargets.remove(this);
                    mBitmap = bitmap;
                    // The re-entry passes a non-null bitmap, so this branch is skipped the second
                    // time and the notification is built.
                    createNofication(mcontext,msg,mBitmap);
                }
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    // When the download fails, no notification is posted for this message.
                    sPendingTargets.remove(this);
                }
            };
            sPendingTargets.add(target);
            // Picasso keeps only a weak reference to a Target, which is why the target is added to
            // sPendingTargets before the load starts.
            Picasso.get().load(msg.getIconPath()).into(target);
            return;
        }

        Intent intent = new Intent();
        try {
            // Only content type msglist opens PersMessageActivity, with the message type and title
            // as extras. Any other value marks the notification as a plain call, and so does a
            // null content type, because it makes the string switch throw.
            switch (msg.getContentType()) {
                case "msglist":
                    //消息详情列表
                    isCall = false;
                    intent = new Intent();
                    intent.setClass(context, PersMessageActivity.class);
                    intent.putExtra("type", msg.getMsgType());
                    intent.putExtra("title", msg.getMsgTitle());
                    break;
                default:
                    isCall = true;
                    break;
            }
        } catch (Exception e) {
            isCall = true;
            e.printStackTrace();
        }


        // For a plain call, the intent targets MainActivity only when BaseApplication tracks no
        // activities. When some are tracked, the intent keeps no target class.
        if(isCall &&(BaseApplication.activitySet==null|| BaseApplication.activitySet.size()==0)){
            intent.setClass(context, MainActivity.class);
        }

        // A random request code in 0..9999999 keeps this PendingIntent from matching an earlier
        // one built with an equal intent. For Math.random() = 0.25 the code is 2500000.
        // FLAG_ONE_SHOT lets the intent be sent only once.
        PendingIntent pIntent = PendingIntent.getActivity(context, (int) (Math.random() * 10000000), intent, PendingIntent.FLAG_ONE_SHOT);

        String title = msg.getTitle();
        // An empty title or message falls back to a fixed default text.
        title = TextUtils.isEmpty(title)? "乐购坊" : title;
        String message = msg.getMessage();
        message = TextUtils.isEmpty(message)? "您收到一条消息。" : message;
        // A random notification id means each post adds a new notification instead of replacing
        // one that has the same id.
        int n_id = (int) (Math.random() * 10000000);

        //设置通知的事件消息
        Notification notification = null;
        NotificationManager notificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        switch (showType){
            case "1"://通知栏带图布局
            case "2":
                Notification.Style style = null;
                switch (showType) {
                    case "1":
                        // Uses the field mBitmap, which on this second pass holds the image loaded
                        // by the callback.
                        style = new Notification.BigPictureStyle().bigPicture(mBitmap);
                        break;
                    case "2":
                        style = new Notification.BigTextStyle().bigText(message);
                        break;
                }

                // Below API 16 only a bare Notification is made, with icon, ticker, defaults and
                // auto-cancel. Title, text, style and click intent are not attached on this path.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    notification = new Notification();
                    notification.icon = R.mipmap.ic_launcher;  //这里的图片一定要是项目中的图片，不然需要带包名
                    notification.tickerText = "您收到乐购坊的一条通知";
                    notification.defaults = Notification.DEFAULT_ALL;
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // From API 16 up to 25 the builder needs no channel. Ticker text and the
                    // default sound, vibration and lights are set here.
                    notification = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContentText(message) //必须要设置
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setLargeIcon(mBitmap)
                            .setStyle(style)
                            .setTicker("您收到乐购坊的一条通知")
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(pIntent)
                            .build();
                } else {
                    // From API 26 a notification must name a channel. Creating the channel on
                    // every post does not duplicate it, since an existing id is reused.
                    // IMPORTANCE_LOW shows the notification without sound.
                    String channelId = "乐购坊";
                    String channelName = "乐购坊";
                    int importance = NotificationManager.IMPORTANCE_LOW;
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                    notificationManager.createNotificationChannel(notificationChannel);
                    notification = new Notification.Builder(context,channelId)
                            .setChannelId(channelId)
                            .setContentTitle(title)
                            .setContentText(message) //必须要设置
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setLargeIcon(mBitmap)
                            .setStyle(style)
                            .setAutoCancel(true)
                            .setContentIntent(pIntent)
                            .build();
                }

                break;
            case "0":// 通知栏带文字布局
                // style is declared in the case 1 section, but the switch body is one scope. The
                // variable is visible here and must be assigned before use, because that
                // declaration's initializer did not run.
                style = new Notification.BigTextStyle().bigText(message);
                if (notification == null) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        notification = new Notification();
                        notification.icon = R.mipmap.ic_launcher;  //这里的图片一定要是项目中的图片，不然需要带包名
                        notification.tickerText = "您收到乐购坊的一条通知";
                        notification.defaults = Notification.DEFAULT_ALL;
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        notification = new Notification.Builder(context)
                                .setContentTitle(title)
                                .setContentText(message) //必须要设置
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setLargeIcon(mBitmap)
                                .setStyle(style)
                                .setTicker("您收到乐购坊的一条通知")
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(pIntent)
                                .build();
                    } else {
                        String channelId = "乐购坊";
                        String channelName = "乐购坊";
                        int importance = NotificationManager.IMPORTANCE_LOW;
                        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                        notificationManager.createNotificationChannel(notificationChannel);
                        notification = new Notification.Builder(context,channelId)
                                .setChannelId(channelId)
                                .setContentTitle(title)
                                .setContentText(message) //必须要设置
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setLargeIcon(mBitmap)
                                .setStyle(style)
                                .setAutoCancel(true)
                                .setContentIntent(pIntent)
                                .build();
                    }
                }
                break;
            // Any other show type, for example 3, gets the plain layout with no expanded style.
            default:// 通知栏默认布局
                if (notification == null) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        notification = new Notification();
                        notification.icon = R.mipmap.ic_launcher;  //这里的图片一定要是项目中的图片，不然需要带包名
                        notification.tickerText = "您收到乐购坊的一条通知";
                        notification.defaults = Notification.DEFAULT_ALL;
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        notification = new Notification.Builder(context)
                                .setContentTitle(title)
                                .setContentText(message) //必须要设置
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setLargeIcon(mBitmap)
                                .setTicker("您收到乐购坊的一条通知")
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(pIntent)
                                .build();
                    } else {
                        String channelId = "乐购坊";
                        String channelName = "乐购坊";
                        int importance = NotificationManager.IMPORTANCE_LOW;
                        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                        notificationManager.createNotificationChannel(notificationChannel);
                        notification = new Notification.Builder(context,channelId)
                                .setChannelId(channelId)
                                .setContentTitle(title)
                                .setContentText(message) //必须要设置
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setLargeIcon(mBitmap)
                                .setAutoCancel(true)
                                .setContentIntent(pIntent)
                                .build();
                    }
                }
                break;
        }
        // Posts under the random id. Every branch of the switch above assigns notification before
        // this point.
        notificationManager.notify(n_id, notification);
    }


    /**
     * Same flow as createNofication: two-pass image loading, the same choice of click intent and
     * random ids. Here the notification body is a custom RemoteViews layout picked by show type
     * instead of a built-in style.
     */
    public void createNofication2(Context context, NotificationMsg notificationMsg,Bitmap bitmap) {
        final Context mcontext = context;
        final NotificationMsg msg = notificationMsg;
        String showType = msg.getShowType();

        if (bitmap == null && (showType.equals("1")|| showType.equals("2"))) {
            Picasso.get().load(msg.getIconPath()).into(new Target() {
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {}
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    mBitmap = bitmap;
                    // Re-enters with the loaded bitmap, so the layout step runs on this call.
                    createNofication2(mcontext,msg,mBitmap);
                }
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {}
            });
            return;
        }
        boolean isCall = false;
        Intent intent = new Intent();
        try {
            switch (msg.getContentType()) {
                case "msglist":
                    //消息详情列表
                    isCall = false;
                    intent.setClass(context, PersMessageActivity.class);
                    intent.putExtra("type", msg.getMsgType());
                    intent.putExtra("title", msg.getMsgTitle());
                    break;
                default:
                    isCall = true;
                    break;
            }
        } catch (Exception e) {
            isCall = true;
            e.printStackTrace();
        }

        if(isCall &&(BaseApplication.activitySet==null|| BaseApplication.activitySet.size()==0)){
            intent.setClass(context, MainActivity.class);
        }

        PendingIntent pIntent = PendingIntent.getActivity(context, (int) (Math.random() * 10000000), intent, PendingIntent.FLAG_ONE_SHOT);

        String title = msg.getTitle();
        title = TextUtils.isEmpty(title)? "乐购坊" : title;
        String message = msg.getMessage();
        message = TextUtils.isEmpty(message)? "您收到一条消息。" : message;
        int n_id = (int) (Math.random() * 10000000);

        //设置通知的事件消息
        Notification notification = null;
        RemoteViews view = null;
        NotificationManager notificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each layout shows a timestamp built from the current epoch millis passed as a string,
        // plus the title. Types 1 and 2 also show the image. Clicks go through the PendingIntent
        // set on the layout_content view. A show type other than 0, 1 or 2 leaves view null.
        switch (showType){
            case "1"://通知栏带图布局
                view = new RemoteViews(context.getPackageName(),R.layout.layout_notitfication_icon);
                view.setTextViewText(R.id.tv_time, DateUtil.stampToDate(System.currentTimeMillis()+""));
                view.setTextViewText(R.id.tv_title, title);
                view.setImageViewBitmap(R.id.iv_img, mBitmap);
                view.setOnClickPendingIntent(R.id.layout_content,pIntent);
                break;
            case "2"://通知栏带图带文字布局
                view = new RemoteViews(context.getPackageName(),R.layout.layout_notitfication_icon_text);
                view.setTextViewText(R.id.tv_time, DateUtil.stampToDate(System.currentTimeMillis()+""));
                view.setTextViewText(R.id.tv_title, title);
                view.setTextViewText(R.id.tv_content, message);
                view.setImageViewBitmap(R.id.iv_img, mBitmap);
                view.setOnClickPendingIntent(R.id.layout_content,pIntent);
                break;
            case "0":// 通知栏带文字布局
                view = new RemoteViews(context.getPackageName(),R.layout.layout_notitfication_text);
                view.setTextViewText(R.id.tv_time, DateUtil.stampToDate(System.currentTimeMillis()+""));
                view.setTextViewText(R.id.tv_title, title);
                view.setTextViewText(R.id.tv_content, message);
                view.setOnClickPendingIntent(R.id.layout_content,pIntent);
                break;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notification = new Notification();
            notification.icon = R.mipmap.ic_launcher;  //这里的图片一定要是项目中的图片，不然需要帯包名
            notification.tickerText = "您收到乐购坊的一条通知";
            notification.defaults = Notification.DEFAULT_ALL;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // Below API 16 the custom layout is attached through the contentView field.
            notification.contentView = view;
            Log.i(TAG,"SDK_INT小于16");
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The click intent is reached only through the layout's click handler, not as the
            // notification's content intent.
            notification = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContent(view) //必须要设置
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .build();
            Log.i(TAG,"SDK_INT小于26");
        } else {
            String channelId = "乐购坊";
            String channelName = "乐购坊";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
            // The channel is set with setChannelId instead of through the builder's constructor.
            notification = new Notification.Builder(context)
                    .setChannelId(channelId)
                    .setCustomContentView(view) //必须要设置
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .build();
            Log.i(TAG,"SDK_INT大于26");
        }
        notificationManager.notify(n_id, notification);
    }
}
