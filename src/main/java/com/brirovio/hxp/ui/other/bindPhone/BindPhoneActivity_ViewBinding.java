/*
 * Connects BindPhoneActivity's annotated view fields and its click handler to the views in the
 * layout, and disconnects them again. The constructor looks up each view by id and fails fast if
 * one is missing or has the wrong type. Clicks on the code and bind buttons are routed to the same
 * onClick method. unbind clears the fields and listeners and may be called only once.
 */
package com.brirovio.hxp.ui.other.bindPhone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.CheckEditTextEmptyButton;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; it doubles as the guard against a second unbind.
   */
  private BindPhoneActivity target;

  /**
   * Kept so unbind can remove the click listeners from the buttons.
   */
  private View btnGetCodeView;
  private View btnBindView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another, so a
    // quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", CheckEditTextEmptyButton.class);
    btnBindView = view;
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
    BindPhoneActivity target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.etPhone = null;
    target.btnGetCode = null;
    target.etCode = null;
    target.btnBind = null;

    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
