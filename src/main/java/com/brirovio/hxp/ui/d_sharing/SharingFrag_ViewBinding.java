/*
 * Connects the sharing fragment's fields to views in its inflated layout and sends clicks on
 * thirteen of those views to the fragment's single onClick method, using Butter Knife helpers. The
 * constructor looks up each view by resource id in source. Where the fragment keeps a typed field,
 * it casts the view, and it attaches a debouncing click listener to each clickable view. Each
 * clickable view is also stored in a private field here. unbind must run once, after the views are
 * no longer needed: it clears the fragment's fields and detaches every listener, so neither the
 * fragment nor this object keeps holding the view tree.
 */
package com.brirovio.hxp.ui.d_sharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunfusheng.marqueeview.MarqueeView;
import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.ListViewForScrollView;

public class SharingFrag_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. It becomes null in unbind, which is how a second unbind
   * call is detected.
   */
  private SharingFrag target;

  /**
   * Each BoundView field keeps the exact view that was given a click listener, including four
   * views the fragment has no field for, so unbind can remove the listener later. The listeners
   * capture target, so leaving them attached would keep the fragment reachable from the views.
   */
  private View btnOpenMyGroupsRuleBoundView;

  private View btnMyGroupsSeeRuleBoundView;

  private View btnSpell3BoundView;

  private View btnSpell5BoundView;

  private View layoutMyGroupsRulesBoundView;

  private View btnOpenSingleShareRuleBoundView;

  private View btnSingleShareSeeRuleBoundView;

  private View btnShareNowBoundView;

  private View layoutSingleShareRulesBoundView;

  private View tvSeeRuleBoundView;

  private View layoutMyGroupsBoundView;

  private View layoutSingleShareBoundView;

  private View ivSuspensionBoundView;

  /**
   * Must run on the main thread, after source holds the inflated layout. Every lookup is required:
   * a missing id makes Butter Knife throw IllegalStateException, and the quoted description names
   * the field or method in that message. A layout change that drops any of these ids therefore
   * fails here rather than later as a null field.
   */
  @UiThread
  public SharingFrag_ViewBinding(final SharingFrag target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a fragment field and a listener.
    View view;
    // Views used only for display or lists get a typed lookup and no listener.
    target.layoutMarqueeView = Utils.findRequiredViewAsType(source, R.id.layout_marqueeView, "field 'layoutMarqueeView'", LinearLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.tvIncoming = Utils.findRequiredViewAsType(source, R.id.tv_incoming, "field 'tvIncoming'", TextView.class);
    target.tvGroups = Utils.findRequiredViewAsType(source, R.id.tv_groups, "field 'tvGroups'", TextView.class);
    target.tvShareToday = Utils.findRequiredViewAsType(source, R.id.tv_share_today, "field 'tvShareToday'", TextView.class);
    target.tvMyGroupsTip = Utils.findRequiredViewAsType(source, R.id.tv_my_groups_tip, "field 'tvMyGroupsTip'", TextView.class);
    // Both lv fields are cast to the project's ListViewForScrollView, so the layout element for
    // these ids must be that class or the cast throws.
    target.lvMyGroups = Utils.findRequiredViewAsType(source, R.id.lv_my_groups, "field 'lvMyGroups'", ListViewForScrollView.class);
    target.tvSingleShareTip = Utils.findRequiredViewAsType(source, R.id.tv_single_share_tip, "field 'tvSingleShareTip'", TextView.class);
    target.lvSingleShare = Utils.findRequiredViewAsType(source, R.id.lv_single_share, "field 'lvSingleShare'", ListViewForScrollView.class);
    // Clickable views with a field are looked up untyped first and then cast, so the same View
    // object can be stored, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_open_my_groups_rule, "field 'btnOpenMyGroupsRule' and method 'onClick'");
    target.btnOpenMyGroupsRule = Utils.castView(view, R.id.btn_open_my_groups_rule, "field 'btnOpenMyGroupsRule'", Button.class);
    btnOpenMyGroupsRuleBoundView = view;
    // The debouncing listener drops rapid repeat clicks. Every listener in this class forwards to
    // the same target.onClick, so the fragment must tell the views apart by id, e.g. by checking
    // v.getId() == R.id.btn_spell3.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMyGroupsRules = Utils.findRequiredViewAsType(source, R.id.tv_my_groups_rules, "field 'tvMyGroupsRules'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_my_groups_see_rule, "field 'btnMyGroupsSeeRule' and method 'onClick'");
    target.btnMyGroupsSeeRule = Utils.castView(view, R.id.btn_my_groups_see_rule, "field 'btnMyGroupsSeeRule'", Button.class);
    btnMyGroupsSeeRuleBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_spell3, "field 'btnSpell3' and method 'onClick'");
    target.btnSpell3 = Utils.castView(view, R.id.btn_spell3, "field 'btnSpell3'", Button.class);
    btnSpell3BoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_spell5, "field 'btnSpell5' and method 'onClick'");
    target.btnSpell5 = Utils.castView(view, R.id.btn_spell5, "field 'btnSpell5'", Button.class);
    btnSpell5BoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A RelativeLayout rather than a button is also wired to onClick here, so this container's id
    // can reach the handler too.
    view = Utils.findRequiredView(source, R.id.layout_my_groups_rules, "field 'layoutMyGroupsRules' and method 'onClick'");
    target.layoutMyGroupsRules = Utils.castView(view, R.id.layout_my_groups_rules, "field 'layoutMyGroupsRules'", RelativeLayout.class);
    layoutMyGroupsRulesBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_single_share_rule, "field 'btnOpenSingleShareRule' and method 'onClick'");
    target.btnOpenSingleShareRule = Utils.castView(view, R.id.btn_open_single_share_rule, "field 'btnOpenSingleShareRule'", Button.class);
    btnOpenSingleShareRuleBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSingleShareRules = Utils.findRequiredViewAsType(source, R.id.tv_single_share_rules, "field 'tvSingleShareRules'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_single_share_see_rule, "field 'btnSingleShareSeeRule' and method 'onClick'");
    target.btnSingleShareSeeRule = Utils.castView(view, R.id.btn_single_share_see_rule, "field 'btnSingleShareSeeRule'", Button.class);
    btnSingleShareSeeRuleBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_now, "field 'btnShareNow' and method 'onClick'");
    target.btnShareNow = Utils.castView(view, R.id.btn_share_now, "field 'btnShareNow'", Button.class);
    btnShareNowBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_single_share_rules, "field 'layoutSingleShareRules' and method 'onClick'");
    target.layoutSingleShareRules = Utils.castView(view, R.id.layout_single_share_rules, "field 'layoutSingleShareRules'", RelativeLayout.class);
    layoutSingleShareRulesBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views only get a listener. The fragment has no field for them, so the description
    // mentions only the method and unbind clears nothing on target for them.
    view = Utils.findRequiredView(source, R.id.tv_see_rule, "method 'onClick'");
    tvSeeRuleBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_groups, "method 'onClick'");
    layoutMyGroupsBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_single_share, "method 'onClick'");
    layoutSingleShareBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_suspension, "method 'onClick'");
    ivSuspensionBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharingFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty fragment fields set in the constructor, so the fragment keeps no stale
    // views after its view is destroyed.
    target.layoutMarqueeView = null;
    target.marqueeView = null;
    target.tvIncoming = null;
    target.tvGroups = null;
    target.tvShareToday = null;
    target.tvMyGroupsTip = null;
    target.lvMyGroups = null;
    target.tvSingleShareTip = null;
    target.lvSingleShare = null;
    target.btnOpenMyGroupsRule = null;
    target.tvMyGroupsRules = null;
    target.btnMyGroupsSeeRule = null;
    target.btnSpell3 = null;
    target.btnSpell5 = null;
    target.layoutMyGroupsRules = null;
    target.btnOpenSingleShareRule = null;
    target.tvSingleShareRules = null;
    target.btnSingleShareSeeRule = null;
    target.btnShareNow = null;
    target.layoutSingleShareRules = null;

    // Each listener is removed before its reference is dropped, which releases the captured
    // target. The thirteen pairs below match the thirteen listeners set in the constructor.
    btnOpenMyGroupsRuleBoundView.setOnClickListener(null);
    btnOpenMyGroupsRuleBoundView = null;
    btnMyGroupsSeeRuleBoundView.setOnClickListener(null);
    btnMyGroupsSeeRuleBoundView = null;
    btnSpell3BoundView.setOnClickListener(null);
    btnSpell3BoundView = null;
    btnSpell5BoundView.setOnClickListener(null);
    btnSpell5BoundView = null;
    layoutMyGroupsRulesBoundView.setOnClickListener(null);
    layoutMyGroupsRulesBoundView = null;
    btnOpenSingleShareRuleBoundView.setOnClickListener(null);
    btnOpenSingleShareRuleBoundView = null;
    btnSingleShareSeeRuleBoundView.setOnClickListener(null);
    btnSingleShareSeeRuleBoundView = null;
    btnShareNowBoundView.setOnClickListener(null);
    btnShareNowBoundView = null;
    layoutSingleShareRulesBoundView.setOnClickListener(null);
    layoutSingleShareRulesBoundView = null;
    tvSeeRuleBoundView.setOnClickListener(null);
    tvSeeRuleBoundView = null;
    layoutMyGroupsBoundView.setOnClickListener(null);
    layoutMyGroupsBoundView = null;
    layoutSingleShareBoundView.setOnClickListener(null);
    layoutSingleShareBoundView = null;
    ivSuspensionBoundView.setOnClickListener(null);
    ivSuspensionBoundView = null;
  }
}
