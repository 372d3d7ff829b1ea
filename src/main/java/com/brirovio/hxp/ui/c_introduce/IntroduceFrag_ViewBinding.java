/*
 * Connects IntroduceFrag's layoutTop field to its view: the constructor finds layout_top in the
 * given root and fails if it is missing or not a LinearLayout, and unbind clears the field and the
 * target, so a second unbind throws.
 */
package com.brirovio.hxp.ui.c_introduce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class IntroduceFrag_ViewBinding implements Unbinder {
  private IntroduceFrag target;

  @UiThread
  public IntroduceFrag_ViewBinding(IntroduceFrag target, View source) {
    this.target = target;

    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
  }
}
