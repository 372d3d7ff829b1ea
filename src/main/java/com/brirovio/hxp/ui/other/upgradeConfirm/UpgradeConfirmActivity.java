/*
 * Shows the order confirmation for buying a shopkeeper or service-provider upgrade and carries the
 * order through payment. The incoming HGiftDetailToPayBean sets the header and is passed to the
 * presenter's data request. showDatas stores the reply, and refreshPrice works out the payable
 * amount from the coupon-adjusted price and the optional points offset, keeping lastPayPrice,
 * lastCouponOffset, lastBeanOffset and lastDiscount in step. Submitting first checks the address
 * fields, then either sends a zero-amount order straight to the presenter or opens the payment
 * chooser. WeChat results arrive as an EventBus event matched by prepay id, Alipay results through
 * a worker thread and mHandler, and each success route opens UpgradeSuccessActivity with request
 * code 100.
 */
package com.brirovio.hxp.ui.other.upgradeConfirm;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.AddressBean;
import com.brirovio.hxp.bean.ChooseCouponBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.alipay.PayResult;
import com.brirovio.hxp.bean.hBean.HGiftDetailToPayBean;
import com.brirovio.hxp.callback.OnCouponSelectCallBack;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.custom.ClearEditText;
import com.brirovio.hxp.custom.WheelView.WheelEntity;
import com.brirovio.hxp.dialog.ChooseAddressDistrictDialog;
import com.brirovio.hxp.dialog.ChooseCouponDialog;
import com.brirovio.hxp.dialog.ChoosePaymentTypeNewDialog;
import com.brirovio.hxp.dialog.DiscountDetailDialog;
import com.brirovio.hxp.eventbus.WXPayResultEvent;
import com.brirovio.hxp.ui.other.orderConfirm.bean.OrderResultBean;
import com.brirovio.hxp.ui.other.upgradeConfirm.bean.GiftSuccessBean;
import com.brirovio.hxp.ui.other.upgradeConfirm.bean.UpgradeConfirmBean;
import com.brirovio.hxp.ui.other.upgradeSuccess.UpgradeSuccessActivity;
import com.brirovio.hxp.utils.AlipayUtil;
import com.brirovio.hxp.utils.ArithUtil;
import com.brirovio.hxp.utils.SharedPrefrencesUtils;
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
 * 权益下单确认
 */
