/*
 * Connects DiscountDetailNewDialog's annotated fields and its onClick method to views in the
 * dialog's window, including the list view for the adjustment rows. The constructor resolves each
 * id, casts it and assigns it to the dialog's field. The three clickable views get debounced
 * listeners that forward to onClick. unbind nulls the fields and detaches the listeners, and it
 * may be called only once.
 */
package com.brirovio.hxp.dialog;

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

public class DiscountDetailNewDialog_ViewBinding implements Unbinder {
  private DiscountDetailNewDialog target;

  private View btnSubmitView;
  private View ibtnCancelView;
  private View layoutTotalView;

  @UiThread
  public DiscountDetailNewDialog_ViewBinding(DiscountDetailNewDialog target) {
    // Searches the window's decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountDetailNewDialog_ViewBinding(final DiscountDetailNewDialog target, View source) {
    this.target = target;

    View view;
    // A missing id raises an exception whose message uses this description.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as ListViewForScrollView, so the layout must declare that type at lv_discount or the
    // cast fails.
    target.lvDiscount = Utils.findRequiredViewAsType(source, R.id.lv_discount, "field 'lvDiscount'", ListViewForScrollView.class);
    target.tvSumPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_sum_price_title, "field 'tvSumPriceTitle'", TextView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
    target.tvDiscountTotal = Utils.findRequiredViewAsType(source, R.id.tv_discount_total, "field 'tvDiscountTotal'", TextView.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalCoupon = Utils.findRequiredViewAsType(source, R.id.tv_total_coupon, "field 'tvTotalCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_cancel, "method 'onClick'");
    ibtnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_total, "method 'onClick'");
    layoutTotalView = view;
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
    DiscountDetailNewDialog target = this.target;
    // Guards against a second unbind by throwing once target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.lvDiscount = null;
    target.tvSumPriceTitle = null;
    target.tvSumPrice = null;
    target.tvDiscountTotal = null;
    target.tvPayTotal = null;
    target.tvTotalPrice = null;
    target.tvTotalCoupon = null;

    // Detaching the listeners stops the views from holding the dialog through the forwarding
    // listeners.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ibtnCancelView.setOnClickListener(null);
    ibtnCancelView = null;
    layoutTotalView.setOnClickListener(null);
    layoutTotalView = null;
  }
}
