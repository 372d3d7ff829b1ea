/*
 * Assigns the activity's password field and keyboard from views found under a root view, and
 * clears both on unbind. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType throws if a view is missing or is of another type, and a second unbind
 * throws IllegalStateException.
 */
package com.brirovio.hxp.ui.e_personal.pSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.InputPwdEditText;
import com.brirovio.hxp.custom.PwdKeyboardView;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  @UiThread
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target, View source) {
    this.target = target;

    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", InputPwdEditText.class);
    target.keyBoard = Utils.findRequiredViewAsType(source, R.id.key_board, "field 'keyBoard'", PwdKeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.etPwd = null;
    target.keyBoard = null;
  }
}
