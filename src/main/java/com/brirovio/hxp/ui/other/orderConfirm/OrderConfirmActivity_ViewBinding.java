/*
 * Binds the order-confirmation screen's views into fields of OrderConfirmActivity and routes
 * clicks on seven of them to the activity's single onClick(View) handler. The constructor looks up
 * every view by id under a root view and casts each one to its field's type. For each clickable
 * view it also keeps the view in a field of its own and attaches a debouncing listener. unbind()
 * reverses this: it nulls each activity field, then detaches and drops the seven stored listeners,
 * and it may be called only once per binding.
 */
package com.brirovio.hxp.ui.other.orderConfirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.ListViewForScrollView;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private OrderConfirmActivity target;

  /**
   * The seven clickable views are kept here, apart from the activity's own fields, so unbind() can
   * still remove their listeners after it has cleared those fields.
   */
  private View viewLayoutChooseAddress;
  private View viewTvChooseCoupon;
  private View viewTvInvoice;
  private View viewBtnSubmit;
  private View viewLayoutBean;
  private View viewLayoutIntegral;
  private View viewLayoutTotal;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is absent or holds a view of
   * another type, and the quoted description names the field in that error. A layout that lacks
   * any of these ids therefore fails here instead of leaving a null field.
   */
  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once untyped, cast for the field, then
    // stored and given a listener.
    View view;
    target.tvNoAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.layoutShowAddress = Utils.findRequiredViewAsType(source, R.id.layout_show_address, "field 'layoutShowAddress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_choose_address, "field 'layoutChooseAddress' and method 'onClick'");
    target.layoutChooseAddress = Utils.castView(view, R.id.layout_choose_address, "field 'layoutChooseAddress'", RelativeLayout.class);
    viewLayoutChooseAddress = view;
    // DebouncingOnClickListener filters rapid repeat clicks and then forwards the clicked view to
    // target.onClick, so that one handler must tell the seven sources apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalBean = Utils.findRequiredViewAsType(source, R.id.tv_total_bean, "field 'tvTotalBean'", TextView.class);
    target.tvTotalIntegral = Utils.findRequiredViewAsType(source, R.id.tv_total_integral, "field 'tvTotalIntegral'", TextView.class);
    // The coupon, invoice, submit, bean, integral and total views below go through the same find,
    // cast, store and listen steps.
    view = Utils.findRequiredView(source, R.id.tv_choose_coupon, "field 'tvChooseCoupon' and method 'onClick'");
    target.tvChooseCoupon = Utils.castView(view, R.id.tv_choose_coupon, "field 'tvChooseCoupon'", TextView.class);
    viewTvChooseCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'onClick'");
    target.tvInvoice = Utils.castView(view, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    viewTvInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.tvBottomShowAddress = Utils.findRequiredViewAsType(source, R.id.tv_bottom_show_address, "field 'tvBottomShowAddress'", TextView.class);
    target.imgBeanOffset = Utils.findRequiredViewAsType(source, R.id.img_bean_offset, "field 'imgBeanOffset'", ImageView.class);
    target.imgIntegralOffset = Utils.findRequiredViewAsType(source, R.id.img_integral_offset, "field 'imgIntegralOffset'", ImageView.class);
    target.tvTotalCoupon = Utils.findRequiredViewAsType(source, R.id.tv_total_coupon, "field 'tvTotalCoupon'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUseableBean = Utils.findRequiredViewAsType(source, R.id.tv_useable_bean, "field 'tvUseableBean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bean, "field 'layoutBean' and method 'onClick'");
    target.layoutBean = Utils.castView(view, R.id.layout_bean, "field 'layoutBean'", LinearLayout.class);
    viewLayoutBean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUseableIntegral = Utils.findRequiredViewAsType(source, R.id.tv_useable_integral, "field 'tvUseableIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_integral, "field 'layoutIntegral' and method 'onClick'");
    target.layoutIntegral = Utils.castView(view, R.id.layout_integral, "field 'layoutIntegral'", LinearLayout.class);
    viewLayoutIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // viewIntegral, and later viewMask, are bound as plain View with no cast, so any view type
    // with these ids is accepted.
    target.viewIntegral = Utils.findRequiredView(source, R.id.view_integral, "field 'viewIntegral'");
    view = Utils.findRequiredView(source, R.id.layout_total, "field 'layoutTotal' and method 'onClick'");
    target.layoutTotal = Utils.castView(view, R.id.layout_total, "field 'layoutTotal'", LinearLayout.class);
    viewLayoutTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    // lvForGoods must be the project's ListViewForScrollView, not a plain ListView, or the typed
    // lookup throws.
    target.lvForGoods = Utils.findRequiredViewAsType(source, R.id.lv_for_goods, "field 'lvForGoods'", ListViewForScrollView.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.layoutGlobal = Utils.findRequiredViewAsType(source, R.id.layout_global, "field 'layoutGlobal'", RelativeLayout.class);
    target.tvChooseCouponTip = Utils.findRequiredViewAsType(source, R.id.tv_choose_coupon_tip, "field 'tvChooseCouponTip'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // Reading and clearing target first makes a repeated call fail here with IllegalStateException
    // before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding the view tree after unbinding; any
    // use of them afterwards throws a NullPointerException.
    target.tvNoAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.layoutShowAddress = null;
    target.layoutChooseAddress = null;
    target.tvTotalBean = null;
    target.tvTotalIntegral = null;
    target.tvChooseCoupon = null;
    target.tvInvoice = null;
    target.etRemarks = null;
    target.tvBottomShowAddress = null;
    target.imgBeanOffset = null;
    target.imgIntegralOffset = null;
    target.tvTotalCoupon = null;
    target.tvTotalPrice = null;
    target.btnSubmit = null;
    target.tvUseableBean = null;
    target.layoutBean = null;
    target.tvUseableIntegral = null;
    target.layoutIntegral = null;
    target.layoutBottom = null;
    target.viewIntegral = null;
    target.layoutTotal = null;
    target.viewMask = null;
    target.lvForGoods = null;
    target.etIdcard = null;
    target.layoutGlobal = null;
    target.tvChooseCouponTip = null;

    // Each listener is detached before its reference is dropped, because the listener captures
    // target and would otherwise keep the activity reachable from the view.
    viewLayoutChooseAddress.setOnClickListener(null);
    viewLayoutChooseAddress = null;
    viewTvChooseCoupon.setOnClickListener(null);
    viewTvChooseCoupon = null;
    viewTvInvoice.setOnClickListener(null);
    viewTvInvoice = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLayoutBean.setOnClickListener(null);
    viewLayoutBean = null;
    viewLayoutIntegral.setOnClickListener(null);
    viewLayoutIntegral = null;
    viewLayoutTotal.setOnClickListener(null);
    viewLayoutTotal = null;
  }
}
