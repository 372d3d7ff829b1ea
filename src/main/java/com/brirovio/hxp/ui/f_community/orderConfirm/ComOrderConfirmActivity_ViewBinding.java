/*
 * Connects ComOrderConfirmActivity's view fields to the views in its layout and sends clicks on
 * four of them to the activity's single onClick method. The constructor looks up each required
 * view under the source view, casts it and assigns it to the matching activity field. It also
 * keeps the four clickable views so unbind can detach their listeners. unbind clears the
 * activity's fields and those listeners, and it may run only once, since a second call throws.
 */
package com.brirovio.hxp.ui.f_community.orderConfirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.CircleImageView;
import com.brirovio.hxp.custom.ListViewForScrollView;

public class ComOrderConfirmActivity_ViewBinding implements Unbinder {
  private ComOrderConfirmActivity target;

  /**
   * The four views that received click listeners, kept so unbind can remove those listeners after
   * the activity's own fields are cleared.
   */
  private View viewSubmit;

  private View viewChooseCoupon;

  private View viewLayoutBean;

  private View viewLayoutTotal;

  @UiThread
  public ComOrderConfirmActivity_ViewBinding(ComOrderConfirmActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity
    // when this runs; otherwise the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComOrderConfirmActivity_ViewBinding(final ComOrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, using the quoted description in its message, when
    // the id is absent from source or the view is not of the stated class, so a layout missing any
    // of these ids fails here rather than later with a null field.
    target.tvRegimentalArea = Utils.findRequiredViewAsType(source, R.id.tv_regimental_area, "field 'tvRegimentalArea'", TextView.class);
    target.civLeaderHead = Utils.findRequiredViewAsType(source, R.id.civ_leader_head, "field 'civLeaderHead'", CircleImageView.class);
    target.tvLeaderName = Utils.findRequiredViewAsType(source, R.id.tv_leader_name, "field 'tvLeaderName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.lvForGoods = Utils.findRequiredViewAsType(source, R.id.lv_for_goods, "field 'lvForGoods'", ListViewForScrollView.class);
    target.tvTotalBean = Utils.findRequiredViewAsType(source, R.id.tv_total_bean, "field 'tvTotalBean'", TextView.class);
    // Clickable views are found as a plain View first, so the same reference can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_choose_coupon, "field 'tvChooseCoupon' and method 'onClick'");
    target.tvChooseCoupon = Utils.castView(view, R.id.tv_choose_coupon, "field 'tvChooseCoupon'", TextView.class);
    viewChooseCoupon = view;
    // All four listeners forward the clicked view to the one onClick method, which must tell them
    // apart by id; the debouncing base, whose enabled flag all its instances share, ignores a
    // click that arrives before the main thread re-enables clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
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
    target.tvUseableBean = Utils.findRequiredViewAsType(source, R.id.tv_useable_bean, "field 'tvUseableBean'", TextView.class);
    target.imgBeanOffset = Utils.findRequiredViewAsType(source, R.id.img_bean_offset, "field 'imgBeanOffset'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_bean, "field 'layoutBean' and method 'onClick'");
    target.layoutBean = Utils.castView(view, R.id.layout_bean, "field 'layoutBean'", LinearLayout.class);
    viewLayoutBean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalCoupon = Utils.findRequiredViewAsType(source, R.id.tv_total_coupon, "field 'tvTotalCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_total, "field 'layoutTotal' and method 'onClick'");
    target.layoutTotal = Utils.castView(view, R.id.layout_total, "field 'layoutTotal'", LinearLayout.class);
    viewLayoutTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComOrderConfirmActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegimentalArea = null;
    target.civLeaderHead = null;
    target.tvLeaderName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.lvForGoods = null;
    target.tvTotalBean = null;
    target.tvChooseCoupon = null;
    target.etRemarks = null;
    target.tvTotalPrice = null;
    target.btnSubmit = null;
    target.tvUseableBean = null;
    target.imgBeanOffset = null;
    target.layoutBean = null;
    target.tvTotalCoupon = null;
    target.layoutTotal = null;
    target.layoutBottom = null;

    // Removing the listeners releases the anonymous classes that captured the activity, so a view
    // that outlives this binding no longer holds it.
    viewChooseCoupon.setOnClickListener(null);
    viewChooseCoupon = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewLayoutBean.setOnClickListener(null);
    viewLayoutBean = null;
    viewLayoutTotal.setOnClickListener(null);
    viewLayoutTotal = null;
  }
}
