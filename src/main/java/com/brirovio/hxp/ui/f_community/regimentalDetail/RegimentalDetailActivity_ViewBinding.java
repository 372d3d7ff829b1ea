/*
 * Connects the leader-detail screen's text views, avatar and two buttons to the activity's fields
 * by resource id, and routes the near and choose buttons to the activity's shared onClick. unbind
 * nulls every field and removes both click listeners, and it throws if called a second time.
 */
package com.brirovio.hxp.ui.f_community.regimentalDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.CenterTextView;
import com.brirovio.hxp.custom.CircleImageView;

public class RegimentalDetailActivity_ViewBinding implements Unbinder {
  private RegimentalDetailActivity target;

  private View viewBtnNear;

  private View viewBtnChoose;

  @UiThread
  public RegimentalDetailActivity_ViewBinding(RegimentalDetailActivity target) {
    // By default the search covers the window's decor view, so every view in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegimentalDetailActivity_ViewBinding(final RegimentalDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has an unexpected
    // type.
    target.tvShowAddress = Utils.findRequiredViewAsType(source, R.id.tv_show_address, "field 'tvShowAddress'", TextView.class);
    target.tvRegName = Utils.findRequiredViewAsType(source, R.id.tv_reg_name, "field 'tvRegName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPickAddress = Utils.findRequiredViewAsType(source, R.id.tv_pick_address, "field 'tvPickAddress'", CenterTextView.class);
    target.civRegHead = Utils.findRequiredViewAsType(source, R.id.civ_reg_head, "field 'civRegHead'", CircleImageView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_near, "field 'btnNear' and method 'onClick'");
    target.btnNear = Utils.castView(view, R.id.btn_near, "field 'btnNear'", Button.class);
    // This reference lets unbind remove the listener even after the activity's btnNear field has
    // been nulled.
    viewBtnNear = view;
    // Rapid repeated taps are collapsed, so onClick sees one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose, "field 'btnChoose' and method 'onClick'");
    target.btnChoose = Utils.castView(view, R.id.btn_choose, "field 'btnChoose'", Button.class);
    viewBtnChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is not clickable, so it is bound by a plain lookup after the buttons.
    target.tvUn1 = Utils.findRequiredViewAsType(source, R.id.tv_un1, "field 'tvUn1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegimentalDetailActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShowAddress = null;
    target.tvRegName = null;
    target.tvPhone = null;
    target.tvPickAddress = null;
    target.civRegHead = null;
    target.tvArea = null;
    target.tvWechat = null;
    target.btnNear = null;
    target.btnChoose = null;
    target.tvUn1 = null;

    // The listeners hold the activity, so they are removed to release it.
    viewBtnNear.setOnClickListener(null);
    viewBtnNear = null;
    viewBtnChoose.setOnClickListener(null);
    viewBtnChoose = null;
  }
}
