/*
 * Binds the order-detail activity's views. It looks up each view by resource id inside a source
 * view, writes it into the activity's matching field, and gives six clickable views a debouncing
 * listener that forwards to the activity's onClick. The six private view fields keep those
 * clickable views so that unbind can detach their listeners later. Lookups and listener setup
 * happen once, in the constructor. unbind reverses both and may run only once per binding, because
 * a second call throws IllegalStateException.
 */
package com.brirovio.hxp.ui.other.orderDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class OrderDetailHaveAddressActivity_ViewBinding implements  Unbinder {
    /**
     * Activity that receives the bound views. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private OrderDetailHaveAddressActivity target;

    /**
     * Clickable views held only so that unbind can clear their listeners. Each is the same object
     * as the activity's typed field where one exists; tv_copy has no activity field, so viewCopy
     * is its only reference here.
     */
    private View viewLogisticsPackage;
    private View viewCancel;
    private View viewLogistic;
    private View viewConfirm;
    private View viewPay;
    private View viewCopy;

    /**
     * Uses the window's decor view as the search root. The activity's content view must already be
     * set, otherwise the required lookups find nothing and throw.
     */
    @UiThread
    public OrderDetailHaveAddressActivity_ViewBinding(OrderDetailHaveAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If an id is missing from source, or a view has a different type than its field, the
     * ButterKnife Utils helpers throw, and the quoted description names the field and method in
     * that message. The activity's fields must be accessible from this package for these direct
     * writes to compile.
     */
    @UiThread
    public OrderDetailHaveAddressActivity_ViewBinding(final OrderDetailHaveAddressActivity target, View source) {
        this.target = target;

        View view;
        target.tvSentIcon = Utils.findRequiredViewAsType(source, R.id.tv_sent_icon, "field 'tvSentIcon'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.tvBeanOffset = Utils.findRequiredViewAsType(source, R.id.tv_bean_offset, "field 'tvBeanOffset'", TextView.class);
        target.tvActualPay = Utils.findRequiredViewAsType(source, R.id.tv_actual_pay, "field 'tvActualPay'", TextView.class);
        // A view that both fills a field and takes a click is found once without a type, then
        // cast. That way the same object gets the listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.layout_logistics_package, "field 'layoutLogisticsPackage' and method 'onClick'");
        target.layoutLogisticsPackage = Utils.castView(view, R.id.layout_logistics_package, "field 'layoutLogisticsPackage'", RelativeLayout.class);
        viewLogisticsPackage = view;
        // DebouncingOnClickListener passes a click to doClick only while its shared enabled flag
        // is set, then clears the flag until a posted re-enable runs. Rapid double taps, even
        // across these different buttons, therefore reach onClick once. The listener captures the
        // final constructor parameter target, not the field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logistic, "field 'btnLogistic' and method 'onClick'");
        target.btnLogistic = Utils.castView(view, R.id.btn_logistic, "field 'btnLogistic'", Button.class);
        viewLogistic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        viewPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutIncludeButton = Utils.findRequiredViewAsType(source, R.id.layout_include_button, "field 'layoutIncludeButton'", LinearLayout.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvIntegralOffset = Utils.findRequiredViewAsType(source, R.id.tv_integral_offset, "field 'tvIntegralOffset'", TextView.class);
        target.tvIntegralIncome = Utils.findRequiredViewAsType(source, R.id.tv_integral_income, "field 'tvIntegralIncome'", TextView.class);
        target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
        target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
        target.layoutCouponAmount = Utils.findRequiredViewAsType(source, R.id.layout_coupon_amount, "field 'layoutCouponAmount'", LinearLayout.class);
        target.layoutBeanOffset = Utils.findRequiredViewAsType(source, R.id.layout_bean_offset, "field 'layoutBeanOffset'", LinearLayout.class);
        target.layoutIntegralOffset = Utils.findRequiredViewAsType(source, R.id.layout_integral_offset, "field 'layoutIntegralOffset'", LinearLayout.class);
        target.layoutOrderFree = Utils.findRequiredViewAsType(source, R.id.layout_order_free, "field 'layoutOrderFree'", LinearLayout.class);
        target.layoutIntegralIncome = Utils.findRequiredViewAsType(source, R.id.layout_integral_income, "field 'layoutIntegralIncome'", LinearLayout.class);
        target.layoutPayTime = Utils.findRequiredViewAsType(source, R.id.layout_pay_time, "field 'layoutPayTime'", LinearLayout.class);
        target.layoutPayType = Utils.findRequiredViewAsType(source, R.id.layout_pay_type, "field 'layoutPayType'", LinearLayout.class);
        // tv_copy only takes a click, so it is looked up without a cast and stored nowhere but
        // viewCopy.
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
        viewCopy = view;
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
        OrderDetailHaveAddressActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding stops holding the activity even before its fields are
        // nulled.
        this.target = null;

        // Nulling the activity's view fields lets the views be collected with the layout. Any
        // later use of these fields then fails with a NullPointerException instead of reaching
        // stale views.
        target.tvSentIcon = null;
        target.tvTips = null;
        target.tvTime = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvOrderNum = null;
        target.tvCreateTime = null;
        target.tvPayType = null;
        target.tvPayTime = null;
        target.tvFreight = null;
        target.tvBeanOffset = null;
        target.tvActualPay = null;
        target.layoutLogisticsPackage = null;
        target.btnCancel = null;
        target.btnLogistic = null;
        target.btnConfirm = null;
        target.btnPay = null;
        target.layoutIncludeButton = null;
        target.ivImg = null;
        target.tvProName = null;
        target.tvSize = null;
        target.tvPrice = null;
        target.tvCount = null;
        target.tvIntegralOffset = null;
        target.tvIntegralIncome = null;
        target.tvSumPrice = null;
        target.tvCouponAmount = null;
        target.layoutCouponAmount = null;
        target.layoutBeanOffset = null;
        target.layoutIntegralOffset = null;
        target.layoutOrderFree = null;
        target.layoutIntegralIncome = null;
        target.layoutPayTime = null;
        target.layoutPayType = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the activity. The constructor set all six fields, and the check above rules out a
        // repeat call, so none of them is null here.
        viewLogisticsPackage.setOnClickListener(null);
        viewLogisticsPackage = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewLogistic.setOnClickListener(null);
        viewLogistic = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewCopy.setOnClickListener(null);
        viewCopy = null;
    }
}
