/*
 * Binds twenty views of UpgradeConfirmActivity's layout into its fields and connects five of them
 * to the activity's single onClick method. Each clickable view is found untyped, cast into its
 * field and also kept in a private field here. unbind first nulls the activity's fields and then
 * removes the listeners through those private copies. unbind may run only once; a second call
 * throws.
 */
package com.brirovio.hxp.ui.other.upgradeConfirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.custom.ClearEditText;
import com.brirovio.hxp.R;

public class UpgradeConfirmActivity_ViewBinding implements Unbinder {
  private UpgradeConfirmActivity target;

  /**
   * Copies of the five clickable views, kept separate from the activity's fields. Without them,
   * unbind could not reach the views to detach their listeners after the activity's fields are set
   * to null.
   */
  private View viewTvChooseCoupon;
  private View viewLayoutBean;
  private View viewBtnSubmit;
  private View viewLlDistrict;
  private View viewLayoutTotal;

  @UiThread
  public UpgradeConfirmActivity_ViewBinding(UpgradeConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it and calls its onClick.
   */
  @UiThread
  public UpgradeConfirmActivity_ViewBinding(final UpgradeConfirmActivity target, View source) {
    this.target = target;

    // This variable is reused for every clickable view: findRequiredView gives the untyped view
    // that gets the listener, and castView checks its type for the field.
    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
    // The description names both the field and onClick, so if the view is missing the exception
    // tells which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_choose_coupon, "field 'tvChooseCoupon' and method 'onClick'");
    target.tvChooseCoupon = Utils.castView(view, R.id.tv_choose_coupon, "field 'tvChooseCoupon'", TextView.class);
    viewTvChooseCoupon = view;
    // All five listeners call the same target.onClick with the clicked view, so that method has to
    // tell them apart from the view it receives. DebouncingOnClickListener drops a click that
    // comes right after another before clicks are re-enabled on the main thread, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bean, "field 'layoutBean' and method 'onClick'");
    target.layoutBean = Utils.castView(view, R.id.layout_bean, "field 'layoutBean'", LinearLayout.class);
    viewLayoutBean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only bound into fields; the activity fills or reads them itself, and no
    // listener is attached.
    target.imgBeanOffset = Utils.findRequiredViewAsType(source, R.id.img_bean_offset, "field 'imgBeanOffset'", ImageView.class);
    target.tvTotalBean = Utils.findRequiredViewAsType(source, R.id.tv_total_bean, "field 'tvTotalBean'", TextView.class);
    target.tvUseableBean = Utils.findRequiredViewAsType(source, R.id.tv_useable_bean, "field 'tvUseableBean'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_district, "field 'llDistrict' and method 'onClick'");
    target.llDistrict = Utils.castView(view, R.id.ll_district, "field 'llDistrict'", LinearLayout.class);
    viewLlDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_total, "field 'layoutTotal' and method 'onClick'");
    target.layoutTotal = Utils.castView(view, R.id.layout_total, "field 'layoutTotal'", LinearLayout.class);
    viewLayoutTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalCoupon = Utils.findRequiredViewAsType(source, R.id.tv_total_coupon, "field 'tvTotalCoupon'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    // The three input fields are ClearEditText, the app's own edit view, so the layout must use
    // that class under these ids or the cast fails.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", ClearEditText.class);
    target.tvTop1 = Utils.findRequiredViewAsType(source, R.id.tv_top1, "field 'tvTop1'", TextView.class);
    target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top2, "field 'tvTop2'", TextView.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity no longer holds its
    // views after unbinding.
    target.ivImg = null;
    target.tvProName = null;
    target.tvChooseCoupon = null;
    target.layoutBean = null;
    target.imgBeanOffset = null;
    target.tvTotalBean = null;
    target.tvUseableBean = null;
    target.tvTotalPrice = null;
    target.layoutBottom = null;
    target.btnSubmit = null;
    target.llDistrict = null;
    target.layoutTotal = null;
    target.tvTotalCoupon = null;
    target.tvAddressInfo = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddressDetail = null;
    target.tvTop1 = null;
    target.tvTop2 = null;
    target.layoutType = null;

    // Listeners are removed through the saved copies because the activity's fields were just set
    // to null. Each copy is then cleared too. This relies on the constructor having set all five
    // copies, which it does when binding succeeds.
    viewTvChooseCoupon.setOnClickListener(null);
    viewTvChooseCoupon = null;
    viewLayoutBean.setOnClickListener(null);
    viewLayoutBean = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLlDistrict.setOnClickListener(null);
    viewLlDistrict = null;
    viewLayoutTotal.setOnClickListener(null);
    viewLayoutTotal = null;
  }
}
