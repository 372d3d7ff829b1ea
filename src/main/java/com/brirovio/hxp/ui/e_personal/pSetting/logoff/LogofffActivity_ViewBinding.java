/*
 * Binds LogofffActivity's cancel TextView to its field and sends its clicks to onClick through a
 * debouncing listener. Constructing the binding wires everything, and unbind undoes it. Unbind may
 * run only once, and a second call throws.
 */
package com.brirovio.hxp.ui.e_personal.pSetting.logoff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class LogofffActivity_ViewBinding implements Unbinder {
  private LogofffActivity target;

  private View loginOffView;

  @UiThread
  public LogofffActivity_ViewBinding(LogofffActivity target) {
    // With only the activity given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogofffActivity_ViewBinding(final LogofffActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // which field and method needed it.
    view = Utils.findRequiredView(source, R.id.tv_login_off, "field 'tvLoginOff' and method 'onClick'");
    target.tvLoginOff = Utils.castView(view, R.id.tv_login_off, "field 'tvLoginOff'", TextView.class);
    // The raw view is kept so unbind can remove its click listener later.
    loginOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogofffActivity target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginOff = null;

    loginOffView.setOnClickListener(null);
    loginOffView = null;
  }
}
