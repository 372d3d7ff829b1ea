/*
 * Connects a PersonalFrag's inflated layout to its fields and click handling. The constructor
 * looks up views by id in the source view and assigns eighteen fields on the fragment. It also
 * attaches a debouncing listener to twenty-four views, and every listener forwards to the
 * fragment's single onClick. Each clickable view is also kept in a field of this binding, so
 * unbind can detach its listener later. Construct once the layout exists and call unbind exactly
 * once; after that the fragment's bound fields are null and a second call throws.
 */
package com.brirovio.hxp.ui.e_personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.CircleImageView;
import com.brirovio.hxp.custom.GridViewForScrollView;

public class PersonalFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the only marker unbind checks to reject a second
   * call.
   */
  private PersonalFrag target;

  /**
   * These twenty-four references exist only so unbind can remove listeners; most of these views,
   * such as the message and setting entries, have no field on the fragment to reach them through.
   */
  private View seckillProductView;
  private View seckillMyView;
  private View upgradeView;
  private View messageView;
  private View settingView;
  private View persInfoView;
  private View beansCurrentView;
  private View beansIncomingView;
  private View seeEquityView;
  private View myOrderView;
  private View payView;
  private View sendView;
  private View pickUpView;
  private View returnView;
  private View myFansView;
  private View qrCodeView;
  private View shareFriendView;
  private View shareAppView;
  private View integralView;
  private View couponView;
  private View bindCardView;
  private View addressView;
  private View helpView;
  private View collectView;

  /**
   * Must run on the main thread because it touches views and installs listeners. Every lookup is
   * "required": a missing id or wrong view class throws at once, naming the field or method from
   * the quoted description, instead of leaving a null for later.
   */
  @UiThread
  public PersonalFrag_ViewBinding(final PersonalFrag target, View source) {
    this.target = target;

    // Scratch slot reused for each clickable view before that view is stored in its own field.
    View view;
    // Lookup and cast happen in one call for views that are only fields, so the layout must
    // declare this id with a RelativeLayout-compatible class.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBeansCurrent = Utils.findRequiredViewAsType(source, R.id.tv_beans_current, "field 'tvBeansCurrent'", TextView.class);
    target.tvBeansIncoming = Utils.findRequiredViewAsType(source, R.id.tv_beans_incoming, "field 'tvBeansIncoming'", TextView.class);
    target.tvMyGroupsTip = Utils.findRequiredViewAsType(source, R.id.tv_my_groups_tip, "field 'tvMyGroupsTip'", TextView.class);
    target.tvSeePrivilege = Utils.findRequiredViewAsType(source, R.id.tv_see_privilege, "field 'tvSeePrivilege'", TextView.class);
    target.layoutUpgrade = Utils.findRequiredViewAsType(source, R.id.layout_upgrade, "field 'layoutUpgrade'", RelativeLayout.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvMyFansTip = Utils.findRequiredViewAsType(source, R.id.tv_my_fans_tip, "field 'tvMyFansTip'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // For a view that is both a fragment field and a click target, lookup and cast are split. The
    // uncast view can then be kept for listener removal, and the description names both uses so a
    // failure message points at either.
    view = Utils.findRequiredView(source, R.id.tv_seckill_product, "field 'tvSeckillProduct' and method 'onClick'");
    target.tvSeckillProduct = Utils.castView(view, R.id.tv_seckill_product, "field 'tvSeckillProduct'", TextView.class);
    seckillProductView = view;
    // The library's debouncing listener ignores further clicks on any debounced view until the
    // main thread re-enables them after the current click, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick with the clicked view, so the fragment
        // tells the twenty-four entries apart by that view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seckill_my, "field 'tvSeckillMy' and method 'onClick'");
    target.tvSeckillMy = Utils.castView(view, R.id.tv_seckill_my, "field 'tvSeckillMy'", TextView.class);
    seckillMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two bottom-tab layouts are bound only as fields and get no listener, so taps on them are
    // not routed to onClick.
    target.layoutTabPersonalBottomLife = Utils.findRequiredViewAsType(source, R.id.layout_tab_personal_bottom_life, "field 'layoutTabPersonalBottomLife'", LinearLayout.class);
    target.layoutTabPersonalBottomSeckill = Utils.findRequiredViewAsType(source, R.id.layout_tab_personal_bottom_seckill, "field 'layoutTabPersonalBottomSeckill'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_upgrade, "field 'tvUpgrade' and method 'onClick'");
    target.tvUpgrade = Utils.castView(view, R.id.tv_upgrade, "field 'tvUpgrade'", TextView.class);
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cast fails unless the layout declares this id as GridViewForScrollView or a subclass.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridViewForScrollView.class);
    // From here on, each view is click-only: the description mentions just the method, nothing is
    // written to the fragment, and the binding's own field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pers_info, "method 'onClick'");
    persInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_beans_current, "method 'onClick'");
    beansCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_beans_incoming, "method 'onClick'");
    beansIncomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_equity, "method 'onClick'");
    seeEquityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_order, "method 'onClick'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four order-state icons (pay, send, pick up, return) each get their own listener but
    // share the same onClick dispatch as the rest.
    view = Utils.findRequiredView(source, R.id.iv_pay, "method 'onClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send, "method 'onClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pick_up, "method 'onClick'");
    pickUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_fans, "method 'onClick'");
    myFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code, "method 'onClick'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "method 'onClick'");
    shareFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_app, "method 'onClick'");
    shareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral, "method 'onClick'");
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "method 'onClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_card, "method 'onClick'");
    bindCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onClick'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Overriders must call this implementation, since it alone clears the fragment fields and
   * listeners set up by the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalFrag target = this.target;
    // A second unbind finds target already null and throws instead of dereferencing the cleared
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a partly completed unbind leaves later calls
    // rejected.
    this.target = null;

    // Dropping the fragment's view fields stops it from holding the old layout after its views are
    // gone; any use of these fields after unbind sees null.
    target.layoutTop = null;
    target.civHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvBeansCurrent = null;
    target.tvBeansIncoming = null;
    target.tvMyGroupsTip = null;
    target.tvSeePrivilege = null;
    target.layoutUpgrade = null;
    target.tvFans = null;
    target.tvMyFansTip = null;
    target.tvType = null;
    target.tvSeckillProduct = null;
    target.tvSeckillMy = null;
    target.layoutTabPersonalBottomLife = null;
    target.layoutTabPersonalBottomSeckill = null;
    target.tvUpgrade = null;
    target.gridView = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captured
    // target, so a view left with its listener would keep the fragment reachable through the old
    // layout.
    seckillProductView.setOnClickListener(null);
    seckillProductView = null;
    seckillMyView.setOnClickListener(null);
    seckillMyView = null;
    upgradeView.setOnClickListener(null);
    upgradeView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    persInfoView.setOnClickListener(null);
    persInfoView = null;
    beansCurrentView.setOnClickListener(null);
    beansCurrentView = null;
    beansIncomingView.setOnClickListener(null);
    beansIncomingView = null;
    seeEquityView.setOnClickListener(null);
    seeEquityView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    payView.setOnClickListener(null);
    payView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    pickUpView.setOnClickListener(null);
    pickUpView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    myFansView.setOnClickListener(null);
    myFansView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    shareFriendView.setOnClickListener(null);
    shareFriendView = null;
    shareAppView.setOnClickListener(null);
    shareAppView = null;
    integralView.setOnClickListener(null);
    integralView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    bindCardView.setOnClickListener(null);
    bindCardView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    // Last of the twenty-four pairs; a view added in the constructor needs a matching pair here,
    // or its listener stays attached.
    collectView.setOnClickListener(null);
    collectView = null;
  }
}
