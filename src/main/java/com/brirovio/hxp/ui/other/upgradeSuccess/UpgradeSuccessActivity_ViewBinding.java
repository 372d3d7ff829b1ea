/*
 * Connects UpgradeSuccessActivity's tvMsg field to the TextView with id tv_msg found under a view,
 * and releases that field again on unbind.
 */
package com.brirovio.hxp.ui.other.upgradeSuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class UpgradeSuccessActivity_ViewBinding implements Unbinder {
  private UpgradeSuccessActivity target;

  @UiThread
  public UpgradeSuccessActivity_ViewBinding(UpgradeSuccessActivity target) {
    // Searches the whole window, so the content view must already be set; a missing tv_msg throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeSuccessActivity_ViewBinding(UpgradeSuccessActivity target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeSuccessActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
  }
}
