/*
 * Binds the address dialog's title, right button and city picker to views in its window, and sends
 * right-button taps through a debouncing listener to the dialog's no-argument onClick. unbind
 * clears the fields and the listener, and may be called only once.
 */
package com.brirovio.hxp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.WheelView.CityPickerLayout;

public class ChooseAddressDistrictDialog_ViewBinding implements Unbinder {
  private ChooseAddressDistrictDialog target;

  private View viewTvRightBtn;

  @UiThread
  public ChooseAddressDistrictDialog_ViewBinding(ChooseAddressDistrictDialog target) {
    // The lookup root is the window's decor view, so setContentView has to run before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAddressDistrictDialog_ViewBinding(final ChooseAddressDistrictDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The same view is both stored as tvRightBtn and given the click handler, and the error text
    // names both uses.
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onClick'");
    target.tvRightBtn = Utils.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    viewTvRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the dialog's handler takes no argument.
        target.onClick();
      }
    });
    // Required binding: a missing view or one that is not a CityPickerLayout throws at bind time.
    target.cityPicker = Utils.findRequiredViewAsType(source, R.id.city_picker, "field 'cityPicker'", CityPickerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressDistrictDialog target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRightBtn = null;
    target.cityPicker = null;

    // Detaching the listener stops the right button from keeping the dialog reachable.
    viewTvRightBtn.setOnClickListener(null);
    viewTvRightBtn = null;
  }
}
