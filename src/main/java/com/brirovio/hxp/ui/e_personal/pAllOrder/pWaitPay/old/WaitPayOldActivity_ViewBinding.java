/*
 * Fills the activity's annotated view fields and connects its click handler to views found under a
 * root view, then clears them again in unbind. The one-argument constructor uses the window's
 * decor view as the root. The two-argument constructor looks up each id, failing through Utils if
 * a required view is missing or of the wrong type, and routes both buttons to target.onClick
 * through a debouncing listener. The button views are kept in their own fields so unbind can
 * remove their listeners after the target's fields are nulled.
 */
package com.brirovio.hxp.ui.e_personal.pAllOrder.pWaitPay.old;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.ListViewForScrollView;

public class WaitPayOldActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call detect that bindings are already gone.
   */
  private WaitPayOldActivity target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View viewBtnCancel;
  private View viewBtnPay;

  @UiThread
  public WaitPayOldActivity_ViewBinding(WaitPayOldActivity target) {
    // The decor view holds the whole content layout, so every id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitPayOldActivity_ViewBinding(final WaitPayOldActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field so a failed lookup reports which field was missing.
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
    target.tvChoosePayment = Utils.findRequiredViewAsType(source, R.id.tv_choose_payment, "field 'tvChoosePayment'", TextView.class);
    target.lvForScrollview = Utils.findRequiredViewAsType(source, R.id.lv_for_scrollview, "field 'lvForScrollview'", ListViewForScrollView.class);
    target.tvProTotal = Utils.findRequiredViewAsType(source, R.id.tv_pro_total, "field 'tvProTotal'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvBeanOffset = Utils.findRequiredViewAsType(source, R.id.tv_bean_offset, "field 'tvBeanOffset'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvActualPay = Utils.findRequiredViewAsType(source, R.id.tv_actual_pay, "field 'tvActualPay'", TextView.class);
    // One lookup supplies both the typed field and the view that gets the listener, so they are
    // always the same view.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    // The debouncing listener drops a second click that comes before its reset runs, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvIntegralOffset = Utils.findRequiredViewAsType(source, R.id.tv_integral_offset, "field 'tvIntegralOffset'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPayOldActivity target = this.target;
    // Bindings can be cleared only once; a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a repeated call trips the check above.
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
    target.tvChoosePayment = null;
    target.lvForScrollview = null;
    target.tvProTotal = null;
    target.tvFreight = null;
    target.tvBeanOffset = null;
    target.tvDiscount = null;
    target.tvActualPay = null;
    target.btnCancel = null;
    target.btnPay = null;
    target.tvIntegralOffset = null;

    // Removing the listeners drops the buttons' references to the activity through the anonymous
    // listeners.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
