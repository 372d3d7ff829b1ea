/*
 * Binds XFSIdCardStateDiaolg's icon, text and OK button from its decor view and sends OK clicks to
 * the dialog's onClick through ButterKnife's debouncing listener. unbind nulls the three fields,
 * detaches the click listener, and throws IllegalStateException if called again.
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

public class XFSIdCardStateDiaolg_ViewBinding implements Unbinder {
  private XFSIdCardStateDiaolg target;

  private View btnOkView;

  @UiThread
  public XFSIdCardStateDiaolg_ViewBinding(XFSIdCardStateDiaolg target) {
    // The dialog's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XFSIdCardStateDiaolg_ViewBinding(final XFSIdCardStateDiaolg target, View source) {
    this.target = target;

    View view;
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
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
    XFSIdCardStateDiaolg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivState = null;
    target.tvState = null;
    target.btnOk = null;

    // Detaching the listener releases its captured reference to the dialog.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
