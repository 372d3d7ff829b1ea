/*
 * Lists one category of the user's orders in a paged, pull-to-refresh RecyclerView and handles
 * what each order allows: cancel, confirm receipt, open logistics or details, and pay. Requests go
 * through the presenter and come back through the view callbacks. showData fills the shared
 * orderList that the adapter draws, and records when each order arrived so that unpaid orders can
 * show a pay countdown. Paying runs in stages: the pay button either pays at once or asks for
 * payment methods, then WeChat, Alipay or a WeChat mini program is launched. Their results return
 * through EventBus or a Handler, and then the presenter is told and the list is reloaded.
 */
package com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BasePageFragment;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NumberUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.OrderShowBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.SmallProgramBean;
import com.brirovio.hxp.bean.WXPayBean;
import com.brirovio.hxp.bean.alipay.PayResult;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.dialog.ChoosePaymentTypeNewDialog;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.eventbus.SmallProgressEvent;
import com.brirovio.hxp.eventbus.WXPayResultEvent;
import com.brirovio.hxp.ui.other.logisticsPackage.LogisticsPackageActivity;
import com.brirovio.hxp.ui.other.orderDetail.orderDetailNew.OrderDetailActivity;
import com.brirovio.hxp.utils.AlipayUtil;
import com.brirovio.hxp.utils.DateUtil;
import com.brirovio.hxp.utils.StringUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.wxapi.WXPayEntryActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is both the refresh/load-more listener of the layout and the view that the
 * presenter reports back to.
 */
