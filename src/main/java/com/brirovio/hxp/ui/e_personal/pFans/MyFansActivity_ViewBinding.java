/*
 * Binds MyFansActivity's annotated view fields to views found by id, and clears them again. The
 * one-argument constructor searches the activity's decor view, while the two-argument one searches
 * any given root. Each lookup must find a view of the stated type, and the quoted field name
 * appears in the error raised when it does not. unbind nulls every bound field and may run only
 * once.
 */
package com.brirovio.hxp.ui.e_personal.pFans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.CircleImageView;

public class MyFansActivity_ViewBinding implements Unbinder {
    private MyFansActivity target;

    @UiThread
    public MyFansActivity_ViewBinding(MyFansActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
        this.target = target;

        target.civShare = Utils.findRequiredViewAsType(source, R.id.civ_share, "field 'civShare'", CircleImageView.class);
        target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tv_share_name, "field 'tvShareName'", TextView.class);
        target.tvShareTip = Utils.findRequiredViewAsType(source, R.id.tv_share_tip, "field 'tvShareTip'", TextView.class);
        target.tvSharePhone = Utils.findRequiredViewAsType(source, R.id.tv_share_phone, "field 'tvSharePhone'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvShareType = Utils.findRequiredViewAsType(source, R.id.tv_share_type, "field 'tvShareType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFansActivity target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, so a repeated call
        // fails here instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civShare = null;
        target.tvShareName = null;
        target.tvShareTip = null;
        target.tvSharePhone = null;
        target.rvList = null;
        target.refreshLayout = null;
        target.tvShareType = null;
    }
}
