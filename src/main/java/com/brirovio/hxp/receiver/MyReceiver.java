/*
 * Logs push-library broadcasts by action and reacts to two of them. Registration ids, received
 * notifications, rich-push callbacks and connection changes are only written to the log. An opened
 * notification starts MainActivity with the broadcast's extras. A custom message is also handed to
 * createNofication, which parses the payload and reads the screen size. onReceive first dumps
 * every extra through printBundle, then branches on the action string. Any exception thrown along
 * the way, including from the helpers, is caught and logged in onReceive, so the receiver does not
 * rethrow.
 */
package com.brirovio.hxp.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BaseActivity;
import com.brirovio.hxp.ui.MainActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver";
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Bundle bundle = intent.getExtras();
			// printBundle runs before the action check, so a broadcast without extras throws here
			// and goes to the catch below without reaching any branch.
			Log.i(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				Log.i(TAG, "[MyReceiver] 接收Registration Id : " + regId);
						
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				Log.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
				String ct = bundle.getString("cn.jpush.android.MESSAGE");
				String et = bundle.getString("cn.jpush.android.EXTRA");
				Log.i(TAG, "在广播中收到了自定义消息@@消息内容是:"+ct+"/////////");
				createNofication(context, bundle);
				
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				Log.i(TAG, "[MyReceiver] 接收到推送下来的通知");
				int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				Log.i(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
						
			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				Log.i(TAG, "[MyReceiver] 用户点击打开了通知");
				
				//打开自定义的Activity
				Intent i = new Intent(context, MainActivity.class);
				i.putExtras(bundle);
				// NEW_TASK is needed because a receiver context has no activity task to start
				// into. CLEAR_TOP reuses an existing MainActivity by finishing the activities
				// above it.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
				
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				Log.i(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
						
			} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				Log.i(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
			} else {
				Log.i(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){
			Log.e(TAG, "[MyReceiver] onReceive failed for " + intent.getAction(), e);
			
		}
		
	}
	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The notification id and the connection flag are stored as int and boolean, so they
			// are read with typed getters instead of the generic get.
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// A missing or empty extra JSON adds nothing to the output for this key.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}
						
				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();
					
					while (it.hasNext()) {
						String myKey = it.next();
						// Each JSON field becomes its own line under the EXTRA key. For extra
						// {"a":1,"b":"x"} this appends two lines ending in [a - 1] and [b - x].
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// Malformed JSON adds nothing for this key, and the loop continues with the
					// remaining extras.
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.get(key));
			}
		}
		return sb.toString();
	}

	private void createNofication(Context context,Bundle bundle) {
		Intent intent = new Intent();
		String msg = bundle.getString("cn.jpush.android.MESSAGE");
		NotificationMsg nMsg = null;
		try {
			// Parses the custom message text as NotificationMsg JSON. A parse failure is printed
			// and execution still continues to the screen metrics step.
			nMsg = JSON.parseObject(msg,NotificationMsg.class);
			String contentType = nMsg.getContentType();
			String title = nMsg.getTitle();
			String message = nMsg.getMessage();
			String type = nMsg.getMsgType();
		} catch (Exception e) {
			e.printStackTrace();
		}

		DisplayMetrics dm = new DisplayMetrics();
		// Requires the context to be a BaseActivity. Otherwise the cast throws and onReceive's
		// catch logs the failure.
		BaseActivity ac = (BaseActivity)context;
		ac.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;

		int heightPixels = dm.heightPixels;
	}


}
