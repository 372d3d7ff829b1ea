/*
 * Binds AllOrderFrag's refreshLayout and rvList from the view passed as source, which is the
 * fragment's inflated layout. Unlike the activity bindings, there is no one-argument constructor,
 * because a fragment has no window of its own to search. A missing view throws at construction,
 * and unbind throws if it is called twice.
 */
package com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brirovio.hxp.R;

public class AllOrderFrag_ViewBinding implements Unbinder {
    private AllOrderFrag target;

    @UiThread
    public AllOrderFrag_ViewBinding(AllOrderFrag target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllOrderFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes any later unbind call fail at the check above instead
        // of clearing the fields again.
        this.target = null;

        target.refreshLayout = null;
        target.rvList = null;
    }
}
