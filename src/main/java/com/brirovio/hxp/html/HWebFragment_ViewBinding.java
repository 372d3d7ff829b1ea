/*
 * Connects HWebFragment's annotated fields to views inside a given root and routes refresh button
 * clicks to onClick. The button is kept so unbind can remove its listener after all five fields
 * are nulled.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brirovio.hxp.R;

public class HWebFragment_ViewBinding implements Unbinder {
  private HWebFragment target;

  private View viewBtnRefresh;

  /**
   * There is no single-argument constructor, so the caller supplies the inflated fragment root as
   * source.
   */
  @UiThread
  public HWebFragment_ViewBinding(HWebFragment target, View source) {
    this.target = target;

    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.wvView = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'wvView'", SyeWebView.class);
    target.layoutEmptyNetwork = Utils.findRequiredViewAsType(source, R.id.layout_empty_network, "field 'layoutEmptyNetwork'", LinearLayout.class);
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
    // The refresh layout must exist in the inflated view, since initView uses it right away.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWebFragment target = this.target;
    // A second unbind throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.wvView = null;
    target.layoutEmptyNetwork = null;
    target.btnRefresh = null;
    target.refreshLayout = null;

    // Detaching the listener stops later clicks from reaching the released fragment.
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