@Layout(R.layout.activity_upgrade_confirm)
public class UpgradeConfirmActivity extends BaseActivity<UpgradeConfirmPresenter> implements UpgradeConfirmView {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_pro_name)
    TextView tvProName;
    @BindView(R.id.tv_choose_coupon)
    TextView tvChooseCoupon;
    @BindView(R.id.layout_bean)
    LinearLayout layoutBean;
    @BindView(R.id.img_bean_offset)
    ImageView imgBeanOffset;
    @BindView(R.id.tv_total_bean)
    TextView tvTotalBean;
    @BindView(R.id.tv_useable_bean)
    TextView tvUseableBean;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_district) //省市区地址选择
    LinearLayout llDistrict;
    @BindView(R.id.layout_total)
    LinearLayout layoutTotal;
    @BindView(R.id.tv_total_coupon) //共优惠
    TextView tvTotalCoupon;
    @BindView(R.id.tv_address_info) //用户选择的省市区
    TextView tvAddressInfo;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_address_detail)
    ClearEditText etAddressDetail;
    @BindView(R.id.tv_top1)
    TextView tvTop1;
    @BindView(R.id.tv_top2)
    TextView tvTop2;
    @BindView(R.id.layout_type) //背景色
    LinearLayout layoutType;

    /**
     * Currently selected coupon; null means none. It starts as the server's preselected coupon and
     * is sent with every submitOrder call.
     */
    private ChooseCouponBean mChooseCouponBean;
    /**
     * Server reply from showDatas; stays null until the first load, which the layout_bean click
     * checks before refreshPrice reads it.
     */
    private UpgradeConfirmBean upgradeConfirmBean;
    private ChooseCouponDialog chooseCouponDialog;//选择优惠卷
    /**
     * Replaced by the server's channel list in showDatas and handed to ChoosePaymentTypeNewDialog.
     */
    private List<PaymentBean> mPaymentBeanList = new ArrayList<>();//支付后台返回可用的支付方式列表
    /**
     * Last reply from any payment callback; forwarded to UpgradeSuccessActivity once payment
     * succeeds.
     */
    private GiftSuccessBean mGiftSuccessBean;//后台返回支付参数
    private ChoosePaymentTypeNewDialog choosePaymentDialog;//选择支付方式
    private ChooseAddressDistrictDialog chooseAddressDistrictDialog;//选择区域
    private AddressBean mAddressBean;//用户选择的地址等数据
    private PopupWindow popupWindow;
    /**
     * Region keys from the district dialog; they are passed back to it to preselect the wheels and
     * copied into mAddressBean on submit.
     */
    private String cityId;
    private String proId;
    private String areaId;
    /**
     * True when the user has chosen to offset the price with points. refreshPrice forces it back
     * to false when no points can be used or nothing is left to pay.
     */
    private boolean userBean = false;
    /**
     * Points per currency unit, since refreshPrice converts with points / beanRate: at a rate of
     * 100, 300 points cover 3.
     */
    private double beanRate;//积分抵扣租金比例
    /**
     * Smaller of the server's per-order point cap and the user's point balance.
     */
    private double maxCanUseBean;//比例折换算后的积分
    /**
     * Amount left to pay after coupon and points; zero sends the order without the payment
     * chooser.
     */
    private double lastPayPrice;//总下单金额
    private double lastCouponOffset;//总优惠卷金额
    private double lastBeanOffset;//积分折换金额
    private double lastDiscount;//共优惠金额
    /**
     * Sent to UpgradeSuccessActivity. refreshPrice sets it to true exactly when lastPayPrice is
     * zero, and the submit paths set it again right before submitting.
     */
    private boolean isPayBean = false;//订单状态
    /**
     * Payment channel id picked in the payment dialog. It stays null until the dialog is used, and
     * that value is passed along on the zero-amount path.
     */
    private String paymentId;//支付方式id
    /**
     * Holds the price after the current coupon and that coupon's amount as strings. Coupon changes
     * rebuild the pre-coupon price from these two values, so they must always be updated together.
     */
    private OrderResultBean mResultBean;//订单详情基础数据；//优惠卷数据也只存在这里，使用优惠卷后直接修改这里的数据

    /**
     * Read from the launching Intent in initView and used by later calls, so the Intent must carry
     * it under "HGiftDetailToPayBean".
     */
    private HGiftDetailToPayBean hGiftDetailToPayBean;//权益下单数据

    /**
     * Message.what tag that mHandler uses to recognise Alipay results posted from the pay thread.
     */
    private static final int SDK_PAY_FLAG = 1;//支付宝支付回调

    private DiscountDetailDialog discountDetailDialog;//优惠明细dialog

    /**
     * Goods price before any discount, kept as the server string and shown as the starting sum in
     * the discount detail views.
     */
    private String lastSumPrice;

    /**
     * Prepay id of the WeChat payment in progress; onEvent ignores results whose id differs from
     * it.
     */
    private String currPayWXId;//当前正在进行的微信支付id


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
        // Title "确认订单" at 18 with dark text on a white bar, plus a black back arrow and dark
        // status bar icons to suit the light bar.
        setTitleBarStyle("确认订单", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        // Creates the address holder once; the submit paths fill it just before submitting.
        if (mAddressBean == null)
            mAddressBean = new AddressBean();
        // No null check follows, so the Intent must carry this extra or the next line throws.
        hGiftDetailToPayBean = (HGiftDetailToPayBean) getIntent().getSerializableExtra("HGiftDetailToPayBean");
        // Any open type other than "1" or "2" leaves the layout's default header text and
        // background.
        if ("1".equals(hGiftDetailToPayBean.getOpenType())) {//店主
            tvTop1.setText("您选择获得店主权益");
            layoutType.setBackgroundResource(R.drawable.bg_shopkeeper);
        } else if ("2".equals(hGiftDetailToPayBean.getOpenType())) {//服务商
            tvTop1.setText("您选择获得服务商权益");
            layoutType.setBackgroundResource(R.drawable.bg_service);
        }
        Log.i("sye_http", "======================服务费：" + hGiftDetailToPayBean.getCost());
        // Shows the service fee formatted by NumberUtil followed by "元".
        tvTop2.setText("服务费：" + NumberUtil.formatDecimal(hGiftDetailToPayBean.getCost()) + "元");
    }

    @Override
    public void initData() {
        // Asks the presenter for order data, which comes back through showDatas.
        presenter.getDatas(hGiftDetailToPayBean);
        // Registration lets onEvent receive WeChat results; onDestroy unregisters.
        EventBus.getDefault().register(this);//监听微信支付回调
    }

    @Override
    public void showDatas(UpgradeConfirmBean upgradeConfirmBean) {
        this.upgradeConfirmBean = upgradeConfirmBean;
        // The preselected coupon may be null; showCoupon with true then shows the "no coupon
        // available" text.
        mChooseCouponBean = this.upgradeConfirmBean.getReceiveVo();//预选优惠卷
        mPaymentBeanList = this.upgradeConfirmBean.getChannels();//支付渠道
        beanRate = this.upgradeConfirmBean.getBalaBeanProportion();//比例折扣
        // With no image URL the default drawable is loaded through the same rounded transform, so
        // both cases look alike.
        if (!TextUtils.isEmpty(this.upgradeConfirmBean.getGoodsImage()))
            Picasso.get().load(this.upgradeConfirmBean.getGoodsImage())
                    .placeholder(R.drawable.ic_default_pro)
                    .error(R.drawable.ic_default_pro)
                    .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL))
                    .into(ivImg);
        else
            Picasso.get()
                    .load(R.drawable.ic_default_pro)
                    .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL))
                    .into(ivImg);
        tvProName.setText(this.upgradeConfirmBean.getGoodsName());
        showCoupon(mChooseCouponBean, true);

        // Example: a cap of 500 and a balance of 320 give 320 usable points.
        // NumberUtil.parseDouble is used for both string fields.
        maxCanUseBean = Math.min(NumberUtil.parseDouble(this.upgradeConfirmBean.getMaxBean()), NumberUtil.parseDouble(this.upgradeConfirmBean.getBalaBean()));//最大可用积分型和持有积分 求最小
        // A fresh result bean is built on every load, so reloading through onActivityResult
        // discards any coupon the user had changed.
        mResultBean = new OrderResultBean();
        mResultBean.setCouponAmount(this.upgradeConfirmBean.getCouponAmount());
        mResultBean.setPrice(this.upgradeConfirmBean.getPrice());
        // These values must be set before refreshPrice, which reads mResultBean, maxCanUseBean and
        // lastCouponOffset.
        lastSumPrice = this.upgradeConfirmBean.getGoodsPrice();
        lastCouponOffset = NumberUtil.parseDouble(this.upgradeConfirmBean.getCouponAmount());
        refreshPrice();//根据payPrice，积分抵扣等数据刷新界面
    }

    @OnClick({R.id.layout_total, R.id.btn_submit, R.id.tv_choose_coupon, R.id.ll_district, R.id.layout_bean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit: //提交
                // Both checks and the address copy below are repeated in the discount dialog's
                // onSubmit; a change to one path should be made in both.
                Log.i("sye_http", "---------------权益下单secMemberId---点提交按钮获取，本地的扫码保存的值值uid：" + SharedPrefrencesUtils.getShardPreferenceValue("uid", ""));
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastWithIconUtil.error("请填写收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastWithIconUtil.error("请填写联系电话");
                    return;
                }
                // Only the minimum length is checked: any trimmed phone text of 11 or more
                // characters passes.
                if (etPhone.getText().toString().trim().length() < 11) {
                    ToastWithIconUtil.error("请正确填写手机号码");
                    return;
                }
                if (TextUtils.isEmpty(tvAddressInfo.getText().toString().trim())) {
                    ToastWithIconUtil.error("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(etAddressDetail.getText().toString().trim())) {
                    ToastWithIconUtil.error("请填写详细地址");
                    return;
                }
                mAddressBean.setTrueName(etName.getText().toString().trim());
                mAddressBean.setMobPhone(etPhone.getText().toString().trim());
                mAddressBean.setAreaInfo(etAddressDetail.getText().toString().trim());
                mAddressBean.setProvinceId(proId);
                mAddressBean.setCityId(cityId);
                mAddressBean.setAreaId(areaId);
                mAddressBean.setAddress(tvAddressInfo.getText().toString().trim());
                // Exact comparison works because refreshPrice subtracts down to exactly zero when
                // points cover the full price.
                if (lastPayPrice == 0) {
                    isPayBean = true;
                    // The points sent are lastBeanOffset * beanRate as a double string: an offset
                    // of 3 at a rate of 100 sends "300.0".
                    presenter.submitOrder(lastPayPrice, paymentId, lastBeanOffset * beanRate + "", hGiftDetailToPayBean, mChooseCouponBean, mAddressBean);
                } else {
                    isPayBean = false;
                    showPaymentDialog();
                }
                break;
            case R.id.ll_district: //省市区
                // The current keys are passed so the dialog can open on the last chosen region.
                chooseAddressDistrictDialog = new ChooseAddressDistrictDialog(activity, proId, cityId, areaId);
                chooseAddressDistrictDialog.show();
                chooseAddressDistrictDialog.setAddressListener(new ChooseAddressDistrictDialog.AddressListener() {
                    @Override
                    public void getEntitys(WheelEntity province, WheelEntity city, WheelEntity area) {
                        // The text and all three keys are set only when every level is present, so
                        // the area label and its ids stay consistent.
                        if (tvAddressInfo != null && province != null && city != null && area != null) {
                            tvAddressInfo.setText(province.value + " " + city.value + " " + area.value);
                            proId = province.key;
                            cityId = city.key;
                            areaId = area.key;
                        }
                    }
                });
                break;
            case R.id.layout_bean:
                // Toggling is ignored until showDatas has run, because refreshPrice needs the
                // loaded bean data.
                if (upgradeConfirmBean == null)
                    break;
                // Toggling alone may not stick: refreshPrice resets userBean to false when no
                // points are usable or the price is already zero.
                userBean = !userBean;
                refreshPrice();
                break;
            case R.id.tv_choose_coupon://选择优惠券
                // The presenter answers through getCouponSuccess with the available and
                // unavailable coupon lists.
                presenter.getCoupons(upgradeConfirmBean);
                break;
            case R.id.layout_total: //共优惠
                Log.i("sye_http", "======lastSumPrice：" + lastSumPrice + "======lastCouponOffset：" + lastCouponOffset + "======lastBeanOffset：" + lastBeanOffset + "======lastDiscount：" + lastDiscount + "======lastPayPrice：" + lastPayPrice);
                // Any open detail dialog is dismissed first, so only one is shown and it always
                // carries the latest totals.
                if (discountDetailDialog != null) {
                    discountDetailDialog.dismiss();
                    discountDetailDialog = null;
                }
                // The dialog receives a snapshot of the current totals; its values do not update
                // if prices change while it is open.
                discountDetailDialog = new DiscountDetailDialog(activity, 2, lastSumPrice, 0, lastCouponOffset, lastBeanOffset, 0, lastDiscount, lastPayPrice, new DiscountDetailDialog.OnButtonClick() {
                    @Override
                    public void onSubmit() {
                        // Here the phone-empty and area checks test the untrimmed text, unlike the
                        // submit button's checks.
                        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                            ToastWithIconUtil.error("请填写收货人姓名");
                            return;
                        }
                        if (TextUtils.isEmpty(etPhone.getText())) {
                            ToastWithIconUtil.error("请填写联系电话");
                            return;
                        }
                        if (etPhone.getText().toString().trim().length() < 11) {
                            ToastWithIconUtil.error("请正确填写手机号码");
                            return;
                        }
                        if (TextUtils.isEmpty(tvAddressInfo.getText())) {
                            ToastWithIconUtil.error("请选择所在地区");
                            return;
                        }
                        if (TextUtils.isEmpty(etAddressDetail.getText().toString().trim())) {
                            ToastWithIconUtil.error("请填写详细地址");
                            return;
                        }
                        mAddressBean.setTrueName(etName.getText().toString().trim());
                        mAddressBean.setMobPhone(etPhone.getText().toString().trim());
                        mAddressBean.setAreaInfo(etAddressDetail.getText().toString().trim());
                        mAddressBean.setProvinceId(proId);
                        mAddressBean.setCityId(cityId);
                        mAddressBean.setAreaId(areaId);
                        mAddressBean.setAddress(tvAddressInfo.getText().toString().trim());
                        if (lastPayPrice == 0) {
                            isPayBean = true;
                            presenter.submitOrder(lastPayPrice, paymentId, lastBeanOffset * beanRate + "", hGiftDetailToPayBean, mChooseCouponBean, mAddressBean);
                        } else {
                            isPayBean = false;
                            showPaymentDialog();
                        }
                    }
                });
                discountDetailDialog.show();
                break;
        }
    }

    // 回调刷新界面：设置选择的优惠卷的书写
    private void showCoupon(ChooseCouponBean mChooseCouponBean, boolean isOnlyShowCouponCnt) {
        // A coupon counts as selected only when it is non-null and has an id. Type 2 is shown as a
        // rate with "折"; any other type as an amount with "￥".
        if (mChooseCouponBean != null && !TextUtils.isEmpty(mChooseCouponBean.getId())) {
            if (mChooseCouponBean.getCouponSettingType() == 2)
                tvChooseCoupon.setText(StringUtil.linkTwoColorStrSameSize(mChooseCouponBean.getCouponName(), mChooseCouponBean.getCouponMoney() + "折", Color.parseColor("#FF4226")));
            else
                tvChooseCoupon.setText(StringUtil.linkTwoColorStrSameSize(mChooseCouponBean.getCouponName(), " ￥" + mChooseCouponBean.getCouponMoney(), Color.parseColor("#FF4226")));
        } else if (isOnlyShowCouponCnt) { //初始化
            // isOnlyShowCouponCnt tells the initial load apart from a user choice of no coupon,
            // which shows "不使用优惠券" instead.
            tvChooseCoupon.setText("暂无可用优惠券");
        } else
            tvChooseCoupon.setText("不使用优惠券");
    }

    @Override
    public void getCouponSuccess(List<ChooseCouponBean> availableList, List<ChooseCouponBean> unavailableList) {
        // A new dialog is built for each request, and the current selection is passed so it can be
        // shown as checked.
        chooseCouponDialog = new ChooseCouponDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("datasAvailable", (Serializable) availableList);
        bundle.putSerializable("datasUnavailable", (Serializable) unavailableList);
        if (mChooseCouponBean != null)
            bundle.putSerializable("selectCoupon", mChooseCouponBean);
        chooseCouponDialog.setArguments(bundle);
        chooseCouponDialog.setSelectCouponCallBack(new OnCouponSelectCallBack() {
            @Override
            public void onCouponSelect(ChooseCouponBean chooseCouponBean) {
                mChooseCouponBean = chooseCouponBean;
                showCoupon(mChooseCouponBean, false);
                // couponAmount is the offset of the coupon applied so far, and sumTotalPrice is
                // the price after it; adding them back gives the pre-coupon total.
                double couponAmount = NumberUtil.parseDouble(mResultBean.getCouponAmount());//总优惠卷
                double sumTotalPrice = NumberUtil.parseDouble(mResultBean.getPrice());//总下单金额
                if (mChooseCouponBean != null) { //使用选择优惠券  +优惠券
                    // An amount coupon takes its money off. A rate coupon (type 2, shown with "折" in
                    // showCoupon) takes its share of the pre-coupon total: 8 on 100 takes 20 off.
                    lastCouponOffset = NumberUtil.parseDouble(mChooseCouponBean.getCouponMoney());
                    if (mChooseCouponBean.getCouponSettingType() == 2)
                        lastCouponOffset = (sumTotalPrice + couponAmount) * (10 - lastCouponOffset) / 10;
                    mResultBean.setCouponAmount(lastCouponOffset + "");
                    // Example: a price of 80 with 20 off gives a pre-coupon total of 100; a new 30
                    // coupon stores an amount of 30 and a price of 70.
                    mResultBean.setPrice(sumTotalPrice + couponAmount - lastCouponOffset + "");
                } else {//使用不选择优惠券
                    lastCouponOffset = 0;
                    mResultBean.setCouponAmount(lastCouponOffset + "");
                    // Choosing no coupon restores the pre-coupon total: 80 with 20 off becomes 100
                    // with an amount of 0.
                    mResultBean.setPrice(sumTotalPrice + couponAmount + "");
                }
                // The points offset is recalculated against the new price, because a coupon change
                // can lower the price below what the points already covered.
                refreshPrice();
            }
        });
        chooseCouponDialog.show(getSupportFragmentManager(), "Coupon");
    }

    //刷新下单金额及优惠
    private void refreshPrice() {
        // Starts from the price after the coupon; with no result bean yet the price is treated as
        // zero.
        double sumPrice = 0;//用来计算的下单金额
        if (mResultBean != null && mResultBean.getPrice() != null)
            sumPrice = NumberUtil.parseDouble(mResultBean.getPrice());
        double usedBean = maxCanUseBean;//用来计算使用积分折换的积分
        if (userBean && maxCanUseBean > 0 && sumPrice > 0) {//使用积分优惠
            // Points become money by dividing by the rate, and the result is capped at the amount
            // still due, so points never push the price below zero.
            double bt = usedBean / beanRate;//通过积分换算金额
            if (bt > sumPrice)//如果换算金额大于剩余支付金额，使用剩余支付金额
                bt = sumPrice;
            if (beanRate != 0)//积分换算比例
                usedBean = beanRate * bt; //换算积分
            // ArithUtil.sub is used here instead of plain subtraction, and with bt capped at
            // sumPrice a full cover leaves exactly zero.
            sumPrice = ArithUtil.sub(sumPrice, bt);
            lastBeanOffset = bt;
        } else {//不使用积分或无可用积分、剩余支付价格 <= 0
            userBean = false;
            lastBeanOffset = 0;
        }
        // When points are off, the label still shows how many could be used, capped at the price:
        // 500 points at a rate of 100 against 3 shows 300 points worth 3.
        if (!userBean) {//不使用积分优惠,直接按照继分比例计算要抵扣的金额
            if (usedBean / beanRate > sumPrice) {//最大可用抵扣金额 > 剩余支付金额
                if (beanRate != 0) {
                    usedBean = sumPrice * beanRate;//将所有的金额转化为积分
                }
            }
        }
        layoutBean.setClickable(true);
        // The points row stays tappable while points are in use, so they can be turned off even
        // when nothing is left to pay.
        if (sumPrice == 0 && !userBean)//剩余支付金额 不可用积分抵扣
            layoutBean.setClickable(false);
        imgBeanOffset.setSelected(userBean);//积分按钮选中状态
        lastPayPrice = sumPrice;//最终的下单金额
        // The total discount is the points offset plus the coupon offset; the "共优惠" row is hidden
        // when it is zero.
        lastDiscount = lastBeanOffset + lastCouponOffset;
        if (lastDiscount > 0)
            layoutTotal.setVisibility(View.VISIBLE);
        else
            layoutTotal.setVisibility(View.GONE);
        // Shows the raw balance string next to usedBean, which is either the points applied or the
        // most that could be applied.
        tvTotalBean.setText("共" + upgradeConfirmBean.getBalaBean() + ",可用" + NumberUtil.formatDecimal(usedBean) + ",");
        tvUseableBean.setText("抵" + NumberUtil.formatDecimal(usedBean / beanRate));
        tvTotalCoupon.setText("共优惠" + NumberUtil.formatDecimal(lastDiscount) + "元");
        tvTotalPrice.setText(NumberUtil.formatDecimal(lastPayPrice));//设置总金额
        if (lastPayPrice == 0)
            isPayBean = true;
        else
            isPayBean = false;
    }

    //弹出支付类型对话框
    private void showPaymentDialog() {
        // A new dialog is built each time from the current channel list.
        choosePaymentDialog = new ChoosePaymentTypeNewDialog(activity, mPaymentBeanList, new ChoosePaymentTypeNewDialog.OnButtonClick() {
            @Override
            public void onPayNowClick(PaymentBean payment) {
                paymentId = payment.getPayId();
                // Channel "0" is treated as WeChat and "1" as Alipay. The order is not submitted
                // if the matching app is not installed.
                if (paymentId.equals("0") && !MyApplication.api.isWXAppInstalled()) {
                    ToastWithIconUtil.error("您还未安装微信客户端");
                    return;
                } else if (paymentId.equals("1")) {
                    if (!AlipayUtil.isAliPayInstalled(activity)) {
                        ToastWithIconUtil.error("您还未安装支付宝客户端");
                        return;
                    }
                }
                // The presenter is sent the same totals as on the zero-amount path and replies
                // through the WeChat or Alipay parameter callback.
                presenter.submitOrder(lastPayPrice, paymentId, lastBeanOffset * beanRate + "", hGiftDetailToPayBean, mChooseCouponBean, mAddressBean);
            }
        });
        choosePaymentDialog.show();
    }


    /***
     * 微信支付参数获取成功
     */
    @Override
    public void getWXParamsSuccess(GiftSuccessBean mGiftSuccessBean) {
        // Without a prepay id no request is sent and nothing is shown to the user.
        if (!TextUtils.isEmpty(mGiftSuccessBean.getResultPay().getPrepay_id())) {
            this.mGiftSuccessBean = mGiftSuccessBean;
            try {
                PayReq req = new PayReq();
                req.appId = "YOUR_WX_APP_ID";
                req.packageValue = "Sign=WXPay";
                req.sign = mGiftSuccessBean.getResultPay().getPaySign();
                req.partnerId = mGiftSuccessBean.getResultPay().getPartnerid();
                currPayWXId = mGiftSuccessBean.getResultPay().getPrepay_id();
                // The id is stored both here and in WXPayEntryActivity, so the result event can
                // carry it and onEvent can match it against currPayWXId.
                WXPayEntryActivity.prepayId = currPayWXId;
                req.prepayId = currPayWXId;//预支付订单
                req.nonceStr = mGiftSuccessBean.getResultPay().getNonceStr();
                req.timeStamp = mGiftSuccessBean.getResultPay().getTimeStamp();
                // The outcome comes back later as a WXPayResultEvent handled by onEvent.
                MyApplication.api.sendReq(req);
            } catch (Exception e) {
                Log.e("sye_pay", "异常：" + e.getMessage());
                ToastWithIconUtil.error("异常：" + e.getMessage());
            }
        }
    }

    /***
     * 支付宝支付参数获取成功
     */
    @Override
    public void getAlipaySuccess(GiftSuccessBean mGiftSuccessBean) {
        this.mGiftSuccessBean = mGiftSuccessBean;
        final String orderInfo = mGiftSuccessBean.getOrderInfo();
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread and the
        // result map is handed to mHandler for the UI thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);//true：显示加载界面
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
     * 支付成功
     */
    @Override
    public void paySuccess(GiftSuccessBean mGiftSuccessBean) {
        // Callback for an order that needs no payment step. It opens the same success screen as
        // the paid routes, with request code 100.
        Log.i("sye_http", "========支付成功，无需付钱");
        this.mGiftSuccessBean = mGiftSuccessBean;
        startActivityForResult(new Intent(activity, UpgradeSuccessActivity.class)
                .putExtra("GiftSuccessBean", mGiftSuccessBean)
                .putExtra("isPayBean", isPayBean)
                .putExtra("type", hGiftDetailToPayBean.getOpenType()), 100);
    }


    /***
     * 监听微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //运行在主线程
    public void onEvent(WXPayResultEvent event) {
        // Events without a prepay id, or for another payment, are ignored.
        if (!TextUtils.isEmpty(event.prepayId) && event.prepayId.equals(currPayWXId)) {
            if (event.result) {//成功
                Log.i("sye_http", "========微信支付成功");
                startActivityForResult(new Intent(activity, UpgradeSuccessActivity.class)
                        .putExtra("GiftSuccessBean", mGiftSuccessBean)
                        .putExtra("isPayBean", isPayBean)
                        .putExtra("type", hGiftDetailToPayBean.getOpenType()), 100);
            } else {//微信支付失败
                // -1 is the value of Activity.RESULT_OK, so the caller gets the same code after a
                // failed WeChat payment as after a finished purchase.
                setResult(-1);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 with result 2000 reloads the order data, which rebuilds prices from the
        // server and drops the current coupon choice.
        if (requestCode == 1000 && resultCode == 2000) {
            presenter.getDatas(hGiftDetailToPayBean);
        } else if (requestCode == 100 && resultCode == -1) {//权益购买成功
            setResult(-1);
            finish();
        }
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.i("sye_http", "========支付宝支付回调" + msg.obj);
                    // The map from payV2 is wrapped in PayResult to read its status and memo.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getMemo();
                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                        startActivityForResult(new Intent(activity, UpgradeSuccessActivity.class)
                                .putExtra("GiftSuccessBean", mGiftSuccessBean)
                                .putExtra("isPayBean", isPayBean)
                                .putExtra("type", hGiftDetailToPayBean.getOpenType()), 100);
                    } else {//支付失败
                        // On failure the memo is shown as a toast, then the screen closes with -1,
                        // the same code used for success.
                        ToastWithIconUtil.error(payResult.getMemo());
                        setResult(-1);
                        finish();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Builds the price breakdown popup once, filled with the totals at that moment; the values are
     * not refreshed while it exists.
     */
    private void initPopWindow() {
        if (layoutBottom != null) {
            if (popupWindow == null) {
                Log.i("sye_http", "==============pop===null");
                View contentView = View.inflate(activity, R.layout.pop_coupon_upgrade_confirm, null);
                ImageButton ibtnCancel = contentView.findViewById(R.id.ibtn_cancel);
                RelativeLayout layoutCoupon = contentView.findViewById(R.id.layout_coupon_amount);
                RelativeLayout layoutUseBean = contentView.findViewById(R.id.layout_bean_offset);
                TextView tvTotalPrice = contentView.findViewById(R.id.tv_sum_price);
                TextView tvCouponOffset = contentView.findViewById(R.id.tv_coupon_amount);
                TextView tvBeanOffset = contentView.findViewById(R.id.tv_bean_offset);
                TextView tvBeanDiscountTotal = contentView.findViewById(R.id.tv_discount_total);
                TextView tvNeedPayTotal = contentView.findViewById(R.id.tv_pay_total);
                // Each row is shown only when its offset is positive, while the discount total and
                // the amount to pay are always filled.
                tvTotalPrice.setText("￥" + NumberUtil.formatDecimal(lastSumPrice));
                if (lastCouponOffset > 0) {
                    layoutCoupon.setVisibility(View.VISIBLE);
                    tvCouponOffset.setText("-￥" + NumberUtil.formatDecimal(lastCouponOffset));
                } else
                    layoutCoupon.setVisibility(View.GONE);
                if (lastBeanOffset > 0) {
                    layoutUseBean.setVisibility(View.VISIBLE);
                    tvBeanOffset.setText("-￥" + NumberUtil.formatDecimal(lastBeanOffset));
                } else
                    layoutUseBean.setVisibility(View.GONE);
                tvBeanDiscountTotal.setText("-￥" + NumberUtil.formatDecimal(lastDiscount));
                tvNeedPayTotal.setText("￥" + NumberUtil.formatDecimal(lastPayPrice));

                ibtnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                            // Dismissing also clears the field, so the next call builds a new
                            // popup with current totals.
                            popupWindow = null;
                        }
                    }
                });
                // The popup is as wide as the bottom bar and as tall as its content; an empty
                // ColorDrawable background is set along with the touch settings.
                popupWindow = new PopupWindow(contentView, layoutBottom.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                //ture-点PopupWindow以外的地方，如其他的PopupWindow、Activity界面等，PopupWindow会消失
                //false-点PopupWindow以外的地方，如其他的PopupWindow、Activity界面等，PopupWindow不会消失。除非使用dismiss()等方法使其消失。
                popupWindow.setOutsideTouchable(false);
                //获取PopupWindow的焦点，即当PopupWindow弹出时，点击返回键，消失的是PopupWindow而不是PopupWindow所在的Activity。
                popupWindow.setFocusable(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Open dialogs and the popup are dismissed before the window goes away.
        if (chooseCouponDialog != null)
            chooseCouponDialog.dismiss();
        if (chooseAddressDistrictDialog != null)
            chooseAddressDistrictDialog.dismiss();
        if (choosePaymentDialog != null)
            choosePaymentDialog.dismiss();
        if (popupWindow != null)
            popupWindow.dismiss();
        if (discountDetailDialog != null)
            discountDetailDialog.dismiss();
        super.onDestroy();
        // Unregistering here stops WeChat result events from reaching this destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取view的高度的方法一
     */
    public int getViewHeight(View v) {
        // Both specs are UNSPECIFIED, so the view is measured at its natural size with no parent
        // limit. The returned height ignores the real layout and re-measures the view as a side
        // effect.
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        v.measure(width, height);
        int h = v.getMeasuredHeight();
        return h;
    }
}
