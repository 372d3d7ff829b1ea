/*
 * Binds LogisticNameDialog's four view fields and routes clicks on the cancel button, the carrier
 * name and the confirm button to its single onClick. Each bound view here is both a field and a
 * click target, so each view is looked up once, cast to the field's type and then given a
 * listener.
 */
package com.brirovio.hxp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.ClearEditText;

public class LogisticNameDialog_ViewBinding implements Unbinder {
  private LogisticNameDialog target;

  private View ibtnCancelView;
  private View tvNameView;
  private View btnOkView;

  @UiThread
  public LogisticNameDialog_ViewBinding(LogisticNameDialog target) {
    // Uses the dialog's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticNameDialog_ViewBinding(final LogisticNameDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_cancel, "field 'ibtnCancel' and method 'onClick'");
    // castView checks the found view against the field's type and throws with the field name when
    // they do not match.
    target.ibtnCancel = Utils.castView(view, R.id.ibtn_cancel, "field 'ibtnCancel'", ImageButton.class);
    ibtnCancelView = view;
    // A click that follows another too closely is dropped, so a fast double tap on confirm reaches
    // clickOk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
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
    LogisticNameDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.ibtnCancel = null;
    target.etNum = null;
    target.tvName = null;
    target.btnOk = null;

    // These listeners hold a reference back to the dialog, so they are removed before the view
    // references are dropped.
    ibtnCancelView.setOnClickListener(null);
    ibtnCancelView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
