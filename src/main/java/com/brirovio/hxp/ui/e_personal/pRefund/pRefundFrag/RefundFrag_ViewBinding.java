/*
 * Binds RefundFrag's rvList and refreshLayout out of the fragment's root view, the only source
 * this class accepts. The two lookups do not depend on each other, so their order has no effect.
 * unbind nulls the fields and throws if it is called again.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundFrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brirovio.hxp.R;

public class RefundFrag_ViewBinding implements Unbinder {
    private RefundFrag target;

    @UiThread
    public RefundFrag_ViewBinding(RefundFrag target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundFrag target = this.target;
        // The target has already been released if this is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
    }
}
