/*
 * Runs the checkout screen for a group-buy order: it loads the order's leader, goods, coupon and
 * bean-balance data through the presenter, works out the payable amount, then submits the order
 * and hands payment to WeChat or Alipay. Control flows from presenter callbacks (showDatas,
 * showResults, getDistanceSuccess, the payment-parameter callbacks) into view updates. User taps
 * start new presenter calls. The price fields (lastCouponOffset, lastBeanOffset, lastDiscount,
 * lastPayPrice) are recomputed only in refreshPrice, and submission, the discount dialog and the
 * popup all read them from there. Payment results come back either through mHandler (Alipay) or an
 * EventBus event (WeChat), and both end in a server check or a jump to the order page.
 */
package com.brirovio.hxp.ui.f_community.orderConfirm;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.brirovio.hxp.dialog.DiscountDetailDialog;
import com.brirovio.hxp.eventbus.WXPayResultEvent;
import com.brirovio.hxp.html.HWebActivity;
import com.brirovio.hxp.ui.other.orderConfirm.bean.OrderSuccessBean;
import com.brirovio.hxp.utils.AlipayUtil;
import com.brirovio.hxp.utils.ArithUtil;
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
 * Activity bound to its layout through the Layout annotation. It implements ComOrderConfirmView,
 * so the presenter drives it through the callback methods below.
 */
@Layout(R.layout.activity_com_order_confirm)
public class ComOrderConfirmActivity extends BaseActivity<ComOrderConfirmPresenter> implements ComOrderConfirmView {

    @BindView(R.id.layout_total)
    LinearLayout layoutTotal;
    @BindView(R.id.tv_total_coupon)
    TextView tvTotalCoupon;
    @BindView(R.id.img_bean_offset)
    ImageView imgBeanOffset;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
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
    @BindView(R.id.tv_choose_coupon)
    TextView tvChooseCoupon;
    @BindView(R.id.tv_total_bean)
    TextView tvTotalBean;
    @BindView(R.id.tv_useable_bean)
    TextView tvUseableBean;
    @BindView(R.id.layout_bean)
    LinearLayout layoutBean;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    /**
     * Goods list received from the previous screen; it is sent back unchanged to every presenter
     * request (data, coupons, results, submit).
     */
    private List<HGroupDetailToPayBean> mHDatas = new ArrayList<>();
    private String isCart, type;//是否是购物车列表过来（0:不是，1:是）
    private ChooseCouponDialog chooseCouponDialog;
    private PopupWindow popupWindow;

    private ComOrderConfirmDialog comOrderConfirmDialog;//提交订单弹窗

    private DiscountDetailDialog discountDetailDialog;//优惠明细弹窗

    private RegimentalBean mRegimentalBean;//团长信息
    private ChooseCouponBean mChooseCouponBean;//已选优惠券
    private ComOrderResultBean mResultBean;//订单结果信息
    private List<HGroupDetailToPayBean> mGoodsDatas = new ArrayList<>();//商品信息
    private List<PaymentBean> mPaymentBeanList = new ArrayList<>();//支付方式

    private ComOrderConfirmAdapter comOrderConfirmAdapter;
    private ComOrderConfirmBean orderConfirmBean;//页面初始数据
    /**
     * Number of beans per currency unit: refreshPrice divides a bean count by it to get money, and
     * the submit path multiplies money by it to get beans back.
     */
    private double beanRate;//贝壳比例

    private boolean userBean = false;//是否使用贝壳
    /**
     * Beans the user may spend on this order, the smaller of the order's bean cap and the user's
     * balance; it is reset on every showDatas and showResults.
     */
    private double maxCanUseBean;//最大可使用贝壳

    private String lastSumPrice;//订单总金额（优惠之前的）
    private double lastCouponOffset;//优惠券抵扣金额
    private double lastBeanOffset;//贝壳抵扣金额
    private double lastDiscount;//总抵扣金额
    private double lastPayPrice;//最后实际支付价格

    private double longitude, latitude;//经纬度

