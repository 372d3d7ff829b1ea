/*
 * Collects invoice details in a bottom sheet and hands them to a caller. Three radio groups drive
 * it: rgContent chooses no invoice or an invoice with details, rgCategory chooses common or
 * special, and rgInfo chooses personal or company. Each listener shows or hides its section,
 * resizes the scroll area through setSvHeight, and rewrites the flag fields of the one shared
 * invoiceBean. onClick checks that the required text fields are filled, copies the field text into
 * that bean, passes it to OnButtonClick.onSureClick and dismisses. The constructor must bind the
 * views, create the bean and attach the listeners in that order.
 */
package com.brirovio.hxp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.ClearEditText;
import com.brirovio.hxp.ui.other.orderConfirm.bean.InvoiceBean;
import com.brirovio.hxp.utils.ScreenUtils;
import com.brirovio.hxp.utils.ToastWithIconUtil;

public class WriteInvoiceDialog extends Dialog {

    @BindView(R.id.ibtn_cancel)
    ImageButton ibtnCancel;
    @BindView(R.id.rb_common_invoice)
    RadioButton rbCommonInvoice;
    @BindView(R.id.rb_special_invoice)
    RadioButton rbSpecialInvoice;
    @BindView(R.id.rb_personal)
    RadioButton rbPersonal;
    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    @BindView(R.id.et_company_name)
    ClearEditText etCompanyName1;
    @BindView(R.id.et_company_code)
    ClearEditText etCompanyCode1;//公司抬头税号
    @BindView(R.id.layout_after_choose_company)
    LinearLayout layoutAfterChooseCompany;
    @BindView(R.id.layout_after_choose_common_invoice)
    LinearLayout layoutAfterChooseCommonInvoice;
    @BindView(R.id.et_companyName)
    ClearEditText etCompanyName;
    @BindView(R.id.et_companyCode)
    ClearEditText etCompanyCode;//公司抬头税号
    @BindView(R.id.et_registerAddress)
    ClearEditText etRegisterAddress;
    @BindView(R.id.et_registerPhone)
    ClearEditText etRegisterPhone;
    @BindView(R.id.et_bankName)
    ClearEditText etBankName;
    @BindView(R.id.et_bankAccount)
    ClearEditText etBankAccount;
    @BindView(R.id.layout_after_choose_special_invoice)
    LinearLayout layoutAfterChooseSpecialInvoice;
    @BindView(R.id.layout_title_content)
    LinearLayout layoutTitleContent;
    @BindView(R.id.layoyt_after_choose_rb_detail)
    LinearLayout layoytAfterChooseRbDetail;
    @BindView(R.id.rb_no_invoice)
    RadioButton rbNoInvoice;
    @BindView(R.id.rb_pro_detail)
    RadioButton rbProDetail;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.rg_category)
    RadioGroup rgCategory;
    @BindView(R.id.rg_info)
    RadioGroup rgInfo;
    @BindView(R.id.rg_content)
    RadioGroup rgContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private Context mContext;
    private OnButtonClick listener; //接口，用于传递数据 和 点击事件
    /**
     * Runs after super() returns but before the constructor body, so getContext() already works
     * here; with a screen 2000 px tall this is (int)(2000 * 0.9f) = 1800 px.
     */
    int maxScrollHeight = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.9f);//最大滚动高度为屏幕的90%
    /**
     * One instance lives as long as the dialog, so every radio-group change and every confirm
     * writes into the same object, and the same object is passed on each confirm.
     */
    private InvoiceBean invoiceBean;

    /**
     * The listener must be non-null, because the confirm branch of onClick calls it without a
     * check.
     */
    public WriteInvoiceDialog(@NonNull Context context, OnButtonClick listener) {
        super(context, R.style.MyAlertDialog);
        mContext = context;
        this.listener = listener;
        // The layout has to be set before ButterKnife.bind, because the binding looks the views up
        // in the window's decor view.
        setContentView(R.layout.dialog_write_invoice);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The width is set to the full screen width and the gravity to bottom, so the dialog sits
        // as a full-width panel along the bottom edge.
        attributes.width = ScreenUtils.getScreenWidth(context);
        Window window = getWindow();
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner_only_top));
        window.setWindowAnimations(R.style.anim_dialog_from_bottom); // 添加动画
        // This click happens before addListener runs, so it only checks the no-invoice button and
        // fires none of the flag logic. The three defaults set next match what the no-invoice
        // branch would set. If addListener were moved above, the click could run the listener
        // before invoiceBean exists.
        ButterKnife.bind(this);
        //初始化view
        rbNoInvoice.performClick();
        invoiceBean = new InvoiceBean();
        invoiceBean.setIsPaper("false");
        invoiceBean.setIsVat("0");
        invoiceBean.setIsComPany("0");
        //添加监听
        addListener();
    }

    /**
     * Receives clicks from both the cancel and the confirm buttons; cancel only dismisses and
     * never calls the listener.
     */
    @OnClick({R.id.ibtn_cancel, R.id.btn_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_cancel:
                dismiss();
                break;
            case R.id.btn_pay:
                // The company title and tax number are required whenever the company button is
                // checked, even when the special category is also checked. Because this is an
                // else-if chain, only the first failing rule logs and shows the error toast, and
                // the method returns before the bean is touched.
                if (rbCompany.isChecked() && (TextUtils.isEmpty(etCompanyName1.getText().toString().trim()) || TextUtils.isEmpty(etCompanyCode1.getText().toString().trim()))) {
                    Log.i("sye_http", "================1" + rbCompany.isChecked());
                    Log.i("sye_http", "================1" + etCompanyName1.getText().toString().trim());
                    Log.i("sye_http", "================1" + etCompanyCode1.getText().toString().trim());
                    ToastWithIconUtil.error("请填写完整的发票信息");
                    return;
                } else if (rbSpecialInvoice.isChecked() && (TextUtils.isEmpty(etCompanyName.getText().toString().trim()) || TextUtils.isEmpty(etCompanyCode.getText().toString().trim()) || TextUtils.isEmpty(etRegisterAddress.getText().toString().trim()) || TextUtils.isEmpty(etRegisterPhone.getText().toString().trim()) || TextUtils.isEmpty(etBankName.getText().toString().trim()) || TextUtils.isEmpty(etBankAccount.getText().toString().trim()))) {
                    Log.i("sye_http", "================1" + rbSpecialInvoice.isChecked());
                    Log.i("sye_http", "================1" + etCompanyName.getText().toString().trim());
                    Log.i("sye_http", "================1" + etCompanyCode.getText().toString().trim());
                    Log.i("sye_http", "================1" + etRegisterAddress.getText().toString().trim());
                    Log.i("sye_http", "================1" + etRegisterPhone.getText().toString().trim());
                    Log.i("sye_http", "================1" + etBankName.getText().toString().trim());
                    Log.i("sye_http", "================1" + etBankAccount.getText().toString().trim());
                    ToastWithIconUtil.error("请填写完整的发票信息");
                    return;
                }
                // The tax number comes from the company section only when the special category is
                // not checked, and from the special section otherwise. For a personal common
                // invoice, or for no invoice, the tax number is not set here.
                if (rbCompany.isChecked() && !rbSpecialInvoice.isChecked()) {
                    invoiceBean.setInvoiceTaxNo(etCompanyCode1.getText().toString().trim());
                } else if (rbSpecialInvoice.isChecked()) {
                    invoiceBean.setInvoiceTaxNo(etCompanyCode.getText().toString().trim());
                }
                // These copies run whatever invoice type is chosen, so text left in hidden
                // sections also goes into the bean; untouched empty fields give empty strings.
                invoiceBean.setInvoiceTitle(etCompanyName1.getText().toString().trim());
                invoiceBean.setCompanyName(etCompanyName.getText().toString().trim());
                invoiceBean.setCompanyAddress(etRegisterAddress.getText().toString().trim());
                invoiceBean.setMobile(etRegisterPhone.getText().toString().trim());
                invoiceBean.setBankName(etBankName.getText().toString().trim());
                invoiceBean.setBankAccount(etBankAccount.getText().toString().trim());
                Log.i("sye_http", "发票信息：" + invoiceBean.toString());
                // The listener gets the bean before dismiss, so the caller reads it while the
                // dialog is still open.
                listener.onSureClick(invoiceBean);
                dismiss();
                break;
        }
    }

    /**
     * Attached once by the constructor. Listeners of different groups can trigger one another
     * through performClick, so the flags hold whatever the last listener to run wrote.
     */
    public void addListener() {
        rgContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Hides the whole details section. Clicking the common and personal buttons
                    // sends the sub-choices back to their defaults for the next time details are
                    // chosen.
                    case R.id.rb_no_invoice:
                        layoytAfterChooseRbDetail.setVisibility(View.GONE);
                        setSvHeight();
                        // These clicks reset the sub-choices. If either changes its group's
                        // checked button, that group's listener runs and rewrites the flags, so
                        // the flags are set after them. Clicking an already-checked button changes nothing.
                        rbCommonInvoice.performClick();
                        rbPersonal.performClick();
                        invoiceBean.setIsPaper("false");
                        invoiceBean.setIsVat("0");
                        invoiceBean.setIsComPany("0");
                        break;
                    // Showing details sets the company flag to "0" without looking at the company
                    // button, which the no-invoice branch has reset to personal.
                    case R.id.rb_pro_detail:
                        layoytAfterChooseRbDetail.setVisibility(View.VISIBLE);
                        setSvHeight();
                        invoiceBean.setIsPaper("true");
                        invoiceBean.setIsVat("1");
                        invoiceBean.setIsComPany("0");
                        break;
                }
            }
        });
        rgInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Both buttons of this group set the paper flag to "true" and the VAT flag to
                    // "1"; only the company flag differs, "0" here and "1" for company.
                    case R.id.rb_personal:
                        layoutAfterChooseCompany.setVisibility(View.GONE);
                        setSvHeight();
                        invoiceBean.setIsPaper("true");
                        invoiceBean.setIsVat("1");
                        invoiceBean.setIsComPany("0");
                        break;
                    case R.id.rb_company:
                        layoutAfterChooseCompany.setVisibility(View.VISIBLE);
                        setSvHeight();
                        invoiceBean.setIsPaper("true");
                        invoiceBean.setIsVat("1");
                        invoiceBean.setIsComPany("1");
                        break;
                }
            }
        });
        rgCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // For a common invoice the company flag follows the company button: with
                    // company checked it becomes "1", otherwise "0".
                    case R.id.rb_common_invoice:
                        layoutAfterChooseCommonInvoice.setVisibility(View.VISIBLE);
                        layoutAfterChooseSpecialInvoice.setVisibility(View.GONE);
                        setSvHeight();
                        invoiceBean.setIsPaper("true");
                        invoiceBean.setIsVat("1");
                        invoiceBean.setIsComPany(rbCompany.isChecked() ? "1" : "0");
                        break;
                    // A special invoice always counts as a company invoice, so the company flag is
                    // "1" and the VAT flag is "2" whatever rgInfo holds.
                    case R.id.rb_special_invoice:
                        layoutAfterChooseCommonInvoice.setVisibility(View.GONE);
                        layoutAfterChooseSpecialInvoice.setVisibility(View.VISIBLE);
                        setSvHeight();
                        invoiceBean.setIsPaper("true");
                        invoiceBean.setIsVat("2");
                        invoiceBean.setIsComPany("1");
                        break;
                }
            }
        });
    }

    /**
     * Posting defers the measurement until the pending layout pass has applied the visibility
     * changes just made. The height is then clamped to the content: with maxScrollHeight 1800,
     * content 1200 px tall gives 1200 with no scrolling, and content 2400 px tall gives 1800 and
     * scrolls.
     */
    private void setSvHeight() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int totalHeights = scrollView.getChildAt(0).getHeight();
                // The cast requires the scroll view's parent to be a LinearLayout; any other
                // parent type would throw ClassCastException here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                layoutParams.height = Math.min(maxScrollHeight, totalHeights);
                scrollView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Receives the shared invoiceBean on each confirm that passes validation.
     */
    public interface OnButtonClick {
        void onSureClick(InvoiceBean invoiceBean);
    }
}
