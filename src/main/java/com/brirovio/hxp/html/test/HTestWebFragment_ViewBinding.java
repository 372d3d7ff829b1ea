/*
 * Binds the fragment's layout views into its fields and routes refresh button clicks through a
 * debouncing listener to the fragment's onClick. unbind reverses this by nulling the fields and
 * removing the listener, and may run only once.
 */
package com.brirovio.hxp.html.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.html.SyeWebView;

public class HTestWebFragment_ViewBinding implements Unbinder {
  private HTestWebFragment target;

  /**
   * Keeps the refresh button so unbind can detach its click listener after the fragment's fields
   * are cleared.
   */
  private View view7f080043;

  @UiThread
  public HTestWebFragment_ViewBinding(final HTestWebFragment fragment, View source) {
    this.target = fragment;

    View view;
    // findRequiredView fails when the id is not found in the source view, so each bound id must
    // exist in the layout.
    fragment.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    fragment.wvView = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'wvView'", SyeWebView.class);
    fragment.layoutEmptyNetwork = Utils.findRequiredViewAsType(source, R.id.layout_empty_network, "field 'layoutEmptyNetwork'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
    fragment.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    view7f080043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HTestWebFragment target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.wvView = null;
    target.layoutEmptyNetwork = null;
    target.btnRefresh = null;

    view7f080043.setOnClickListener(null);
    view7f080043 = null;
  }
}
