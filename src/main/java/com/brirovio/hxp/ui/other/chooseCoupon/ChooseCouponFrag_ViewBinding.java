/*
 * Binds the one RecyclerView of ChooseCouponFrag's layout, found by id rv_list under the given
 * root view, and clears it on unbind. A second unbind throws.
 */
package com.brirovio.hxp.ui.other.chooseCoupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class ChooseCouponFrag_ViewBinding implements Unbinder {
  private ChooseCouponFrag target;

  @UiThread
  public ChooseCouponFrag_ViewBinding(ChooseCouponFrag target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCouponFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were set, so nulling the field is the whole cleanup.
    target.rvList = null;
  }
}
