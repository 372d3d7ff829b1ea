/*
 * Butter Knife binding for RefundMoneyActivity. It looks up the screen's views by id, assigns them
 * to the activity's fields, and routes taps on the reason field and the submit button to the
 * activity's onClick. unbind reverses all of this.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundMoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.ListViewForScrollView;

public class RefundMoneyActivity_ViewBinding implements Unbinder {
  private RefundMoneyActivity target;

  private View tvReasonView;

  private View btnSubmitView;

  @UiThread
  public RefundMoneyActivity_ViewBinding(RefundMoneyActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundMoneyActivity_ViewBinding(final RefundMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    // A required lookup: it throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onClick'");
    target.tvReason = Utils.castView(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
    tvReasonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvForGoods = Utils.findRequiredViewAsType(source, R.id.lv_for_goods, "field 'lvForGoods'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundMoneyActivity target = this.target;
    // A second unbind call fails here, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalPrice = null;
    target.tvTotalCount = null;
    target.tvReason = null;
    target.tvRefundPrice = null;
    target.btnSubmit = null;
    target.lvForGoods = null;

    // Click listeners are removed so the views stop holding references back to the activity.
    tvReasonView.setOnClickListener(null);
    tvReasonView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
