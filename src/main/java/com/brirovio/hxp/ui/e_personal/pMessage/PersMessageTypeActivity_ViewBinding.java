/*
 * Connects PersMessageTypeActivity's fields to the refresh layout and the RecyclerView with ids
 * refreshLayout and rv_list, and disconnects them in unbind. Called with only the activity, it
 * searches from the window's decor view, so the layout must be in place by then. Every lookup is
 * required, so a missing id ends binding with an exception that names the field.
 */
package com.brirovio.hxp.ui.e_personal.pMessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brirovio.hxp.R;

public class PersMessageTypeActivity_ViewBinding implements Unbinder {
    private PersMessageTypeActivity target;

    @UiThread
    public PersMessageTypeActivity_ViewBinding(PersMessageTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersMessageTypeActivity_ViewBinding(PersMessageTypeActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersMessageTypeActivity target = this.target;
        // Calling unbind a second time throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rvList = null;
    }
}
