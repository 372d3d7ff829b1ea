/*
 * Connects OrderSuccessActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id, casts it and stores it in the activity, and gives
 * the four buttons listeners that all forward to the activity's single onClick. unbind later nulls
 * those fields, removes the listeners and may run only once.
 */
package com.brirovio.hxp.ui.other.orderSuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class OrderSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private OrderSuccessActivity target;

  /**
   * The clickable views are kept only so unbind can clear their listeners.
   */
  private View continueClickView;
  private View detailClickView;
  private View shareClickView;
  private View useIntegralClickView;

  @UiThread
  public OrderSuccessActivity_ViewBinding(OrderSuccessActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSuccessActivity_ViewBinding(OrderSuccessActivity target, View source) {
    this.target = target;

    // A missing id throws at bind time with a message naming the field, instead of leaving the
    // field null.
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    continueClickView = view;
    // The debouncing listener lets one click through and ignores others until the next main-loop
    // pass, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail, "field 'btnDetail' and method 'onClick'");
    target.btnDetail = Utils.castView(view, R.id.btn_detail, "field 'btnDetail'", Button.class);
    detailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntegralIncome = Utils.findRequiredViewAsType(source, R.id.tv_integral_income, "field 'tvIntegralIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_use_integral, "field 'btnUseIntegral' and method 'onClick'");
    target.btnUseIntegral = Utils.castView(view, R.id.btn_use_integral, "field 'btnUseIntegral'", Button.class);
    useIntegralClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutIntegralIncome = Utils.findRequiredViewAsType(source, R.id.layout_integral_income, "field 'layoutIntegralIncome'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSuccessActivity target = this.target;
    // A second unbind throws instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPay = null;
    target.btnContinue = null;
    target.btnDetail = null;
    target.btnShare = null;
    target.tvIntegralIncome = null;
    target.btnUseIntegral = null;
    target.layoutIntegralIncome = null;

    // Removing each listener drops its captured reference to the activity.
    continueClickView.setOnClickListener(null);
    continueClickView = null;
    detailClickView.setOnClickListener(null);
    detailClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    useIntegralClickView.setOnClickListener(null);
    useIntegralClickView = null;
  }
}