    /**
     * Payment channel chosen in the confirm dialog; "0" is checked against WeChat being installed
     * and "1" against Alipay. It stays null until a channel is tapped.
     */
    private String paymentId;//支付方式
    private OrderSuccessBean mOrderSuccessBean;

    /**
     * The only message id mHandler handles; the Alipay worker thread tags its result with it.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * Alipay result posted from the worker thread is handled on the UI thread, where starting
     * activities and finishing are allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.i("order_http", "========支付宝支付回调" + msg.obj);
                    // The raw map returned by payV2 is wrapped so its status can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A success status is not trusted alone: the server is asked to confirm,
                        // and a confirmed payment arrives in orderPaySuccess. The "1" matches the
                        // Alipay payment id, while the WeChat path passes "0".
                        presenter.isAlipaySuccess(mOrderSuccessBean.getOrderNum(), "1", "3");
                    } else {
                        // Any other status (cancelled, failed or pending) opens the order's web
                        // page and closes checkout with RESULT_OK.
                        startActivity(new Intent(activity,
                                HWebActivity.class).putExtra("url", "https://shop.example/group/my/orderInfo/" + mOrderSuccessBean.getOrderNum()));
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
        // isCart must be present, because a switch on a null String throws. A value other than "0"
        // or "1" leaves type null, and that null is then sent to the presenter.
        isCart = getIntent().getStringExtra("isCart");
        switch (isCart) {
            case "0"://不是，立即购买
                type = "1";
                break;
            case "1"://是，购物车
                type = "2";
                break;
        }
        mHDatas = (ArrayList<HGroupDetailToPayBean>) getIntent().getSerializableExtra("datas");
    }

    @Override
    public void initData() {
        // Page data is requested first and the EventBus subscription follows. The subscription
        // must be in place before any WeChat payment can start, and one starts only after the
        // later submit flow.
        presenter.getDatas(type, mHDatas);
        EventBus.getDefault().register(this);
    }

    /**
     * Initial data arrives here; every field used by refreshPrice is seeded before refreshPrice is
     * called at the end.
     */
    @Override
    public void showDatas(ComOrderConfirmBean bean) {
        orderConfirmBean = bean;
        mRegimentalBean = orderConfirmBean.getpRegimentalVo();
        mGoodsDatas = orderConfirmBean.getGoodsList();
        // The server's suggested coupon becomes the current selection, so a later submit uses it
        // even if the user never opens the coupon dialog.
        mChooseCouponBean = orderConfirmBean.getUsableList();
        mPaymentBeanList = orderConfirmBean.getChannels();
        beanRate = orderConfirmBean.getBalaBeanProportion();

        // A leader without an id is treated as absent, and the leader card keeps its layout
        // defaults.
        if (mRegimentalBean != null && !TextUtils.isEmpty(mRegimentalBean.getId())) {
            showReg(mRegimentalBean);
        }

        showCoupon(mChooseCouponBean, true);

        comOrderConfirmAdapter = new ComOrderConfirmAdapter(activity, mGoodsDatas);
        lvForGoods.setAdapter(comOrderConfirmAdapter);

        // Example: max 800 and balance 500 give 500 usable beans; a max of 300 with balance 500
        // gives 300. A value that does not parse is handled by NumberUtil.parseDouble.
        maxCanUseBean = Math.min(NumberUtil.parseDouble(orderConfirmBean.getMaxBean()), NumberUtil.parseDouble(orderConfirmBean.getBalaBean()));

        // mResultBean is seeded from the page data, so refreshPrice has a money figure before any
        // coupon change calls showResults.
        mResultBean = new ComOrderResultBean();
        mResultBean.setPrice(orderConfirmBean.getPrice());
        mResultBean.setMoney(orderConfirmBean.getMoney());
        lastSumPrice = orderConfirmBean.getSumPrice();
        // The coupon discount is taken from the price field, and refreshPrice adds it into
        // lastDiscount.
        lastCouponOffset = NumberUtil.parseDouble(orderConfirmBean.getPrice());
        refreshPrice();
    }

