/*
 * Wires PersAuthenticationActivity's annotated fields to views found by id and forwards clicks on
 * the submit button and the bank-name row to its onClick. The constructor fills every field and
 * throws if a required view is missing or has the wrong type. It keeps the two clickable views so
 * unbind can detach their listeners. unbind clears the target reference first, so a second call
 * throws IllegalStateException.
 */
package com.brirovio.hxp.ui.e_personal.pAuthentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.CheckEditTextEmptyButton;
import com.brirovio.hxp.custom.ClearEditText;

public class PersAuthenticationActivity_ViewBinding implements Unbinder {
  private PersAuthenticationActivity target;

  /**
   * Kept only so unbind can remove the submit button's click listener.
   */
  private View view7f080040;

  /**
   * Kept only so unbind can remove the bank-name row's click listener.
   */
  private View view7f080122;

  @UiThread
  public PersAuthenticationActivity_ViewBinding(PersAuthenticationActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersAuthenticationActivity_ViewBinding(final PersAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", ClearEditText.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", ClearEditText.class);
    target.etBankBranch = Utils.findRequiredViewAsType(source, R.id.et_bank_branch, "field 'etBankBranch'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_authentication, "field 'btnAuthentication' and method 'onClick'");
    target.btnAuthentication = Utils.castView(view, R.id.btn_authentication, "field 'btnAuthentication'", CheckEditTextEmptyButton.class);
    view7f080040 = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bank_name_null, "field 'layoutBankNameNull' and method 'onClick'");
    target.layoutBankNameNull = Utils.castView(view, R.id.layout_bank_name_null, "field 'layoutBankNameNull'", LinearLayout.class);
    view7f080122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.unTvBankName = Utils.findRequiredViewAsType(source, R.id.un_tv_bank_name, "field 'unTvBankName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersAuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared is what makes the guard above reject a repeated
    // unbind.
    this.target = null;

    target.etName = null;
    target.etIdcard = null;
    target.etBankCard = null;
    target.etBankBranch = null;
    target.etPhone = null;
    target.btnAuthentication = null;
    target.ivBank = null;
    target.tvBankName = null;
    target.layoutBankNameNull = null;
    target.unTvBankName = null;

    view7f080040.setOnClickListener(null);
    view7f080040 = null;
    view7f080122.setOnClickListener(null);
    view7f080122 = null;
  }
}
