/*
 * Connects RefundDetailActivity's view fields to the views in its layout, sends clicks on three of
 * those views to the activity's onClick, and undoes both in unbind. The two-argument constructor
 * looks up each id under the source view and stores the result in the matching activity field. For
 * each clickable view it also keeps its own reference, so unbind can still detach the listener
 * after the activity's fields have been nulled. unbind may run only once, because it clears target
 * and a second call finds it null and throws.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private RefundDetailActivity target;

  /**
   * Held apart from target.tvRemove so its click listener can still be removed in unbind after
   * that activity field is cleared.
   */
  private View viewTvRemove;

  private View viewTvConfirm;

  /**
   * This view is bound only for its click and has no activity field, so this reference is the only
   * handle for detaching its listener.
   */
  private View viewLayoutInputLogistics;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity
    // window; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with an exception naming the quoted field if the id
    // is absent under source or the view is not of the given class. A layout change that drops or
    // retypes one of these views therefore breaks at construction, not later.
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvStateMsg = Utils.findRequiredViewAsType(source, R.id.tv_state_msg, "field 'tvStateMsg'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvRetReason = Utils.findRequiredViewAsType(source, R.id.tv_ret_reason, "field 'tvRetReason'", TextView.class);
    target.layoutReturn = Utils.findRequiredViewAsType(source, R.id.layout_return, "field 'layoutReturn'", LinearLayout.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tvTip3'", TextView.class);
    // viewTop and viewBottom are kept as plain View, so no type cast is checked for them.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.tvInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_info1, "field 'tvInfo1'", TextView.class);
    target.tvInfo6 = Utils.findRequiredViewAsType(source, R.id.tv_info6, "field 'tvInfo6'", TextView.class);
    target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info2, "field 'tvInfo2'", TextView.class);
    target.tvInfo3 = Utils.findRequiredViewAsType(source, R.id.tv_info3, "field 'tvInfo3'", TextView.class);
    target.tvInfo4 = Utils.findRequiredViewAsType(source, R.id.tv_info4, "field 'tvInfo4'", TextView.class);
    target.tvInfo5 = Utils.findRequiredViewAsType(source, R.id.tv_info5, "field 'tvInfo5'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    // Looked up as a plain View first so that the same instance can be cast into the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onClick'");
    target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    viewTvRemove = view;
    // All three listeners forward to the same target.onClick, which has to tell the views apart by
    // v's id; the debouncing base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutProInfo = Utils.findRequiredViewAsType(source, R.id.layout_pro_info, "field 'layoutProInfo'", LinearLayout.class);
    target.tvGivePro = Utils.findRequiredViewAsType(source, R.id.tv_give_pro, "field 'tvGivePro'", TextView.class);
    target.layoutGivePro = Utils.findRequiredViewAsType(source, R.id.layout_give_pro, "field 'layoutGivePro'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only for its click, which is why the message mentions just the method.
    view = Utils.findRequiredView(source, R.id.layout_input_logistics, "method 'onClick'");
    viewLayoutInputLogistics = view;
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
    RefundDetailActivity target = this.target;
    // Stops a second unbind, which would otherwise find the fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivState = null;
    target.tvStateMsg = null;
    target.tvTip = null;
    target.tvRetReason = null;
    target.layoutReturn = null;
    target.tvTip2 = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvTip3 = null;
    target.viewTop = null;
    target.ivImg = null;
    target.tvProName = null;
    target.tvSize = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.viewBottom = null;
    target.tvInfo1 = null;
    target.tvInfo6 = null;
    target.tvInfo2 = null;
    target.tvInfo3 = null;
    target.tvInfo4 = null;
    target.tvInfo5 = null;
    target.layoutAddress = null;
    target.tvRemove = null;
    target.layoutProInfo = null;
    target.tvGivePro = null;
    target.layoutGivePro = null;
    target.tvConfirm = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, which they keep
    // through the captured target.
    viewTvRemove.setOnClickListener(null);
    viewTvRemove = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewLayoutInputLogistics.setOnClickListener(null);
    viewLayoutInputLogistics = null;
  }
}
