/*
 * Shows an order that still awaits payment and lets the user pay for it or cancel it. The order
 * number comes from the launching Intent, the presenter is asked for payment methods and order
 * detail, and showDatas fills the address, product, price breakdown and a selectable method list
 * that sets paymentId. A countdown from server time to the pay deadline labels the pay button and
 * closes the screen with result 100 when it runs out. A pay click checks the method and its client
 * app before calling presenter.toPay, and results come back through the WaitPayOldView callbacks:
 * a WeChat request, or an Alipay task on a worker thread whose result returns through mHandler.
 * EventBus registration in initData is paired with unregistration in onDestroy.
 */
package com.brirovio.hxp.ui.e_personal.pAllOrder.pWaitPay.old;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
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
import com.brirovio.hxp.adapter.OrderPaymentAdapter;
import com.brirovio.hxp.bean.OrderDetailBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.WXPayBean;
import com.brirovio.hxp.bean.alipay.PayResult;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.custom.ListViewForScrollView;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.eventbus.WXPayResultEvent;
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

@Layout(R.layout.activity_wait_pay_old)
public class WaitPayOldActivity extends BaseActivity<WaitPayOldPresnter> implements WaitPayOldView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.view_top)
    View viewTop;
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
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.tv_choose_payment)
    TextView tvChoosePayment;
    @BindView(R.id.lv_for_scrollview)
    ListViewForScrollView lvForScrollview;
    @BindView(R.id.tv_pro_total)
    TextView tvProTotal;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_bean_offset)
    TextView tvBeanOffset;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_actual_pay)
    TextView tvActualPay;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_integral_offset)
    TextView tvIntegralOffset;

    /**
     * Read once from the "orderNum" extra and passed to every presenter call; when it is null or
     * empty no order data is requested.
     */
    private String orderNum;
    /**
     * Id of the chosen payment method, set by the default selection and by item clicks; "0" and
     * "1" are checked for the WeChat and Alipay clients, and an empty value blocks payment.
     */
    private String paymentId;
    /**
     * Shared with the adapter and cleared before each refill, so a reload replaces the methods
     * instead of appending to them.
     */
    private List<PaymentBean> mPaymentBeanList=new ArrayList<>();
    private OrderPaymentAdapter mAdapter;
    private DeleteDialog deleteDialog;
    private OrderDetailBean mOrderDetailBean;
    /**
     * At most one timer is kept live: showDatas cancels the old one before making a new one, and
     * onDestroy cancels it too.
     */
    private CountDownTimer countDownTimer;

    @Override
    public WaitPayOldPresnter initPresenter() {
        return new WaitPayOldPresnter();
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();

    }

    @Override
    public void initView() {
        setTitleBarStyle("待付款",18, Color.parseColor("#333333"),Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this,true);
        viewTop.setVisibility(View.GONE);
        viewBottom.setVisibility(View.GONE);

        orderNum = getIntent().getStringExtra("orderNum");
    }

    @Override
    public void initData() {
        // Registration happens even when nothing is loaded, which keeps it paired with the
        // unconditional unregister in onDestroy.
        if(!TextUtils.isEmpty(orderNum))presenter.getPaymentList(orderNum);
        EventBus.getDefault().register(this);  //eventbus注册
    }

    @Override
    public void showDatas(List<PaymentBean> list, OrderDetailBean orderDetailBean) {
        mPaymentBeanList.clear();
        mPaymentBeanList.addAll(list);
        // A fresh adapter is built on every call, so any earlier selection is lost and reset to
        // the first method below.
        mAdapter = new OrderPaymentAdapter(activity, mPaymentBeanList);
        lvForScrollview.setAdapter(mAdapter);
        lvForScrollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //支付选择点击
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(mAdapter!=null){
                    mAdapter.setSelect(i);
                    tvChoosePayment.setText(mAdapter.getSelectBean().getPayName());
                    paymentId = mAdapter.getSelectBean().getPayId();
                }
            }
        });

        // With an empty list paymentId keeps its old value (null on first load), which the pay
        // click then rejects with a prompt.
        if(mPaymentBeanList.size()>0){
            mAdapter.setSelect(0);  //默认选中
            paymentId = mAdapter.getSelectBean().getPayId();
            tvChoosePayment.setText(mAdapter.getSelectBean().getPayName());
        }

        //显示订单信息
        mOrderDetailBean = orderDetailBean;

        tvName.setText(mOrderDetailBean.getTrueName());
        tvPhone.setText(mOrderDetailBean.getPhone());
        tvAddress.setText(mOrderDetailBean.getAddress());

        tvProName.setText(mOrderDetailBean.getGoodsName());
        tvSize.setText(mOrderDetailBean.getGoodsSpeIntros());
        // Unit price and count are shown as given, while the totals below go through
        // formatDecimal.
        tvPrice.setText("￥"+mOrderDetailBean.getGoodsPrice());
        tvCount.setText("×"+mOrderDetailBean.getGoodsNum());

        // An empty image URL falls back to the default drawable, with the same transformation
        // applied so both cases look alike.
        if(!TextUtils.isEmpty(mOrderDetailBean.getGoodsImage())){
            Picasso.get()
                    .load(mOrderDetailBean.getGoodsImage())
                    .placeholder(R.drawable.ic_default_pro)
                    .error(R.drawable.ic_default_pro)
                    .transform(new CircleTransformation(ivImg,10, CircleTransformation.HalfType.ALL))
                    .into(ivImg);
        }else {
            Picasso.get()
                    .load(R.drawable.ic_default_pro)
                    .transform(new CircleTransformation(ivImg,10, CircleTransformation.HalfType.ALL))
                    .into(ivImg);
        }


        tvProTotal.setText("￥"+NumberUtil.formatDecimal(mOrderDetailBean.getSumPrice()));  //商品总额
        tvFreight.setText("￥"+NumberUtil.formatDecimal(mOrderDetailBean.getOrderFee()));
        // Deductions carry a "-￥" prefix so they read as amounts taken off the product total.
        tvIntegralOffset.setText("-￥"+NumberUtil.formatDecimal(mOrderDetailBean.getEmployIntegral()));
        tvBeanOffset.setText("-￥"+NumberUtil.formatDecimal(mOrderDetailBean.getBeanDeduction()));
        tvDiscount.setText("-￥"+NumberUtil.formatDecimal(mOrderDetailBean.getCouponAmount()));
        tvActualPay.setText("￥"+NumberUtil.formatDecimal(mOrderDetailBean.getPayPrice()));

        //读秒
        long limitTime = NumberUtil.parseLong(DateUtil.stampToMillisecond(NumberUtil.parseLong(mOrderDetailBean.getPayEndTime())))
                - NumberUtil.parseLong(DateUtil.stampToMillisecond(NumberUtil.parseLong(mOrderDetailBean.getServerTime())));
        // Cancelling first keeps a reload from leaving two timers that would both call onFinish.
        if(countDownTimer!=null) countDownTimer.cancel();
        // With zero or negative time left the button shows a plain label and the screen does not
        // close by itself.
        if(limitTime >0){
            countDownTimer = new CountDownTimer(limitTime, 1000) {
                @Override
                public void onTick(long l) {
                    // l is the time left in milliseconds.
                    btnPay.setText("立即付款 "+ DateUtil.getCountTimeByLong(l));
                }
                @Override
                public void onFinish() {
                    ToastWithIconUtil.error("订单超时，请重新下单");
                    // Result 100 is the same one set after a successful cancel.
                    setResult(100);
                    finish();
                }
            };
            countDownTimer.start();
        }else {
            btnPay.setText("立即付款");
        }

    }

    @OnClick({R.id.btn_cancel, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.btn_cancel:
                // Only the confirm button cancels the order; the dialog's own cancel does nothing
                // more.
                deleteDialog = new DeleteDialog(activity, "确定取消订单吗？", "", "确定", new DeleteDialog.onBtnDelete() {
                    @Override
                    public void clickDelete() {
                        presenter.cancelOrder(orderNum);
                    }

                    @Override
                    public void clickCancel() {
                    }
                });
                deleteDialog.show();
                break;
            case R.id.btn_pay:
                // Checks run in order: a method must be chosen, then its client must be installed;
                // other method ids skip the install check.
                if(TextUtils.isEmpty(paymentId)){
                    ToastWithIconUtil.error("请选择支付方式");
                    return;
                }
                if(paymentId.equals("0") && !MyApplication.api.isWXAppInstalled()){ //微信
                    ToastWithIconUtil.error("您还未安装微信客户端");
                    return;
                }
                if(paymentId.equals("1") && !AlipayUtil.isAliPayInstalled(activity)){ //支付宝
                    ToastWithIconUtil.error("您还未安装支付宝客户端");
                    return;
                }
                presenter.toPay(orderNum,paymentId);
                break;
        }
    }

    @Override
    public void operateSuccess() {  //操作成功【取消订单】
        // Result 100 is shared with the timeout path in the countdown's onFinish.
        setResult(100);
        finish();
    }

    /**
     * Holds the prepay id of the latest WeChat request, so onEvent can ignore results that belong
     * to other payments.
     */
    private String currPayWXId;  //用于区分是否是同一次的微信支付
    @Override
    public void getWXParamsSuccess(WXPayBean bean) {  //微信支付
        String prepayId = bean.getPrepay_id();
        // With an empty prepay id no request is sent and no message is shown.
        if(!TextUtils.isEmpty(prepayId)){
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
            api.registerApp("YOUR_WX_APP_ID");
            try {
                PayReq request = new PayReq();
                request.appId = "YOUR_WX_APP_ID";
                request.packageValue = "Sign=WXPay";
                request.sign = bean.getPaySign();
                request.partnerId = bean.getPartnerid();
                currPayWXId = bean.getPrepay_id();
                // The same id goes into currPayWXId, the static field on WXPayEntryActivity and
                // the request.
                WXPayEntryActivity.prepayId = currPayWXId;
                request.prepayId = currPayWXId;
                request.nonceStr = bean.getNonceStr();
                request.timeStamp = bean.getTimeStamp();
                api.sendReq(request);
            }catch (Exception e){
                Log.e("sye_pay", "异常："+e.getMessage());
                ToastWithIconUtil.error("异常："+e.getMessage());
            }
        }
    }

    //微信支付返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayResultEvent event) {
        if(TextUtils.isEmpty(event.prepayId) || !event.prepayId.equals(currPayWXId)) return;  //区分是否是自己发起的微信支付
        // This handler only logs; it neither sets a result nor finishes the screen.
        if(event.result){  //微信支付成功
            Log.i("sye_http", "========微信支付成功");
        }
    }

    @Override
    public void getAlipaySuccess(String payInfo) {  //支付宝支付
        final String orderInfo = payInfo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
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
    public void orderPaySuccess() {  //第三方支付成功
        Log.i("sye_http", "=========第三方支付成功");
        // Result 200 marks a paid order, unlike the 100 used for cancel and timeout.
        setResult(200);
        finish();
    }

    /**
     * Tags the Alipay result message so handleMessage can tell it apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created while the activity is being built, so it uses that thread's looper and handleMessage
     * can show toasts.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.i("sye_http", "========支付宝支付回调"+msg.obj);
                    // Wraps the map returned by payV2 so its status and memo can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getMemo();
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastWithIconUtil.error(payResult.getMemo());
                    }
                    // Only a status other than 9000 leads to a user message, the memo shown as an
                    // error toast.
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 returning 2000 reloads; showDatas then rebuilds the list and the
        // timer.
        if(requestCode == 1000 && resultCode ==2000)
            if(!TextUtils.isEmpty(orderNum)) presenter.getPaymentList(orderNum);  //重新获取最新信息
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the window still exists, so it does not leak the
        // activity's window.
        if(deleteDialog!=null) deleteDialog.dismiss();
        super.onDestroy();
        // Cancelling stops onFinish from calling setResult and finish on a destroyed activity.
        if(countDownTimer!=null) countDownTimer.cancel();
        EventBus.getDefault().unregister(this);  //eventbus取消注册
    }
}
