/*
 * Bottom sheet listing payment channels, each row one PaymentBean from the caller's list.
 * PaymentAdapter keeps the selection: a row tap selects it, and the first row is preselected. Pay
 * passes the selected bean to onPayNowClick and closes the dialog; with nothing selected it only
 * shows an error toast. Cancel or a touch outside closes it without a callback.
 */
package com.brirovio.hxp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brirovio.hxp.R;
import com.brirovio.hxp.adapter.PaymentAdapter;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.custom.ListViewForScrollView;
import com.brirovio.hxp.utils.ScreenUtils;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.List;

/**
 * Full-width bottom payment picker over the channels the caller passes in. The first channel is
 * selected at start; pay returns the chosen one through OnButtonClick.
 */
public class ChoosePaymentTypeNewDialog extends Dialog implements View.OnClickListener {

    ListViewForScrollView lvForScrollview;
    TextView tvCancel;
    TextView tvPay;

    private Context mContext;
    private PaymentAdapter mAdapter;
    private List<PaymentBean> mPayList;

    private OnButtonClick listener;

    public ChoosePaymentTypeNewDialog(Context context, List<PaymentBean> payList, OnButtonClick listener) {
        super(context, R.style.MyAlertDialog);

        mContext = context;
        this.mPayList = payList;
        this.listener = listener;

        setContentView(R.layout.dialog_choose_payment_type_new);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Full screen width, so the sheet spans the whole bottom edge.
        params.width = ScreenUtils.getScreenWidth(context);
        Window window = this.getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner_only_top));
        window.setWindowAnimations(R.style.anim_dialog_from_bottom);

        lvForScrollview = findViewById(R.id.lv_for_scrollview);
        tvCancel = findViewById(R.id.tv_cancel);
        tvPay = findViewById(R.id.tv_pay);
        tvCancel.setOnClickListener(this);
        tvPay.setOnClickListener(this);

        // The adapter is kept in mAdapter because the selection lives there and pay reads it back.
        lvForScrollview.setAdapter(mAdapter = new PaymentAdapter(mContext, mPayList));
        lvForScrollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelect(position);
            }
        });
        // A null or empty list leaves nothing selected, so pay then only shows the toast.
        if (mPayList != null && mPayList.size() >= 1) {
            mAdapter.setSelect(0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_pay:
                // getSelectBean is null when no row has been selected.
                if (mAdapter.getSelectBean() == null) {
                    ToastWithIconUtil.error("请选择支付方式");
                    return;
                }
                // The listener runs before dismiss, so it sees the dialog still showing.
                listener.onPayNowClick(mAdapter.getSelectBean());
                dismiss();
                break;
        }
    }

    public interface OnButtonClick {
        void onPayNowClick(PaymentBean paymentBean);
    }
}