    /**
     * Fills the leader card; an empty avatar URL falls back to the default picture, which is also
     * used as placeholder and error image.
     */
    private void showReg(RegimentalBean regBean) {
        if (!TextUtils.isEmpty(regBean.getAvatar())) {
            Picasso.get().load(regBean.getAvatar()).placeholder(R.drawable.ic_default_pro).error(R.drawable.ic_default_pro).into(civLeaderHead);
        } else
            Picasso.get().load(R.drawable.ic_default_pro).into(civLeaderHead);
        tvRegimentalArea.setText(regBean.getCommunityName());
        tvLeaderName.setText(regBean.getName());
        tvPhone.setText(regBean.getPhone());
        tvAddress.setText("详细地址：" + regBean.getAddress() + regBean.getAreaInfo());
    }

    /**
     * An empty id counts as no coupon. isInitial picks the wording: on first load no coupon was
     * available, while after a dialog choice the user picked none.
     */
    private void showCoupon(ChooseCouponBean chooseCouponBean, boolean isInitial) {
        if (chooseCouponBean != null && !TextUtils.isEmpty(chooseCouponBean.getId())) {
            // Setting type 2 is shown as a rate with the "折" suffix; any other type is shown as a
            // money amount after "￥".
            if (chooseCouponBean.getCouponSettingType() == 2) {
                tvChooseCoupon.setText(StringUtil.linkTwoColorStrSameSize(chooseCouponBean.getCouponName(), chooseCouponBean.getCouponMoney() + "折", Color.parseColor("#FF4226")));
            } else {
                tvChooseCoupon.setText(StringUtil.linkTwoColorStrSameSize(chooseCouponBean.getCouponName(), " ￥" + chooseCouponBean.getCouponMoney(), Color.parseColor("#FF4226")));
            }
        } else {
            if (isInitial)
                tvChooseCoupon.setText("暂无可用优惠券");
            else
                tvChooseCoupon.setText("不使用优惠券");
        }
    }

