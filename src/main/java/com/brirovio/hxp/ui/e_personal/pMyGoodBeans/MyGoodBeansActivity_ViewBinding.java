/*
 * Connects MyGoodBeansActivity's annotated fields to views found under a root view, by default the
 * window's decor view. It routes clicks on tv_to_withdraw through a debouncing listener to the
 * activity's onClick. unbind undoes this and can run only once per binding.
 */
package com.brirovio.hxp.ui.e_personal.pMyGoodBeans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brirovio.hxp.R;

public class MyGoodBeansActivity_ViewBinding implements Unbinder {
  private MyGoodBeansActivity target;

  /**
   * Kept so unbind can detach the click listener from the withdraw view.
   */
  private View view7f0802fd;

  @UiThread
  public MyGoodBeansActivity_ViewBinding(MyGoodBeansActivity target) {
    // Without an explicit root, views are looked up in the whole window, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoodBeansActivity_ViewBinding(final MyGoodBeansActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent or has the wrong type, and its message
    // names the field.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_withdraw, "field 'tvToWithdraw' and method 'onClick'");
    target.tvToWithdraw = Utils.castView(view, R.id.tv_to_withdraw, "field 'tvToWithdraw'", TextView.class);
    view7f0802fd = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutCurrentBeans = Utils.findRequiredViewAsType(source, R.id.layout_current_beans, "field 'layoutCurrentBeans'", RelativeLayout.class);
    target.tvIncoming = Utils.findRequiredViewAsType(source, R.id.tv_incoming, "field 'tvIncoming'", TextView.class);
    target.layoutIncomingBeans = Utils.findRequiredViewAsType(source, R.id.layout_incoming_beans, "field 'layoutIncomingBeans'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodBeansActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.tvAccount = null;
    target.tvToWithdraw = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.layoutCurrentBeans = null;
    target.tvIncoming = null;
    target.layoutIncomingBeans = null;

    view7f0802fd.setOnClickListener(null);
    view7f0802fd = null;
  }
}
