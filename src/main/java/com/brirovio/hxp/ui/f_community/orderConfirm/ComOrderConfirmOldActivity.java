/*
 * Runs the confirmation screen for a community group order: it loads an order summary for the
 * goods passed in, lets the user pick a coupon, a bean offset and a payment channel, and then
 * submits and pays. The presenter answers through the ComOrderConfirmView callbacks implemented
 * here: showDatas fills the screen, getCouponSuccess and showResults change the discount, and the
 * payment callbacks hand off to WeChat, Alipay or the success screen. mResultBean, payPrice and
 * paymentId are shared state that refreshPrice keeps in step with the bean field. showDatas must
 * run first, because refreshPrice and the submit path rely on the adapter, the leader bean and
 * mResultBean that it sets.
 */
package com.brirovio.hxp.ui.f_community.orderConfirm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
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
import com.brirovio.hxp.adapter.ComOrderConfirmAdapter;
import com.brirovio.hxp.adapter.OrderPaymentAdapter;
import com.brirovio.hxp.bean.ChooseCouponBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.alipay.PayResult;
import com.brirovio.hxp.bean.group.ComOrderConfirmBean;
import com.brirovio.hxp.bean.group.ComOrderResultBean;
import com.brirovio.hxp.bean.group.RegimentalBean;
import com.brirovio.hxp.bean.hBean.HGroupDetailToPayBean;
import com.brirovio.hxp.callback.OnCouponSelectCallBack;
import com.brirovio.hxp.custom.CircleImageView;
import com.brirovio.hxp.custom.ListViewForScrollView;
import com.brirovio.hxp.dialog.ChooseCouponDialog;
import com.brirovio.hxp.dialog.ComOrderConfirmDialog;
import com.brirovio.hxp.eventbus.WXPayResultEvent;
import com.brirovio.hxp.html.HWebActivity;
import com.brirovio.hxp.ui.other.orderConfirm.bean.OrderSuccessBean;
import com.brirovio.hxp.utils.AlipayUtil;
import com.brirovio.hxp.utils.BaiDuLocationUtil;
import com.brirovio.hxp.utils.StringUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.wxapi.WXPayEntryActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen class that the presenter drives through ComOrderConfirmView; its fields hold the loaded
 * summary and what the user has chosen between callbacks.
 */
@Layout(R.layout.activity_com_order_confirm_old)
public class ComOrderConfirmOldActivity extends BaseActivity<ComOrderConfirmPresenter> implements ComOrderConfirmView {

