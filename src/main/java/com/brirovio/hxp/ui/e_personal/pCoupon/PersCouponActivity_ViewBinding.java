/*
 * Binds the activity's tab layout and pager fields by view id, failing at construction if either
 * view is missing or of the wrong type, and clears both fields on unbind.
 */
package com.brirovio.hxp.ui.e_personal.pCoupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class PersCouponActivity_ViewBinding implements Unbinder {
  private PersCouponActivity target;

  @UiThread
  public PersCouponActivity_ViewBinding(PersCouponActivity target) {
    // Without an explicit root, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersCouponActivity_ViewBinding(PersCouponActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vpCoupon'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersCouponActivity target = this.target;
    // A second unbind call throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpCoupon = null;
  }
}
