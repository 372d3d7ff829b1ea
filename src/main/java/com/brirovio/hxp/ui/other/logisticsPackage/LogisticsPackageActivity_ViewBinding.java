/*
 * Butter Knife view binding for LogisticsPackageActivity. The constructor finds the three required
 * views in the source view and assigns them to the activity's fields, failing if any is missing or
 * of the wrong type. unbind clears those fields.
 */
package com.brirovio.hxp.ui.other.logisticsPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brirovio.hxp.R;

public class LogisticsPackageActivity_ViewBinding implements Unbinder {
  private LogisticsPackageActivity target;

  @UiThread
  public LogisticsPackageActivity_ViewBinding(LogisticsPackageActivity target) {
    // Without an explicit source view, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsPackageActivity_ViewBinding(LogisticsPackageActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsPackageActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvExpress = null;
  }
}