    @BindView(R.id.tv_regimental_area)
    TextView tvRegimentalArea;
    @BindView(R.id.civ_leader_head)
    CircleImageView civLeaderHead;
    @BindView(R.id.tv_leader_name)
    TextView tvLeaderName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.lv_for_goods)
    ListViewForScrollView lvForGoods;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_totle_title)
    TextView tvTotleTitle;
    @BindView(R.id.tv_choose_coupon)
    TextView tvChooseCoupon;
    @BindView(R.id.et_offset_bean)
    EditText etOffsetBean;
    @BindView(R.id.tv_pro_total)
    TextView tvProTotal;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_total_bean)
    TextView tvTotalBean;
    @BindView(R.id.tv_bean_offset)
    TextView tvBeanOffset;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_choose_payment)
    TextView tvChoosePayment;
    @BindView(R.id.lv_for_scrollview)
    ListViewForScrollView lvForScrollview;

    /**
     * Order type sent with getDatas and submitOrder: "2" when the isCart extra is "1", and "1"
     * when it is "0".
     */
    private String type;
    /**
     * Goods taken from the "datas" intent extra; the same list is sent to getDatas, getCoupons,
     * getResults and submitOrder.
     */
    private List<HGroupDetailToPayBean> mHDatas = new ArrayList<>();

    /**
     * Starts as the summary's usable coupon and is then replaced by the dialog's choice; null
     * means no coupon is applied.
     */
    private ChooseCouponBean mChooseCouponBean;

    private ComOrderConfirmAdapter comOrderConfirmAdapter;
    private List<HGroupDetailToPayBean> mGoodsDatas = new ArrayList<>();
    /**
     * Price holds the discount and money holds the amount due before the bean offset; refreshPrice
     * derives payPrice from money.
     */
    private ComOrderResultBean mResultBean;
    private OrderPaymentAdapter mAdapter;
    private List<PaymentBean> mPaymentBeanList = new ArrayList<>();
    /**
     * Amount due after the bean offset, rounded to cents; zero means the order needs no payment
     * channel.
     */
    private double payPrice;//实付款
    /**
     * Selected channel id; onConfirmClick treats "0" as WeChat and "1" as Alipay, and an empty
     * string means no channel is selected.
     */
    private String paymentId;//选择的支付方式

    private ChooseCouponDialog chooseCouponDialog;
    private ComOrderConfirmDialog comOrderConfirmDialog;
    private OrderSuccessBean mOrderSuccessBean;
    private RegimentalBean mRegimentalBean;
    private ComOrderConfirmBean orderConfirmBean;

    private String isCart;
    private double longitude;//经度
    private double latitude;//纬度
    /**
     * Prepay id of the WeChat request in flight; onEvent ignores result events carrying any other
     * id.
     */
    private String currPayWXId;//当前正在微信支付的 id

    @Override
    public ComOrderConfirmPresenter initPresenter() {
        return new ComOrderConfirmPresenter();
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
    }

    @Override
    public void initView() {
        setTitleBarStyle("确认订单", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        // The switch covers only "1" and "0"; any other value leaves type null.
        isCart = getIntent().getStringExtra("isCart");
        switch (isCart) {
            case "1":
                type = "2";
                break;
            case "0":
                type = "1";
                break;
        }
        mHDatas = (ArrayList<HGroupDetailToPayBean>) getIntent().getSerializableExtra("datas");
        // Puts the cursor after any existing text so that typing appends.
        etOffsetBean.setSelection(etOffsetBean.getText().toString().trim().length());
        etOffsetBean.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the entered offset at the bean balance. Example: with a balance of 5.00 and
                // 8 typed, the text is reset to 5.00, the watcher fires again, 5 is not above 5,
                // and refreshPrice runs.
                String trimStr = s.toString().trim();
                double price = NumberUtil.parseDouble(trimStr);//填写的
                double beans = 0;//先默认没有好豆
                // Until showDatas has stored a summary, the balance is treated as zero.
                if (orderConfirmBean != null && !TextUtils.isEmpty(orderConfirmBean.getBalaBean())) {
                    beans = NumberUtil.parseDouble(orderConfirmBean.getBalaBean());
                }
                // A zero balance allows no offset, so any input is cleared; the setText call fires
                // this watcher again with empty text.
                if (beans == 0 && !"".equals(trimStr)) {
                    etOffsetBean.setText("");
                    return;
                }
                if (price > beans) {
                    // setText here triggers this watcher again, and that second pass reaches
                    // refreshPrice.
                    etOffsetBean.setText(NumberUtil.formatDecimal(orderConfirmBean.getBalaBean()));
                    etOffsetBean.setSelection(etOffsetBean.getText().toString().trim().length());
                } else {
                    refreshPrice();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        // The summary request goes out before EventBus registration; its result arrives in
        // showDatas.
        presenter.getDatas(type, mHDatas);
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.tv_choose_coupon, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_choose_coupon:
                //选择优惠券
                presenter.getCoupons(mHDatas);
                break;
            case R.id.btn_submit:
                //提交订单
                if (payPrice <= 0 || !(TextUtils.isEmpty(paymentId))) {
                    // The chain is permission, then one location fix, then getDistance, then
                    // getDistanceSuccess; a refused permission ends it silently.
                    BaiDuLocationUtil.getInstance().requestPermissions(activity, new BaiDuLocationUtil.OnRequestPermissionsCallback() {
                        @Override
                        public void onRequestPermissionsResult(boolean hasPermissions) {
                            Log.i("sye_http", "=====================权限" + hasPermissions);
                            if (hasPermissions) {
                                //授权成功，可以定位
                                BaiDuLocationUtil.getInstance().requestLocation(new BDAbstractLocationListener() {
                                    @Override
                                    public void onReceiveLocation(BDLocation location) {
                                        longitude = location.getLongitude();
                                        latitude = location.getLatitude();
                                        Log.i("sye_http", "=====================经纬度" + longitude + "，" + latitude + "，定位" + location.getAddrStr());
                                        // Needs mRegimentalBean from showDatas; the location is
                                        // stopped after the first fix so the listener runs once
                                        // per request.
                                        presenter.getDistance(mRegimentalBean.getId(), longitude, latitude);
                                        BaiDuLocationUtil.getInstance().stop();
                                    }
                                });
                            }
                        }
                    });

                } else {
                    ToastWithIconUtil.error("请选择支付方式");
                }

                break;
        }
    }

    @Override
    public void getDistanceSuccess(String distance) {
        // Dismisses any earlier dialog so that repeated submits leave only one open.
        if (comOrderConfirmDialog != null) {
            comOrderConfirmDialog.dismiss();
            comOrderConfirmDialog = null;
        }
        // The dialog shows payPrice as text, the channel list, the returned distance and the
        // leader details.
        comOrderConfirmDialog = new ComOrderConfirmDialog(activity, payPrice + "", mPaymentBeanList, distance, mRegimentalBean, new ComOrderConfirmDialog.OnButtonClick() {

            @Override
            public void onConfirmClick() {

                // When payPrice is zero, paymentId is empty, so neither install check runs and the
                // order is submitted directly.
                if (paymentId.equals("0")) {
                    //微信支付，检查是否安装微信客户端
                    boolean isWXInstalled = MyApplication.api.isWXAppInstalled();
                    if (!isWXInstalled) {
                        ToastWithIconUtil.error("您还未安装微信客户端");
                        return;
                    }
                } else if (paymentId.equals("1")) {
                    //支付宝支付，检查是否安装支付宝客户端
                    if (!AlipayUtil.isAliPayInstalled(activity)) {
                        ToastWithIconUtil.error("您还未安装支付宝客户端");
                        return;
                    }
                }

                // Sends the current price, the offset text, the remarks, the channel and the
                // coupon; the outcome arrives through this class's view callbacks.
                presenter.submitOrder(payPrice, type, mHDatas, etOffsetBean.getText().toString().trim(),
                        etRemarks.getText().toString().trim(), paymentId, mChooseCouponBean);

            }

            @Override
            public void onChoosePayment(PaymentBean bean) {

            }

        });
        comOrderConfirmDialog.show();

    }


    @Override
    public void showDatas(ComOrderConfirmBean bean) {
        // Caches the summary and its parts; later coupon and price changes work from these fields.
        orderConfirmBean = bean;
        mRegimentalBean = orderConfirmBean.getpRegimentalVo();
        mGoodsDatas = orderConfirmBean.getGoodsList();
        mChooseCouponBean = orderConfirmBean.getUsableList();
        mPaymentBeanList = orderConfirmBean.getChannels();

        // Leader details are shown only when the leader has a non-empty id.
        if (mRegimentalBean != null && !TextUtils.isEmpty(mRegimentalBean.getId())) {
            showReg(mRegimentalBean);
        }

        // Passing true makes an empty coupon read as "none available" rather than "not used".
        showCoupon(mChooseCouponBean, true);

        //显示商品列表
        comOrderConfirmAdapter = new ComOrderConfirmAdapter(activity, mGoodsDatas);
        lvForGoods.setAdapter(comOrderConfirmAdapter);

        mAdapter = new OrderPaymentAdapter(activity, mPaymentBeanList);
        lvForScrollview.setAdapter(mAdapter);

        lvForScrollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter != null) {
                    mAdapter.setSelect(position);
                    tvChoosePayment.setText(mAdapter.getSelectBean().getPayName());
                    paymentId = mAdapter.getSelectBean().getPayId();
                }
            }
        });

        // The first channel is preselected when channels exist and something is payable.
        // Otherwise paymentId is empty.
        if (mPaymentBeanList.size() > 0 && NumberUtil.parseDouble(orderConfirmBean.getMoney()) > 0) {
            // The adapter selection, paymentId and the label are set together so that submit and
            // the list agree.
            mAdapter.setSelect(0);
            paymentId = mAdapter.getSelectBean().getPayId();
            tvChoosePayment.setText(mAdapter.getSelectBean().getPayName());
        } else {
            paymentId = "";
            tvChoosePayment.setText("");
        }

        // Bean offset starts at zero here; the balance text is built from the summary's
        // getBalaBean.
        tvTotalBean.setText(StringUtil.linkTwoColorStrSameSize("好豆", "(剩余好豆：" + NumberUtil.formatDecimal(orderConfirmBean.getBalaBean()) + ")", Color.parseColor("#666666")));
        tvBeanOffset.setText("-￥0.00");
        tvProTotal.setText("￥" + NumberUtil.formatDecimal(orderConfirmBean.getSumPrice()));
        tvDiscount.setText("-￥" + NumberUtil.formatDecimal(orderConfirmBean.getPrice()));
        tvTotalPrice.setText("￥" + NumberUtil.formatDecimal(orderConfirmBean.getMoney()));


        // Seeds the result bean from the summary so that refreshPrice has a base before any coupon
        // change.
        mResultBean = new ComOrderResultBean();
        mResultBean.setPrice(orderConfirmBean.getPrice());
        mResultBean.setMoney(orderConfirmBean.getMoney());

        // payPrice starts as the full amount due, before any bean offset is applied.
        payPrice = NumberUtil.parseDouble(mResultBean.getMoney());
    }

    /**
     * Fills the leader card; the default image is used when the avatar is empty or fails to load.
     */
    private void showReg(RegimentalBean mRegimentalBean) {
        if (!TextUtils.isEmpty(mRegimentalBean.getAvatar())) {
            Picasso.get().load(mRegimentalBean.getAvatar())
                    .placeholder(R.drawable.ic_default_pro)
                    .error(R.drawable.ic_default_pro)
                    .into(civLeaderHead);
        } else {
            Picasso.get().load(R.drawable.ic_default_pro).into(civLeaderHead);
        }
        tvRegimentalArea.setText(mRegimentalBean.getCommunityName());
        tvLeaderName.setText(mRegimentalBean.getName());
        tvPhone.setText(mRegimentalBean.getPhone());
        // Address and area info are joined with no separator.
        tvAddress.setText("详细地址：" + mRegimentalBean.getAddress() + mRegimentalBean.getAreaInfo());
    }

    //刷新优惠券显示
    private void showCoupon(ChooseCouponBean mChooseCouponBean, boolean isInitialized) {
        // Coupon type 2 shows its amount with a discount-rate suffix; other types show it as a
        // currency amount.
        if (mChooseCouponBean != null && !TextUtils.isEmpty(mChooseCouponBean.getId())) {
            if (mChooseCouponBean.getCouponSettingType() == 2) {
                //折扣券
                tvChooseCoupon.setText(StringUtil.linkTwoColorStrSameSize(mChooseCouponBean.getCouponName(),
                        mChooseCouponBean.getCouponMoney() + "折", Color.parseColor("#FF4226")));
            } else {
                //可用优惠券
                tvChooseCoupon.setText(StringUtil.linkTwoColorStrSameSize(mChooseCouponBean.getCouponName(),
                        " ￥" + mChooseCouponBean.getCouponMoney(), Color.parseColor("#FF4226")));
            }
        } else {
            //不可用 或 不使用
            if (isInitialized) {
                //列表为空或无可用优惠券
                tvChooseCoupon.setText("暂无可用优惠券");
            } else {
                //不使用优惠券
                tvChooseCoupon.setText("不使用优惠券");
            }
        }
    }

    @Override
    public void getCouponSuccess(List<ChooseCouponBean> datasAvailable, List<ChooseCouponBean> datasUnAvailable) {
        // A new dialog is built on each request; the current coupon is passed only when one
        // exists, so the dialog can mark it.
        chooseCouponDialog = new ChooseCouponDialog();
        Bundle args = new Bundle();
        args.putSerializable("datasAvailable", (Serializable) datasAvailable);
        args.putSerializable("datasUnavailable", (Serializable) datasUnAvailable);
        if (mChooseCouponBean != null) {
            args.putSerializable("selectCoupon", mChooseCouponBean);
        }
        chooseCouponDialog.setArguments(args);
        chooseCouponDialog.setSelectCouponCallBack(new OnCouponSelectCallBack() {
            @Override
            public void onCouponSelect(ChooseCouponBean selectBean) {
                // A chosen coupon is priced by getResults, which answers in showResults; choosing
                // none restores the price locally.
                mChooseCouponBean = selectBean;
                showCoupon(mChooseCouponBean, false);
                if (mChooseCouponBean != null) {
                    presenter.getResults(mHDatas, mChooseCouponBean);
                } else {
                    //不使用优惠券
                    tvDiscount.setText("-￥0.00");
                    // Adds the removed discount back onto the amount due. Example: discount 10 and
                    // money 40 give money 50 and discount 0, and repeating the choice leaves 50
                    // because the discount is already 0.
                    double price = NumberUtil.parseDouble(mResultBean.getPrice());//优惠
                    double money = NumberUtil.parseDouble(mResultBean.getMoney());//实付
                    mResultBean.setPrice("0");
                    mResultBean.setMoney(String.valueOf(price + money));
                    refreshPrice();
                }
            }
        });
        chooseCouponDialog.show(getSupportFragmentManager(), "Coupon");
    }

    @Override
    public void showResults(ComOrderResultBean mResultBean) {
        // Replaces the result bean with the server's coupon pricing, which refreshPrice then
        // reads.
        this.mResultBean = mResultBean;
        tvDiscount.setText("-￥" + NumberUtil.formatDecimal(this.mResultBean.getPrice()));
        refreshPrice();
    }

    @Override
    public void onError() {
        // Any presenter error closes the screen and reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Returns early until showDatas has set mResultBean; since the adapter is set before it,
     * mAdapter is non-null below.
     */
    private void refreshPrice() {
        if (mResultBean == null) {
            return;
        }
        double fitPrice = NumberUtil.parseDouble(mResultBean.getMoney());//实付
        double beansPrice = NumberUtil.parseDouble(etOffsetBean.getText().toString().trim());//填写的
        // The offset can't exceed the amount due; the setText call fires the watcher, which calls
        // back into this method with the capped value.
        if (beansPrice > fitPrice) {
            etOffsetBean.setText(NumberUtil.formatDecimal(fitPrice));
            etOffsetBean.setSelection(etOffsetBean.getText().toString().trim().length());
            beansPrice = fitPrice;
        }
        // Rounds to cents. Example: money 30 and offset 12.3 give round(1770)/100 = 17.70.
        payPrice = Math.round((fitPrice - beansPrice) * 100) / 100.0;
        tvBeanOffset.setText("-￥" + NumberUtil.formatDecimal(beansPrice));
        tvTotalPrice.setText("￥" + NumberUtil.formatDecimal(payPrice));

        // A zero total clears the channel so that submit skips the channel checks; any other total
        // reselects channel 0, replacing an earlier pick.
        if (payPrice == 0) {
            mAdapter.setSelect(-1);
            paymentId = "";
            tvChoosePayment.setText("");
            Log.i("sye_http", "实体if：" + paymentId);
        } else {
            mAdapter.setSelect(0);
            paymentId = mAdapter.getSelectBean().getPayId();
            tvChoosePayment.setText(mAdapter.getSelectBean().getPayName());
            Log.i("sye_http", "实体else：" + paymentId);
        }

    }

    /**
     * Starts WeChat payment only when the server returned a prepay id; otherwise the callback does
     * nothing.
     */
    @Override
    public void getWXParamsSuccess(OrderSuccessBean mOrderSuccessBean) {
        //未检查安装包

        //判断是否请求成功
        if (!TextUtils.isEmpty(mOrderSuccessBean.getResultPay().getPrepay_id())) {
            this.mOrderSuccessBean = mOrderSuccessBean;
            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
            try {
                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";
                req.packageValue = "Sign=WXPay";
                req.sign = mOrderSuccessBean.getResultPay().getPaySign();
                req.partnerId = mOrderSuccessBean.getResultPay().getPartnerid();
                // The prepay id is stored both here and in WXPayEntryActivity so that the later
                // result event can be matched to this request.
                currPayWXId = mOrderSuccessBean.getResultPay().getPrepay_id();
                WXPayEntryActivity.prepayId = currPayWXId;
                req.prepayId = currPayWXId;
                req.nonceStr = mOrderSuccessBean.getResultPay().getNonceStr();
                req.timeStamp = mOrderSuccessBean.getResultPay().getTimeStamp();
                // Errors thrown while building or sending the request are logged and shown as a
                // toast.
                msgApi.sendReq(req);
            } catch (Exception e) {
                Log.e("sye_pay", "异常：" + e.getMessage());
                ToastWithIconUtil.error("异常：" + e.getMessage());
            }
        }
    }

    /**
     * Runs on the main thread and reacts only to the event for the current prepay id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayResultEvent event) {
        //微信支付结果事件
        if (!TextUtils.isEmpty(event.prepayId) && event.prepayId.equals(currPayWXId)) {
            Log.i("sye_http", "==================prepayId：" + event.prepayId + "，currPayWXId：" + currPayWXId);
            // Success only logs here; failure opens the order's detail web page, built from the
            // order number, and closes this screen.
            if (event.result) {
                //支付成功
                Log.i("sye_http", "========微信支付成功");
            } else {
                //支付失败，跳转订单详情
                startActivity(new Intent(activity, HWebActivity.class)
                        .putExtra("url", "https://shop.example/group/my/orderInfo/" + mOrderSuccessBean.getOrderNum()));
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Keeps the order bean so that a failed payment can open its detail page.
     */
    @Override
    public void getAlipaySuccess(OrderSuccessBean mOrderSuccessBean) {
        this.mOrderSuccessBean = mOrderSuccessBean;
        final String orderInfo = mOrderSuccessBean.getOrderInfo();
        // payV2 blocks, so it runs on a background thread and its result map is posted to
        // mHandler.
        final Runnable payRunnable = new Runnable() {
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
        new Thread(payRunnable).start();

    }

    /**
     * Opens the success screen with the stored order bean, using request code 100 so that
     * onActivityResult can pass its result on.
     */
    @Override
    public void orderPaySuccess() {
        Log.i("sye_http", "========第三方支付成功");
        startActivityForResult(new Intent(activity, ComOrderSuccessActivity.class)
                .putExtra("OrderSuccessBean", mOrderSuccessBean), 100);
    }

    /**
     * Used when no payment was needed; stores the bean first because the success screen reads it
     * from the extra.
     */
    @Override
    public void paySuccess(OrderSuccessBean bean) {
        Log.i("sye_http", "========支付成功，无需付钱");
        mOrderSuccessBean = bean;
        startActivityForResult(new Intent(activity, ComOrderSuccessActivity.class)
                .putExtra("OrderSuccessBean", mOrderSuccessBean), 100);
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created as a field on the main thread, so messages from the Alipay thread are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.i("sye_http", "========支付宝支付回调" + msg.obj);
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getMemo();
                    payResult.getResult();
                    // Any status other than the string "9000" counts as failure and opens the
                    // order detail page; a matching status only logs.
                    if (!"9000".equals(payResult.getResultStatus())) {
                        //第三方支付失败
                        startActivity(new Intent(activity, HWebActivity.class)
                                .putExtra("url", "https://shop.example/group/my/orderInfo/" + mOrderSuccessBean.getOrderNum()));
                        setResult(RESULT_OK);
                        finish();
                    }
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
        // Request 1000 with result 2000 reloads the summary; the success screen's results 100 and
        // RESULT_OK are passed to this screen's caller before it finishes.
        if (requestCode == 1000 && resultCode == 2000) {
            presenter.getDatas(type, mHDatas);
        }else if(requestCode == 100 && resultCode == 100){
            setResult(100);
            finish();
        }else if(requestCode == 100 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses open dialogs before teardown; EventBus is unregistered after super.onDestroy.
        if (chooseCouponDialog != null) {
            chooseCouponDialog.dismiss();
        }
        if (comOrderConfirmDialog != null) {
            comOrderConfirmDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
