/*
 * ButterKnife binding that finds the six card views in a root view and stores them in the
 * activity's @BindView fields. unbind clears those fields and the target, and calling it a second
 * time throws.
 */
package com.brirovio.hxp.ui.e_personal.pBankInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.CircleImageView;

public class PersBankInfoActivity_ViewBinding implements Unbinder {
    private PersBankInfoActivity target;

    @UiThread
    public PersBankInfoActivity_ViewBinding(PersBankInfoActivity target) {
        // The window's decor view is used as the root, so ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersBankInfoActivity_ViewBinding(PersBankInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not the given type, and
        // the quoted field name goes into that message.
        target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", CircleImageView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersBankInfoActivity target = this.target;
        // The target is cleared first, so the null check makes a second unbind fail instead of
        // silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBank = null;
        target.tvBankName = null;
        target.tvCardNum = null;
        target.tvName = null;
        target.tvIdcard = null;
        target.tvPhone = null;
    }
}
