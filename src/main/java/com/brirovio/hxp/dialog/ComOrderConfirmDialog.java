/*
 * Bottom sheet confirming a community order before it is sent. The constructor styles the window,
 * fills the leader's pick-up point, distance and amount, and decides from the amount whether to
 * show payment tiles. A tile tap sends that PaymentBean to onChoosePayment and closes the sheet.
 * The confirm button calls onConfirmClick and closes it. Cancel or an outside touch only closes
 * it.
 */
package com.brirovio.hxp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.brirovio.hxp.R;
import com.brirovio.hxp.adapter.PaymentGridAdapter;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.group.RegimentalBean;
import com.brirovio.hxp.utils.ScreenUtils;

import java.util.List;

/**
 * 社区订单提交确认弹窗
 * Bottom sheet before a community order is sent: the pick-up point of the group leader, its
 * distance and the amount. With an amount above zero the payment channels are shown as tiles, and
 * a tap on one reports it through onChoosePayment; the confirm button reports onConfirmClick.
 */
public class ComOrderConfirmDialog extends Dialog implements View.OnClickListener {

    TextView tvCancel;
    TextView tvRegimentalArea;
    TextView tvLeaderName;
    TextView tvPhone;
    TextView tvAddress;
    TextView tvDistance;
    TextView tvPayPrice;
    GridView gvPayment;
    TextView tvConfirm;

    private Context mContext;
    private List<PaymentBean> mPayList;
    private OnButtonClick listener;

    /**
     * payPrice must be numeric text such as "12.50". It is shown after ¥ and parsed below, and
     * null or non-numeric text makes the parse throw while the dialog is being built.
     */
    public ComOrderConfirmDialog(@NonNull Context context, String payPrice, List<PaymentBean> payList, String distance,
                                 RegimentalBean regimentalBean, OnButtonClick listener) {
        super(context, R.style.MyAlertDialog);
        this.mContext = context;
        this.mPayList = payList;
        this.listener = listener;

        setContentView(R.layout.dialog_com_order_confirm);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full screen width, so the sheet spans the whole bottom edge.
        params.width = ScreenUtils.getScreenWidth(context);
        Window window = getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner_only_top));
        window.setWindowAnimations(R.style.anim_dialog_from_bottom);

        tvCancel = findViewById(R.id.tv_cancel);
        tvRegimentalArea = findViewById(R.id.tv_regimental_area);
        tvLeaderName = findViewById(R.id.tv_leader_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvAddress = findViewById(R.id.tv_address);
        tvDistance = findViewById(R.id.tv_distance);
        tvPayPrice = findViewById(R.id.tv_pay_price);
        gvPayment = findViewById(R.id.gv_payment);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        // With no leader bean the four leader fields keep their layout text.
        if (regimentalBean != null) {
            tvRegimentalArea.setText(regimentalBean.getCommunityName());
            tvLeaderName.setText(regimentalBean.getName());
            tvPhone.setText(regimentalBean.getPhone());
            // Address and area info are joined with no separator between them.
            tvAddress.setText("详细地址：" + regimentalBean.getAddress() + regimentalBean.getAreaInfo());
        }
        // distance is shown as given, after the "距您：" label; no unit is added.
        tvDistance.setText("距您：" + distance);
        tvPayPrice.setText("¥" + payPrice);

        // Tiles only when something is left to pay, e.g. "0.0" shows none.
        if (Double.parseDouble(payPrice) > 0 && mPayList != null && mPayList.size() > 0) {
            // The grid only gets an adapter in this branch; otherwise it is hidden and never
            // filled.
            gvPayment.setAdapter(new PaymentGridAdapter(mContext, mPayList));
            gvPayment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tile tap reports the payment and closes the sheet without calling
                    // onConfirmClick; the two callbacks are separate ways to submit.
                    ComOrderConfirmDialog.this.listener.onChoosePayment(mPayList.get(position));
                    dismiss();
                }
            });
        } else {
            // GONE, not INVISIBLE, so the empty grid takes no space and the sheet shrinks.
            gvPayment.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The callback runs before dismiss.
                listener.onConfirmClick();
                dismiss();
                break;
        }
    }

    public interface OnButtonClick {
        void onConfirmClick();//确认提交

        void onChoosePayment(PaymentBean paymentBean);//选择支付方式并提交
    }
}
