package com.brirovio.hxp.custom;

import android.webkit.WebViewClient;

/**
 * The app's WebViewClient. Each web screen subclasses it and overrides what it handles itself
 * (page finished, link clicks, certificate errors, intercepted images); everything else is the
 * WebView's default.
 */
public class MyWebViewClient extends WebViewClient {
}
