/*
 * Butter Knife binder that fills and clears MainRegActivity's navigationBar field.
 */
package com.brirovio.hxp.ui.regMain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.easynavigation.view.EasyNavigationBar;
import com.brirovio.hxp.R;

public class MainRegActivity_ViewBinding implements Unbinder {
  private MainRegActivity target;

  @UiThread
  public MainRegActivity_ViewBinding(MainRegActivity target) {
    // Uses the window's decor view as the root that is searched for R.id.navigationBar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainRegActivity_ViewBinding(MainRegActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an EasyNavigationBar.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", EasyNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRegActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
  }
}
