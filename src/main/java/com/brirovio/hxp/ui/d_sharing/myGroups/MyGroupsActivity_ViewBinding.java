/*
 * Binds MyGroupsActivity's refreshLayout and rvList fields to their views and clears both in
 * unbind. The one-argument constructor looks them up in the activity's decor view, so the content
 * view must already be set.
 */
package com.brirovio.hxp.ui.d_sharing.myGroups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brirovio.hxp.R;

public class MyGroupsActivity_ViewBinding implements Unbinder {
  private MyGroupsActivity target;

  @UiThread
  public MyGroupsActivity_ViewBinding(MyGroupsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupsActivity_ViewBinding(MyGroupsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // shows up at bind time instead of as a null later.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
  }
}
