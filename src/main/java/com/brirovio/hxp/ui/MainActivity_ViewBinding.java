/*
 * Connects a MainActivity to its layout. The constructor looks up each required view in the source
 * view, casts it to the field's type and stores it in the activity's fields. It also wires the
 * checked changes of five radio buttons to checkChange and the cart image's clicks to onClick. The
 * wired views are kept in this object's own fields so unbind can detach their listeners later;
 * unbind clears every field it filled, removes those listeners and may run only once, since a
 * second call throws.
 */
package com.brirovio.hxp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private MainActivity target;

  /**
   * Each view that received a listener, held apart from the activity's fields so unbind can still
   * reach it after clearing those fields.
   */
  private View boundRbIndex;
  private View boundRbFind;
  private View boundRbSharing;
  private View boundRbCart;
  private View boundRbPersonal;
  private View boundImgCart;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup raises an error carrying the quoted description if the id is missing
    // from source, and the typed and cast forms also do so if the view has a different type.
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_index, "field 'rbIndex' and method 'checkChange'");
    target.rbIndex = Utils.castView(view, R.id.rb_index, "field 'rbIndex'", RadioButton.class);
    boundRbIndex = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkChange(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_find, "field 'rbFind' and method 'checkChange'");
    target.rbFind = Utils.castView(view, R.id.rb_find, "field 'rbFind'", RadioButton.class);
    boundRbFind = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkChange(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sharing, "field 'rbSharing' and method 'checkChange'");
    target.rbSharing = Utils.castView(view, R.id.rb_sharing, "field 'rbSharing'", RadioButton.class);
    boundRbSharing = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkChange(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_cart, "field 'rbCart' and method 'checkChange'");
    target.rbCart = Utils.castView(view, R.id.rb_cart, "field 'rbCart'", RadioButton.class);
    boundRbCart = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkChange(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_personal, "field 'rbPersonal' and method 'checkChange'");
    target.rbPersonal = Utils.castView(view, R.id.rb_personal, "field 'rbPersonal'", RadioButton.class);
    boundRbPersonal = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkChange(buttonView, isChecked);
      }
    });
    // The group is bound as a plain field with no listener; in this binding, tab changes reach the
    // activity only through the buttons' own listeners above.
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.img_cart, "field 'imgCart' and method 'onClick'");
    target.imgCart = Utils.castView(view, R.id.img_cart, "field 'imgCart'", GifImageView.class);
    boundImgCart = view;
    // The debouncing listener drops further clicks that arrive before the previous one has been
    // handled, so a fast double tap on the cart image calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining views are bound without listeners; the activity reads or changes them
    // directly.
    target.layoutUn1 = Utils.findRequiredViewAsType(source, R.id.layout_un1, "field 'layoutUn1'", LinearLayout.class);
    target.imgIndex = Utils.findRequiredViewAsType(source, R.id.img_index, "field 'imgIndex'", GifImageView.class);
    target.imgFind = Utils.findRequiredViewAsType(source, R.id.img_find, "field 'imgFind'", GifImageView.class);
    target.layoutFind = Utils.findRequiredViewAsType(source, R.id.layout_find, "field 'layoutFind'", LinearLayout.class);
    target.imgSharing = Utils.findRequiredViewAsType(source, R.id.img_sharing, "field 'imgSharing'", GifImageView.class);
    target.layoutSharing = Utils.findRequiredViewAsType(source, R.id.layout_sharing, "field 'layoutSharing'", LinearLayout.class);
    target.imgPersonal = Utils.findRequiredViewAsType(source, R.id.img_personal, "field 'imgPersonal'", GifImageView.class);
    target.layoutPersonal = Utils.findRequiredViewAsType(source, R.id.layout_personal, "field 'layoutPersonal'", LinearLayout.class);
    target.layoutUn2 = Utils.findRequiredViewAsType(source, R.id.layout_un2, "field 'layoutUn2'", LinearLayout.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvFind = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'tvFind'", TextView.class);
    target.tvSharing = Utils.findRequiredViewAsType(source, R.id.tv_sharing, "field 'tvSharing'", TextView.class);
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before anything else, so a second call
    // fails at once with IllegalStateException instead of clearing twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field of the activity reads null, so the activity must not
    // touch its views once unbind has run.
    target.flLayout = null;
    target.rbIndex = null;
    target.rbFind = null;
    target.rbSharing = null;
    target.rbCart = null;
    target.rbPersonal = null;
    target.rgTab = null;
    target.imgCart = null;
    target.layoutUn1 = null;
    target.imgIndex = null;
    target.imgFind = null;
    target.layoutFind = null;
    target.imgSharing = null;
    target.layoutSharing = null;
    target.imgPersonal = null;
    target.layoutPersonal = null;
    target.layoutUn2 = null;
    target.tvIndex = null;
    target.tvFind = null;
    target.tvSharing = null;
    target.tvPersonal = null;

    ((CompoundButton) boundRbIndex).setOnCheckedChangeListener(null);
    // Listeners are removed through the kept views rather than the activity's fields, which are
    // already null by now; this stops the views calling back into the activity after unbind.
    boundRbIndex = null;
    ((CompoundButton) boundRbFind).setOnCheckedChangeListener(null);
    boundRbFind = null;
    ((CompoundButton) boundRbSharing).setOnCheckedChangeListener(null);
    boundRbSharing = null;
    ((CompoundButton) boundRbCart).setOnCheckedChangeListener(null);
    boundRbCart = null;
    ((CompoundButton) boundRbPersonal).setOnCheckedChangeListener(null);
    boundRbPersonal = null;
    boundImgCart.setOnClickListener(null);
    boundImgCart = null;
  }
}
