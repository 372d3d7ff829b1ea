/*
 * Runs the confirmation screen for buying an upgrade right: it reads an HGiftDetailToPayBean from
 * the intent, asks the presenter for order data, and shows the product, payment channels, bean
 * balance, coupon and price. The user can offset part of the price with beans, switch coupons and
 * enter a delivery address. Submit checks the form and hands everything to the presenter, which
 * answers through getWXParamsSuccess, getAlipaySuccess or paySuccess. WeChat results come back as
 * a WXPayResultEvent matched on the prepay id, and Alipay results come back as a Handler message
 * from a worker thread. mResultBean and mAdapter only exist after showDatas, and refreshPrice
 * needs both.
 */
package com.brirovio.hxp.ui.other.upgradeConfirm;

import android.app.Activity;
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
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.adapter.OrderPaymentAdapter;
import com.brirovio.hxp.bean.AddressBean;
import com.brirovio.hxp.bean.ChooseCouponBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.alipay.PayResult;
import com.brirovio.hxp.bean.hBean.HGiftDetailToPayBean;
import com.brirovio.hxp.callback.OnCouponSelectCallBack;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.custom.ClearEditText;
import com.brirovio.hxp.custom.ListViewForScrollView;
import com.brirovio.hxp.custom.WheelView.WheelEntity;
import com.brirovio.hxp.dialog.ChooseAddressDistrictDialog;
import com.brirovio.hxp.dialog.ChooseCouponDialog;
import com.brirovio.hxp.eventbus.WXPayResultEvent;
import com.brirovio.hxp.ui.other.orderConfirm.bean.OrderResultBean;
import com.brirovio.hxp.ui.other.upgradeConfirm.bean.GiftSuccessBean;
import com.brirovio.hxp.ui.other.upgradeConfirm.bean.UpgradeConfirmBean;
import com.brirovio.hxp.ui.other.upgradeSuccess.UpgradeSuccessActivity;
import com.brirovio.hxp.utils.AlipayUtil;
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

