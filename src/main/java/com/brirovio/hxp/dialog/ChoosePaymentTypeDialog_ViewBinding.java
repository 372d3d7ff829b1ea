/*
 * ButterKnife binding for ChoosePaymentTypeDialog: it assigns three views to the dialog's fields
 * and sends the cancel and pay taps to the dialog's onClick. unbind reverses this and may run only
 * once.
 */
package com.brirovio.hxp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.custom.ListViewForScrollView;
import com.brirovio.hxp.R;

public class ChoosePaymentTypeDialog_ViewBinding implements Unbinder {
  private ChoosePaymentTypeDialog target;

  private View viewIbtnCancel;
  private View viewBtnPay;

  @UiThread
  public ChoosePaymentTypeDialog_ViewBinding(ChoosePaymentTypeDialog target) {
    // Views are looked up under the dialog window's decor view, so the dialog's content view must
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePaymentTypeDialog_ViewBinding(final ChoosePaymentTypeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type, naming the field
    // in the message.
    target.lvForScrollview = Utils.findRequiredViewAsType(source, R.id.lv_for_scrollview, "field 'lvForScrollview'", ListViewForScrollView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_cancel, "method 'onClick'");
    viewIbtnCancel = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePaymentTypeDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvForScrollview = null;
    target.tvTotalPrice = null;
    target.tvPaymentType = null;

    // Clearing the listeners drops the views' references to the dialog.
    viewIbtnCancel.setOnClickListener(null);
    viewIbtnCancel = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
