/*
 * Connects PersInfoActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id under a root view, failing if one is missing. It attaches a debouncing
 * listener to each of five rows, all forwarding to target.onClick. unbind reverses this exactly
 * once, clearing the fields and detaching the listeners; a second call throws. The row views are
 * kept in fields so unbind can reach them.
 */
package com.brirovio.hxp.ui.e_personal.pPersInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.CircleImageView;

public class PersInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as already cleared.
   */
  private PersInfoActivity target;

  private View llHeadPortraitView;
  private View llNameView;
  private View llRegionalAddressView;
  private View llNormalAddressView;
  private View llBindWxView;

  @UiThread
  public PersInfoActivity_ViewBinding(PersInfoActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersInfoActivity_ViewBinding(final PersInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type; the quoted description
    // goes into that error message.
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvRegionalAddress = Utils.findRequiredViewAsType(source, R.id.tv_regional_address, "field 'tvRegionalAddress'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvBindWx = Utils.findRequiredViewAsType(source, R.id.tv_bind_wx, "field 'tvBindWx'", TextView.class);
    target.ivWxPortrait = Utils.findRequiredViewAsType(source, R.id.iv_wx_portrait, "field 'ivWxPortrait'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head_portrait, "method 'onClick'");
    llHeadPortraitView = view;
    // ButterKnife's DebouncingOnClickListener ignores a further click until the current one has
    // been handled, so quick double taps trigger onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_regional_address, "method 'onClick'");
    llRegionalAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_normal_address, "method 'onClick'");
    llNormalAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_wx, "method 'onClick'");
    llBindWxView = view;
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
    PersInfoActivity target = this.target;
    // A second unbind fails here instead of dereferencing already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPortrait = null;
    target.tvNickName = null;
    target.tvNumber = null;
    target.tvRegionalAddress = null;
    target.tvAddress = null;
    target.tvBindWx = null;
    target.ivWxPortrait = null;

    // Clearing the listeners means the views no longer hold the activity through the click
    // callbacks.
    llHeadPortraitView.setOnClickListener(null);
    llHeadPortraitView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llRegionalAddressView.setOnClickListener(null);
    llRegionalAddressView = null;
    llNormalAddressView.setOnClickListener(null);
    llNormalAddressView = null;
    llBindWxView.setOnClickListener(null);
    llBindWxView = null;
  }
}