@Layout(R.layout.activity_upgrade_confirm)
public class UpgradeConfirmOldActivity extends BaseActivity<UpgradeConfirmPresenter> implements UpgradeConfirmView {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_pro_name)
    TextView tvProName;
    @BindView(R.id.tv_choose_payment)
    TextView tvChoosePayment;

    @BindView(R.id.lv_for_scrollview)
    ListViewForScrollView lvForScrollview;

    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_bean_offset)
    TextView tvBeanOffset;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    @BindView(R.id.et_name)
    ClearEditText etName;

    @BindView(R.id.et_phone)
    ClearEditText etPhone;

    @BindView(R.id.ll_district)
    LinearLayout llDistrict;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.et_address_detail)
    ClearEditText etAddressDetail;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.et_offset_bean)
    EditText etOffsetBean;
    @BindView(R.id.tv_total_bean)
    TextView tvTotalBean;
    @BindView(R.id.tv_choose_coupon)
    TextView tvChooseCoupon;
    @BindView(R.id.tv_top1)
    TextView tvTop1;
    @BindView(R.id.tv_top2)
    TextView tvTop2;
    @BindView(R.id.layout_type)
    LinearLayout layoutType;

    /**
     * Province, city and area keys from the district dialog; they stay null until the user picks a
     * region. They seed the dialog on reopening and are copied into mAddressBean on submit.
     */
    private String areaId, proId, cityId;

    /**
     * Built in showDatas and null before it; refreshPrice and the list click handler depend on it.
     */
    private OrderPaymentAdapter mAdapter;
    private List<PaymentBean> mPaymentBeanList = new ArrayList<>();

    /**
     * Working price state apart from beans: price is the amount after the coupon, and couponAmount
     * is the coupon applied. A coupon switch undoes the old amount and applies the new one.
     */
    private OrderResultBean mResultBean;

    /**
     * Equals mResultBean's price minus the bean offset once refreshPrice has run; zero means beans
     * cover the whole order.
     */
    private double totalPayLast;        // 实际支付金额

    /**
     * Channel id of the selected adapter row, where "0" is WeChat and "1" is Alipay; it is emptied
     * when beans pay everything.
     */
    private String paymentId;           // 支付类型

    private ChooseCouponBean mChooseCouponBean;         // 优惠卷

    /**
     * Stored by every presenter success callback and passed on to UpgradeSuccessActivity.
     */
    private GiftSuccessBean mGiftSuccessBean;
    private AddressBean mAddressBean;                   // 地址信息本地

    private ChooseAddressDistrictDialog chooseAddressDistrictDialog;
    private ChooseCouponDialog chooseCouponDialog;

    private String currPayWXId;     // 当前微信支付的prepayId，用于匹配支付结果事件
    private boolean isPayBean = false;      // 是否使用好豆支付

    /**
     * Taken from the intent in initView and dereferenced right away. Its open type picks the
     * header and is forwarded to the success screen.
     */
    private HGiftDetailToPayBean hGiftDetailToPayBean;
    /**
     * Set in showDatas; while it is null the bean text watcher does nothing.
     */
    private UpgradeConfirmBean upgradeConfirmBean;

    @Override
    public UpgradeConfirmPresenter initPresenter() {
        return new UpgradeConfirmPresenter();
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
    }

    @Override
    public void initView() {
        // Dark title text on a white bar, so the status bar icons are switched to dark as well.
        setTitleBarStyle("确认订单", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);

        if (mAddressBean == null) {
            mAddressBean = new AddressBean();
        }
        // Read before any presenter call, because initData passes this bean to presenter.getDatas.
        hGiftDetailToPayBean = (HGiftDetailToPayBean) getIntent().getSerializableExtra("HGiftDetailToPayBean");

        // Open type "1" shows the shopkeeper header and "2" the service-provider header; any other
        // value leaves the layout's defaults.
        if ("1".equals(hGiftDetailToPayBean.getOpenType())) {
            tvTop1.setText("您选择获得店主权益");
            layoutType.setBackgroundResource(R.drawable.bg_shopkeeper);
        } else if ("2".equals(hGiftDetailToPayBean.getOpenType())) {
            tvTop1.setText("您选择获得服务商权益");
            layoutType.setBackgroundResource(R.drawable.bg_service);
        }
        Log.i("sye_http", "======================服务费："+hGiftDetailToPayBean.getCost());
        tvTop2.setText("服务费：" + NumberUtil.formatDecimal(hGiftDetailToPayBean.getCost()) + "元");

        // Puts the cursor after any preset text in the bean field.
        etOffsetBean.setSelection(etOffsetBean.getText().toString().trim().length());
        etOffsetBean.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing before the data loads is ignored, since there is no balance to check
                // against.
                if (upgradeConfirmBean == null) {
                    return;
                }
                String temp = s.toString().trim();
                // Clamps the input to the bean balance. With a balance of 50, typing 80 resets the
                // field to 50, and that setText fires this watcher again with 50, which now
                // reaches refreshPrice. With a balance of 0, any text is cleared, and the empty
                // re-entry takes the else branch.
                double inputOffsetBean = NumberUtil.parseDouble(temp);
                double proInBean = NumberUtil.parseDouble(upgradeConfirmBean.getBalaBean());
                if (proInBean == 0 && !"".equals(temp)) {
                    etOffsetBean.setText("");
                } else {
                    if (inputOffsetBean > proInBean) {
                        etOffsetBean.setText(NumberUtil.formatDecimal(upgradeConfirmBean.getBalaBean()));
                        etOffsetBean.setSelection(etOffsetBean.getText().toString().trim().length());
                    } else {
                        refreshPrice();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Recomputes the payable amount from the coupon-adjusted price and the bean field. For
     * example, price 100 with offset 30 gives 70. An offset of 120 is cut to 100 and written back
     * into the field, giving 0.
     */
    private void refreshPrice() {
        double orderTotal = NumberUtil.parseDouble(mResultBean.getPrice());      // 订单总价
        double offset = NumberUtil.parseDouble(etOffsetBean.getText().toString().trim());
        if (offset > orderTotal) {
            offset = orderTotal;
            etOffsetBean.setText(NumberUtil.formatDecimal(orderTotal));
            etOffsetBean.setSelection(etOffsetBean.getText().toString().trim().length());
        }
        totalPayLast = orderTotal - offset;
        tvBeanOffset.setText("-￥" + NumberUtil.formatDecimal(offset));
        tvTotalPrice.setText("￥" + NumberUtil.formatDecimal(totalPayLast));

        // An exact zero means no external channel is needed, so the selection and paymentId are
        // cleared and submit skips the channel checks.
        if (totalPayLast == 0) {            // 用好豆已支付
            isPayBean = true;
            mAdapter.setSelect(-1);
            paymentId = "";
            tvChoosePayment.setText("");
            Log.i("sye_http", "实体if："+paymentId);
        } else {
            isPayBean = false;
            // Any nonzero total reselects the first channel, which replaces a channel the user
            // picked earlier.
            mAdapter.setSelect(0);
            paymentId = mAdapter.getSelectBean().getPayId();        // 默认使用列表第一个
            tvChoosePayment.setText(mAdapter.getSelectBean().getPayName());
            Log.i("sye_http", "实体else："+paymentId);
        }
    }

    @Override
    public void initData() {
        // Starts loading, which ends in showDatas, and registers for WXPayResultEvent; onDestroy
        // unregisters.
        presenter.getDatas(hGiftDetailToPayBean);
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.btn_submit, R.id.tv_choose_coupon, R.id.ll_district})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The checks run in screen order; the first failure shows a toast and stops the
                // submit.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastWithIconUtil.error("请填写收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastWithIconUtil.error("请填写联系电话");
                    return;
                }
                // Only rejects trimmed numbers shorter than 11 characters; longer input passes.
                if (etPhone.getText().toString().trim().length() < 11) {
                    ToastWithIconUtil.error("请正确填写手机号码");
                    return;
                }
                // This text is only filled by the district dialog listener, so an empty value
                // means no region was picked.
                if (TextUtils.isEmpty(tvAddressInfo.getText())) {
                    ToastWithIconUtil.error("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(etAddressDetail.getText().toString().trim())) {
                    ToastWithIconUtil.error("请填写详细地址");
                    return;
                }

                // The address is copied before the payment checks, so it is kept even when a later
                // check rejects the submit.
                mAddressBean.setTrueName(etName.getText().toString().trim());
                mAddressBean.setMobPhone(etPhone.getText().toString().trim());
                mAddressBean.setAreaInfo(etAddressDetail.getText().toString().trim());
                mAddressBean.setProvinceId(proId);
                mAddressBean.setCityId(cityId);
                mAddressBean.setAreaId(areaId);
                mAddressBean.setAddress(tvAddressInfo.getText().toString().trim());

                // A zero total may go through with an empty paymentId, which is what a full bean
                // payment needs.
                if (totalPayLast > 0 && TextUtils.isEmpty(paymentId)) {      // 付款金额大于0，需要选择支付方式
                    ToastWithIconUtil.error("请选择支付方式");
                    return;
                }
                // The chosen channel's client app must be installed before the order is sent to
                // the presenter.
                if (paymentId.equals("0") && !MyApplication.api.isWXAppInstalled()) {
                    ToastWithIconUtil.error("您还未安装微信客户端");
                    return;
                }
                if (paymentId.equals("1") && !AlipayUtil.isAliPayInstalled(activity)) {
                    ToastWithIconUtil.error("您还未安装支付宝客户端");
                    return;
                }

                // payId：=0是微信，=1是支付宝
                presenter.submitOrder(totalPayLast, paymentId, etOffsetBean.getText().toString().trim(), hGiftDetailToPayBean, mChooseCouponBean, mAddressBean);
                break;
            case R.id.ll_district:
                // A new dialog is made on every tap, seeded with the current keys so it opens on
                // the previous choice.
                chooseAddressDistrictDialog = new ChooseAddressDistrictDialog(activity, proId, cityId, areaId);
                chooseAddressDistrictDialog.show();
                chooseAddressDistrictDialog.setAddressListener(new ChooseAddressDistrictDialog.AddressListener() {
                    @Override
                    public void getEntitys(WheelEntity pro, WheelEntity city, WheelEntity area) {
                        // The region is only updated when all three wheels returned an entity, so
                        // the three keys always change together.
                        if (tvAddressInfo != null && pro != null && city != null && area != null) {
                            tvAddressInfo.setText(pro.value + " " + city.value + " " + area.value);
                            proId = pro.key;
                            cityId = city.key;
                            areaId = area.key;
                        }
                    }
                });

                break;
            case R.id.tv_choose_coupon:     // 卡劵
                // The presenter fetches the coupons and replies through getCouponSuccess.
                presenter.getCoupons(upgradeConfirmBean);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the screen from server data and sets the price state. The server's default coupon
     * becomes the current one, its channels back the adapter, and mResultBean starts from the
     * server price and coupon amount.
     */
    @Override
    public void showDatas(UpgradeConfirmBean mBean) {
        this.upgradeConfirmBean = mBean;
        mChooseCouponBean = upgradeConfirmBean.getReceiveVo();
        mPaymentBeanList = upgradeConfirmBean.getChannels();

        // The flag is true here, so a missing default coupon reads as none available instead of
        // "not used".
        showCoupon(mChooseCouponBean, true);

        // An empty image URL loads the bundled default picture with the same rounded transform.
        if (!TextUtils.isEmpty(upgradeConfirmBean.getGoodsImage())) {
            Picasso.get()
                    .load(upgradeConfirmBean.getGoodsImage())
                    .placeholder(R.drawable.ic_default_pro)
                    .error(R.drawable.ic_default_pro)
                    .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL))
                    .into(ivImg);
        } else {
            Picasso.get()
                    .load(R.drawable.ic_default_pro)
                    .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL))
                    .into(ivImg);
        }
        tvProName.setText(upgradeConfirmBean.getGoodsName());

        mAdapter = new OrderPaymentAdapter(activity, mPaymentBeanList);
        lvForScrollview.setAdapter(mAdapter);
        // Taps are ignored while the total is zero, so no channel can be chosen for a bean-only
        // payment.
        lvForScrollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter != null && totalPayLast > 0) {
                    mAdapter.setSelect(position);
                    tvChoosePayment.setText(mAdapter.getSelectBean().getPayName());
                    paymentId = mAdapter.getSelectBean().getPayId();
                }
            }
        });
        // Preselects the first channel so a paying order has a default; with an empty list,
        // paymentId stays unset.
        if (mPaymentBeanList.size() > 0) {
            mAdapter.setSelect(0);
            paymentId = mAdapter.getSelectBean().getPayId();
            tvChoosePayment.setText(mAdapter.getSelectBean().getPayName());
        }

        tvTotalBean.setText(StringUtil.linkTwoColorStrSameSize("好豆", "(剩余好豆：" + NumberUtil.formatDecimal(upgradeConfirmBean.getBalaBean()) + ")", Color.parseColor("#666666")));

        tvServiceCharge.setText("￥" + NumberUtil.formatDecimal(upgradeConfirmBean.getGoodsPrice()));       // 物品原始价格
        // Shows whatever is already typed in the bean field, which may be empty at load time.
        tvBeanOffset.setText("-￥" + NumberUtil.formatDecimal(etOffsetBean.getText().toString().trim()));
        tvDiscount.setText("-￥" + NumberUtil.formatDecimal(upgradeConfirmBean.getCouponAmount()));
        tvTotalPrice.setText("￥" + NumberUtil.formatDecimal(upgradeConfirmBean.getPrice()));

        mResultBean = new OrderResultBean();
        mResultBean.setCouponAmount(mBean.getCouponAmount());
        mResultBean.setPrice(mBean.getPrice());

        // At load time the payable amount is the server price.
        totalPayLast = NumberUtil.parseDouble(mResultBean.getPrice());
    }

    /**
     * A coupon counts as chosen only if it has a non-empty id. Setting type 2 is shown as a rate
     * with "折", and other types as a money amount. With no coupon, the flag separates "none
     * available" at load from "not used" after a user choice.
     */
    private void showCoupon(ChooseCouponBean mBean, boolean isNoHaveCoupon) {
        if (mBean != null && !TextUtils.isEmpty(mBean.getId())) {
            if (mBean.getCouponSettingType() == 2) {
                tvChooseCoupon.setText(StringUtil.linkTwoColorStrSameSize(mBean.getCouponName(), mBean.getCouponMoney() + "折", Color.parseColor("#FF4226")));
            } else {
                tvChooseCoupon.setText(StringUtil.linkTwoColorStrSameSize(mBean.getCouponName(), " ￥" + mBean.getCouponMoney(), Color.parseColor("#FF4226")));
            }
        } else if (isNoHaveCoupon) {    // 不可用
            tvChooseCoupon.setText("暂无可用优惠券");
        } else {    // 不使用卡劵
            tvChooseCoupon.setText("不使用优惠券");
        }
    }

    @Override
    public void getCouponSuccess(List<ChooseCouponBean> datasAvailable, List<ChooseCouponBean> datasUnavailable) {
        // The lists go into the Bundle as Serializable, so the presenter must hand over
        // serializable list types. The current coupon is passed so the dialog can mark it.
        chooseCouponDialog = new ChooseCouponDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("datasAvailable", (Serializable) datasAvailable);
        bundle.putSerializable("datasUnavailable", (Serializable) datasUnavailable);
        if (mChooseCouponBean != null) {
            bundle.putSerializable("selectCoupon", mChooseCouponBean);
        }
        chooseCouponDialog.setArguments(bundle);
        chooseCouponDialog.setSelectCouponCallBack(new OnCouponSelectCallBack() {
            @Override
            public void onCouponSelect(ChooseCouponBean couponBean) {
                // A null bean means the user chose no coupon.
                mChooseCouponBean = couponBean;
                showCoupon(mChooseCouponBean, false);
                if (mChooseCouponBean != null) {        // 选择了优惠券
                    // Undoes the old coupon before applying the new one. For example, price 90
                    // with coupon 10 gives a pre-coupon total of 100. A money coupon of 20 makes
                    // the price 90+10-20=80. A rate coupon of 8 gives 100*(10-8)/10=20, so the
                    // price is also 80.
                    double originCoupon = NumberUtil.parseDouble(mResultBean.getCouponAmount());
                    double originPrice = NumberUtil.parseDouble(mResultBean.getPrice());
                    double newCoupon = NumberUtil.parseDouble(mChooseCouponBean.getCouponMoney());
                    // A rate coupon (type 2, shown with "折") takes its share of the pre-coupon total.
                    if (mChooseCouponBean.getCouponSettingType() == 2)
                        newCoupon = (originPrice + originCoupon) * (10 - newCoupon) / 10;
                    mResultBean.setCouponAmount(String.valueOf(newCoupon));
                    mResultBean.setPrice(String.valueOf(originPrice + originCoupon - newCoupon));
                    tvDiscount.setText("-￥" + NumberUtil.formatDecimal(newCoupon));
                } else {
                    tvDiscount.setText("-￥0.00");

                    // Removing the coupon adds its amount back, so price 80 with coupon 20 returns
                    // to 100 with coupon "0".
                    double originCoupon = NumberUtil.parseDouble(mResultBean.getCouponAmount());    // 原始优惠券金额
                    double originPrice = NumberUtil.parseDouble(mResultBean.getPrice());            // 订单金额

                    mResultBean.setCouponAmount("0");
                    mResultBean.setPrice(String.valueOf(originCoupon + originPrice));

                }
                // Reapplies the bean offset and channel selection on top of the new coupon price.
                refreshPrice();
            }
        });
        chooseCouponDialog.show(getSupportFragmentManager(), "Coupon");
    }

    /**
     * Starts WeChat payment only when the server returned a prepay id. The id is kept here and in
     * WXPayEntryActivity so the later result event can be matched in onEvent. Exceptions while
     * building or sending the request are logged and shown as a toast.
     */
    @Override
    public void getWXParamsSuccess(GiftSuccessBean mBean) {
        if (!TextUtils.isEmpty(mBean.getResultPay().getPrepay_id())) {
            this.mGiftSuccessBean = mBean;
            try {
                PayReq request = new PayReq();
                request.appId = "WX_APP_ID_PLACEHOLDER";
                request.packageValue = "Sign=WXPay";
                request.sign = mBean.getResultPay().getPaySign();
                request.partnerId = mBean.getResultPay().getPartnerid();
                currPayWXId = mBean.getResultPay().getPrepay_id();
                WXPayEntryActivity.prepayId = currPayWXId;
                request.prepayId = currPayWXId;
                request.nonceStr = mBean.getResultPay().getNonceStr();
                request.timeStamp = mBean.getResultPay().getTimeStamp();
                MyApplication.api.sendReq(request);
            } catch (Exception e) {
                Log.e("sye_pay", "异常：" + e.getMessage());
                ToastWithIconUtil.error("异常：" + e.getMessage());
            }
        }
    }

    /**
     * The Alipay call blocks until the user finishes, so it runs on a new thread. Its result map
     * is posted to mHandler, which handles it on the main thread.
     */
    @Override
    public void getAlipaySuccess(GiftSuccessBean mBean) {
        this.mGiftSuccessBean = mBean;
        final String orderInfo = mBean.getOrderInfo();   // 订单信息

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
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

    /**
     * Called when the order needs no external payment; it goes straight to the success screen with
     * request code 100.
     */
    @Override
    public void paySuccess(GiftSuccessBean mBean) {
        Log.i("sye_http", "========支付成功，无需付钱");
        this.mGiftSuccessBean = mBean;
        startActivityForResult(new Intent(activity, UpgradeSuccessActivity.class).putExtra("GiftSuccessBean", mGiftSuccessBean).putExtra("isPayBean", isPayBean).putExtra("type", hGiftDetailToPayBean.getOpenType()), 100);
    }

    /**
     * Runs on the main thread. Events with an empty or different prepay id are ignored, so results
     * of other payments don't act on this screen. A failed payment finishes with RESULT_OK, as the
     * Alipay failure path does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayResultEvent model) {
        if (!TextUtils.isEmpty(model.prepayId)) {
            if (model.prepayId.equals(currPayWXId)) {
                if (model.result) {     // 支付成功
                    Log.i("sye_http", "========微信支付成功");
                    startActivityForResult(new Intent(activity, UpgradeSuccessActivity.class).putExtra("GiftSuccessBean", mGiftSuccessBean).putExtra("isPayBean", isPayBean).putExtra("type", hGiftDetailToPayBean.getOpenType()), 100);
                } else {
                    setResult(Activity.RESULT_OK);
                    this.finish();
                }
            }
        }
    }

    /**
     * The message "what" code for the Alipay result posted from the payment thread.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created while the activity is constructed, so the no-argument Handler binds to the main
     * thread's looper and handleMessage can touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    Log.i("sye_http", "========支付宝支付回调" + msg.obj);
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getMemo();
                    payResult.getResult();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        startActivityForResult(new Intent(activity, UpgradeSuccessActivity.class).putExtra("GiftSuccessBean", mGiftSuccessBean).putExtra("isPayBean", isPayBean).putExtra("type", hGiftDetailToPayBean.getOpenType()), 100);
                    } else {
                        // Any other status shows the SDK's memo and closes this screen with
                        // RESULT_OK.
                        ToastWithIconUtil.error(payResult.getMemo());
                        setResult(Activity.RESULT_OK);
                        UpgradeConfirmOldActivity.this.finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Request 1000 with result 2000 reloads the order data. Request 100 is the success screen, and
     * its RESULT_OK closes this screen with RESULT_OK too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 2000) {
            presenter.getDatas(hGiftDetailToPayBean);
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            UpgradeConfirmOldActivity.this.finish();
        }
    }

    /**
     * Dismisses any open dialogs so their windows don't outlive the activity, then unregisters the
     * EventBus subscriber added in initData.
     */
    @Override
    protected void onDestroy() {
        if (chooseCouponDialog != null) {
            chooseCouponDialog.dismiss();
        }
        if (chooseAddressDistrictDialog != null) {
            chooseAddressDistrictDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
