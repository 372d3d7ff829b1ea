/*
 * Binds twenty views of UpgradeConfirmOldActivity's layout into its fields. Three of them, the
 * district row, the submit button and the coupon chooser, are wired to the activity's onClick.
 * Those three are also kept in private fields so unbind can still reach them to detach their
 * listeners after it has nulled the activity's fields. Binding searches the decor view when no
 * source is given, and any missing or mistyped view throws with the field named.
 */
package com.brirovio.hxp.ui.other.upgradeConfirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.custom.ClearEditText;
import com.brirovio.hxp.custom.ListViewForScrollView;
import com.brirovio.hxp.R;

public class UpgradeConfirmOldActivity_ViewBinding implements Unbinder {
  private UpgradeConfirmOldActivity target;

  /**
   * Only the views that carry a listener are saved here; the other seventeen need no cleanup
   * beyond nulling the activity's fields.
   */
  private View viewLlDistrict;
  private View viewBtnSubmit;
  private View viewTvChooseCoupon;

  @UiThread
  public UpgradeConfirmOldActivity_ViewBinding(UpgradeConfirmOldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it.
   */
  @UiThread
  public UpgradeConfirmOldActivity_ViewBinding(final UpgradeConfirmOldActivity target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
    target.tvChoosePayment = Utils.findRequiredViewAsType(source, R.id.tv_choose_payment, "field 'tvChoosePayment'", TextView.class);
    // ListViewForScrollView is the app's own list class, and the layout must use that class at
    // this id for the cast to pass.
    target.lvForScrollview = Utils.findRequiredViewAsType(source, R.id.lv_for_scrollview, "field 'lvForScrollview'", ListViewForScrollView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.tvBeanOffset = Utils.findRequiredViewAsType(source, R.id.tv_bean_offset, "field 'tvBeanOffset'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_district, "field 'llDistrict' and method 'onClick'");
    target.llDistrict = Utils.castView(view, R.id.ll_district, "field 'llDistrict'", LinearLayout.class);
    viewLlDistrict = view;
    // Every listener forwards the clicked view to the same onClick, so that method has to tell the
    // three views apart from the view it receives. The debouncing listener drops a click that
    // arrives before clicks are re-enabled, so one quick double tap on submit reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etOffsetBean is a plain EditText, unlike the ClearEditText fields above, so its layout entry
    // may be any EditText.
    target.etOffsetBean = Utils.findRequiredViewAsType(source, R.id.et_offset_bean, "field 'etOffsetBean'", EditText.class);
    target.tvTotalBean = Utils.findRequiredViewAsType(source, R.id.tv_total_bean, "field 'tvTotalBean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_coupon, "field 'tvChooseCoupon' and method 'onClick'");
    target.tvChooseCoupon = Utils.castView(view, R.id.tv_choose_coupon, "field 'tvChooseCoupon'", TextView.class);
    viewTvChooseCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTop1 = Utils.findRequiredViewAsType(source, R.id.tv_top1, "field 'tvTop1'", TextView.class);
    target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top2, "field 'tvTop2'", TextView.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeConfirmOldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first; the listeners are removed afterwards through the
    // saved copies, which are not affected by this.
    target.ivImg = null;
    target.tvProName = null;
    target.tvChoosePayment = null;
    target.lvForScrollview = null;
    target.tvServiceCharge = null;
    target.tvBeanOffset = null;
    target.tvDiscount = null;
    target.tvTotalPrice = null;
    target.etName = null;
    target.etPhone = null;
    target.llDistrict = null;
    target.tvAddressInfo = null;
    target.etAddressDetail = null;
    target.btnSubmit = null;
    target.etOffsetBean = null;
    target.tvTotalBean = null;
    target.tvChooseCoupon = null;
    target.tvTop1 = null;
    target.tvTop2 = null;
    target.layoutType = null;

    // Each saved view loses its listener and is then cleared, so a stale click cannot reach the
    // activity after unbind.
    viewLlDistrict.setOnClickListener(null);
    viewLlDistrict = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvChooseCoupon.setOnClickListener(null);
    viewTvChooseCoupon = null;
  }
}
