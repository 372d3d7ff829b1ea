/*
 * Wires the dialog's three view fields to views looked up in its window, and sends taps on the OK
 * button to the dialog's onClick through a debouncing listener. unbind reverses this exactly once,
 * clearing the fields and the click listener.
 */
package com.brirovio.hxp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class ApplyPersonalStateDiaolg_ViewBinding implements Unbinder {
  private ApplyPersonalStateDiaolg target;

  private View viewBtnOk;

  @UiThread
  public ApplyPersonalStateDiaolg_ViewBinding(ApplyPersonalStateDiaolg target) {
    // Views are looked up under the dialog window's decor view, so the content view must already
    // be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyPersonalStateDiaolg_ViewBinding(final ApplyPersonalStateDiaolg target,
      View source) {
    this.target = target;

    View view;
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // findRequiredView throws if the id is missing from the layout; the message names both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so onClick is not run twice for a
    // double tap.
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
    ApplyPersonalStateDiaolg target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivState = null;
    target.tvState = null;
    target.btnOk = null;

    // The click listener is removed so the button no longer holds a reference to the dialog.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
