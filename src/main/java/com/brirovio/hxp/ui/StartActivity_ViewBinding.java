/*
 * Binds four views of StartActivity's layout to its fields and routes clicks on the advert image
 * and the time text to the activity's onClick. The constructor stores the clickable views so
 * unbind can detach their listeners. unbind clears the fields and listeners, and throws
 * IllegalStateException if it runs twice.
 */
package com.brirovio.hxp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  /**
   * These are kept only so unbind can remove the click listeners; the target's own fields are
   * nulled separately.
   */
  private View viewIvAdvert;
  private View viewTvTime;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_advert, "field 'ivAdvert' and method 'onClick'");
    target.ivAdvert = Utils.castView(view, R.id.iv_advert, "field 'ivAdvert'", ImageView.class);
    viewIvAdvert = view;
    // A DebouncingOnClickListener drops further clicks that arrive right after one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // Both clicks go to the same onClick, and the View argument is the only thing that tells them
    // apart.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutAdvertImg = Utils.findRequiredViewAsType(source, R.id.layout_advert_img, "field 'layoutAdvertImg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdvert = null;
    target.ivLogo = null;
    target.tvTime = null;
    target.layoutAdvertImg = null;

    viewIvAdvert.setOnClickListener(null);
    viewIvAdvert = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
  }
}
