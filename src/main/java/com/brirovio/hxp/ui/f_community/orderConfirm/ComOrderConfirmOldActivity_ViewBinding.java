/*
 * Connects ComOrderConfirmOldActivity's view fields to its layout and sends clicks on the coupon
 * chooser and the submit button to the activity's onClick. The constructor resolves every required
 * id under the source view and casts each result into the matching activity field. It also keeps
 * the two clickable views so unbind can detach their listeners. unbind clears all fields and both
 * listeners, and it may run only once, since a repeat throws.
 */
package com.brirovio.hxp.ui.f_community.orderConfirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.CircleImageView;
import com.brirovio.hxp.custom.ListViewForScrollView;

public class ComOrderConfirmOldActivity_ViewBinding implements Unbinder {
  private ComOrderConfirmOldActivity target;

  private View viewChooseCoupon;

  private View viewSubmit;

  @UiThread
  public ComOrderConfirmOldActivity_ViewBinding(ComOrderConfirmOldActivity target) {
    // Uses the activity window's decor view as the search root, so setContentView must have run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComOrderConfirmOldActivity_ViewBinding(final ComOrderConfirmOldActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup throws IllegalStateException with the quoted description when the id is missing
    // or the view has another type, so this layout must contain all eighteen bound ids.
    target.tvRegimentalArea = Utils.findRequiredViewAsType(source, R.id.tv_regimental_area, "field 'tvRegimentalArea'", TextView.class);
    target.civLeaderHead = Utils.findRequiredViewAsType(source, R.id.civ_leader_head, "field 'civLeaderHead'", CircleImageView.class);
    target.tvLeaderName = Utils.findRequiredViewAsType(source, R.id.tv_leader_name, "field 'tvLeaderName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.lvForGoods = Utils.findRequiredViewAsType(source, R.id.lv_for_goods, "field 'lvForGoods'", ListViewForScrollView.class);
    target.tvTotalBean = Utils.findRequiredViewAsType(source, R.id.tv_total_bean, "field 'tvTotalBean'", TextView.class);
    target.etOffsetBean = Utils.findRequiredViewAsType(source, R.id.et_offset_bean, "field 'etOffsetBean'", EditText.class);
    // The clickable view is resolved as a plain View and then cast for the field, so one reference
    // serves the field, the stored copy and the listener.
    view = Utils.findRequiredView(source, R.id.tv_choose_coupon, "field 'tvChooseCoupon' and method 'onClick'");
    target.tvChooseCoupon = Utils.castView(view, R.id.tv_choose_coupon, "field 'tvChooseCoupon'", TextView.class);
    viewChooseCoupon = view;
    // Both listeners call the same onClick, which has to switch on the view id; the debouncing
    // base ignores a click that arrives before the main thread re-enables clicks after the last
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvChoosePayment = Utils.findRequiredViewAsType(source, R.id.tv_choose_payment, "field 'tvChoosePayment'", TextView.class);
    target.lvForScrollview = Utils.findRequiredViewAsType(source, R.id.lv_for_scrollview, "field 'lvForScrollview'", ListViewForScrollView.class);
    target.tvProTotal = Utils.findRequiredViewAsType(source, R.id.tv_pro_total, "field 'tvProTotal'", TextView.class);
    target.tvBeanOffset = Utils.findRequiredViewAsType(source, R.id.tv_bean_offset, "field 'tvBeanOffset'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.tvTotleTitle = Utils.findRequiredViewAsType(source, R.id.tv_totle_title, "field 'tvTotleTitle'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComOrderConfirmOldActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegimentalArea = null;
    target.civLeaderHead = null;
    target.tvLeaderName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.lvForGoods = null;
    target.tvTotalBean = null;
    target.etOffsetBean = null;
    target.tvChooseCoupon = null;
    target.tvChoosePayment = null;
    target.lvForScrollview = null;
    target.tvProTotal = null;
    target.tvBeanOffset = null;
    target.tvDiscount = null;
    target.etRemarks = null;
    target.tvTotleTitle = null;
    target.tvTotalPrice = null;
    target.btnSubmit = null;

    // Clearing the listeners drops the anonymous classes that captured the activity, so views kept
    // elsewhere do not keep it alive.
    viewChooseCoupon.setOnClickListener(null);
    viewChooseCoupon = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
