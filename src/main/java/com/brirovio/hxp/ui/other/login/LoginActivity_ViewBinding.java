/*
 * Binds LoginActivity's views to its fields and routes clicks to its onClick, using ButterKnife's
 * helper classes. The two-argument constructor looks up each required view in source and casts it
 * into the matching target field. For clickable views it also keeps the view in a field and
 * attaches a DebouncingOnClickListener. unbind reverses all of this: it clears every target field,
 * detaches each stored listener and drops the references, and it may run only once.
 */
package com.brirovio.hxp.ui.other.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.CheckEditTextEmptyButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f08004c;

  private View view7f08004d;

  private View view7f0802d6;

  private View view7f080317;

  private View view7f080276;

  private View view7f080235;

  private View view7f080230;

  private View view7f0802cc;

  private View view7f08024b;

  /**
   * Binds against the activity's decor view, so every id is searched for in the whole window.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredView fails with the quoted description when an id is
   * missing from source, so the layout must contain all of these ids.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    view7f08004c = view;
    // The listener passes the clicked view to onClick, which picks the branch by view id. The
    // debouncing wrapper drops a second click that comes right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", CheckEditTextEmptyButton.class);
    view7f08004d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view7f080235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view7f0802cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view7f080276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onClick'");
    target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    view7f080317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view7f08024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two fields are looked up and cast only; no click handling is attached.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onClick'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view7f080230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_secret is bound for clicks only, since the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_secret, "method 'onClick'");
    view7f0802d6 = view;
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
    LoginActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's view references. Any later use of them throws
    // NullPointerException.
    target.etPhone = null;
    target.btnGetCode = null;
    target.etPassword = null;
    target.etCode = null;
    target.btnLogin = null;
    target.tvAgreement = null;
    target.tvRegister = null;
    target.tvForgetPassword = null;
    target.tvWeixin = null;
    target.tvCode = null;
    target.layoutBottom = null;
    target.swipeTarget = null;
    target.tvAccount = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    view7f08004c.setOnClickListener(null);
    view7f08004c = null;
    view7f08004d.setOnClickListener(null);
    view7f08004d = null;
    view7f080235.setOnClickListener(null);
    view7f080235 = null;
    view7f0802cc.setOnClickListener(null);
    view7f0802cc = null;
    view7f080276.setOnClickListener(null);
    view7f080276 = null;
    view7f080317.setOnClickListener(null);
    view7f080317 = null;
    view7f08024b.setOnClickListener(null);
    view7f08024b = null;
    view7f080230.setOnClickListener(null);
    view7f080230 = null;
    view7f0802d6.setOnClickListener(null);
    view7f0802d6 = null;
  }
}
