/*
 * Connects the activity's annotated fields to views in its layout, routes clicks on the refresh
 * text view to onClick, and undoes both in unbind. The single-argument constructor uses the
 * window's decor view as the root, so it has to run after the content view is set. Each required
 * lookup throws if the id is missing or the view has a different type, so layout and fields must
 * stay in step.
 */
package com.brirovio.hxp.ui.f_community.chooseCity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.ClearEditText;
import com.brirovio.hxp.custom.SyeIndexBar;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  /**
   * Kept so unbind can remove the click listener from the refresh view.
   */
  private View view7f0802c4;

  @UiThread
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", ClearEditText.class);
    // A single lookup serves both the field and the click handler, so the view is cast separately
    // on the next line.
    view = Utils.findRequiredView(source, R.id.tv_refresh_current_city, "field 'tvRefreshCurrentCity' and method 'onClick'");
    target.tvRefreshCurrentCity = Utils.castView(view, R.id.tv_refresh_current_city, "field 'tvRefreshCurrentCity'", TextView.class);
    view7f0802c4 = view;
    // The debouncing listener drops quick repeat clicks, so a fast double tap starts only one
    // location refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tvCurrentCity'", TextView.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", SyeIndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.layoutAllCity = Utils.findRequiredViewAsType(source, R.id.layout_all_city, "field 'layoutAllCity'", FrameLayout.class);
    target.rvCitySearch = Utils.findRequiredViewAsType(source, R.id.rv_city_search, "field 'rvCitySearch'", RecyclerView.class);
    target.layoutCurr = Utils.findRequiredViewAsType(source, R.id.layout_curr, "field 'layoutCurr'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled once unbound, which is why asynchronous callbacks in the activity must
    // null-check views such as tvCurrentCity before using them.
    target.etInput = null;
    target.tvRefreshCurrentCity = null;
    target.tvCurrentCity = null;
    target.rvCity = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.layoutAllCity = null;
    target.rvCitySearch = null;
    target.layoutCurr = null;

    // Detaching the listener drops its reference to the activity held through the target.
    view7f0802c4.setOnClickListener(null);
    view7f0802c4 = null;
  }
}
