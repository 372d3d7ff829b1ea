/*
 * The cart page from HWebFragment is reloaded whenever a ShopCartEvent is posted. onCreate
 * registers the fragment with EventBus, and initView keeps a reference to the bound web view. Each
 * event then loads pageUrl on the main thread.
 */
package com.brirovio.hxp.html;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.telmevan.develop.util.Layout;
import com.brirovio.hxp.R;
import com.brirovio.hxp.eventbus.ShopCartEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(R.layout.fragment_hweb)
public class ShopCarFragment extends HWebFragment {
	SyeWebView webView;
	/**
	 * Prevents registering the same instance twice if onCreate runs again.
	 */
	private boolean isRegister = false;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!isRegister) {
			isRegister = true;
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void initView() {
		super.initView();
		// Taken after super.initView, so the web view is already bound.
		webView = wvView;
	}

	/**
	 * 收到购物车事件后，重新加载购物车页面
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ShopCartEvent event) {
		Log.i("sye_http", "==============商城刷新购物车");
		// Events that arrive before initView or while pageUrl is empty are ignored.
		if (webView != null) {
			if (!TextUtils.isEmpty(pageUrl)) {
				webView.loadUrl(pageUrl);
			}
		}
	}

}
