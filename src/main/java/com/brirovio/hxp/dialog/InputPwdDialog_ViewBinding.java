/*
 * Connects InputPwdDialog's annotated fields and click handler to the views in its layout;
 * ButterKnife.bind(this) in the dialog constructor reaches this class. The constructor finds each
 * view by id, casts it where a typed field needs that, and routes the cancel and forgot-password
 * clicks to the dialog's onClick. unbind undoes all of this.
 */
package com.brirovio.hxp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.InputPwdEditText;
import com.brirovio.hxp.custom.PwdKeyboardView;

public class InputPwdDialog_ViewBinding implements Unbinder {
  private InputPwdDialog target;

  private View tvForgetPwdView;
  private View ibtnCancelView;

  @UiThread
  public InputPwdDialog_ViewBinding(InputPwdDialog target) {
    // Searches from the window's decor view, so the dialog must already have its content view set,
    // which its constructor does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPwdDialog_ViewBinding(final InputPwdDialog target, View source) {
    this.target = target;

    target.unTv1 = Utils.findRequiredViewAsType(source, R.id.un_tv1, "field 'unTv1'", TextView.class);
    target.unView2 = Utils.findRequiredView(source, R.id.un_view2, "field 'unView2'");
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", InputPwdEditText.class);
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
    View view;
    // findRequiredView throws an exception naming the field when the id is not in the layout, so a
    // layout change that drops a view fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forgetPwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.keyBoard = Utils.findRequiredViewAsType(source, R.id.key_board, "field 'keyBoard'", PwdKeyboardView.class);
    // The cancel button has no field, so only its view is kept, for removing the listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.ibtn_cancel, "method 'onClick'");
    ibtnCancelView = view;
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
    InputPwdDialog target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.unTv1 = null;
    target.unView2 = null;
    target.etPwd = null;
    target.layoutInput = null;
    target.tvForgetPwd = null;
    target.keyBoard = null;

    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    ibtnCancelView.setOnClickListener(null);
    ibtnCancelView = null;
  }
}
