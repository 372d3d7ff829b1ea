/*
 * Binds LogisticsInfoActivity's views. The constructor looks up each required view under the given
 * root, casts it and assigns the activity field, and wires the copy view's click to the activity's
 * onClick through a debouncing listener. unbind clears those fields and the listener, and can
 * succeed only once.
 */
package com.brirovio.hxp.ui.other.logisticsInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class LogisticsInfoActivity_ViewBinding implements Unbinder {
  private LogisticsInfoActivity target;

  private View tvCopyView;

  @UiThread
  public LogisticsInfoActivity_ViewBinding(LogisticsInfoActivity target) {
    // Uses the window's decor view as the lookup root when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsInfoActivity_ViewBinding(final LogisticsInfoActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvShoppingName = Utils.findRequiredViewAsType(source, R.id.tv_shopping_name, "field 'tvShoppingName'", TextView.class);
    target.tvShoppingCode = Utils.findRequiredViewAsType(source, R.id.tv_shopping_code, "field 'tvShoppingCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsInfoActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvShoppingName = null;
    target.tvShoppingCode = null;
    target.tvCopy = null;

    // The copy view is kept in its own field so its click listener can be removed here after the
    // activity field has been cleared.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
