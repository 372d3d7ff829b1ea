/*
 * Fills PersAddressActivity's rvList and refreshLayout from its layout, and empties them again in
 * unbind. The lookups are independent, so the order they run in does not matter. Without a source
 * view, the whole window's decor view is searched, which needs the content view to be set already.
 * unbind may be called only once; a second call throws.
 */
package com.brirovio.hxp.ui.e_personal.pAddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brirovio.hxp.R;

public class PersAddressActivity_ViewBinding implements Unbinder {
    private PersAddressActivity target;

    @UiThread
    public PersAddressActivity_ViewBinding(PersAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersAddressActivity_ViewBinding(PersAddressActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the activity's two fields are cleared; this class attached no listeners, so there
        // are none to remove.
        target.rvList = null;
        target.refreshLayout = null;
    }
}
