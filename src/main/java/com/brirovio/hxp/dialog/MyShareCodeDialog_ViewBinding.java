/*
 * Binds MyShareCodeDialog's four view fields and sends clicks on the image, both share buttons,
 * cancel and save to its onClick. Views that also back a field are cast to that field's type. The
 * save button has no field, so only its view reference is kept. unbind removes all five listeners
 * and nulls the fields, and may be called only once.
 */
package com.brirovio.hxp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class MyShareCodeDialog_ViewBinding implements Unbinder {
  private MyShareCodeDialog target;

  private View shareCodeView;
  private View wechatView;
  private View wechatCircleView;
  private View cancelView;
  private View saveView;

  @UiThread
  public MyShareCodeDialog_ViewBinding(MyShareCodeDialog target) {
    // Searches from the dialog's decor view, which holds the content view the dialog constructor
    // sets before ButterKnife.bind runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareCodeDialog_ViewBinding(final MyShareCodeDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with a message naming the field and the method, so
    // a layout change that removes a view fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.iv_share_code, "field 'ivShareCode' and method 'onClick'");
    target.ivShareCode = Utils.castView(view, R.id.iv_share_code, "field 'ivShareCode'", ImageView.class);
    shareCodeView = view;
    // Each listener debounces, so a rapid double tap reaches onClick once; for example, a double
    // tap on save calls onSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onClick'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "field 'tvWechatCircle' and method 'onClick'");
    target.tvWechatCircle = Utils.castView(view, R.id.tv_wechat_circle, "field 'tvWechatCircle'", TextView.class);
    wechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_save is matched only through the annotation on onClick, with no field, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareCodeDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.ivShareCode = null;
    target.tvWechat = null;
    target.tvWechatCircle = null;
    target.tvCancel = null;

    // Removing the listeners breaks the link from these views back to the dialog before the view
    // references are dropped.
    shareCodeView.setOnClickListener(null);
    shareCodeView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatCircleView.setOnClickListener(null);
    wechatCircleView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
