/*
 * Binds the order-success screen's three text views and two buttons to the activity's fields by
 * resource id, and sends both buttons' clicks to the activity's single onClick handler. unbind
 * undoes this by clearing the fields and removing the click listeners, and it may be called only
 * once.
 */
package com.brirovio.hxp.ui.f_community.orderConfirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class ComOrderSuccessActivity_ViewBinding implements Unbinder {
  private ComOrderSuccessActivity target;

  private View viewBtnContinue;

  private View viewBtnDetail;

  @UiThread
  public ComOrderSuccessActivity_ViewBinding(ComOrderSuccessActivity target) {
    // With no source view given, lookups search the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComOrderSuccessActivity_ViewBinding(final ComOrderSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is absent from the layout or the view is not a TextView.
    target.tvBean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'tvBean'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    // The button view is kept so that unbind can remove its listener after the activity's field is
    // cleared.
    viewBtnContinue = view;
    // The debouncing listener ignores a second click that arrives in quick succession, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail, "field 'btnDetail' and method 'onClick'");
    target.btnDetail = Utils.castView(view, R.id.btn_detail, "field 'btnDetail'", Button.class);
    viewBtnDetail = view;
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
    ComOrderSuccessActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBean = null;
    target.tvDiscount = null;
    target.tvPay = null;
    target.btnContinue = null;
    target.btnDetail = null;

    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewBtnDetail.setOnClickListener(null);
    viewBtnDetail = null;
  }
}
