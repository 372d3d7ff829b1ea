/*
 * Binds MainQRCodeActivity's three view fields by id from a view tree, and clears them again on
 * unbind.
 */
package com.brirovio.hxp.ui.zbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.brirovio.hxp.R;

public class MainQRCodeActivity_ViewBinding implements Unbinder {
  private MainQRCodeActivity target;

  @UiThread
  public MainQRCodeActivity_ViewBinding(MainQRCodeActivity target) {
    // With no source view given, the views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainQRCodeActivity_ViewBinding(MainQRCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of the wrong type.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mQRCodeView'", QRCodeView.class);
    target.imgSelectPic = Utils.findRequiredViewAsType(source, R.id.img_select_pic, "field 'imgSelectPic'", TextView.class);
    target.showSelectPic = Utils.findRequiredViewAsType(source, R.id.show_select_pic, "field 'showSelectPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainQRCodeActivity target = this.target;
    // A second unbind throws; the target reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
    target.imgSelectPic = null;
    target.showSelectPic = null;
  }
}
