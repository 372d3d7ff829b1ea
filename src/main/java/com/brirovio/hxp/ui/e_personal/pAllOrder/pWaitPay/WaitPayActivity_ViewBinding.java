/*
 * Looks up the views of a pending-payment order screen inside a given root view, stores them in a
 * WaitPayActivity's fields, and sends cancel and pay button clicks to that activity's onClick. The
 * constructor does all the binding at once. Later, unbind clears every field and both click
 * listeners. unbind may run only once, since a second call finds target already null and throws.
 */
package com.brirovio.hxp.ui.e_personal.pAllOrder.pWaitPay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class WaitPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private WaitPayActivity target;

  /**
   * Held apart from target.btnCancel so that unbind can still reach the cancel button to remove
   * its listener after the activity's field is cleared.
   */
  private View btnCancelView;

  private View btnPayView;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set; otherwise every required lookup below fails.
   */
  @UiThread
  public WaitPayActivity_ViewBinding(WaitPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitPayActivity_ViewBinding(final WaitPayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // type; the quoted string names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvBeanOffset = Utils.findRequiredViewAsType(source, R.id.tv_bean_offset, "field 'tvBeanOffset'", TextView.class);
    target.tvActualPay = Utils.findRequiredViewAsType(source, R.id.tv_actual_pay, "field 'tvActualPay'", TextView.class);
    // The cancel button is found once as a plain View, then cast for the field and reused for the
    // listener, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener drops a click that follows another too closely, so one quick double
    // tap cannot cancel twice; both buttons call the same target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pay button is bound the same way as cancel: one lookup serves the field, the stored view
    // and the listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIntegralOffset = Utils.findRequiredViewAsType(source, R.id.tv_integral_offset, "field 'tvIntegralOffset'", TextView.class);
    target.tvIntegralIncome = Utils.findRequiredViewAsType(source, R.id.tv_integral_income, "field 'tvIntegralIncome'", TextView.class);
    target.layoutCouponAmount = Utils.findRequiredViewAsType(source, R.id.layout_coupon_amount, "field 'layoutCouponAmount'", LinearLayout.class);
    target.layoutBeanOffset = Utils.findRequiredViewAsType(source, R.id.layout_bean_offset, "field 'layoutBeanOffset'", LinearLayout.class);
    target.layoutIntegralOffset = Utils.findRequiredViewAsType(source, R.id.layout_integral_offset, "field 'layoutIntegralOffset'", LinearLayout.class);
    target.layoutOrderFree = Utils.findRequiredViewAsType(source, R.id.layout_order_free, "field 'layoutOrderFree'", LinearLayout.class);
    target.layoutIntegralIncome = Utils.findRequiredViewAsType(source, R.id.layout_integral_income, "field 'layoutIntegralIncome'", LinearLayout.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target and then clears it before anything else, so that a second unbind throws instead
    // of nulling fields again.
    WaitPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.viewTop = null;
    target.ivImg = null;
    target.tvProName = null;
    target.tvSize = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.viewBottom = null;
    target.tvFreight = null;
    target.tvBeanOffset = null;
    target.tvActualPay = null;
    target.btnCancel = null;
    target.btnPay = null;
    target.tvIntegralOffset = null;
    target.tvIntegralIncome = null;
    target.layoutCouponAmount = null;
    target.layoutBeanOffset = null;
    target.layoutIntegralOffset = null;
    target.layoutOrderFree = null;
    target.layoutIntegralIncome = null;
    target.tvSumPrice = null;
    target.tvCouponAmount = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, which the
    // buttons would otherwise keep referencing after unbind.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
