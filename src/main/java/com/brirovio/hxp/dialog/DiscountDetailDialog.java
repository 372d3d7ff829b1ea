/*
 * Shows a bottom-anchored, full-width breakdown of an order's price: the subtotal, up to four
 * optional adjustment rows, the total discount and the amount to pay. The constructor only stores
 * amounts the caller has already computed, and the dialog does no arithmetic of its own. After
 * storing them it sets the layout, sizes and positions the window, binds the views with
 * ButterKnife and then calls initView to fill them. The order matters: the binding needs the
 * content view to exist, and initView needs the bound fields. All clicks go through onClick, and
 * only the submit button reaches the caller's listener.
 */
package com.brirovio.hxp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevan.develop.util.NumberUtil;
import com.brirovio.hxp.R;
import com.brirovio.hxp.utils.ScreenUtils;

/**
 * 优惠明细
 */
public class DiscountDetailDialog extends Dialog {
    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;
    @BindView(R.id.tv_discount_total)
    TextView tvDiscountTotal;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_coupon)
    TextView tvTotalCoupon;

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @BindView(R.id.tv_bean_offset)
    TextView tvBeanOffset;
    @BindView(R.id.tv_integral_offset)
    TextView tvIntegralOffset;
    @BindView(R.id.tv_order_free)
    TextView tvOrderFree;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    @BindView(R.id.tv_sum_price_title)
    TextView tvSumPriceTitle;
    @BindView(R.id.layout_coupon_amount)
    RelativeLayout layoutCouponAmount;
    @BindView(R.id.layout_bean_offset)
    RelativeLayout layoutBeanOffset;
    @BindView(R.id.layout_integral_offset)
    RelativeLayout layoutIntegralOffset;
    @BindView(R.id.layout_order_free)
    RelativeLayout layoutOrderFree;

    //上一次的 商品总额、优惠券减免、暖豆抵扣、积分抵扣、邮费，总共优惠，应付金额
    private String lastSumPrice;
    private double lastCouponOffset;
    private double lastBeanOffset;
    private double lastIntegralOffset;
    private double lastOrderFree;
    private double lastDiscount;
    private double lastPayPrice;

    private int orderType;  //1和2是提交订单，3是立即付款

    private Context mContext;
    /**
     * Called without a null check when the submit button is pressed, so the caller must supply a
     * non-null listener.
     */
    public OnButtonClick listener;

    /**
     * The pay and discount totals are shown exactly as passed in; they are not recomputed from the
     * individual offsets, so the caller must keep them consistent. lastSumPrice is a String and
     * goes to the String form of formatDecimal.
     */
    public DiscountDetailDialog(@NonNull Context context, int orderType, String lastSumPrice, double lastOrderFree, double lastCouponOffset, double lastBeanOffset, double lastIntegralOffset, double lastDiscount, double lastPayPrice, OnButtonClick listener) {
        super(context, R.style.MyAlertDialog);
        mContext = context;
        this.orderType = orderType;
        this.lastSumPrice = lastSumPrice;
        this.lastOrderFree = lastOrderFree;
        this.lastCouponOffset = lastCouponOffset;
        this.lastBeanOffset = lastBeanOffset;
        this.lastIntegralOffset = lastIntegralOffset;
        this.lastDiscount = lastDiscount;
        this.lastPayPrice = lastPayPrice;
        this.listener = listener;

        // Must run before ButterKnife.bind, because the binding looks up every view by id in this
        // window's decor view.
        setContentView(R.layout.dialog_discount_detail);
        // Tapping outside does not close the dialog; the close button, the total area or submit
        // do, and the back key still can because the dialog stays cancelable.
        setCanceledOnTouchOutside(false);
        //设置dialog宽度为屏幕宽度，底部弹出
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the width is forced to the screen width; the height keeps whatever the window
        // attributes already hold.
        params.width = ScreenUtils.getScreenWidth(context);
        Window window = getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner_only_top));
        window.setWindowAnimations(R.style.anim_dialog_from_bottom);

        // Fills the annotated fields; initView below would hit null views if this call were moved
        // after it.
        ButterKnife.bind(this);

        initView();
    }

    public void initView() {
        // Picks the subtotal label and the button style. Any orderType other than 1, 2 or 3
        // matches no case, so the title and button keep their layout defaults.
        switch (orderType) {
            case 1:
                tvSumPriceTitle.setText("商品总额");
                btnSubmit.setText("提交订单");
                btnSubmit.setTextColor(Color.parseColor("#333333"));
                btnSubmit.setBackgroundColor(Color.parseColor("#FFD136"));
                break;
            case 2:
                tvSumPriceTitle.setText("服务费");
                btnSubmit.setText("提交订单");
                btnSubmit.setTextColor(Color.parseColor("#333333"));
                btnSubmit.setBackgroundColor(Color.parseColor("#FFD136"));
                break;
            case 3:
                tvSumPriceTitle.setText("商品总额");
                btnSubmit.setText("立即付款");
                btnSubmit.setTextColor(Color.parseColor("#FFFFFF"));
                btnSubmit.setBackgroundColor(Color.parseColor("#70D66C"));
                break;
        }

        tvSumPrice.setText("￥" + NumberUtil.formatDecimal(lastSumPrice));
        // Each optional row is shown only for a strictly positive amount. For example, a
        // lastCouponOffset of 5.0 shows the row with "-￥" and the formatted 5.0, while 0 or a
        // negative value hides the row entirely (GONE, so it takes no space).
        if (lastCouponOffset > 0) {
            layoutCouponAmount.setVisibility(View.VISIBLE);
            tvCouponAmount.setText("-￥" + NumberUtil.formatDecimal(lastCouponOffset));
        } else {
            layoutCouponAmount.setVisibility(View.GONE);
        }
        if (lastBeanOffset > 0) {
            layoutBeanOffset.setVisibility(View.VISIBLE);
            tvBeanOffset.setText("-￥" + NumberUtil.formatDecimal(lastBeanOffset));
        } else {
            layoutBeanOffset.setVisibility(View.GONE);
        }
        if (lastIntegralOffset > 0) {
            layoutIntegralOffset.setVisibility(View.VISIBLE);
            tvIntegralOffset.setText("-￥" + NumberUtil.formatDecimal(lastIntegralOffset));
        } else {
            layoutIntegralOffset.setVisibility(View.GONE);
        }
        // Postage adds to the payment, so unlike the other rows it is prefixed with a plus sign.
        if (lastOrderFree > 0) {
            layoutOrderFree.setVisibility(View.VISIBLE);
            tvOrderFree.setText("+￥" + NumberUtil.formatDecimal(lastOrderFree));
        } else {
            layoutOrderFree.setVisibility(View.GONE);
        }

        // The discount and pay totals are always shown, even when they are zero.
        tvDiscountTotal.setText("-￥" + NumberUtil.formatDecimal(lastDiscount));
        tvPayTotal.setText("￥" + NumberUtil.formatDecimal(lastPayPrice));
        // Same value as tvPayTotal, but written as a bare number with no currency sign or prefix.
        tvTotalPrice.setText(NumberUtil.formatDecimal(lastPayPrice));
        tvTotalCoupon.setText("共优惠" + NumberUtil.formatDecimal(lastDiscount) + "元");
    }

    /**
     * All three controls dismiss the dialog; only btn_submit also notifies the listener.
     */
    @OnClick({R.id.ibtn_cancel, R.id.btn_submit, R.id.layout_total})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                // The callback runs before dismiss, so the dialog is still showing while onSubmit
                // executes.
                listener.onSubmit();
                dismiss();
                break;
            case R.id.layout_total:
                dismiss();
                break;
        }
    }

    public interface OnButtonClick {
        void onSubmit();
    }

}