    @OnClick({R.id.btn_submit, R.id.layout_bean, R.id.tv_choose_coupon, R.id.layout_total})
    public void onClick(View view) {
        switch (view.getId()) {
            // Submitting first needs location: permission, then one location fix, then
            // getDistance. Its result opens the confirm dialog in getDistanceSuccess, and nothing
            // is submitted from here directly.
            case R.id.btn_submit:

                BaiDuLocationUtil.getInstance().requestPermissions(activity, new BaiDuLocationUtil.OnRequestPermissionsCallback() {
                    @Override
                    public void onRequestPermissionsResult(boolean granted) {
                        Log.i("order_http", "=====================权限" + granted);
                        if (granted) {
                            BaiDuLocationUtil.getInstance().requestLocation(new BDAbstractLocationListener() {
                                @Override
                                public void onReceiveLocation(BDLocation bdLocation) {
                                    longitude = bdLocation.getLongitude();
                                    latitude = bdLocation.getLatitude();
                                    Log.i("order_http", "=====================经纬度" + longitude + "，" + latitude + "，定位" + bdLocation.getAddrStr());
                                    // Relies on mRegimentalBean loaded by showDatas, and is skipped when none was loaded.
                                    if (mRegimentalBean != null)
                                        presenter.getDistance(mRegimentalBean.getId(), longitude, latitude);
                                    //停止定位
                                    BaiDuLocationUtil.getInstance().stop();
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.layout_bean://贝壳点击
                // refreshPrice reads orderConfirmBean, so the bean toggle does nothing until
                // showDatas has run.
                if (orderConfirmBean == null)
                    break;
                // Flipping the flag is only a request: refreshPrice clears it again when there are
                // no beans or nothing is left to pay.
                userBean = !userBean;
                refreshPrice();
                break;
            case R.id.tv_choose_coupon: //选择优惠券
                // The coupon list comes back in getCouponSuccess.
                presenter.getCoupons(mHDatas);
                break;
            case R.id.layout_total://优惠详情点击
                Log.i("order_http", "======lastSumPrice：" + lastSumPrice + "======lastCouponOffset：" + lastCouponOffset + "======lastBeanOffset：" + lastBeanOffset + "======lastDiscount：" + lastDiscount + "======lastPayPrice：" + lastPayPrice);
                // Any earlier dialog is dismissed first so two breakdown dialogs never stack; a
                // new one is built each time so it shows the current last* values.
                if (discountDetailDialog != null) {
                    discountDetailDialog.dismiss();
                    discountDetailDialog = null;
                }
                // Mode 3 and the two zero arguments fill slots this screen has no value for. Its
                // submit button runs the same permission, location and distance chain as
                // btn_submit.
                discountDetailDialog = new DiscountDetailDialog(activity, 3, lastSumPrice, 0, lastCouponOffset, lastBeanOffset, 0, lastDiscount, lastPayPrice,
                        new DiscountDetailDialog.OnButtonClick() {
                            @Override
                            public void onSubmit() {
                                BaiDuLocationUtil.getInstance().requestPermissions(activity, new BaiDuLocationUtil.OnRequestPermissionsCallback() {
                                    @Override
                                    public void onRequestPermissionsResult(boolean granted) {
                                        Log.i("order_http", "=====================权限" + granted);
                                        if (granted) {
                                            BaiDuLocationUtil.getInstance().requestLocation(new BDAbstractLocationListener() {
                                                @Override
                                                public void onReceiveLocation(BDLocation bdLocation) {
                                                    longitude = bdLocation.getLongitude();
                                                    latitude = bdLocation.getLatitude();
                                                    Log.i("order_http", "=====================经纬度" + longitude + "，" + latitude + "，定位" + bdLocation.getAddrStr());
                                                    if (mRegimentalBean != null)
                                                        presenter.getDistance(mRegimentalBean.getId(), longitude, latitude);
                                                    //停止定位
                                                    BaiDuLocationUtil.getInstance().stop();
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                discountDetailDialog.show();
                break;
        }
    }

    @Override
    public void getDistanceSuccess(String distance) {
        // A repeated submit replaces the previous confirm dialog instead of showing a second one.
        if (comOrderConfirmDialog != null) {
            comOrderConfirmDialog.dismiss();
            comOrderConfirmDialog = null;
        }
        // The dialog shows the pay amount, channels, distance and leader; both button paths submit
        // through presenter.submitOrder with the same arguments.
        comOrderConfirmDialog = new ComOrderConfirmDialog(activity, lastPayPrice + "", mPaymentBeanList, distance, mRegimentalBean, new ComOrderConfirmDialog.OnButtonClick() {
            @Override
            public void onConfirmClick() {
                // The bean offset is turned back from money into beans, e.g. 3.0 offset at rate
                // 100 sends "300.0". If no channel was tapped, paymentId is still null here.
                presenter.submitOrder(lastPayPrice, type, mHDatas, lastBeanOffset * beanRate + "", etRemarks.getText().toString().trim(), paymentId, mChooseCouponBean);
            }

            @Override
            public void onChoosePayment(PaymentBean paymentBean) {
                // A tap on a channel submits with it at once, and the dialog closes. The choice is
                // kept, so a later onConfirmClick submits with it too.
                paymentId = paymentBean.getPayId();
                // A missing WeChat or Alipay client stops the submit with a toast. The paymentId
                // is already stored by then, so a later onConfirmClick still sends it.
                if (paymentId.equals("0")) {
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

                presenter.submitOrder(lastPayPrice, type, mHDatas, lastBeanOffset * beanRate + "", etRemarks.getText().toString().trim(), paymentId, mChooseCouponBean);
            }
        });
        comOrderConfirmDialog.show();
    }

    /**
     * Builds a new coupon dialog each time and passes both lists plus the current choice, which
     * the dialog can use to mark it as selected.
     */
    @Override
    public void getCouponSuccess(List<ChooseCouponBean> mCanUseCouponBeans, List<ChooseCouponBean> mCanNotUseCouponBeans) {
        chooseCouponDialog = new ChooseCouponDialog();
        Bundle bundle = new Bundle();
        //传递数据使用Serializable(可序列化接口)可曾传递List等集合
        bundle.putSerializable("datasAvailable", (Serializable) mCanUseCouponBeans);
        bundle.putSerializable("datasUnavailable", (Serializable) mCanNotUseCouponBeans);
        if (mChooseCouponBean != null) {
            bundle.putSerializable("selectCoupon", mChooseCouponBean);
        }
        //传递数据，必须在视图显示前(show等方法前)
        chooseCouponDialog.setArguments(bundle);

        chooseCouponDialog.setSelectCouponCallBack(new OnCouponSelectCallBack() {
            @Override
            public void onCouponSelect(ChooseCouponBean selectCoupon) {
                // A null selection means no coupon. It is stored, shown with the "不使用" wording,
                // and then priced on the server; the new numbers arrive in showResults.
                mChooseCouponBean = selectCoupon;
                showCoupon(mChooseCouponBean, false);
                if (mChooseCouponBean != null)
                    presenter.getResults(mHDatas, mChooseCouponBean);
                else
                    presenter.getResults(mHDatas, mChooseCouponBean);
            }
        });
        //显示弹窗
        chooseCouponDialog.show(getSupportFragmentManager(), "Coupon");
    }

    /**
     * Server prices after a coupon change replace mResultBean; the coupon offset and bean limit
     * are refreshed before the total is recomputed.
     */
    @Override
    public void showResults(ComOrderResultBean bean) {
        mResultBean = bean;
        lastCouponOffset = NumberUtil.parseDouble(mResultBean.getPrice());
        maxCanUseBean = Math.min(NumberUtil.parseDouble(mResultBean.getMaxBean()), NumberUtil.parseDouble(mResultBean.getBalaBean()));
        refreshPrice();
    }

    @Override
    public void onError() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Single place that turns mResultBean's money, the bean toggle and the bean limit into the
     * displayed totals and the last* fields used by submit and the breakdown dialogs.
     */
    private void refreshPrice() {
        double price = 0;
        double len;
        //本次显示用的可用贝壳，不改动maxCanUseBean
        double canUseBean = maxCanUseBean;

        // A missing money value leaves price at 0, which switches off bean use below.
        if (mResultBean != null && mResultBean.getMoney() != null) {
            price = NumberUtil.parseDouble(mResultBean.getMoney());
        }

        // Beans are applied only when asked for, when some are usable and when something is left
        // to pay. Example: 500 beans at rate 100 against 3.00: len = 5, capped to 3, so 300 beans
        // are shown as usable and 0.00 is left to pay.
        if (userBean && canUseBean > 0 && price > 0) {
            len = canUseBean / beanRate;
            if (len > price) {
                len = price;
            }
            // With the cap applied, the shown usable count drops to exactly what covers the price.
            if (beanRate != 0)
                canUseBean = len * beanRate;

            // ArithUtil.sub is used for the money subtraction, not the plain minus operator.
            price = ArithUtil.sub(price, len);
            lastBeanOffset = len;
        } else {
            // Beans were not applied, so the toggle is forced off and the bean offset cleared. The
            // display is still capped: 500 beans at rate 100 against 2.00 shows 200 usable.
            userBean = false;
            lastBeanOffset = 0;

            len = canUseBean / beanRate;
            if (len > price && beanRate != 0)
                canUseBean = price * beanRate;
        }

        layoutBean.setClickable(true);
        // With nothing to pay and beans off, the bean row is locked, since turning beans on would
        // offset nothing.
        if (price == 0 && !userBean) {
            layoutBean.setClickable(false);
        }
        imgBeanOffset.setSelected(userBean);

        lastPayPrice = price;
        // Total discount = bean offset + coupon offset. The breakdown row is hidden when it is 0,
        // so the tap target for the discount dialog disappears too.
        lastDiscount = lastBeanOffset + lastCouponOffset;
        if (lastDiscount > 0) {
            layoutTotal.setVisibility(View.VISIBLE);
        } else {
            layoutTotal.setVisibility(View.GONE);
        }
        // orderConfirmBean must already be set; it always is, since showDatas sets it before its
        // first call, and the bean tap guards on it.
        tvTotalBean.setText("共" + orderConfirmBean.getBalaBean() + ",可用" + NumberUtil.formatDecimal(canUseBean) + ",");
        tvUseableBean.setText("抵" + NumberUtil.formatDecimal(canUseBean / beanRate));

        tvTotalCoupon.setText("共优惠" + NumberUtil.formatDecimal(lastDiscount) + "元");

        tvTotalPrice.setText(NumberUtil.formatDecimal(lastPayPrice));
    }

    @Override
    public void getWXParamsSuccess(OrderSuccessBean orderSuccessBean) {
        // Without a prepay id no WeChat request is built and nothing further happens.
        if (!TextUtils.isEmpty(orderSuccessBean.getResultPay().getPrepay_id())) {
            mOrderSuccessBean = orderSuccessBean;
            String appId = "WX_APP_ID";
            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, appId);
            msgApi.registerApp(appId);
            try {
                PayReq request = new PayReq();
                request.appId = appId;
                request.packageValue = "Sign=WXPay";
                request.sign = orderSuccessBean.getResultPay().getPaySign();
                request.partnerId = orderSuccessBean.getResultPay().getPartnerid();
                // The prepay id is kept in currPayWXId, which onEvent matches against, and is also
                // written to WXPayEntryActivity.prepayId.
                currPayWXId = orderSuccessBean.getResultPay().getPrepay_id();
                WXPayEntryActivity.prepayId = currPayWXId;
                request.prepayId = currPayWXId;
                request.nonceStr = orderSuccessBean.getResultPay().getNonceStr();
                request.timeStamp = orderSuccessBean.getResultPay().getTimeStamp();
                msgApi.sendReq(request);
            } catch (Exception e) {
                Log.e("order_pay", "异常：" + e.getMessage());
                ToastWithIconUtil.error("异常：" + e.getMessage());
            }
        }
    }

    /**
     * Prepay id of the WeChat payment this screen started; onEvent ignores result events carrying
     * any other id.
     */
    private String currPayWXId;

    /**
     * Runs on the main thread so it can start activities and finish directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayResultEvent event) {
        if (!TextUtils.isEmpty(event.prepayId)) {
            if (event.prepayId.equals(currPayWXId)) {
                Log.i("order_http", "==================prepayId：" + event.prepayId + "，currPayWXId：" + currPayWXId);
                // As with Alipay, success is confirmed with the server ("0" for the WeChat
                // channel); failure opens the order page and closes checkout.
                if (event.result) {
                    Log.i("order_http", "========微信支付成功");
                    presenter.isAlipaySuccess(mOrderSuccessBean.getOrderNum(), "0", "3");
                } else {
                    startActivity(new Intent(activity,
                            HWebActivity.class).putExtra("url", "https://shop.example/group/my/orderInfo/" + mOrderSuccessBean.getOrderNum()));
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }

    /**
     * The order info string comes from the server, and the order is kept so the handler can use
     * its number after payment.
     */
    @Override
    public void getAlipaySuccess(OrderSuccessBean orderSuccessBean) {
        mOrderSuccessBean = orderSuccessBean;
        final String orderInfo = orderSuccessBean.getOrderInfo();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread
                // and not on the UI thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result goes back through mHandler so it is handled on the UI thread.
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Server-confirmed third-party payment: the success screen gets the order stored when payment
     * started, under request code 100.
     */
    @Override
    public void orderPaySuccess() {
        Log.i("order_http", "========第三方支付成功");
        startActivityForResult(new Intent(activity, ComOrderSuccessActivity.class).putExtra("OrderSuccessBean", mOrderSuccessBean), 100);
    }

    /**
     * Order needing no payment (e.g. fully covered by coupon and beans): the server's order is
     * stored and the same success screen opens.
     */
    @Override
    public void paySuccess(OrderSuccessBean orderSuccessBean) {
        Log.i("order_http", "========支付成功，无需付钱");
        mOrderSuccessBean = orderSuccessBean;
        startActivityForResult(new Intent(activity, ComOrderSuccessActivity.class).putExtra("OrderSuccessBean", mOrderSuccessBean), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The success screen returning 100 passes 100 on up and closes checkout.
        if (requestCode == 100 && resultCode == 100) {
            setResult(100);
            finish();
        }
        // A request 1000 returning 2000 reloads the page data; a request 100 returning RESULT_OK
        // closes checkout with RESULT_OK.
        if (requestCode == 1000 && resultCode == 2000) {
            presenter.getDatas(type, mHDatas);
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Builds the price-breakdown popup once, only after layoutBottom is bound, with its width
     * matched to the bottom bar. The figures are copied in at build time, so they only change when
     * the popup is rebuilt.
     */
    private void initPopWindow() {
        if (layoutBottom != null && popupWindow == null) {
            Log.i("order_http", "==============pop===null");
            View popupView = View.inflate(activity, R.layout.pop_coupon_com_order_confirm, null);
            ImageButton ibtnCancel = popupView.findViewById(R.id.ibtn_cancel);
            RelativeLayout layoutCouponAmount = popupView.findViewById(R.id.layout_coupon_amount);
            RelativeLayout layoutBeanOffset = popupView.findViewById(R.id.layout_bean_offset);

            TextView tvSumPrice = popupView.findViewById(R.id.tv_sum_price);
            TextView tvCouponAmount = popupView.findViewById(R.id.tv_coupon_amount);
            TextView tvBeanOffset = popupView.findViewById(R.id.tv_bean_offset);
            TextView tvDiscountTotal = popupView.findViewById(R.id.tv_discount_total);
            TextView tvPayTotal = popupView.findViewById(R.id.tv_pay_total);

            tvSumPrice.setText("￥" + NumberUtil.formatDecimal(lastSumPrice));
            // Coupon and bean rows appear only when their offset is positive.
            if (lastCouponOffset > 0) {
                layoutCouponAmount.setVisibility(View.VISIBLE);
                tvCouponAmount.setText("-￥" + NumberUtil.formatDecimal(lastCouponOffset));
            } else {
                layoutCouponAmount.setVisibility(View.GONE);
            }
            if (lastBeanOffset > 0) {
                layoutBeanOffset.setVisibility(View.VISIBLE);
                tvBeanOffset.setText("-￥" + NumberUtil.formatDecimal(lastBeanOffset));
            } else {
                layoutBeanOffset.setVisibility(View.GONE);
            }
            tvDiscountTotal.setText("-￥" + NumberUtil.formatDecimal(lastDiscount));
            tvPayTotal.setText("￥" + NumberUtil.formatDecimal(lastPayPrice));
            // The cancel button dismisses and clears popupWindow, so the next initPopWindow call
            // builds a fresh one with current figures.
            ibtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            });

            popupWindow = new PopupWindow(popupView, layoutBottom.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set on the window alongside the focus and outside-touch
            // settings below.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(false);
            //允许在popupwindow获得焦点
            popupWindow.setFocusable(true);
        }
    }

    /**
     * Open dialogs and the popup are dismissed so none outlive the activity's window. EventBus is
     * unregistered last, matching the register in initData.
     */
    @Override
    protected void onDestroy() {
        if (chooseCouponDialog != null) {
            chooseCouponDialog.dismiss();
        }
        if (comOrderConfirmDialog != null) {
            comOrderConfirmDialog.dismiss();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (discountDetailDialog != null) {
            discountDetailDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Measures the view with unspecified width and height specs, so the result is the height it
     * wants with no parent limit.
     */
    public int getViewHeight(View view) {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        return view.getMeasuredHeight();
    }
}
