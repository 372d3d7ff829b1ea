/*
 * Binds FindFrag's webView field to the view with id wv_content inside the given source view and
 * clears it in unbind. There is no constructor that takes only the target, so the caller supplies
 * the fragment's root view. A second unbind throws IllegalStateException.
 */
package com.brirovio.hxp.ui.b_find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class FindFrag_ViewBinding implements Unbinder {
  private FindFrag target;

  @UiThread
  public FindFrag_ViewBinding(FindFrag target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
