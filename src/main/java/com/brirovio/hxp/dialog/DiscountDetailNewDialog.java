/*
 * Shows the same bottom-sheet price breakdown as DiscountDetailDialog, but the adjustment rows
 * come from a caller-supplied list instead of fixed fields. The constructor stores the subtotal,
 * the list and the totals, then sets up the window, binds the views and calls initView. initView
 * sets the title and button by orderType, attaches an adapter over the list to lvDiscount and
 * writes the totals. onClick dismisses on every bound control and notifies the listener only on
 * submit.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevan.develop.util.NumberUtil;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.NewConfirmFirstBean;
import com.brirovio.hxp.custom.ListViewForScrollView;
import com.brirovio.hxp.utils.ScreenUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * description：支付明细
 */
public class DiscountDetailNewDialog extends Dialog {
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
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    @BindView(R.id.tv_sum_price_title)
    TextView tvSumPriceTitle;
    @BindView(R.id.lv_discount)
    ListViewForScrollView lvDiscount;

    //上一次的 商品总额、抵扣项list，总共优惠，应付金额
    private String lastSumPrice;
    /**
     * The empty list is replaced in the constructor by the caller's list, and the adapter is built
     * over that replacement.
     */
    private List<NewConfirmFirstBean.DetailListBean> mDatas = new ArrayList<>();
    private CommonAdapter<NewConfirmFirstBean.DetailListBean> mAdapter;
    private double lastDiscount;
    private double lastPayPrice;

    private int orderType;  //1和2是提交订单，3是立即付款

    private Context mContext;
    /**
     * Must be non-null when submit is pressed, since onSubmit is called without a check.
     */
    public OnButtonClick listener;

    /**
     * lastDiscount and lastPayPrice are displayed as given; nothing here sums the list items to
     * derive them.
     */
    public DiscountDetailNewDialog(@NonNull Context context, int orderType, String lastSumPrice, List<NewConfirmFirstBean.DetailListBean> mDatas, double lastDiscount, double lastPayPrice, OnButtonClick listener) {
        super(context, R.style.MyAlertDialog);
        mContext = context;
        this.orderType = orderType;
        this.lastSumPrice = lastSumPrice;
        this.mDatas = mDatas;
        this.lastDiscount = lastDiscount;
        this.lastPayPrice =lastPayPrice;
        this.listener = listener;

        // Same required order as the other dialog: content view, window setup, then binding, then
        // initView.
        setContentView(R.layout.dialog_discount_detail_new);
        setCanceledOnTouchOutside(false);
        //设置dialog宽度为屏幕宽度，底部弹出
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        Window window = getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner_only_top));
        window.setWindowAnimations(R.style.anim_dialog_from_bottom);

        ButterKnife.bind(this);

        initView();
    }

    public void initView() {
        // orderType values other than 1, 2 or 3 leave the title and button as the layout defines
        // them.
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

        // One row per list entry, showing its name and price. isOutin picks the sign: true gives
        // "+￥" and false gives "-￥". For example, an entry with price 3 and isOutin false shows
        // "-￥" and the formatted 3.
        mAdapter = new CommonAdapter<NewConfirmFirstBean.DetailListBean>(mContext, R.layout.item_discount_detail_new_dialog, mDatas) {
            @Override
            protected void convert(ViewHolder holder, NewConfirmFirstBean.DetailListBean item, int position) {
                holder.setText(R.id.tv_dicount_name, item.getSpName());
                holder.setText(R.id.tv_dicount_price, item.isOutin() ? "+￥" + NumberUtil.formatDecimal(item.getPrice()) : "-￥" + NumberUtil.formatDecimal(item.getPrice()));
            }
        };
        lvDiscount.setAdapter(mAdapter);

        // The totals come from the constructor arguments, not from the rows above, so changing the
        // list does not change them.
        tvDiscountTotal.setText("-￥" + NumberUtil.formatDecimal(lastDiscount));
        tvPayTotal.setText("￥" + NumberUtil.formatDecimal(lastPayPrice));
        // Written as a bare number, without the currency sign used in tvPayTotal.
        tvTotalPrice.setText(NumberUtil.formatDecimal(lastPayPrice));
        tvTotalCoupon.setText("共优惠" + NumberUtil.formatDecimal(lastDiscount) + "元");
    }

    @OnClick({R.id.ibtn_cancel, R.id.btn_submit, R.id.layout_total})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                // The listener runs before the dialog is dismissed.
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
