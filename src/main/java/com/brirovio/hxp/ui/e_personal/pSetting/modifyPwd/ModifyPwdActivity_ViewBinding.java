/*
 * Binds ModifyPwdActivity's three password fields and save button to its fields. It sends clicks
 * on the save button and on the forgot-password link to the single onClick(View), which tells them
 * apart by view id. Both clicks go through debouncing listeners. unbind nulls the fields, removes
 * both listeners and throws if called a second time.
 */
package com.brirovio.hxp.ui.e_personal.pSetting.modifyPwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.CheckEditTextEmptyButton;
import com.brirovio.hxp.custom.ClearEditText;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View btSaveView;

  private View forgetPwdView;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Lookups search from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a ClearEditText.
    target.cetOldPassword = Utils.findRequiredViewAsType(source, R.id.cet_old_password, "field 'cetOldPassword'", ClearEditText.class);
    target.cetNewPaw = Utils.findRequiredViewAsType(source, R.id.cet_new_paw, "field 'cetNewPaw'", ClearEditText.class);
    target.cetSurenewPaw = Utils.findRequiredViewAsType(source, R.id.cet_surenew_paw, "field 'cetSurenewPaw'", ClearEditText.class);
    // The save button is both a field and a click source, so it is found raw, cast and kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btSave' and method 'onClick'");
    target.btSave = Utils.castView(view, R.id.btn_save, "field 'btSave'", CheckEditTextEmptyButton.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, whose id lets onClick choose between save and forgot.
        target.onClick(p0);
      }
    });
    // The link has no field, only a click handler, so just its view is stored so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_forget_pasword, "method 'onClick'");
    forgetPwdView = view;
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
    ModifyPwdActivity target = this.target;
    // A second unbind fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetOldPassword = null;
    target.cetNewPaw = null;
    target.cetSurenewPaw = null;
    target.btSave = null;

    // Detaching both listeners drops the activity references the anonymous classes hold.
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
