/*
 * Connects RefundExchangeActivity's annotated fields to views found by id and sends taps on the
 * reason field and the submit button to its onClick. The constructor looks up each view and keeps
 * the two clickable ones, so unbind can later detach their listeners. unbind nulls every field and
 * may succeed only once per binding.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundExchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.CheckEditTextEmptyButton;
import com.brirovio.hxp.custom.ClearEditText;

public class RefundExchangeActivity_ViewBinding implements Unbinder {
  private RefundExchangeActivity target;

  private View tvReasonView;
  private View btnSubmitView;

  @UiThread
  public RefundExchangeActivity_ViewBinding(RefundExchangeActivity target) {
    // With no explicit root, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundExchangeActivity_ViewBinding(final RefundExchangeActivity target, View source) {
    this.target = target;

    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    // The reason view is found once, cast for the field, and kept in tvReasonView so unbind can
    // remove its listener.
    View view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onClick'");
    target.tvReason = Utils.castView(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
    tvReasonView = view;
    // DebouncingOnClickListener ignores a tap that arrives right after another. This keeps a quick
    // double tap from running onClick twice, for example submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cetRemark = Utils.findRequiredViewAsType(source, R.id.cet_remark, "field 'cetRemark'", ClearEditText.class);
    // The same local variable is reused for the submit button, which is kept in btnSubmitView for
    // the same reason as the reason view.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", CheckEditTextEmptyButton.class);
    btnSubmitView = view;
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
    RefundExchangeActivity target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.ivImg = null;
    target.tvProName = null;
    target.tvSize = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvTotalPrice = null;
    target.tvTotalCount = null;
    target.tvReason = null;
    target.cetRemark = null;
    target.btnSubmit = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    tvReasonView.setOnClickListener(null);
    tvReasonView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
