/*
 * Binds HtmlActivity's webView field to the view with id webview and clears it in unbind. The
 * one-argument constructor searches the activity's decor view. A second unbind throws
 * IllegalStateException.
 */
package com.brirovio.hxp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class HtmlActivity_ViewBinding implements Unbinder {
  private HtmlActivity target;

  @UiThread
  public HtmlActivity_ViewBinding(HtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlActivity_ViewBinding(HtmlActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
