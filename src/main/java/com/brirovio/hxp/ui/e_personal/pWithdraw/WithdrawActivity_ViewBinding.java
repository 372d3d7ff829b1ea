/*
 * Binds WithdrawActivity's fields to views in its layout and sends their clicks to its onClick,
 * using ButterKnife helpers. The constructor finds each view by id, casts it to the field's type
 * and stores it on the activity. Six of the views also get a debounced click listener and are kept
 * in this object's own fields so that unbind can detach them later. unbind undoes both steps,
 * clearing the activity's fields and the listeners, and may be called only once.
 */
package com.brirovio.hxp.ui.e_personal.pWithdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.ClearEditText;

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private WithdrawActivity target;

    /**
     * Kept only so that unbind can remove the click listeners, each of which captures target. The
     * activity's own fields are nulled separately.
     */
    private View viewLayoutXfs;
    private View viewLayoutBank;
    private View viewWithdrawAll;
    private View viewBtnWithdraw;
    private View viewLayoutPersonal;
    private View viewOperation;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found. The content view must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        // Each required lookup throws an IllegalStateException naming the field, taken from the
        // description string, when the id is absent from source. castView also throws when the
        // view is not of the expected class. A layout that lacks or mistypes any of these ids
        // therefore fails here rather than later with a null field.
        this.target = target;

        // Reused holder for the views that need both a field assignment and a click listener.
        View view;
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        // Uses findRequiredView plus castView rather than findRequiredViewAsType because the
        // untyped View is still needed to attach the listener and to store in viewLayoutXfs.
        view = Utils.findRequiredView(source, R.id.layout_xfs, "field 'layoutXFS' and method 'onClick'");
        target.layoutXFS = Utils.castView(view, R.id.layout_xfs, "field 'layoutXFS'", LinearLayout.class);
        viewLayoutXfs = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
        // click from any such listener is still being handled, so a double tap does not reach
        // onClick twice. All six listeners call the same target.onClick, which has to tell the
        // views apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_bank, "field 'layoutBank' and method 'onClick'");
        target.layoutBank = Utils.castView(view, R.id.layout_bank, "field 'layoutBank'", LinearLayout.class);
        viewLayoutBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound without a listener, like every field set through findRequiredViewAsType here, so
        // these views get no click handling from this class.
        target.etWithdraw = Utils.findRequiredViewAsType(source, R.id.et_withdraw, "field 'etWithdraw'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll' and method 'onClick'");
        target.tvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'tvWithdrawAll'", TextView.class);
        viewWithdrawAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onClick'");
        target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
        viewBtnWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The block from here through tvRealIncome only assigns fields; none of these views is
        // stored locally or given a listener.
        target.tvAboutXfs = Utils.findRequiredViewAsType(source, R.id.tv_about_xfs, "field 'tvAboutXfs'", TextView.class);
        target.tvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'tvComName'", TextView.class);
        target.tvTaxNum = Utils.findRequiredViewAsType(source, R.id.tv_tax_num, "field 'tvTaxNum'", TextView.class);
        target.tvComAddress = Utils.findRequiredViewAsType(source, R.id.tv_com_address, "field 'tvComAddress'", TextView.class);
        target.tvComPhone = Utils.findRequiredViewAsType(source, R.id.tv_com_phone, "field 'tvComPhone'", TextView.class);
        target.tvComBankName = Utils.findRequiredViewAsType(source, R.id.tv_com_bank_name, "field 'tvComBankName'", TextView.class);
        target.tvComBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_com_bank_account, "field 'tvComBankAccount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.layoutChooseBank = Utils.findRequiredViewAsType(source, R.id.layout_choose_bank, "field 'layoutChooseBank'", LinearLayout.class);
        target.tvPayTax = Utils.findRequiredViewAsType(source, R.id.tv_pay_tax, "field 'tvPayTax'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.tvRealIncome = Utils.findRequiredViewAsType(source, R.id.tv_real_income, "field 'tvRealIncome'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_personal, "field 'layoutPersonal' and method 'onClick'");
        target.layoutPersonal = Utils.castView(view, R.id.layout_personal, "field 'layoutPersonal'", LinearLayout.class);
        viewLayoutPersonal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onClick'");
        target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
        viewOperation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutChooseXfs = Utils.findRequiredViewAsType(source, R.id.layout_choose_xfs, "field 'layoutChooseXfs'", LinearLayout.class);
        target.tvThisYear = Utils.findRequiredViewAsType(source, R.id.tv_this_year, "field 'tvThisYear'", TextView.class);
        target.ivBilling = Utils.findRequiredViewAsType(source, R.id.iv_billing, "field 'ivBilling'", ImageView.class);
        target.layoutChoosePersonal = Utils.findRequiredViewAsType(source, R.id.layout_choose_personal, "field 'layoutChoosePersonal'", LinearLayout.class);
        target.tvPComName = Utils.findRequiredViewAsType(source, R.id.tv_p_com_name, "field 'tvPComName'", TextView.class);
        target.tvPTaxNum = Utils.findRequiredViewAsType(source, R.id.tv_p_tax_num, "field 'tvPTaxNum'", TextView.class);
        target.tvPComPeople = Utils.findRequiredViewAsType(source, R.id.tv_p_com_people, "field 'tvPComPeople'", TextView.class);
        target.tvPComBankName = Utils.findRequiredViewAsType(source, R.id.tv_p_com_bank_name, "field 'tvPComBankName'", TextView.class);
        target.tvPComBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_p_com_bank_account, "field 'tvPComBankAccount'", TextView.class);
        target.layoutPCompany = Utils.findRequiredViewAsType(source, R.id.layout_p_company, "field 'layoutPCompany'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing the field, so the rest of the method can still
        // null the activity's view fields.
        WithdrawActivity target = this.target;
        // A second call finds target already null and throws. The six listener views below are
        // therefore never null when reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAccount = null;
        target.layoutXFS = null;
        target.layoutBank = null;
        target.etWithdraw = null;
        target.tvWithdrawAll = null;
        target.btnWithdraw = null;
        target.tvAboutXfs = null;
        target.tvComName = null;
        target.tvTaxNum = null;
        target.tvComAddress = null;
        target.tvComPhone = null;
        target.tvComBankName = null;
        target.tvComBankAccount = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.layoutChooseBank = null;
        target.tvPayTax = null;
        target.tvPayMoney = null;
        target.tvRealIncome = null;
        target.layoutPersonal = null;
        target.tvOperation = null;
        target.layoutChooseXfs = null;
        target.tvThisYear = null;
        target.ivBilling = null;
        target.layoutChoosePersonal = null;
        target.tvPComName = null;
        target.tvPTaxNum = null;
        target.tvPComPeople = null;
        target.tvPComBankName = null;
        target.tvPComBankAccount = null;
        target.layoutPCompany = null;

        // Each anonymous listener holds the activity. Removing the listeners stops views that
        // outlive the binding from keeping the activity reachable.
        viewLayoutXfs.setOnClickListener(null);
        viewLayoutXfs = null;
        viewLayoutBank.setOnClickListener(null);
        viewLayoutBank = null;
        viewWithdrawAll.setOnClickListener(null);
        viewWithdrawAll = null;
        viewBtnWithdraw.setOnClickListener(null);
        viewBtnWithdraw = null;
        viewLayoutPersonal.setOnClickListener(null);
        viewLayoutPersonal = null;
        viewOperation.setOnClickListener(null);
        viewOperation = null;
    }
}
