/*
 * Shows one order fetched by order number, fills in its amounts and goods, and switches buttons
 * and rows by the order state string. The presenter delivers data through showDatas, and each
 * successful action calls setResult(100) and then reloads or finishes. Paying takes several steps:
 * btn_pay loads the payment list, the dialog calls toPay, and then either getWXParamsSuccess or
 * getAlipaySuccess starts the third-party app. Their results come back through an EventBus event
 * or a Handler message, and both lead to isAlipaySuccess and then orderPaySuccess. The order
 * number comes from the intent, and the last detail bean is kept for later clicks.
 */
package com.brirovio.hxp.ui.other.orderDetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NumberUtil;
import com.telmevan.develop.util.StatusBarUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.OrderDetailBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.WXPayBean;
import com.brirovio.hxp.bean.alipay.PayResult;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.dialog.ChoosePaymentTypeNewDialog;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.eventbus.WXPayResultEvent;
import com.brirovio.hxp.ui.other.logisticsPackage.LogisticsPackageActivity;
import com.brirovio.hxp.utils.AlipayUtil;
import com.brirovio.hxp.utils.DateUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情页
 */
@Layout(R.layout.activity_order_detail_have_address)
public class OrderDetailHaveAddressActivity extends BaseActivity<OrderDetailHaveAddressPresenter> implements OrderDetailHaveAddressView {
    @BindView(R.id.tv_sent_icon)
    TextView tvSentIcon;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_pro_name)
    TextView tvProName;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    @BindView(R.id.layout_coupon_amount)
    LinearLayout layoutCouponAmount;
    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @BindView(R.id.layout_bean_offset)
    LinearLayout layoutBeanOffset;
    @BindView(R.id.tv_bean_offset)
    TextView tvBeanOffset;
    @BindView(R.id.layout_integral_offset)
    LinearLayout layoutIntegralOffset;
    @BindView(R.id.tv_integral_offset)
    TextView tvIntegralOffset;
    @BindView(R.id.layout_order_free)
    LinearLayout layoutOrderFree;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_actual_pay)
    TextView tvActualPay;
    @BindView(R.id.layout_integral_income)
    LinearLayout layoutIntegralIncome;
    @BindView(R.id.tv_integral_income)
    TextView tvIntegralIncome;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_logistic)
    Button btnLogistic;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.layout_include_button)
    LinearLayout layoutIncludeButton;
    @BindView(R.id.layout_logistics_package)
    RelativeLayout layoutLogisticsPackage;
    @BindView(R.id.layout_pay_type)
    LinearLayout layoutPayType;
    @BindView(R.id.layout_pay_time)
    LinearLayout layoutPayTime;

    /**
     * Legacy android.text clipboard service, obtained once in initView and used only to copy the
     * shown order number.
     */
    private ClipboardManager clipboardManager;
    /**
     * One dialog field shared by the cancel and confirm-receipt flows; any earlier instance is
     * dismissed before a new one replaces it.
     */
    private DeleteDialog deleteDialog;
    private ChoosePaymentTypeNewDialog choosePaymentDialog;

    /**
     * orderNum comes from the intent. paymentId holds the id last picked in the payment dialog.
     * currPayWXId holds the prepay id of the latest WeChat request, which onEvent uses to match
     * results.
     */
    private String orderNum, paymentId, currPayWXId;
    /**
     * Reused list, cleared and refilled on every showPaymentList so the dialog only sees the
     * newest server list.
     */
    private List<PaymentBean> mPaymentBeanList = new ArrayList<>();
    private OrderDetailBean mOrderDetailBean;

    /**
     * Message tag that marks an Alipay result posted from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * At most one timer is kept; showDatas cancels the old one before deciding whether to start a
     * new one.
     */
    private CountDownTimer countDownTimer;

    /**
     * The no-argument Handler binds to the looper of the thread running the field initializer, the
     * main thread, so the Alipay result handled here can touch views and the presenter.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.i("app_http", "========支付宝支付回调" + msg.obj);
                    // The unchecked cast matches the Map<String, String> that getAlipaySuccess
                    // puts into msg.obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The second argument "1" is the same id the payment dialog uses for
                        // Alipay; the WeChat path passes "0".
                        presenter.isAlipaySuccess(orderNum, "1", "1");
                    } else {
                        // Any other status, including a user cancel, only shows the SDK memo; the
                        // order stays as it is and no reload happens.
                        ToastWithIconUtil.error(payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public OrderDetailHaveAddressPresenter initPresenter() {
        return new OrderDetailHaveAddressPresenter();
    }

    @Override
    public void initView() {
        // Sets the title bar text, size and colours, the back icon, and dark status-bar text for
        // the white bar.
        setTitleBarStyle("订单详情", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // If the intent has no "orderNum" extra this stays null, and initData then skips loading,
        // leaving the page empty.
        orderNum = getIntent().getStringExtra("orderNum");
    }

    @Override
    public void initData() {
        // Loading only starts with an order number. Registering for WXPayResultEvent always
        // happens here and is paired with the unregister in onDestroy.
        if (!TextUtils.isEmpty(orderNum)) {
            presenter.getDatas(orderNum);
        }
        //注册EventBus，接收微信支付结果
        EventBus.getDefault().register(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showDatas(OrderDetailBean orderDetailBean) {
        // Kept for onClick, whose logistics branch reads getOrderId from it, so that branch needs
        // showDatas to have run at least once.
        mOrderDetailBean = orderDetailBean;

        tvSentIcon.setText(mOrderDetailBean.getOrderStateMsg());
        tvTips.setText(mOrderDetailBean.getExpressStatusMsg());
        tvTime.setText(mOrderDetailBean.getExpressTime());

        tvName.setText(mOrderDetailBean.getTrueName());
        tvPhone.setText(mOrderDetailBean.getPhone());
        tvAddress.setText(mOrderDetailBean.getAddress());

        tvProName.setText(mOrderDetailBean.getGoodsName());
        tvSize.setText(mOrderDetailBean.getGoodsSpeIntros());
        // Unit price and count are shown as the bean gives them; only the sum goes through
        // NumberUtil.formatDecimal.
        tvPrice.setText("￥" + mOrderDetailBean.getGoodsPrice());
        tvCount.setText("×" + mOrderDetailBean.getGoodsNum());
        tvSumPrice.setText("￥" + NumberUtil.formatDecimal(mOrderDetailBean.getSumPrice()));

        // Each discount row appears only when its parsed value is above zero. For example, a
        // couponAmount of "5" shows the row with "-￥" plus the formatted value, while "0" hides
        // it.
        if (NumberUtil.parseDouble(mOrderDetailBean.getCouponAmount()) > 0.0) {
            layoutCouponAmount.setVisibility(View.VISIBLE);
            tvCouponAmount.setText("-￥" + NumberUtil.formatDecimal(mOrderDetailBean.getCouponAmount()));
        } else {
            layoutCouponAmount.setVisibility(View.GONE);
        }

        if (NumberUtil.parseDouble(mOrderDetailBean.getBeanDeduction()) > 0.0) {
            layoutBeanOffset.setVisibility(View.VISIBLE);
            tvBeanOffset.setText("-￥" + NumberUtil.formatDecimal(mOrderDetailBean.getBeanDeduction()));
        } else {
            layoutBeanOffset.setVisibility(View.GONE);
        }

        if (NumberUtil.parseDouble(mOrderDetailBean.getEmployIntegral()) > 0.0) {
            layoutIntegralOffset.setVisibility(View.VISIBLE);
            tvIntegralOffset.setText("-￥" + NumberUtil.formatDecimal(mOrderDetailBean.getEmployIntegral()));
        } else {
            layoutIntegralOffset.setVisibility(View.GONE);
        }

        // The order fee is the one amount added to the price, so it gets a "+" prefix instead of
        // "-".
        if (NumberUtil.parseDouble(mOrderDetailBean.getOrderFee()) > 0.0) {
            layoutOrderFree.setVisibility(View.VISIBLE);
            tvFreight.setText("+￥" + NumberUtil.formatDecimal(mOrderDetailBean.getOrderFee()));
        } else {
            layoutOrderFree.setVisibility(View.GONE);
        }

        tvActualPay.setText("￥" + NumberUtil.formatDecimal(mOrderDetailBean.getPayPrice()));

        // The earned integral is shown as the raw string, with no currency sign or decimal
        // formatting.
        if (NumberUtil.parseDouble(mOrderDetailBean.getPresenterIntegral()) > 0.0) {
            layoutIntegralIncome.setVisibility(View.VISIBLE);
            tvIntegralIncome.setText(mOrderDetailBean.getPresenterIntegral());
        } else {
            layoutIntegralIncome.setVisibility(View.GONE);
        }

        // With no image URL the bundled default drawable is loaded instead. Both paths use the
        // same 10-unit rounding transformation so the look stays the same.
        if (!TextUtils.isEmpty(mOrderDetailBean.getGoodsImage())) {
            Picasso.get().load(mOrderDetailBean.getGoodsImage())
                    .placeholder(R.drawable.ic_default_pro)
                    .error(R.drawable.ic_default_pro)
                    .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL))
                    .into(ivImg);
        } else {
            Picasso.get().load(R.drawable.ic_default_pro)
                    .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL))
                    .into(ivImg);
        }

        tvOrderNum.setText(mOrderDetailBean.getOrderNum());
        tvCreateTime.setText(mOrderDetailBean.getCreateTime());
        tvPayType.setText(mOrderDetailBean.getPayTypeMsg());
        tvPayTime.setText(mOrderDetailBean.getPayTime());
        // Made visible first so that each state case below either keeps the button row or hides it
        // all at once.
        layoutIncludeButton.setVisibility(View.VISIBLE);

        // In state "0" only cancel and pay show and the pay type and time rows are hidden. In "3"
        // logistics and confirm show. In "5" the row stays but all four buttons are hidden. In
        // "1", "4" and any other value the whole button row is hidden. The logistics package row
        // is hidden only in "0" and "1".
        switch (mOrderDetailBean.getOrderState()) {
            case "0":
                //待付款
                layoutLogisticsPackage.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                btnPay.setVisibility(View.VISIBLE);
                btnLogistic.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);

                layoutPayType.setVisibility(View.GONE);
                layoutPayTime.setVisibility(View.GONE);
                break;
            case "1":
                layoutLogisticsPackage.setVisibility(View.GONE);
                layoutIncludeButton.setVisibility(View.GONE);

                layoutPayType.setVisibility(View.VISIBLE);
                layoutPayTime.setVisibility(View.VISIBLE);
                break;
            case "3":
                //待收货
                layoutLogisticsPackage.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnLogistic.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.VISIBLE);

                layoutPayType.setVisibility(View.VISIBLE);
                layoutPayTime.setVisibility(View.VISIBLE);
                break;
            case "4":
                layoutLogisticsPackage.setVisibility(View.VISIBLE);
                layoutIncludeButton.setVisibility(View.GONE);

                layoutPayType.setVisibility(View.VISIBLE);
                layoutPayTime.setVisibility(View.VISIBLE);
                break;
            case "5":
                layoutLogisticsPackage.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnLogistic.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);

                layoutPayType.setVisibility(View.VISIBLE);
                layoutPayTime.setVisibility(View.VISIBLE);
                break;
            default:
                layoutLogisticsPackage.setVisibility(View.VISIBLE);
                layoutIncludeButton.setVisibility(View.GONE);

                layoutPayType.setVisibility(View.VISIBLE);
                layoutPayTime.setVisibility(View.VISIBLE);
                break;
        }

        // Both end and now come from the server's values, not the device clock, each parsed to
        // long, converted by DateUtil.stampToMillisecond and parsed again. If the end is 1,800,000
        // ms after the server time, countValue is 1,800,000 and the timer runs 30 minutes.
        long endValue = NumberUtil.parseLong(DateUtil.stampToMillisecond(NumberUtil.parseLong(mOrderDetailBean.getPayEndTime())));
        long currStamp = NumberUtil.parseLong(DateUtil.stampToMillisecond(NumberUtil.parseLong(mOrderDetailBean.getServerTime())));
        long countValue = endValue - currStamp;
        // showDatas runs again after payments, operateSuccess(2) and onActivityResult. Without
        // this cancel, an old timer would keep rewriting the pay label and could still close the
        // page after the order was paid.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The countdown runs only for an order awaiting payment ("0"). Any other state, or a zero
        // or negative remaining time, leaves the plain button label and starts no timer.
        if ("0".equals(mOrderDetailBean.getOrderState()) && countValue > 0) {
            // Ticks once per second with the milliseconds left, which DateUtil.getCountTimeByLong
            // turns into the label suffix.
            countDownTimer = new CountDownTimer(countValue, 1000) {
                @Override
                public void onTick(long l) {
                    //转换时间
                    btnPay.setText("立即付款 " + DateUtil.getCountTimeByLong(l));
                }

                @Override
                public void onFinish() {
                    ToastWithIconUtil.error("订单超时，请重新下单");
                    // When time runs out, result 100 is set before finishing so the caller gets
                    // the same code as after any other change.
                    setResult(100);
                    finish();
                }
            };
            countDownTimer.start();
        } else {
            // Resets the label so a countdown suffix from an earlier load does not stay after the
            // state changes.
            btnPay.setText("立即付款");
        }
    }

    /**
     * One handler for all bound clicks. tv_copy and layout_logistics_package have no fields and
     * are only wired here.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_pay, R.id.btn_logistic, R.id.btn_confirm, R.id.tv_copy, R.id.layout_logistics_package})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // 取消订单
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                    deleteDialog = null;
                }
                // Only the positive button calls cancelOrder; the negative callback does nothing
                // and just lets the dialog close.
                deleteDialog = new DeleteDialog(activity, "确定取消订单吗？", "", "确定", new DeleteDialog.onBtnDelete() {
                    @Override
                    public void clickDelete() {
                        // 确定
                        presenter.cancelOrder(orderNum);
                    }

                    @Override
                    public void clickCancel() {
                    }
                });
                deleteDialog.show();
                break;
            case R.id.btn_pay:
                // 立即付款
                presenter.getPaymentList();
                break;
            case R.id.btn_logistic:
            case R.id.layout_logistics_package:
                // 查看物流
                startActivity(new Intent(activity, LogisticsPackageActivity.class)
                        .putExtra("orderId", mOrderDetailBean.getOrderId()));
                break;
            case R.id.btn_confirm:
                // 确认收货
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                    deleteDialog = null;
                }
                deleteDialog = new DeleteDialog(activity, "确认已经收到商品了吗？", "", "确认", new DeleteDialog.onBtnDelete() {
                    @Override
                    public void clickDelete() {
                        // 确定
                        presenter.confirmReceived(orderNum);
                    }

                    @Override
                    public void clickCancel() {
                    }
                });
                deleteDialog.show();
                break;
            case R.id.tv_copy:
                // 复制订单编号
                clipboardManager.setText(tvOrderNum.getText());
                ToastWithIconUtil.success("复制成功");
                break;
        }
    }

    @Override
    public void showPaymentList(List<PaymentBean> paymentList) {
        // Copies the result into the field's list instead of keeping the caller's list.
        mPaymentBeanList.clear();
        mPaymentBeanList.addAll(paymentList);

        if (choosePaymentDialog != null) {
            choosePaymentDialog.dismiss();
            choosePaymentDialog = null;
        }
        choosePaymentDialog = new ChoosePaymentTypeNewDialog(activity, mPaymentBeanList, new ChoosePaymentTypeNewDialog.OnButtonClick() {
            @Override
            public void onPayNowClick(PaymentBean paymentBean) {
                // Id "0" needs the WeChat app and id "1" needs the Alipay app. A missing app shows
                // a toast and returns before toPay. Any other id goes straight to toPay.
                paymentId = paymentBean.getPayId();

                if ((paymentId.equals("0"))) {
                    if (!MyApplication.api.isWXAppInstalled()) {
                        ToastWithIconUtil.error("您还未安装微信客户端");
                        return;
                    }
                }

                if (paymentId.equals("1")) {
                    if (!AlipayUtil.isAliPayInstalled(activity)) {
                        ToastWithIconUtil.error("您还未安装支付宝客户端");
                        return;
                    }
                }

                // Asks the presenter for pay parameters, which come back through
                // getWXParamsSuccess or getAlipaySuccess.
                presenter.toPay(orderNum, paymentId);
            }
        });
        choosePaymentDialog.show();
    }

    @Override
    public void operateSuccess(int operateType) {
        // Code 1 closes the page with result 100. Code 2 keeps the page, sets the same result and
        // reloads to show the new state. Other codes do nothing.
        switch (operateType) {
            case 1:
                setResult(100);
                finish();
                break;
            case 2:
                setResult(100);
                presenter.getDatas(orderNum);
                break;
        }
    }

    // 微信和支付宝，调起支付插口开始
    @Override
    public void getWXParamsSuccess(WXPayBean wxPayBean) {
        // A response with an empty prepay id is ignored without any message, so nothing is
        // launched.
        if (!TextUtils.isEmpty(wxPayBean.getPrepay_id())) {
            // The API object is created and registered with the app id on each payment before the
            // request is sent.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
            api.registerApp("YOUR_WX_APP_ID");
            try {
                PayReq request = new PayReq();//调用微信支付
                request.appId = "YOUR_WX_APP_ID";
                request.packageValue = "Sign=WXPay";
                request.sign = wxPayBean.getPaySign();
                request.partnerId = wxPayBean.getPartnerid();//商户号
                currPayWXId = wxPayBean.getPrepay_id();//预支付订单
                // The same prepay id goes into the static WXPayEntryActivity.prepayId and into
                // currPayWXId, and onEvent later compares it with the one in the event.
                WXPayEntryActivity.prepayId = currPayWXId;
                request.prepayId = currPayWXId;
                request.nonceStr = wxPayBean.getNonceStr();//随机编码
                request.timeStamp = wxPayBean.getTimeStamp();//时间戳
                // sendReq only hands the request to WeChat; the outcome arrives later through
                // onEvent.
                api.sendReq(request);
            } catch (Exception e) {
                Log.e("app_pay", "异常：" + e.getMessage());
                ToastWithIconUtil.error("异常：" + e.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayResultEvent wxPayResultEvent) {
        // Events with an empty prepay id or one from a different request are dropped, so only the
        // latest WeChat payment from this page can mark this order paid. A false result is also
        // dropped without a message.
        if (!TextUtils.isEmpty(wxPayResultEvent.prepayId) && wxPayResultEvent.prepayId.equals(currPayWXId)) {
            if (wxPayResultEvent.result) {
                //支付成功
                Log.i("app_http", "========微信支付成功");
                // "0" is the WeChat id from the payment dialog; "1" is the fixed second argument
                // on both paths.
                presenter.isAlipaySuccess(orderNum, "0", "1");
            }
        }
    }

    @Override
    public void getAlipaySuccess(String payInfo) {
        //转到支付宝支付
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread.
                // The result map goes to mHandler instead of touching views here.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        // A new bare thread is started for each payment; nothing keeps or joins it.
        payThread.start();
    }

    @Override
    public void orderPaySuccess() {
        // Sets the changed-order result and reloads. The new state is usually not "0", so
        // showDatas cancels the countdown and does not restart it.
        Log.i("app_http", "=========第三方支付成功");
        setResult(100);
        presenter.getDatas(orderNum);
    }
    // 微信和支付宝，调起支付插口结束

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed so their windows are not left attached to a destroyed
        // activity.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        if (choosePaymentDialog != null) {
            choosePaymentDialog.dismiss();
        }
        // Unregisters the subscription made in initData, so later WeChat results no longer reach
        // this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Cancels the countdown so onFinish cannot show a toast or call finish after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with result code 2000 reloads the order; any other result is
        // ignored.
        if (requestCode == 1000) {
            if (resultCode == 2000) {
                presenter.getDatas(orderNum);
            }
        }
    }
}