@Layout(R.layout.frag_all_order_tablayout)
public class AllOrderFrag extends BasePageFragment<AllOrderFragPresenter> implements OnRefreshLoadMoreListener, AllOrderFragView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private CommonAdapter<OrderShowBean> mAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Stays -1 when no argument was given, and is passed unchanged to every presenter load call,
     * so it selects the order category.
     */
    int orderState = -1;
    /**
     * The adapter is built over this same list instance, so showData changes it in place rather
     * than replacing it, and the adapter sees the change.
     */
    List<OrderShowBean> orderList = new ArrayList<>();

    /**
     * The state is stored under "flag_order_state", the key init reads back; fragment arguments
     * are kept when Android recreates the fragment.
     */
    public static Fragment getInstance(int state) {
        AllOrderFrag fragment = new AllOrderFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("flag_order_state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public AllOrderFragPresenter initPresenter() {
        return new AllOrderFragPresenter();
    }

    @Override
    public void init() {
        hideTitleBar();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Without arguments, orderState keeps its -1 default.
        if (getArguments() != null) {
            orderState = getArguments().getInt("flag_order_state", -1);
        }
        // The first load is requested here; showData only fills the list once initAdapter has set
        // mAdapter.
        presenter.refreshData(orderState);
        initAdapter();
        //注册EventBus，接收微信支付结果
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void showData(boolean refresh, boolean noMoreData, List<OrderShowBean> list) {
        if (mAdapter != null) {
            if (refresh) {
                orderList.clear();
            }
            orderList.addAll(list);
            long now = SystemClock.elapsedRealtime();
            for (OrderShowBean item : list) {
                // The key joins order number and server time, so an order that comes back with a
                // new server time gets a fresh entry and its countdown is measured from the new
                // arrival.
                receivedAt.put(item.getOrderNum() + "_" + item.getServerTime(), now);
            }
            // The RecyclerView holds the wrapper, not the inner adapter, so the wrapper is
            // notified; it shows the empty view when the list is empty.
            mEmptyWrapper.notifyDataSetChanged();
        }

        if (refresh) {
            refreshLayout.finishRefresh();
        }
        // The footer is always closed; with noMoreData it is closed for good, so further load-more
        // stops.
        if (noMoreData) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Clears the direct-pay flag so that onResume stops reloading once a fresh list has
        // arrived.
        isClickToPay = false;
    }

    @Override
    public void loadError(boolean refresh) {
        if (refresh) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);

        }
    }


    @Override
    public void operateSuccess() {
        // Called after cancel or confirm succeeds; reloads from the first page so the changed
        // order shows its new state.
        presenter.refreshData(orderState);
    }

    /**
     * Timers are keyed by the pay button's hashCode, so when a recycled row is bound again, the
     * timer of its previous binding can be found and stopped.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    /**
     * Elapsed-realtime moment each order was received, keyed as in showData; used to age the
     * server-based countdown.
     */
    private Map<String, Long> receivedAt = new HashMap<>();

    private void initAdapter() {
        countDownCounters = new SparseArray<CountDownTimer>();
        mAdapter = new CommonAdapter<OrderShowBean>(activity, R.layout.item_order_list, orderList) {

            // All views but the last are image slots; the last one appears only when there are at
            // least as many images as slots. With five views, 3 images show iv1 to iv3 and hide
            // iv4 and iv5, while 6 images fill iv1 to iv4 and show iv5. Null or empty input hides
            // all of them.
            private void showImages(List<String> images, ImageView... viewsGroup) {
                int length = 0;
                if (images != null) {
                    length = images.size();
                }
                if (viewsGroup != null && viewsGroup.length > 0) {
                    for (int i = 0; i < viewsGroup.length; i++) {
                        if (i == viewsGroup.length - 1) {
                            if (length >= viewsGroup.length - 1) {
                                viewsGroup[i].setVisibility(View.VISIBLE);
                            } else {
                                viewsGroup[i].setVisibility(View.GONE);
                            }
                        } else {
                            // A slot is also hidden when its URL is empty, even if the list is
                            // long enough.
                            if (length > i && !TextUtils.isEmpty(images.get(i))) {
                                // Picasso shows the default product picture both while loading and
                                // on error, and rounds the image with CircleTransformation.
                                Picasso.get()
                                        .load(images.get(i))
                                        .placeholder(R.drawable.ic_default_pro)
                                        .error(R.drawable.ic_default_pro)
                                        .transform(new CircleTransformation(viewsGroup[i], 0, CircleTransformation.HalfType.ALL))
                                        .into(viewsGroup[i]);
                                viewsGroup[i].setVisibility(View.VISIBLE);
                            } else {
                                viewsGroup[i].setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }

            @Override
            protected void convert(ViewHolder holder, OrderShowBean bean, int position) {
                holder.setText(R.id.tv_order_time, bean.getCreateTime());
                holder.setText(R.id.tv_order_state, bean.getOrderStateMsg());
                //显示图片
                ImageView iv1 = (ImageView) holder.getView(R.id.iv_img1);
                ImageView iv2 = (ImageView) holder.getView(R.id.iv_img2);
                ImageView iv3 = (ImageView) holder.getView(R.id.iv_img3);
                ImageView iv4 = (ImageView) holder.getView(R.id.iv_img4);
                ImageView iv5 = (ImageView) holder.getView(R.id.iv_img5);
                showImages(bean.getGoodsImages(), iv1, iv2, iv3, iv4, iv5);

                // The item count shown here is the number of image entries, while tv_total_count
                // shows the server's goods message.
                holder.setText(R.id.tv_count, "共" + bean.getGoodsImages().size() + "件");
                holder.setText(R.id.tv_total_count, bean.getGoodsNumMsg());
                TextView tvTotalPrice = holder.getView(R.id.tv_total_price);
                tvTotalPrice.setText(StringUtil.priceWithIcon(bean.getPayPrice(), "", 18));

                LinearLayout layoutButtons = holder.getView(R.id.layout_include_button);
                // State 0 (unpaid) shows cancel and pay with a countdown; 2 shows logistics only;
                // 3 shows logistics and confirm; 1, 4, 5 and any other value hide the button bar.
                switch (bean.getOrderState()) {
                    case 0:
                        layoutButtons.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.btn_cancel, true);
                        holder.setVisible(R.id.btn_pay, true);
                        holder.setVisible(R.id.btn_logistic, false);
                        holder.setVisible(R.id.btn_confirm, false);

                        final Button btnPay = holder.getView(R.id.btn_pay);
                        // This button may still carry a timer from an earlier binding; it is
                        // stopped first so that two timers never write to the same button.
                        CountDownTimer timer = countDownCounters.get(btnPay.hashCode());
                        if (timer != null) {
                            timer.cancel();
                        }

                        // Both stamps go through the same conversion, so their difference below is
                        // in milliseconds.
                        String payEndStamp = DateUtil.stampToMillisecond(NumberUtil.parseLong(bean.getPayEndTime()));
                        String serverTimeStamp = DateUtil.stampToMillisecond(NumberUtil.parseLong(bean.getServerTime()));
                        // The countdown is the pay deadline minus the server time sent with the
                        // order, so the device wall clock never enters into it. The time passed
                        // since the order was received is then taken off. For example, stamps of
                        // 1,000,900,000 and 1,000,000,000 give 900,000, which CountDownTimer takes
                        // as 15 minutes of one-second ticks.
                        long countdown = NumberUtil.parseLong(payEndStamp) - NumberUtil.parseLong(serverTimeStamp);
                        // When no arrival time is stored for this key, the countdown uses the full
                        // server difference without aging.
                        Long received = receivedAt.get(bean.getOrderNum() + "_" + bean.getServerTime());
                        if (received != null) {
                            // For example, an order received 60,000 ms ago turns 900,000 into
                            // 840,000 ms left.
                            countdown -= SystemClock.elapsedRealtime() - received;
                        }
                        // A countdown of zero or less means the pay deadline has passed, so the
                        // plain label is shown and no timer is started.
                        if (countdown > 0) {
                            CountDownTimer tmpTimer = new CountDownTimer(countdown, 1000L) {
                                @Override
                                public void onTick(long l) {
                                    btnPay.setText("立即付款 " + DateUtil.getCountTimeByLong(l));
                                }

                                @Override
                                public void onFinish() {
                                    // Rebinds the rows so this one is drawn again; its countdown
                                    // is then at or below zero and it gets the plain label.
                                    mAdapter.notifyDataSetChanged();
                                }
                            }.start();
                            // Stored so that the next binding of this button or cancelAllTimers
                            // can stop it.
                            countDownCounters.put(btnPay.hashCode(), tmpTimer);
                        } else {
                            btnPay.setText("立即付款");
                        }

                        break;
                    case 1://msg="待发货"
                        layoutButtons.setVisibility(View.GONE);
                        break;
                    case 2://msg="待收货"
                        layoutButtons.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.btn_cancel, false);
                        holder.setVisible(R.id.btn_pay, false);
                        holder.setVisible(R.id.btn_logistic, true);
                        holder.setVisible(R.id.btn_confirm, false);
                        break;
                    case 3://msg="待评价"
                        layoutButtons.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.btn_cancel, false);
                        holder.setVisible(R.id.btn_pay, false);
                        holder.setVisible(R.id.btn_logistic, true);
                        holder.setVisible(R.id.btn_confirm, true);
                        break;
                    case 4://msg="已完成"
                        layoutButtons.setVisibility(View.GONE);
                        break;
                    case 5://msg="已取消"
                        layoutButtons.setVisibility(View.GONE);
                        break;
                    default:
                        layoutButtons.setVisibility(View.GONE);
                        break;
                }

                holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any open dialog is dismissed first, so at most one confirm dialog is
                        // shown at a time.
                        if (deleteDialog != null) {
                            deleteDialog.dismiss();
                            deleteDialog = null;
                        }
                        deleteDialog = new DeleteDialog(mContext, "确定取消订单吗？", "", "确定",
                                new DeleteDialog.onBtnDelete() {
                                    @Override
                                    public void clickDelete() {
                                        // The result comes back through operateSuccess, which
                                        // reloads the list.
                                        presenter.cancelOrder(bean.getOrderNum());
                                    }

                                    @Override
                                    public void clickCancel() {

                                    }
                                });
                        deleteDialog.show();
                    }
                });

                holder.setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deleteDialog != null) {
                            deleteDialog.dismiss();
                            deleteDialog = null;
                        }
                        deleteDialog = new DeleteDialog(mContext, "确认已经收到商品了吗？", "", "确认",
                                new DeleteDialog.onBtnDelete() {
                                    @Override
                                    public void clickDelete() {
                                        // As with cancel, success is reported through
                                        // operateSuccess and the list reloads.
                                        presenter.confirmReceived(bean.getOrderNum());
                                    }

                                    @Override
                                    public void clickCancel() {

                                    }
                                });
                        deleteDialog.show();
                    }
                });

                View.OnClickListener toDetailListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 100 pairs with onActivityResult, which reloads when the
                        // detail screen returns result 100.
                        startActivityForResult(new Intent(mContext, OrderDetailActivity.class)
                                .putExtra("orderId", bean.getOrderId())
                                .putExtra("orderNum", bean.getOrderNum()), 100);
                    }
                };
                holder.getConvertView().setOnClickListener(toDetailListener);


                holder.setOnClickListener(R.id.btn_logistic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 200 reloads in onActivityResult when the logistics screen
                        // returns result 100.
                        startActivityForResult(new Intent(mContext, LogisticsPackageActivity.class)
                                .putExtra("orderId", bean.getOrderId()), 200);
                    }
                });


                holder.setOnClickListener(R.id.btn_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both branches record orderNum, which the later payment callbacks use.
                        // The first pays at once with payment id "0" and sets isClickToPay so that
                        // onResume reloads. The second asks for the payment list, which arrives in
                        // showPaymentList.
                        if (bean.getCommonType() == 1) {//1显示时间计时器（未付款）
                            isClickToPay = true;
                            orderNum = bean.getOrderNum();
                            presenter.toPay(true, orderNum, "0");
                        } else {//0显示立即付款（已经支付过一次）
                            isClickToPay = false;
                            orderNum = bean.getOrderNum();
                            presenter.getPaymentList();
                        }
                    }
                });

            }
        };

        // The wrapper swaps in the empty_data layout whenever orderList is empty.
        mEmptyWrapper = new EmptyWrapper(mAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_data);
        rvList.setAdapter(mEmptyWrapper);

    }

    /**
     * Set only when a direct payment starts; showData and the other pay branch clear it.
     */
    private boolean isClickToPay = false;

    private List<PaymentBean> mPaymentBeanList = new ArrayList<>();
    private ChoosePaymentTypeNewDialog choosePaymentDialog;
    /**
     * Holds only the last tapped order's number; every later pay request and success report uses
     * it.
     */
    private String orderNum;
    private String paymentId;//支付方式：0=微信  1=支付宝

    /**
     * Copies the methods into mPaymentBeanList and builds a fresh dialog, replacing any one still
     * open.
     */
    @Override
    public void showPaymentList(List<PaymentBean> list) {
        mPaymentBeanList.clear();
        mPaymentBeanList.addAll(list);
        if (choosePaymentDialog != null) {
            choosePaymentDialog.dismiss();
            choosePaymentDialog = null;
        }
        choosePaymentDialog = new ChoosePaymentTypeNewDialog(activity, mPaymentBeanList, new ChoosePaymentTypeNewDialog.OnButtonClick() {
            @Override
            public void onPayNowClick(PaymentBean bean) {
                paymentId = bean.getPayId();
                //传入支付Id去下单
                if (paymentId.equals("0") && !MyApplication.api.isWXAppInstalled()) {
                    ToastWithIconUtil.error("您还未安装微信客户端");
                } else if (paymentId.equals("1") && !AlipayUtil.isAliPayInstalled(activity)) {
                    ToastWithIconUtil.error("您还未安装支付宝客户端");
                } else {
                    presenter.toPay(false, orderNum, paymentId);
                }
            }
        });
        choosePaymentDialog.show();
    }

    private DeleteDialog deleteDialog;

    @Override
    public void onDestroyView() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }

        if (choosePaymentDialog != null) {
            choosePaymentDialog.dismiss();
        }

        if (mAdapter != null) {
            cancelAllTimers();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init, whose isRegistered check stops a second
        // registration when the view is recreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only cancels the timers; the entries stay in the array, and later bindings cancel or replace
     * them by key.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownCounters.size());
        for (int i = 0, length = countDownCounters.size(); i < length; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData(orderState);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore(orderState);
    }

    //--------------------接口回调-支付相关--start------------------------
    @Override
    public void getWXParamsSuccess(WXPayBean bean) {
        //微信支付
        if (!TextUtils.isEmpty(bean.getPrepay_id())) {
            // Only runs when the server returned a prepay id; the request is sent to the WeChat
            // client through the SDK.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
            try {
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.packageValue = "Sign=WXPay";
                request.sign = bean.getPaySign();
                request.partnerId = bean.getPartnerid();
                // The prepay id is kept both here and in WXPayEntryActivity so that the result
                // event can be matched to this request.
                currPayWXId = bean.getPrepay_id();
                WXPayEntryActivity.prepayId = currPayWXId;
                request.prepayId = currPayWXId;
                request.nonceStr = bean.getNonceStr();
                request.timeStamp = bean.getTimeStamp();
                api.sendReq(request);
            } catch (Exception e) {
                Log.e("shop_pay", "异常：" + e.getMessage());
                ToastWithIconUtil.error("异常：" + e.getMessage());
            }
        }
    }

    /**
     * Prepay id of the last WeChat request; onEvent ignores results for any other id.
     */
    private String currPayWXId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayResultEvent event) {
        // Only a successful result for the current prepay id is reported; "0" is the WeChat
        // payment id, as used when choosing a method.
        if (!TextUtils.isEmpty(event.prepayId) && event.prepayId.equals(currPayWXId) && event.result) {
            Log.i("shop_http", "========微信支付成功");
            presenter.isAlipaySuccess(orderNum, "0", "1");
        }
    }


    private static final int SDK_PAY_FLAG = 1;
    /**
     * new Handler() binds to the looper of the thread that builds the fragment; it brings the
     * Alipay result from the worker thread back to that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.i("shop_http", "========支付宝支付回调" + msg.obj);
                    // msg.obj is the map that payV2 returned in getAlipaySuccess.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        presenter.isAlipaySuccess(orderNum, "1", "1");
                    } else {
                        // On any other status the SDK's memo is shown and the list is not
                        // reloaded.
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
    public void getAlipaySuccess(String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the user leaves the Alipay flow, which is why this runs on
                // its own thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                // The what code routes the message to the SDK_PAY_FLAG case of mHandler.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //第三方支付成功，刷新列表
    @Override
    public void orderPaySuccess() {
        // Reached after the presenter confirms a WeChat or Alipay payment; reloading shows the
        // order's new state.
        Log.i("shop_http", "=========第三方支付成功");
        presenter.refreshData(orderState);
    }


    //  ------------------接口回调-支付相关-End------------------------


    //拉取微信小程序支付
    @Override
    public void payBySmallProgram(String shopkey, SmallProgramBean bean, String sign) {
        Log.i("shop_http", "========提交订单成功，调起小程序准备支付");
        // The query carries the shop key, the bean serialized to JSON by Gson, the sign, and
        // debug=0.
        String path = "/pages/pay/index?shopKey=" + shopkey
                + "&request=" + new Gson().toJson(bean)
                + "&sign=" + sign
                + "&debug=0";
        Log.i("shop_http", "========小程序请求地址path：" + path);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";  // 填小程序原始id
        req.path = path;//拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        // 0 matches the WeChat SDK's release mini program type.
        req.miniprogramType = 0;//可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    //小程序支付回调结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SmallProgressEvent event) {
        // Events without a bean are ignored, and statuses other than "0" and "1" do nothing.
        if (event.bean != null) {
            switch (event.bean.getStatus()) {
                case "0"://0表示成功 1表示失败
                    //提示成功，刷新数据
                    ToastWithIconUtil.success(event.bean.getDesc());
                    Log.i("shop_http", "========小程序支付成功orderState：" + orderState);
                    // Only success reloads, so the paid order leaves the unpaid state.
                    presenter.refreshData(orderState);
                    break;
                case "1"://1表示失败
                    ToastWithIconUtil.error(event.bean.getDesc());
                    Log.i("shop_http", "========小程序支付失败：");
                    break;
            }
        }
    }

    /**
     * 从订单详情页面回退刷新订单数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for these three request and result pairs; any other return leaves the list
        // as it is.
        if ((requestCode == 1000 && resultCode == 2000) || (requestCode == 100 && resultCode == 100)|| (requestCode == 200 && resultCode == 100)) {
            presenter.refreshData(orderState);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // After a direct payment the user may have paid in another app, so the list is reloaded on
        // return until showData clears the flag.
        if (isClickToPay) {
            Log.i("onResume", "=====================列表onResume()：");
            presenter.refreshData(orderState);
        }
    }
}
