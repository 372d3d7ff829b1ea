/*
 * Connects OrderDetailActivity to its inflated layout. The constructor looks up each required view
 * by resource id and stores it in the activity's fields. It routes clicks on six views (the
 * logistics package row, the cancel, logistic, confirm and pay buttons, and the copy view) to the
 * activity's single onClick. The clickable views are also kept here so that unbind can detach
 * their listeners. Binding happens once; unbind may run only once, and a second call throws.
 */
package com.brirovio.hxp.ui.other.orderDetail.orderDetailNew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.ListViewForScrollView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners. copyView has no
   * matching field on the activity.
   */
  private View layoutLogisticsPackageView;
  private View cancelView;
  private View logisticView;
  private View confirmView;
  private View payView;
  private View copyView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // attached when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is absent or the view is
    // not of the requested class. A layout change that drops or retypes a view therefore breaks at
    // bind time rather than later with a null field.
    target.tvSentIcon = Utils.findRequiredViewAsType(source, R.id.tv_sent_icon, "field 'tvSentIcon'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvActualPay = Utils.findRequiredViewAsType(source, R.id.tv_actual_pay, "field 'tvActualPay'", TextView.class);
    // A view that is both a field and a click target is found first as a plain View and then cast.
    // The same object is saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.layout_logistics_package, "field 'layoutLogisticsPackage' and method 'onClick'");
    target.layoutLogisticsPackage = Utils.castView(view, R.id.layout_logistics_package, "field 'layoutLogisticsPackage'", RelativeLayout.class);
    layoutLogisticsPackageView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Every clickable view forwards to the
    // same target.onClick, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logistic, "field 'btnLogistic' and method 'onClick'");
    target.btnLogistic = Utils.castView(view, R.id.btn_logistic, "field 'btnLogistic'", Button.class);
    logisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutIncludeButton = Utils.findRequiredViewAsType(source, R.id.layout_include_button, "field 'layoutIncludeButton'", LinearLayout.class);
    target.tvIntegralIncome = Utils.findRequiredViewAsType(source, R.id.tv_integral_income, "field 'tvIntegralIncome'", TextView.class);
    target.layoutIntegralIncome = Utils.findRequiredViewAsType(source, R.id.layout_integral_income, "field 'layoutIntegralIncome'", LinearLayout.class);
    target.layoutPayTime = Utils.findRequiredViewAsType(source, R.id.layout_pay_time, "field 'layoutPayTime'", LinearLayout.class);
    target.layoutPayType = Utils.findRequiredViewAsType(source, R.id.layout_pay_type, "field 'layoutPayType'", LinearLayout.class);
    target.lvPro = Utils.findRequiredViewAsType(source, R.id.lv_pro, "field 'lvPro'", ListViewForScrollView.class);
    target.lvDiscount = Utils.findRequiredViewAsType(source, R.id.lv_discount, "field 'lvDiscount'", ListViewForScrollView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
    // The copy view is looked up only for its click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    copyView = view;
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
    // The target is copied to a local before this.target is cleared, so the fields can still be
    // nulled. Clearing this.target first makes any later unbind throw.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so that it holds no references into the old view
    // hierarchy.
    target.tvSentIcon = null;
    target.tvTips = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvOrderNum = null;
    target.tvCreateTime = null;
    target.tvPayType = null;
    target.tvPayTime = null;
    target.tvActualPay = null;
    target.layoutLogisticsPackage = null;
    target.btnCancel = null;
    target.btnLogistic = null;
    target.btnConfirm = null;
    target.btnPay = null;
    target.layoutIncludeButton = null;
    target.tvIntegralIncome = null;
    target.layoutIntegralIncome = null;
    target.layoutPayTime = null;
    target.layoutPayType = null;
    target.lvPro = null;
    target.lvDiscount = null;
    target.tvSumPrice = null;

    // Removing the listeners releases the anonymous listeners, each of which captures target. This
    // relies on the constructor having completed, since these six fields are assigned there.
    layoutLogisticsPackageView.setOnClickListener(null);
    layoutLogisticsPackageView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    logisticView.setOnClickListener(null);
    logisticView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    payView.setOnClickListener(null);
    payView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
