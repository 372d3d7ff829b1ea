/*
 * Wires WithdrawResultActivity's @BindView fields and its @OnClick handler to views found in a
 * layout hierarchy, in the Butter Knife binding form. The constructors look up each required view
 * by id, cast it to the field's type and assign it into the activity. They also attach a
 * debouncing click listener to the cancel button that forwards to onClick. unbind reverses this
 * once: it nulls the fields and detaches the listener, and it throws if called a second time.
 */
package com.brirovio.hxp.ui.e_personal.pWithdraw.withdrawResult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class WithdrawResultActivity_ViewBinding implements Unbinder {
    private WithdrawResultActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view instance it was set on.
     */
    private View viewBtnCancel;

    @UiThread
    public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target) {
        // With no explicit root, the activity's decor view is searched, so the content layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawResultActivity_ViewBinding(final WithdrawResultActivity target, View source) {
        this.target = target;

        View view;
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
        target.tvData1 = Utils.findRequiredViewAsType(source, R.id.tv_data1, "field 'tvData1'", TextView.class);
        target.tvData2 = Utils.findRequiredViewAsType(source, R.id.tv_data2, "field 'tvData2'", TextView.class);
        target.tvData3 = Utils.findRequiredViewAsType(source, R.id.tv_data3, "field 'tvData3'", TextView.class);
        target.tvData4 = Utils.findRequiredViewAsType(source, R.id.tv_data4, "field 'tvData4'", TextView.class);
        target.tvData5 = Utils.findRequiredViewAsType(source, R.id.tv_data5, "field 'tvData5'", TextView.class);
        // The cancel button is looked up once as a plain View, so the same reference serves both
        // the typed field and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        viewBtnCancel = view;
        // Debouncing ignores repeated taps that arrive in quick succession, so a double tap does
        // not open two confirmation dialogs.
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
        WithdrawResultActivity target = this.target;
        // Clearing target first makes a second unbind call throw here instead of acting on fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTypeName = null;
        target.tvData1 = null;
        target.tvData2 = null;
        target.tvData3 = null;
        target.tvData4 = null;
        target.tvData5 = null;
        target.btnCancel = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
    }
}
