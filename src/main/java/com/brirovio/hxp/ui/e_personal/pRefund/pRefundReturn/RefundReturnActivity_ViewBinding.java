/*
 * Binds RefundReturnActivity's annotated fields to views in its layout and wires three views to
 * its onClick handler. The constructor looks up each required view under the source view, stores
 * it in the activity's field, and keeps its own references to the three clickable views. unbind
 * reverses all of this: it nulls the activity fields, removes the three click listeners and drops
 * its own references. It can run only once per binding.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundReturn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class RefundReturnActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private RefundReturnActivity target;

  private View viewTvReason;

  private View viewTvReturnType;

  private View viewBtnSubmit;

  @UiThread
  public RefundReturnActivity_ViewBinding(RefundReturnActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundReturnActivity_ViewBinding(final RefundReturnActivity target, View source) {
    this.target = target;

    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // The description string is used in the exception thrown when the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onClick'");
    target.tvReason = Utils.castView(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
    viewTvReason = view;
    // Debouncing drops a repeated click that arrives before the previous one has been handled, so
    // a double tap does not call onClick twice. All three listeners forward to the same onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.gvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'gvImg'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_return_type, "field 'tvReturnType' and method 'onClick'");
    target.tvReturnType = Utils.castView(view, R.id.tv_return_type, "field 'tvReturnType'", TextView.class);
    viewTvReturnType = view;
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
    RefundReturnActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.tvReason = null;
    target.tvRefundPrice = null;
    target.btnSubmit = null;
    target.ivImg = null;
    target.tvProName = null;
    target.tvSize = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvTotalPrice = null;
    target.tvTotalCount = null;
    target.gvImg = null;
    target.tvReturnType = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listener classes.
    viewTvReason.setOnClickListener(null);
    viewTvReason = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvReturnType.setOnClickListener(null);
    viewTvReturnType = null;
  }
}
