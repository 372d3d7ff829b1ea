/*
 * Shows one unpaid order, found by the orderNum intent extra. It displays the goods, the price
 * breakdown and a countdown to the pay deadline, and lets the user cancel or pay. Paying goes
 * through the channel list and a choice dialog, then presenter.toPay. getWXParamsSuccess sends a
 * WeChat PayReq, whose result comes back through EventBus, matched by prepay id. getAlipaySuccess
 * runs the Alipay PayTask on a worker thread and posts the result to mHandler. The caller gets
 * result 100 when the order is cancelled or times out, and 200 from orderPaySuccess.
 */
package com.brirovio.hxp.ui.e_personal.pAllOrder.pWaitPay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

@Layout(R.layout.activity_wait_pay)
public class WaitPayActivity extends BaseActivity<WaitPayPresnter> implements WaitPayView {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_pro_name)
    TextView tvProName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @BindView(R.id.layout_coupon_amount)
    LinearLayout layoutCouponAmount;
    @BindView(R.id.tv_bean_offset)
    TextView tvBeanOffset;
    @BindView(R.id.layout_bean_offset)
    LinearLayout layoutBeanOffset;
    @BindView(R.id.tv_integral_offset)
    TextView tvIntegralOffset;
    @BindView(R.id.layout_integral_offset)
    LinearLayout layoutIntegralOffset;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.layout_order_free)
    LinearLayout layoutOrderFree;
    @BindView(R.id.tv_actual_pay)
    TextView tvActualPay;
    @BindView(R.id.tv_integral_income)
    TextView tvIntegralIncome;
    @BindView(R.id.layout_integral_income)
    LinearLayout layoutIntegralIncome;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    /**
     * At most one timer is kept. showDatas cancels the old one before making a new one, and
     * onDestroy cancels it as well.
     */
    private CountDownTimer countDownTimer;

    /**
     * Read from the intent in initView. initData and onActivityResult load details only when it is
     * non-empty.
     */
    private String orderNum;
    private OrderDetailBean mOrderDetailBean;
    //拉起微信支付用到的id，使用这个id查询支付结果回调
    private String currPayWXId;
    //选中的支付方式id
    private String paymentId;

    /**
     * The same list object is cleared and refilled each time channels arrive, then handed to the
     * dialog.
     */
    private List<PaymentBean> mPaymentBeanList = new ArrayList<>();

    private ChoosePaymentTypeNewDialog choosePaymentDialog;

    private DeleteDialog deleteDialog;




    @Override
    public WaitPayPresnter initPresenter() {
        return new WaitPayPresnter();
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
    }

    @Override
    public void initView() {
        setTitleBarStyle("待付款", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);

        StatusBarUtils.setDarkStatusBarText(this,true);

        // The top and bottom spacer views are hidden on this screen.
        viewTop.setVisibility(View.GONE);
        viewBottom.setVisibility(View.GONE);

        orderNum = getIntent().getStringExtra("orderNum");
    }

    @Override
    public void initData() {

        // Without an order number, no detail request is made, though EventBus is still registered
        // below.
        if (!TextUtils.isEmpty(orderNum)) {
            presenter.getDatas(orderNum);
        }

        //注册EventBus，接收微信支付结果
        EventBus.getDefault().register(this);
    }


    @Override
    public void showDatas(OrderDetailBean orderDetailBean) {

        this.mOrderDetailBean = orderDetailBean;

        tvName.setText(mOrderDetailBean.getTrueName());
        tvPhone.setText(mOrderDetailBean.getPhone());
        tvAddress.setText(mOrderDetailBean.getAddress());
        tvProName.setText(mOrderDetailBean.getGoodsName());
        tvSize.setText(mOrderDetailBean.getGoodsSpeIntros());
        // Unit price and count are shown as the raw strings from the bean, while the totals below
        // go through NumberUtil.formatDecimal.
        tvPrice.setText("￥" + mOrderDetailBean.getGoodsPrice());
        tvCount.setText("×" + mOrderDetailBean.getGoodsNum());
        //加载圆角图片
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

        //小计
        tvSumPrice.setText("￥" + NumberUtil.formatDecimal(mOrderDetailBean.getSumPrice()));
        //优惠券抵扣
        if (NumberUtil.parseDouble(mOrderDetailBean.getCouponAmount()) > 0) {
            layoutCouponAmount.setVisibility(View.VISIBLE);
            tvCouponAmount.setText("-￥" + NumberUtil.formatDecimal(mOrderDetailBean.getCouponAmount()));
        } else {
            layoutCouponAmount.setVisibility(View.GONE);
        }
        //贝壳抵扣
        if (NumberUtil.parseDouble(mOrderDetailBean.getBeanDeduction()) > 0) {
            layoutBeanOffset.setVisibility(View.VISIBLE);
            tvBeanOffset.setText("-￥" + NumberUtil.formatDecimal(mOrderDetailBean.getBeanDeduction()));
        } else {
            layoutBeanOffset.setVisibility(View.GONE);
        }
        //积分抵扣
        if (NumberUtil.parseDouble(mOrderDetailBean.getEmployIntegral()) > 0) {
            layoutIntegralOffset.setVisibility(View.VISIBLE);
            tvIntegralOffset.setText("-￥" + NumberUtil.formatDecimal(mOrderDetailBean.getEmployIntegral()));
        } else {
            layoutIntegralOffset.setVisibility(View.GONE);
        }
        //运费
        if (NumberUtil.parseDouble(mOrderDetailBean.getOrderFee()) > 0) {
            layoutOrderFree.setVisibility(View.VISIBLE);
            tvFreight.setText("￥" + NumberUtil.formatDecimal(mOrderDetailBean.getOrderFee()));
        } else {
            layoutOrderFree.setVisibility(View.GONE);
        }
        //实际支付
        tvActualPay.setText("￥" + NumberUtil.formatDecimal(mOrderDetailBean.getPayPrice()));
        //返现积分
        if (NumberUtil.parseDouble(mOrderDetailBean.getPresenterIntegral()) > 0) {
            layoutIntegralIncome.setVisibility(View.VISIBLE);
            // The cashback integral is shown as its raw string, with no currency sign.
            tvIntegralIncome.setText(mOrderDetailBean.getPresenterIntegral());
        } else {
            layoutIntegralIncome.setVisibility(View.GONE);
        }

        //显示支付剩余时间
        long countTime = NumberUtil.parseLong(DateUtil.stampToMillisecond(NumberUtil.parseLong(mOrderDetailBean.getPayEndTime())))
                - NumberUtil.parseLong(DateUtil.stampToMillisecond(NumberUtil.parseLong(mOrderDetailBean.getServerTime())));
        // Cancelling first stops an older timer from also writing btnPay and later finishing the
        // activity.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        if (countTime>0){
            // Ticks once per second. Each tick writes the remaining time into the pay button
            // label.
            countDownTimer=new CountDownTimer(countTime,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btnPay.setText("立即付款 "+ DateUtil.getCountTimeByLong(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    ToastWithIconUtil.error("订单超时，请重新下单");
                    // Times out with the same result code 100 as a successful cancel.
                    setResult(100);
                    finish();
                }
            }.start();
        }else {
           // When the deadline has passed or the stamps give zero or less, the label is plain, and
           // no timer will close the screen.
           btnPay.setText("立即付款");
        }
    }


    @Override
    public void showPaymentList(List<PaymentBean> list) {
        mPaymentBeanList.clear();
        mPaymentBeanList.addAll(list);

        // Dismisses any dialog already open, so only one channel dialog is on screen.
        if (choosePaymentDialog!=null){
            choosePaymentDialog.dismiss();
            choosePaymentDialog=null;
        }
        choosePaymentDialog=new ChoosePaymentTypeNewDialog(activity, mPaymentBeanList, new ChoosePaymentTypeNewDialog.OnButtonClick() {
            @Override
            public void onPayNowClick(PaymentBean paymentBean) {
                paymentId = paymentBean.getPayId();

                // Pay id "0" is WeChat and "1" is Alipay. The matching client app must be
                // installed before the order is submitted.
                if (paymentId.equals("0") && !MyApplication.api.isWXAppInstalled()) {
                    //点击微信支付，但是没有安装微信
                    ToastWithIconUtil.error("您还未安装微信客户端");
                    return;
                }

                if (paymentId.equals("1") && !AlipayUtil.isAliPayInstalled(activity)) {
                    //点击支付宝支付，但是没有安装支付宝
                    ToastWithIconUtil.error("您还未安装支付宝客户端");
                    return;
                }

                // The chosen pay id is sent as the pay type for this order.
                presenter.toPay(orderNum,paymentId);
            }
        });
        choosePaymentDialog.show();
    }


    @OnClick({R.id.btn_pay, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                //去付款
                presenter.getPaymentList();
                break;
            case R.id.btn_cancel:
                //取消订单
                deleteDialog=new DeleteDialog(activity, "确定取消订单吗？", "", "确定", new DeleteDialog.onBtnDelete() {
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
        }
    }

    @Override
    public void operateSuccess() {
        // The caller sees result code 100 for a cancelled order.
        setResult(100);
        finish();
    }



    /**************支付逻辑相关***********************/


    //---------------微信支付相关---------------
    @Override
    public void getWXParamsSuccess(WXPayBean wxPayBean) {
        // Without a prepay id, no WeChat request is made and the user sees nothing.
        if (!TextUtils.isEmpty(wxPayBean.getPrepay_id())) {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER");
            msgApi.registerApp("WX_APP_ID_PLACEHOLDER");

            try {
                PayReq payReq = new PayReq();
                //微信开放平台申请到的app id
                payReq.appId = "WX_APP_ID_PLACEHOLDER";
                //扩展字段，固定值
                payReq.packageValue = "Sign=WXPay";
                //微信加签签名
                payReq.sign = wxPayBean.getPaySign();
                //微信的商户号  商家向财付通申请的商家id
                payReq.partnerId = wxPayBean.getPartnerid();
                //预支付交易会话id
                currPayWXId = wxPayBean.getPrepay_id();
                // The id is also stored in WXPayEntryActivity's static field. The result event
                // carries it back, and onEvent compares it with currPayWXId.
                WXPayEntryActivity.prepayId = currPayWXId;
                payReq.prepayId = currPayWXId;
                //随机字符串
                payReq.nonceStr = wxPayBean.getNonceStr();
                //时间戳
                payReq.timeStamp = wxPayBean.getTimeStamp();

                //调用api发送拉起微信支付请求
                msgApi.sendReq(payReq);
            } catch (Exception e) {
                // Any failure while building or sending the request is logged and shown as a
                // toast.
                Log.e("shop_pay", "异常：" + e.getMessage());
                ToastWithIconUtil.error("异常：" + e.getMessage());
            }


        }
    }

    /**
     * 微信支付结果回调
     *
     * @param event 微信支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayResultEvent event) {

        // Events for another prepay id are ignored. A matching success is only logged, with no
        // screen change.
        if (!TextUtils.isEmpty(event.prepayId) && event.prepayId.equals(currPayWXId)) {
            if (event.result) {
                Log.i("shop_http", "========微信支付成功");
            }
        }
    }


    //------------------支付宝相关-----------------
    //支付宝支付结果消息标识
    private static final int SDK_PAY_FLAG = 1;
    @Override
    public void getAlipaySuccess(String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until Alipay returns, so it runs on the worker thread started
                // below. Its result map is then posted to mHandler.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;

                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //支付宝支付结果回调
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.i("shop_http", "========支付宝支付回调" + msg.obj);
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getMemo();
                    payResult.getResult();

                    // "9000" is Alipay's success status. Any other status shows the memo as an
                    // error, and success shows nothing here.
                    if (!"9000".equals(payResult.getResultStatus())) {
                        ToastWithIconUtil.error(payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //第三方支付回调，服务成功
    @Override
    public void orderPaySuccess() {

        Log.i("shop_http","=========第三方支付成功");

        // Result code 200 lets the caller tell a paid order from a cancelled or timed-out one,
        // which return 100.
        setResult(200);
        finish();
    }


    //---------------end支付逻辑相关------------------


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 returning 2000 reloads the order details.
        if (requestCode == 1000 && resultCode == 2000) {
            //刷新界面
            if (!TextUtils.isEmpty(orderNum)){
                presenter.getDatas(orderNum);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed, and the timer is cancelled so that its onFinish cannot call
        // finish. The activity is then unregistered from EventBus, matching the registration in
        // initData.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        if (choosePaymentDialog!=null){
            choosePaymentDialog.dismiss();
        }
        super.onDestroy();
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
