/*
 * A bottom-sheet dialog showing an order total and a list of payment channels requested from the
 * server during construction. When the response arrives, the list is filled and the first channel
 * is selected automatically. Tapping an item selects it and shows its name, and the pay button
 * hands the selected PaymentBean to the listener. The context must be a BaseActivity, because it
 * is cast for the HTTP callback and for the destroyed checks.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.R;
import com.brirovio.hxp.adapter.PaymentAdapter;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.custom.ListViewForScrollView;
import com.brirovio.hxp.utils.ScreenUtils;
import com.brirovio.hxp.utils.StringUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChoosePaymentTypeDialog extends Dialog {

    @BindView(R.id.lv_for_scrollview)
    ListViewForScrollView lvForScrollview;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_payment_type)
    TextView tvPaymentType;
    private Context mContext;
    private String totalPrice;
    private PaymentAdapter mAdapter;
    private List<PaymentBean> mPayList = new ArrayList<>();

    private OnButtonClick listener;

    public ChoosePaymentTypeDialog(Context context, String totalPrice, OnButtonClick listener) {
        super(context, R.style.MyAlertDialog);

        mContext = context;
        this.totalPrice = totalPrice;
        this.listener = listener;

        setContentView(R.layout.dialog_choose_payment_type);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        Window window = this.getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner_only_top));
        window.setWindowAnimations(R.style.anim_dialog_from_bottom);

        ButterKnife.bind(this);
        tvTotalPrice.setText(StringUtil.priceWithIcon(this.totalPrice, "", 22));

        // The request starts from the constructor; until it answers, the list is empty and no
        // channel is selected.
        getPaymentList();


    }

    /**
     * 获取支付方式列表
     */
    public void getPaymentList() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        HttpUtil.post("https://api.shop.example/api/pay/findPaymentChannel", map, new HttpCallBack((BaseActivity) mContext, true, true) {
            @Override
            public void onSucceed(JSONObject data, String message) {
                // The response can arrive after the activity is destroyed; returning early keeps
                // the views from being touched then.
                if (((BaseActivity) mContext).isDestroyed()) return;
                List<PaymentBean> payList = JSON.parseArray(data.optString("channels"), PaymentBean.class);
                mPayList.clear();
                // parseArray can yield null for an absent channels field. The list is cleared
                // first, so a repeated call replaces entries instead of appending.
                if (payList != null) mPayList.addAll(payList);
                // mAdapter is assigned inline so that both the item listener and the pay button
                // see the adapter for the latest response.
                lvForScrollview.setAdapter(mAdapter = new PaymentAdapter(mContext, mPayList));
                lvForScrollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (mAdapter != null) {
                            mAdapter.setSelect(position);
                            tvPaymentType.setText(mAdapter.getSelectBean().getPayName());
                        }
                    }
                });
                if (mPayList.size() >= 1) {
                    // Simulating a click on position 0 runs the item listener above, preselecting
                    // the first channel and filling the payment-type label. With no channels,
                    // nothing is selected.
                    lvForScrollview.performItemClick(null, 0, 0);
                }

            }

            @Override
            public void onError(String code, String message) {
                if (((BaseActivity) mContext).isDestroyed()) return;
                ToastWithIconUtil.error(message);
            }
        });

    }

    @OnClick({R.id.ibtn_cancel, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_cancel:
                // The listener must be non-null; it is told about the cancel before the dialog
                // closes.
                listener.onCancelClick();
                dismiss();
                break;
            case R.id.btn_pay:
                // Covers a tap before the response arrives or before any channel is selected; the
                // dialog stays open.
                if (mAdapter == null || mAdapter.getSelectBean() == null) {
                    ToastWithIconUtil.error("请选择支付方式");
                    return;
                }
                listener.onPayNowClick(mAdapter.getSelectBean());
                dismiss();
                break;
        }
    }

    /**
     * Callbacks for the two footer buttons; onPayNowClick receives the channel selected at the
     * moment of the tap.
     */
    public interface OnButtonClick {
        void onPayNowClick(PaymentBean paymentBean);

        void onCancelClick();
    }
}
