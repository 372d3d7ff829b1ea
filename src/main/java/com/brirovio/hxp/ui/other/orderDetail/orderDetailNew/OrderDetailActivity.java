/*
 * Shows one order and runs the actions allowed on it. The presenter delivers an OrderDetailNewBean
 * to showDatas, which fills the product and discount lists, totals, points and info rows, and
 * picks the visible buttons and sections from the order state string. For an unpaid order it also
 * starts a countdown that closes the screen at zero. Taps either go to the presenter (cancel,
 * confirm receipt, pay) or open the logistics screen. Payment success from WeChat, Alipay or a
 * WeChat mini program, and other state changes, reload the order through getDatas and set result
 * 100. EventBus carries the WeChat and mini program results, so it is registered in initData and
 * unregistered in onDestroy.
 */
package com.brirovio.hxp.ui.other.orderDetail.orderDetailNew;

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
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NumberUtil;
import com.telmevan.develop.util.StatusBarUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.DiscountBean;
import com.brirovio.hxp.bean.OrderDetailNewBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.SmallProgramBean;
import com.brirovio.hxp.bean.WXPayBean;
import com.brirovio.hxp.bean.alipay.PayResult;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.custom.ListViewForScrollView;
import com.brirovio.hxp.dialog.ChoosePaymentTypeNewDialog;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.eventbus.SmallProgressEvent;
import com.brirovio.hxp.eventbus.WXPayResultEvent;
import com.brirovio.hxp.html.HWebActivity;
import com.brirovio.hxp.ui.other.logisticsPackage.LogisticsPackageActivity;
import com.brirovio.hxp.utils.AlipayUtil;
import com.brirovio.hxp.utils.DateUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;
import com.brirovio.hxp.wxapi.WXPayEntryActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
@Layout(R.layout.activity_order_detail)
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView {

    @BindView(R.id.tv_sent_icon)
    TextView tvSentIcon;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.layout_logistics_package)
    RelativeLayout layoutLogisticsPackage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.lv_pro)
    ListViewForScrollView lvPro;
    @BindView(R.id.lv_discount)
    ListViewForScrollView lvDiscount;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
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
    @BindView(R.id.layout_pay_time)
    LinearLayout layoutPayTime;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_logistic)
    Button btnLogistic;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * At most one timer is kept; showDatas cancels the previous one before starting another, and
     * onDestroy cancels it so onFinish cannot close a destroyed screen.
     */
    private CountDownTimer countDownTimer;
    /**
     * orderId is only used to load the details (getDatas); orderNum is what cancel, confirm
     * receipt and every pay call send to the presenter. Both come from the launching Intent.
     */
    private String orderId, orderNum;
    private DeleteDialog deleteDialog;
    private ClipboardManager clipboardManager;
    /**
     * Both adapters are rebuilt on every showDatas call, so each refresh binds them to the lists
     * just received.
     */
    private CommonAdapter<OrderDetailNewBean.ListVosBean> mAdapterPro;
    private CommonAdapter<DiscountBean> mAdapterDiscount;
    private List<OrderDetailNewBean.ListVosBean> mListVosBeanList = new ArrayList<>();
    private List<DiscountBean> mDiscountBeanList = new ArrayList<>();
    /**
     * One list instance is kept and refilled in showPaymentList, so the payment dialog always gets
     * the same object.
     */
    private List<PaymentBean> mPaymentBeanList = new ArrayList<>();
    private ChoosePaymentTypeNewDialog choosePaymentDialog;
    private String paymentId;//支付id(0-微信 1-支付宝)
    /**
     * Holds the prepay id of the last WeChat request so that onEvent(WXPayResultEvent) can ignore
     * results that belong to another payment.
     */
    private String currPayWXId;//当前微信支付的prepayId
    @BindView(R.id.layout_include_button)
    LinearLayout layoutIncludeButton;
    @BindView(R.id.layout_pay_type)
    LinearLayout layoutPayType;
    /**
     * Null until the first showDatas call; onClick reads it for the logistics and pay buttons.
     */
    private OrderDetailNewBean mOrderDetailNewBean;
    /**
     * Set only on the direct-pay path in onClick, and nothing in this class sets it back, so from
     * then on every onResume reloads the order.
     */
    private boolean isClickToPay = false;

    @Override
    public OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public void initView() {
        // Sets the title bar text, size and colours, the back icon and dark status-bar text. It
        // also gets the clipboard used by the copy button.
        setTitleBarStyle("订单详情", 18, Color.parseColor("#333333")
                , Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        orderId = getIntent().getStringExtra("orderId");
        orderNum = getIntent().getStringExtra("orderNum");
    }

    @Override
    public void initData() {
        // Without an orderId nothing is loaded, but EventBus is still registered so the unregister
        // in onDestroy stays paired.
        if (!TextUtils.isEmpty(orderId)) presenter.getDatas(orderId);
        //注册EventBus，接收微信支付结果
        EventBus.getDefault().register(this);
    }

    @Override
    public void showDatas(OrderDetailNewBean mOrderDetailNewBean) {
        // Called again after every reload, so every step below must fully reset the views it
        // touches rather than assume the first-load state.
        this.mOrderDetailNewBean = mOrderDetailNewBean;
        mListVosBeanList = this.mOrderDetailNewBean.getListVos();
        mDiscountBeanList = this.mOrderDetailNewBean.getOrderDis();

        tvSentIcon.setText(this.mOrderDetailNewBean.getOrderStateMsg());
        tvTips.setText(this.mOrderDetailNewBean.getExpressStatusMsg());
        tvTime.setText(this.mOrderDetailNewBean.getExpressTime());
        tvName.setText(this.mOrderDetailNewBean.getTrueName());
        tvPhone.setText(this.mOrderDetailNewBean.getPhone());
        tvAddress.setText(this.mOrderDetailNewBean.getAddress());

        //商品列表
        mAdapterPro = new CommonAdapter<OrderDetailNewBean.ListVosBean>(activity,
                R.layout.item_order_detail_pro, mListVosBeanList) {
            // Binds one product row: gift badge, name, spec, unit price, quantity and per-item
            // state text.
            @Override
            protected void convert(ViewHolder holder, final OrderDetailNewBean.ListVosBean item, int i) {
                holder.setVisible(R.id.iv_zengpin, item.isGift());
                holder.setText(R.id.tv_pro_name, item.getGoodsName());
                holder.setText(R.id.tv_size, item.getGoodsSpeIntro());
                holder.setText(R.id.tv_price, "￥" + NumberUtil.formatDecimal(item.getGoodsPrice()));
                holder.setText(R.id.tv_count, "×" + item.getGoodsNum());
                holder.setText(R.id.tv_state, item.getOrderStateMsg());

                //8为申请退款，9为退款成功
                if (item.getGoodsState() == 8 || item.getGoodsState() == 9) {
                    holder.setTextColor(R.id.tv_state, Color.parseColor("#FF4226"));
                } else {
                    holder.setTextColor(R.id.tv_state, Color.parseColor("#333333"));
                }

                ImageView iv_img = holder.getView(R.id.iv_img);
                // An empty image URL loads the default drawable through the same
                // CircleTransformation, so rows with and without images get the same shape.
                if (!TextUtils.isEmpty(item.getGoodsImage())) {
                    Picasso.get().load(item.getGoodsImage()).placeholder(R.drawable.ic_default_pro)
                            .error(R.drawable.ic_default_pro).transform(new CircleTransformation
                            (iv_img, 0, CircleTransformation.HalfType.ALL)).into(iv_img);
                } else {
                    Picasso.get().load(R.drawable.ic_default_pro).transform(new CircleTransformation
                            (iv_img, 0, CircleTransformation.HalfType.ALL)).into(iv_img);
                }
                // Tapping a product opens it in HWebActivity. The URL is built from the goods ID
                // plus the current user's member id and type from UserInfoManager.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = "https://newapp.store.example/mall/pro/" + item.getGoodsID() + "?sId="
                                + UserInfoManager.getUserInfo().getSecMemberId() + "&userType=" + UserInfoManager.getUserInfo().getType();
                        startActivity(new Intent(activity, HWebActivity.class)
                                .putExtra("url", url));
                        Log.i("sye_http", "=================订单详情---产品详情：" + url);
                    }
                });
            }
        };

        lvPro.setAdapter(mAdapterPro);

        //优惠列表
        mAdapterDiscount = new CommonAdapter<DiscountBean>(activity,
                R.layout.item_order_detail_discount, mDiscountBeanList) {
            @Override
            protected void convert(ViewHolder holder, final DiscountBean bean, int i) {
                holder.setText(R.id.tv_dicount_name, bean.getStructureName());
                // isOutIn picks the sign: a true value prints as an added amount, for example
                // "+￥5.00", and false as a deduction, "-￥5.00".
                holder.setText(R.id.tv_dicount_price, bean.isOutIn() ?
                        "+￥" + NumberUtil.formatDecimal(bean.getStructurePrice()) :
                        "-￥" + NumberUtil.formatDecimal(bean.getStructurePrice()));
            }
        };
        lvDiscount.setAdapter(mAdapterDiscount);

        // Order total and actual paid amount, both formatted with NumberUtil.formatDecimal and
        // prefixed with ￥.
        tvSumPrice.setText("￥" + NumberUtil.formatDecimal(this.mOrderDetailNewBean.getSumPrice()));
        tvActualPay.setText("￥" + NumberUtil.formatDecimal(this.mOrderDetailNewBean.getPayPrice()));

        // Points shown are the sum of the two integral strings. For example "10" and "2.5" give
        // 12.5 and the row shows, while a sum of 0 or less hides the row.
        double intetral = NumberUtil.parseDouble(this.mOrderDetailNewBean.getPresenterIntegral()) +
                NumberUtil.parseDouble(this.mOrderDetailNewBean.getGiftIntegral());
        if (intetral > 0) {
            layoutIntegralIncome.setVisibility(View.VISIBLE);
            tvIntegralIncome.setText(NumberUtil.formatDecimal(intetral));
        } else {
            layoutIntegralIncome.setVisibility(View.GONE);
        }
        tvOrderNum.setText(this.mOrderDetailNewBean.getOrderNum());
        tvCreateTime.setText(this.mOrderDetailNewBean.getCreateTime());
        tvPayType.setText(this.mOrderDetailNewBean.getPayTypeMsg());
        tvPayTime.setText(this.mOrderDetailNewBean.getPayTime());
        // The button row is made visible first because states "1", "4" and the default hide it. A
        // reload after a state change would otherwise keep it hidden.
        layoutIncludeButton.setVisibility(View.VISIBLE);

        // The order state string decides the visible layout. Only "0" offers cancel and pay, "2"
        // and "3" offer logistics, and only "3" adds confirm receipt. Payment type and time rows
        // are hidden only for "0".
        switch (this.mOrderDetailNewBean.getOrderState()) {
            case "0":
                //待付款 立即付款
                layoutLogisticsPackage.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                btnPay.setVisibility(View.VISIBLE);
                btnLogistic.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                layoutPayType.setVisibility(View.GONE);
                layoutPayTime.setVisibility(View.GONE);
                break;
            case "1":
                //1-待发货 隐藏所有button
                layoutLogisticsPackage.setVisibility(View.GONE);
                layoutIncludeButton.setVisibility(View.GONE);
                layoutPayType.setVisibility(View.VISIBLE);
                layoutPayTime.setVisibility(View.VISIBLE);
                break;
            case "2":
                //已支付 查看物流
                layoutLogisticsPackage.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnLogistic.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.GONE);
                layoutPayType.setVisibility(View.VISIBLE);
                layoutPayTime.setVisibility(View.VISIBLE);
                break;
            case "3":
                //已发货 查看物流、确认收货
                layoutLogisticsPackage.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnLogistic.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.VISIBLE);
                layoutPayType.setVisibility(View.VISIBLE);
                layoutPayTime.setVisibility(View.VISIBLE);
                break;
            // The button row stays visible here, but all four buttons are hidden.
            case "5":
                //退款中
                layoutLogisticsPackage.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnLogistic.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                layoutPayType.setVisibility(View.VISIBLE);
                layoutPayTime.setVisibility(View.VISIBLE);
                break;
            // State "4" and any unknown state hide the whole button row but keep logistics and
            // payment info visible.
            case "4":
            default:
                layoutLogisticsPackage.setVisibility(View.VISIBLE);
                layoutIncludeButton.setVisibility(View.GONE);
                layoutPayType.setVisibility(View.VISIBLE);
                layoutPayTime.setVisibility(View.VISIBLE);
                break;
        }

        //待支付的订单 需要判断超时
        long countDownMillis = NumberUtil.parseLong(DateUtil.stampToMillisecond
                (NumberUtil.parseLong(this.mOrderDetailNewBean.getPayEndTime())))
                - NumberUtil.parseLong(DateUtil.stampToMillisecond
                (NumberUtil.parseLong(this.mOrderDetailNewBean.getServerTime())));

        // Stops the timer from an earlier showDatas call; two running timers would both write the
        // pay button text and both could finish the activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The remaining time is the pay deadline minus the server time, both in milliseconds, so
        // the device clock plays no part. For example, values converted to 5,000,000 and 3,200,000
        // give 1,800,000 ms, which is about 1800 one-second ticks.
        if ("0".equals(this.mOrderDetailNewBean.getOrderState()) && countDownMillis > 0) {
            countDownTimer = new CountDownTimer(countDownMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick appends the remaining time, as formatted by
                    // DateUtil.getCountTimeByLong, to the pay label.
                    btnPay.setText("立即付款 " + DateUtil.getCountTimeByLong(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // At the deadline the screen reports the timeout, sets result 100 and closes.
                    ToastWithIconUtil.error("订单超时，请重新下单");
                    setResult(100);
                    finish();
                }
            }.start();
        } else {
            // For a non-pending order, or at zero or below, no timer runs and the button shows plain text.
            btnPay.setText("立即付款");
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_pay, R.id.btn_logistic, R.id.tv_copy,
            R.id.layout_logistics_package, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_logistics_package:
            case R.id.btn_logistic:
                // Request code 100 pairs with the branch in onActivityResult that reloads when the
                // logistics screen returns result 100.
                startActivityForResult(new Intent(activity, LogisticsPackageActivity.class)
                        .putExtra("orderId", mOrderDetailNewBean.getOrderId()), 100);
                break;
            case R.id.btn_cancel:
                // Any dialog still open from an earlier tap is dismissed before a new one replaces
                // it in the shared field.
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                    deleteDialog = null;
                }
                deleteDialog = new DeleteDialog(activity, "确定取消订单吗？", "", "确定",
                        new DeleteDialog.onBtnDelete() {
                            @Override
                            public void clickDelete() {
                                // Only the dialog's confirm button sends the cancel; the result
                                // comes back through operateSuccess.
                                presenter.cancelOrder(orderNum);
                            }

                            @Override
                            public void clickCancel() {

                            }
                        });
                deleteDialog.show();
                break;
            case R.id.btn_confirm:
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                    deleteDialog = null;
                }
                deleteDialog = new DeleteDialog(activity, "确认已经收到商品了吗？", "", "确认",
                        new DeleteDialog.onBtnDelete() {
                            @Override
                            public void clickDelete() {
                                presenter.confirmReceived(orderNum);
                            }

                            @Override
                            public void clickCancel() {

                            }
                        });
                deleteDialog.show();
                break;
            case R.id.btn_pay:
                //立即付款
                if (mOrderDetailNewBean.getCommonType() == 1) {
                    // commonType 1 skips method selection and pays directly with payment id "0".
                    // The flag makes onResume reload once the user comes back from the payment
                    // app.
                    isClickToPay = true;
                    presenter.toPay(true, orderNum, "0");
                } else {
                    // For other order types the user first picks a method; the list comes back
                    // through showPaymentList.
                    presenter.getPaymentList();
                }
                break;
            case R.id.tv_copy:
                // Copies the order number as currently displayed, not the orderNum extra.
                clipboardManager.setText(tvOrderNum.getText());
                ToastWithIconUtil.success("复制成功");
                break;
            default:
                break;
        }
    }

    @Override
    public void showPaymentList(List<PaymentBean> paymentList) {
        // Refills the kept list instead of storing the argument, then replaces any open dialog
        // with a new one built on that list.
        mPaymentBeanList.clear();
        mPaymentBeanList.addAll(paymentList);
        //支付方式选择
        if (choosePaymentDialog != null) {
            choosePaymentDialog.dismiss();
            choosePaymentDialog = null;
        }
        choosePaymentDialog = new ChoosePaymentTypeNewDialog(activity, mPaymentBeanList,
                new ChoosePaymentTypeNewDialog.OnButtonClick() {
                    @Override
                    public void onPayNowClick(PaymentBean bean) {
                        paymentId = bean.getPayId();

                        // Payment id "0" needs the WeChat app and "1" the Alipay app; if it is
                        // missing, a toast is shown and nothing is sent.
                        if (paymentId.equals("0") && !MyApplication.api.isWXAppInstalled()) {
                            ToastWithIconUtil.error("您还未安装微信客户端");
                            return;
                        }

                        if (paymentId.equals("1") && !AlipayUtil.isAliPayInstalled(activity)) {
                            ToastWithIconUtil.error("您还未安装支付宝客户端");
                            return;
                        }
                        //上传订单和支付id 获取第三方参数
                        presenter.toPay(false, orderNum, paymentId);
                    }
                });
        choosePaymentDialog.show();
    }

    @Override
    public void operateSuccess(int type) {
        // Type 1 sets result 100 and closes the screen; type 2 sets result 100 and reloads in
        // place; any other type is ignored.
        switch (type) {
            case 1:
                setResult(100);
                finish();
                break;
            case 2:
                setResult(100);
                presenter.getDatas(orderId);
                break;
            default:
                break;
        }
    }

    @Override
    public void getWXParamsSuccess(WXPayBean wxPayBean) {
        // A response without a prepay id starts no payment and shows nothing.
        if (!TextUtils.isEmpty(wxPayBean.getPrepay_id())) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");

            try {
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.packageValue = "Sign=WXPay";
                request.sign = wxPayBean.getPaySign();
                request.partnerId = wxPayBean.getPartnerid();
                currPayWXId = wxPayBean.getPrepay_id();
                // The prepay id is stored both here and in WXPayEntryActivity's static field, so
                // the result event posted back can be matched to this request.
                WXPayEntryActivity.prepayId = currPayWXId;
                request.prepayId = currPayWXId;
                request.nonceStr = wxPayBean.getNonceStr();
                request.timeStamp = wxPayBean.getTimeStamp();
                api.sendReq(request);
            } catch (Exception e) {
                // Any exception while building or sending the request is logged and shown to the
                // user; no retry is made.
                Log.e("sye_pay", "异常：" + e.getMessage());
                ToastWithIconUtil.error("异常：" + e.getMessage());
            }
        }
    }

    /**
     * 微信支付回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayResultEvent event) {
        // Acts only on a successful result whose prepay id matches the request sent from this
        // screen.
        if (!TextUtils.isEmpty(event.prepayId) && event.prepayId.equals(currPayWXId) &&
                event.result) {
            Log.i("sye_http", "========微信支付成功");
            // Reports the payment to the presenter with payment id "0", the same id used for
            // WeChat in the selection dialog.
            presenter.isAlipaySuccess(orderNum, "0", "1");
        }
    }

    /********************************************支付宝支付**********************************************************/
    @Override
    public void getAlipaySuccess(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result map is posted to mHandler so it is read on the main thread, where
                // presenter calls and toasts can run.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void orderPaySuccess() {
        // Sets result 100 and reloads, so the state switch in showDatas redraws the buttons for
        // the paid order.
        Log.i("sye_http", "=========第三方支付成功");
        setResult(100);
        presenter.getDatas(orderId);
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Receives the Alipay result posted by the worker thread in getAlipaySuccess; only messages
     * tagged SDK_PAY_FLAG are handled.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.i("sye_http", "========支付宝支付回调" + msg.obj);
                    // PayResult wraps the SDK's raw result map; only the status and the memo are
                    // used below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultMemo = payResult.getMemo();
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A success status is reported with payment id "1", the id used for Alipay
                        // in the selection dialog. Any other status only shows the SDK memo as an
                        // error.
                        presenter.isAlipaySuccess(orderNum, "1", "1");
                    } else {
                        ToastWithIconUtil.error(payResult.getMemo());
                    }
                    break;
                }
            }
        }
    };

    /*********************************************************小程序支付****************************************************************/
    @Override
    public void payBySmallProgram(String shopKey, SmallProgramBean smallProgramBean, String sign) {
        Log.i("sye_http", "========提交订单成功，调起小程序准备支付");
        // The mini program path carries shopKey, the request bean as JSON from Gson, the sign and
        // debug=0 as query parameters, joined without URL encoding.
        String path = "/pages/pay/index?shopKey=" + shopKey + "&request=" +
                new Gson().toJson(smallProgramBean) + "&sign=" + sign + "&debug=0";
        Log.i("sye_http", "========小程序请求地址path：" + path);

        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径
        // Opens the release build of the mini program; the outcome comes back later as a
        // SmallProgressEvent.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        api.sendReq(req);

    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed so they do not outlive the activity window.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        if (choosePaymentDialog != null) {
            choosePaymentDialog.dismiss();
        }
        // Pairs with the register call in initData; otherwise EventBus would keep delivering
        // payment events to this destroyed instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Cancelling here stops a pending onFinish from calling finish on a screen that is already
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SmallProgressEvent event) {
        // Events without a bean are ignored.
        if (event.bean!=null){
            // Status "0" shows the success text, sets result 100 and reloads; "1" only shows the
            // failure text; any other status does nothing.
            switch (event.bean.getStatus()) {
                case "0":
                    ToastWithIconUtil.success(event.bean.getDesc());
                    Log.i("sye_http", "========小程序支付成功orderId：" + orderId);
                    setResult(100);
                    presenter.getDatas(orderId);
                    break;
                case "1":
                    ToastWithIconUtil.error(event.bean.getDesc());
                    Log.i("sye_http", "========小程序支付失败：");
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with request 1000 and result 2000 only reloads; the logistics screen's 100/100
        // return also passes result 100 on to this screen's caller.
        if (requestCode == 1000 && resultCode == 2000) {
            presenter.getDatas(orderId);
        } else if (requestCode == 100 && resultCode == 100) {
            setResult(100);
            presenter.getDatas(orderId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume once the direct-pay flag is set, including the return from the
        // payment app, and refreshes the order and the caller's result.
        if (isClickToPay){
            Log.i("onResume", "=====================详情onResume()：");
            setResult(100);
            presenter.getDatas(orderId);
        }
    }
}
