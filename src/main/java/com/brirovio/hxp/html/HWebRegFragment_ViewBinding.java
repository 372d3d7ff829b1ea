/*
 * This Butter Knife binding for HWebRegFragment looks up the required views in the inflated layout
 * and assigns them to the fragment's fields. It also routes debounced clicks on btn_refresh to
 * onClick. unbind clears those fields and detaches the listener, and it may run only once.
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

public class HWebRegFragment_ViewBinding implements Unbinder {
  private HWebRegFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's field has been cleared.
   */
  private View btnRefreshView;

  @UiThread
  public HWebRegFragment_ViewBinding(final HWebRegFragment target, View source) {
    this.target = target;

    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.wvView = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'wvView'", SyeWebView.class);
    target.layoutEmptyNetwork = Utils.findRequiredViewAsType(source, R.id.layout_empty_network, "field 'layoutEmptyNetwork'", LinearLayout.class);
    // findRequiredView throws if the layout lacks btn_refresh, so the layout must contain every
    // bound id.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    btnRefreshView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWebRegFragment target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.wvView = null;
    target.layoutEmptyNetwork = null;
    target.btnRefresh = null;
    target.refreshLayout = null;

    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
