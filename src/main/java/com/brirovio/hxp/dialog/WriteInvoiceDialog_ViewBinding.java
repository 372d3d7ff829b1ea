/*
 * Connects WriteInvoiceDialog's annotated fields to the views of its layout and routes clicks to
 * its onClick method. The one-argument constructor searches the dialog's decor view, and each
 * lookup fails with an exception that names the field when a view is missing or has the wrong
 * type. Only the cancel and confirm buttons get click listeners. unbind clears every field and
 * detaches both listeners, and it works only once.
 */
package com.brirovio.hxp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.ClearEditText;

public class WriteInvoiceDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second call therefore finds null here and throws instead of clearing
   * twice.
   */
  private WriteInvoiceDialog target;

  /**
   * The two clickable views are kept separately so unbind can remove their click listeners after
   * the target's fields have been cleared.
   */
  private View ibtnCancelView;
  private View btnPayView;

  @UiThread
  public WriteInvoiceDialog_ViewBinding(WriteInvoiceDialog target) {
    // Uses the decor view, so setContentView must already have run on the dialog or every required
    // lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteInvoiceDialog_ViewBinding(final WriteInvoiceDialog target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and the lookup error quotes it when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.ibtn_cancel, "field 'ibtnCancel' and method 'onClick'");
    target.ibtnCancel = Utils.castView(view, R.id.ibtn_cancel, "field 'ibtnCancel'", ImageButton.class);
    ibtnCancelView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives while an earlier debounced tap
    // is still pending, which keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each plain field is looked up and type-checked in one call; a missing id or a wrong type
    // stops binding with an exception naming the field.
    target.rbCommonInvoice = Utils.findRequiredViewAsType(source, R.id.rb_common_invoice, "field 'rbCommonInvoice'", RadioButton.class);
    target.rbSpecialInvoice = Utils.findRequiredViewAsType(source, R.id.rb_special_invoice, "field 'rbSpecialInvoice'", RadioButton.class);
    target.rbPersonal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rbPersonal'", RadioButton.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    target.etCompanyName1 = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName1'", ClearEditText.class);
    target.etCompanyCode1 = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'etCompanyCode1'", ClearEditText.class);
    target.layoutAfterChooseCompany = Utils.findRequiredViewAsType(source, R.id.layout_after_choose_company, "field 'layoutAfterChooseCompany'", LinearLayout.class);
    target.layoutAfterChooseCommonInvoice = Utils.findRequiredViewAsType(source, R.id.layout_after_choose_common_invoice, "field 'layoutAfterChooseCommonInvoice'", LinearLayout.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_companyName, "field 'etCompanyName'", ClearEditText.class);
    target.etCompanyCode = Utils.findRequiredViewAsType(source, R.id.et_companyCode, "field 'etCompanyCode'", ClearEditText.class);
    target.etRegisterAddress = Utils.findRequiredViewAsType(source, R.id.et_registerAddress, "field 'etRegisterAddress'", ClearEditText.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_registerPhone, "field 'etRegisterPhone'", ClearEditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bankName, "field 'etBankName'", ClearEditText.class);
    target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bankAccount, "field 'etBankAccount'", ClearEditText.class);
    target.layoutAfterChooseSpecialInvoice = Utils.findRequiredViewAsType(source, R.id.layout_after_choose_special_invoice, "field 'layoutAfterChooseSpecialInvoice'", LinearLayout.class);
    target.layoutTitleContent = Utils.findRequiredViewAsType(source, R.id.layout_title_content, "field 'layoutTitleContent'", LinearLayout.class);
    target.layoytAfterChooseRbDetail = Utils.findRequiredViewAsType(source, R.id.layoyt_after_choose_rb_detail, "field 'layoytAfterChooseRbDetail'", LinearLayout.class);
    target.rbNoInvoice = Utils.findRequiredViewAsType(source, R.id.rb_no_invoice, "field 'rbNoInvoice'", RadioButton.class);
    target.rbProDetail = Utils.findRequiredViewAsType(source, R.id.rb_pro_detail, "field 'rbProDetail'", RadioButton.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // The confirm button is bound the same way as cancel, forwarding its clicks to the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rgCategory = Utils.findRequiredViewAsType(source, R.id.rg_category, "field 'rgCategory'", RadioGroup.class);
    target.rgInfo = Utils.findRequiredViewAsType(source, R.id.rg_info, "field 'rgInfo'", RadioGroup.class);
    target.rgContent = Utils.findRequiredViewAsType(source, R.id.rg_content, "field 'rgContent'", RadioGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteInvoiceDialog target = this.target;
    // Guards against a second unbind: the target is cleared first, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the dialog's view references are null after unbind, and any later
    // use of them throws.
    target.ibtnCancel = null;
    target.rbCommonInvoice = null;
    target.rbSpecialInvoice = null;
    target.rbPersonal = null;
    target.rbCompany = null;
    target.etCompanyName1 = null;
    target.etCompanyCode1 = null;
    target.layoutAfterChooseCompany = null;
    target.layoutAfterChooseCommonInvoice = null;
    target.etCompanyName = null;
    target.etCompanyCode = null;
    target.etRegisterAddress = null;
    target.etRegisterPhone = null;
    target.etBankName = null;
    target.etBankAccount = null;
    target.layoutAfterChooseSpecialInvoice = null;
    target.layoutTitleContent = null;
    target.layoytAfterChooseRbDetail = null;
    target.rbNoInvoice = null;
    target.rbProDetail = null;
    target.tvTips = null;
    target.btnPay = null;
    target.rgCategory = null;
    target.rgInfo = null;
    target.rgContent = null;
    target.scrollView = null;

    // Removing the listeners stops the anonymous listeners, which capture the target, from keeping
    // the dialog reachable through the views.
    ibtnCancelView.setOnClickListener(null);
    ibtnCancelView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
