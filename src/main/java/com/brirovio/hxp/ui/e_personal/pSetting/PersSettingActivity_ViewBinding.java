/*
 * Binds PersSettingActivity's three text fields and routes clicks on seven rows and buttons to its
 * onClick. Each clickable view is looked up, stored in its own field and given a debouncing
 * listener that forwards the clicked view, so onClick can switch on its id. unbind reverses this:
 * it nulls the activity's fields, removes each listener and drops each stored view. A second
 * unbind throws because target is already null. Every lookup throws if its id is missing from the
 * layout.
 */
package com.brirovio.hxp.ui.e_personal.pSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class PersSettingActivity_ViewBinding implements Unbinder {
  private PersSettingActivity target;

  /**
   * Holds the login-password row so unbind can remove its listener. The six fields below do the
   * same for the pay-password, log-off, profile, about, clear-cache and sign-out views, in that
   * order.
   */
  private View view2131231100;

  private View view2131231104;

  private View view2131231099;

  private View view2131231101;

  private View view2131231091;

  private View view2131231094;

  private View view2131231376;

  @UiThread
  public PersSettingActivity_ViewBinding(PersSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersSettingActivity_ViewBinding(final PersSettingActivity target, View source) {
    this.target = target;

    // Reused for each lookup before it is copied into its own field.
    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvVersionNum = Utils.findRequiredViewAsType(source, R.id.tv_version_num, "field 'tvVersionNum'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_login_pwd, "method 'onClick'");
    view2131231100 = view;
    // Butter Knife's debouncing listener ignores further clicks until its reset has run on the
    // main thread, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_pwd, "method 'onClick'");
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_log_off, "method 'onClick'");
    view2131231099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_info, "method 'onClick'");
    view2131231101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_as, "method 'onClick'");
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onClick'");
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    view2131231376 = view;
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
    PersSettingActivity target = this.target;
    // Thrown on a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvVersionNum = null;
    target.tvCache = null;

    // The stored fields are the only handles left to these views, so each listener is cleared
    // before its view reference is dropped.
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
  }
}
