/*
 * Looks up the activity's tab bar and pager by id and assigns them to its fields. unbind later
 * clears those fields. A binding can be cleared only once, because a second unbind finds the
 * target already null and throws.
 */
package com.brirovio.hxp.ui.e_personal.pAllOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class PersAllOrderActivity_ViewBinding implements Unbinder {
  private PersAllOrderActivity target;

  @UiThread
  public PersAllOrderActivity_ViewBinding(PersAllOrderActivity target) {
    // Searches the whole window's decor view for the required views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersAllOrderActivity_ViewBinding(PersAllOrderActivity target, View source) {
    this.target = target;

    // Fails with an exception if the view is missing or has the wrong type; the quoted field name
    // is included in the error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpAllOrder = Utils.findRequiredViewAsType(source, R.id.vp_all_order, "field 'vpAllOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersAllOrderActivity target = this.target;
    // Guards against a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpAllOrder = null;
  }
}
