/*
 * Binds LogofffResultActivity's two layouts, three text views and the button click to the
 * activity's fields and onClick. Every lookup is required, so a layout missing any of these ids
 * fails when the binding is constructed. Clicks go through a debouncing listener. unbind nulls
 * every field, removes the listener and throws if called twice.
 */
package com.brirovio.hxp.ui.e_personal.pSetting.logoff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class LogofffResultActivity_ViewBinding implements Unbinder {
  private LogofffResultActivity target;

  private View loginOffView;

  @UiThread
  public LogofffResultActivity_ViewBinding(LogofffResultActivity target) {
    // The decor view is the root all lookups below search from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogofffResultActivity_ViewBinding(final LogofffResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, and throws if the id is missing or the
    // view has another type.
    target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layoutSuccess'", LinearLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    // Only this view is fetched raw and cast separately, because it is needed both as a field and
    // as the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.tv_login_off, "field 'tvLoginOff' and method 'onClick'");
    target.tvLoginOff = Utils.castView(view, R.id.tv_login_off, "field 'tvLoginOff'", TextView.class);
    // Kept so unbind can detach the listener; the other views need no such handle.
    loginOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each lookup is independent, so their order does not matter.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_reason_title, "field 'tvReasonTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogofffResultActivity target = this.target;
    // A second unbind fails here instead of running into null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.layoutSuccess = null;
    target.layoutError = null;
    target.tvLoginOff = null;
    target.tvReason = null;
    target.tvReasonTitle = null;

    // Removing the listener drops its reference to the activity captured in the anonymous class.
    loginOffView.setOnClickListener(null);
    loginOffView = null;
  }
}
