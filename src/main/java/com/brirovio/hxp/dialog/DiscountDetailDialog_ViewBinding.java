/*
 * Connects DiscountDetailDialog's annotated fields and its onClick method to the views inside the
 * dialog's window. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it to the dialog's package-visible field. The three clickable views get debounced
 * listeners that forward to onClick. unbind reverses all of this: it drops the target, nulls every
 * field and detaches the listeners, and a second call throws.
 */
package com.brirovio.hxp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class DiscountDetailDialog_ViewBinding implements Unbinder {
  private DiscountDetailDialog target;

  private View btnSubmitView;
  private View ibtnCancelView;
  private View layoutTotalView;

  @UiThread
  public DiscountDetailDialog_ViewBinding(DiscountDetailDialog target) {
    // Uses the dialog window's decor view as the search root, so setContentView must already have
    // been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountDetailDialog_ViewBinding(final DiscountDetailDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is missing from the layout; the quoted
    // text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops rapid repeat clicks, which limits duplicate onSubmit calls
    // from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSumPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_sum_price_title, "field 'tvSumPriceTitle'", TextView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    target.layoutCouponAmount = Utils.findRequiredViewAsType(source, R.id.layout_coupon_amount, "field 'layoutCouponAmount'", RelativeLayout.class);
    target.tvBeanOffset = Utils.findRequiredViewAsType(source, R.id.tv_bean_offset, "field 'tvBeanOffset'", TextView.class);
    target.layoutBeanOffset = Utils.findRequiredViewAsType(source, R.id.layout_bean_offset, "field 'layoutBeanOffset'", RelativeLayout.class);
    target.tvIntegralOffset = Utils.findRequiredViewAsType(source, R.id.tv_integral_offset, "field 'tvIntegralOffset'", TextView.class);
    target.layoutIntegralOffset = Utils.findRequiredViewAsType(source, R.id.layout_integral_offset, "field 'layoutIntegralOffset'", RelativeLayout.class);
    target.tvOrderFree = Utils.findRequiredViewAsType(source, R.id.tv_order_free, "field 'tvOrderFree'", TextView.class);
    target.layoutOrderFree = Utils.findRequiredViewAsType(source, R.id.layout_order_free, "field 'layoutOrderFree'", RelativeLayout.class);
    target.tvDiscountTotal = Utils.findRequiredViewAsType(source, R.id.tv_discount_total, "field 'tvDiscountTotal'", TextView.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalCoupon = Utils.findRequiredViewAsType(source, R.id.tv_total_coupon, "field 'tvTotalCoupon'", TextView.class);
    // The cancel button and the total area have no field in the dialog; their views are kept here
    // only so unbind can detach their listeners.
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
    DiscountDetailDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step fails, this binding can no longer reach the dialog.
    this.target = null;

    target.btnSubmit = null;
    target.tvSumPriceTitle = null;
    target.tvSumPrice = null;
    target.tvCouponAmount = null;
    target.layoutCouponAmount = null;
    target.tvBeanOffset = null;
    target.layoutBeanOffset = null;
    target.tvIntegralOffset = null;
    target.layoutIntegralOffset = null;
    target.tvOrderFree = null;
    target.layoutOrderFree = null;
    target.tvDiscountTotal = null;
    target.tvPayTotal = null;
    target.tvTotalPrice = null;
    target.tvTotalCoupon = null;

    // Removing the listeners ends the views' references to the dialog through the anonymous
    // classes above.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ibtnCancelView.setOnClickListener(null);
    ibtnCancelView = null;
    layoutTotalView.setOnClickListener(null);
    layoutTotalView = null;
  }
}
