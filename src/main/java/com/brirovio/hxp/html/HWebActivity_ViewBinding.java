/*
 * Connects HWebActivity's annotated fields to views found by id and routes clicks on the refresh
 * button to onClick. It keeps the refresh button so unbind can detach the listener and null every
 * field.
 */
package com.brirovio.hxp.html;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class HWebActivity_ViewBinding implements Unbinder {
  private HWebActivity target;

  private View viewBtnRefresh;

  @UiThread
  public HWebActivity_ViewBinding(HWebActivity target) {
    // With no source given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HWebActivity_ViewBinding(HWebActivity target, View source) {
    this.target = target;

    View view;
    target.wvView = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'wvView'", SyeWebView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    viewBtnRefresh = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutEmptyNetwork = Utils.findRequiredViewAsType(source, R.id.layout_empty_network, "field 'layoutEmptyNetwork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWebActivity target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvView = null;
    target.viewTop = null;
    target.btnRefresh = null;
    target.layoutEmptyNetwork = null;

    // The stored button reference lets the listener be removed after the fields are cleared.
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
