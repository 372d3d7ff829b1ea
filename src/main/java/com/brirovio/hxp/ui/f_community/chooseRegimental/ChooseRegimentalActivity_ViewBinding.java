/*
 * Finds the activity's label, button, list and refresh views by id, assigns them to its fields,
 * and sends clicks on the choose-address button to the activity's onClick. unbind reverses this by
 * clearing those fields and the button's listener, and it may run only once.
 */
package com.brirovio.hxp.ui.f_community.chooseRegimental;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brirovio.hxp.R;

public class ChooseRegimentalActivity_ViewBinding implements Unbinder {
  private ChooseRegimentalActivity target;

  private View btnChooseAddressView;

  @UiThread
  public ChooseRegimentalActivity_ViewBinding(ChooseRegimentalActivity target) {
    // This constructor uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRegimentalActivity_ViewBinding(final ChooseRegimentalActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes the lookup throw, and the quoted text
    // names the field in the error.
    target.unTv1 = Utils.findRequiredViewAsType(source, R.id.un_tv1, "field 'unTv1'", TextView.class);
    target.tvCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tv_current_address, "field 'tvCurrentAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_address, "field 'btnChooseAddress' and method 'onClick'");
    target.btnChooseAddress = Utils.castView(view, R.id.btn_choose_address, "field 'btnChooseAddress'", Button.class);
    // The button is kept here so that unbind can remove its listener after the activity field is
    // cleared.
    btnChooseAddressView = view;
    // The debouncing listener ignores rapid repeated clicks, so fast taps open only one address
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRegimentalActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, code in the activity that runs later has to check them, as the
    // location callback does with tvCurrentAddress.
    target.unTv1 = null;
    target.tvCurrentAddress = null;
    target.btnChooseAddress = null;
    target.rvList = null;
    target.refreshLayout = null;

    btnChooseAddressView.setOnClickListener(null);
    btnChooseAddressView = null;
  }
}
