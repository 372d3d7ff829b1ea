/*
 * Binds ChooseAddressActivity's view fields and routes clicks on four of them to its single
 * onClick method, following the Butter Knife binding pattern. Each clickable view is found once,
 * cast into its field and remembered in a private reference. It is then given a debouncing
 * listener that forwards to onClick, where the view id selects the action. The edit field and the
 * list are bound without listeners. unbind clears the activity's fields and the remembered views'
 * listeners, and may run only once.
 */
package com.brirovio.hxp.ui.f_community.chooseAddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.ClearEditText;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
    private ChooseAddressActivity target;

    /**
     * One reference per clickable view, kept so unbind can remove exactly the listeners this
     * binding set.
     */
    private View viewTvCity;
    private View viewBtnSearch;
    private View viewTvCurrentAddress;
    private View viewTvRefreshCurrentAddress;

    @UiThread
    public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target) {
        // Searches the activity's decor view, so the content layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseAddressActivity_ViewBinding(final ChooseAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, naming the field and the
        // method in its message.
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        viewTvCity = view;
        // All four listeners forward to the same onClick. Debouncing ignores rapid repeat taps, so
        // a double tap on the city does not start the city picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // No listener is set on the edit field; its text changes are handled by the listener the
        // activity installs in initData.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
        viewBtnSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_current_address, "field 'tvCurrentAddress' and method 'onClick'");
        target.tvCurrentAddress = Utils.castView(view, R.id.tv_current_address, "field 'tvCurrentAddress'", TextView.class);
        viewTvCurrentAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refresh_current_address, "field 'tvRefreshCurrentAddress' and method 'onClick'");
        target.tvRefreshCurrentAddress = Utils.castView(view, R.id.tv_refresh_current_address, "field 'tvRefreshCurrentAddress'", TextView.class);
        viewTvRefreshCurrentAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The list is bound last and has no click binding; item clicks come from the adapter's own
        // listener.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAddressActivity target = this.target;
        // A second call throws because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCity = null;
        target.etInput = null;
        target.btnSearch = null;
        target.tvCurrentAddress = null;
        target.tvRefreshCurrentAddress = null;
        target.rvList = null;

        // Listeners are removed so clicks no longer reach an activity whose view fields are now
        // null.
        viewTvCity.setOnClickListener(null);
        viewTvCity = null;
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
        viewTvCurrentAddress.setOnClickListener(null);
        viewTvCurrentAddress = null;
        viewTvRefreshCurrentAddress.setOnClickListener(null);
        viewTvRefreshCurrentAddress = null;
    }
}
