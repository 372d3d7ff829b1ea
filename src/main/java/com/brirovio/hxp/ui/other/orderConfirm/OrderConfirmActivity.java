/*
 * Runs the order confirmation screen: it takes the product selection from the intent, asks
 * OrderConfirmPresenter for prices, the address and a coupon, and lets the user pick an address,
 * coupon, invoice and bean or integral offsets before submitting. Every presenter reload ends in
 * showDatas, which stores the server's caps and rates and then calls refreshPrice. refreshPrice
 * turns the bean and integral toggles into money offsets and the amount to pay. Submission checks
 * the form, then either sends the order directly (commonType 1 or a zero amount) or opens a
 * payment chooser. The presenter answers through view callbacks that start a WeChat or Alipay
 * payment, a mini program or the success page, and results come back through EventBus events,
 * mHandler and onActivityResult.
 */
package com.brirovio.hxp.ui.other.orderConfirm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NumberUtil;
import com.telmevan.develop.util.StatusBarUtils;
import com.telmevan.develop.util.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.AddressBean;
import com.brirovio.hxp.bean.ChooseCouponBean;
import com.brirovio.hxp.bean.NewConfirmFirstBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.alipay.PayResult;
import com.brirovio.hxp.bean.hBean.HProDetailToPayBean;
import com.brirovio.hxp.callback.OnCouponSelectCallBack;
import com.brirovio.hxp.custom.ListViewForScrollView;
import com.brirovio.hxp.dialog.ChooseCouponDialog;
import com.brirovio.hxp.dialog.ChoosePaymentTypeNewDialog;
import com.brirovio.hxp.dialog.DiscountDetailNewDialog;
import com.brirovio.hxp.dialog.WriteInvoiceDialog;
import com.brirovio.hxp.eventbus.SmallProgressEvent;
import com.brirovio.hxp.eventbus.WXPayResultEvent;
import com.brirovio.hxp.ui.e_personal.pAddress.PersAddressActivity;
import com.brirovio.hxp.ui.e_personal.pAddress.pAddOrUpdateAddress.AddOrUpdateAddressActivity;
import com.brirovio.hxp.ui.other.orderConfirm.bean.InvoiceBean;
import com.brirovio.hxp.ui.other.orderConfirm.bean.OrderSuccessBean;
import com.brirovio.hxp.ui.other.orderDetail.orderDetailNew.OrderDetailActivity;
import com.brirovio.hxp.ui.other.orderSuccess.OrderSuccessActivity;
import com.brirovio.hxp.utils.AlipayUtil;
import com.brirovio.hxp.utils.ArithUtil;
import com.brirovio.hxp.utils.ScreenUtils;
import com.brirovio.hxp.utils.StringUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.wxapi.WXPayEntryActivity;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 确认订单
 */
@Layout(R.layout.activity_order_confirm)
public class OrderConfirmActivity extends BaseActivity<OrderConfirmPresenter> implements OrderConfirmView {

    /**
     * Shows the ordered products; showDatas replaces its adapter on full reloads and on address
     * changes.
     */
    @BindView(R.id.lv_for_goods)
    ListViewForScrollView lvForGoods;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    /**
     * Checked only when commonType is 1: submission then needs at least 18 trimmed characters, and
     * showAddress fills it from the address's buyer ID number.
     */
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_total_bean)
    TextView tvTotalBean;
    @BindView(R.id.tv_total_coupon)
    TextView tvTotalCoupon;
    @BindView(R.id.layout_show_address)
    RelativeLayout layoutShowAddress;
    @BindView(R.id.layout_choose_address)
    RelativeLayout layoutChooseAddress;
    @BindView(R.id.layout_total)
    LinearLayout layoutTotal;
    @BindView(R.id.tv_bottom_show_address)
    TextView tvBottomShowAddress;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_useable_bean)
    TextView tvUseableBean;
    @BindView(R.id.tv_choose_coupon)
    TextView tvChooseCoupon;
    @BindView(R.id.layout_global)
    RelativeLayout layoutGlobal;
    @BindView(R.id.tv_choose_coupon_tip)
    TextView tvChooseCouponTip;
    /**
     * Shown and resized by addMask and hidden by removeMask.
     */
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.layout_bean)
    LinearLayout layoutBean;
    /**
     * imgBeanOffset and imgIntegralOffset mirror userBean and userIntegral through setSelected at
     * the end of each refreshPrice.
     */
    @BindView(R.id.img_bean_offset)
    ImageView imgBeanOffset;
    @BindView(R.id.tv_total_integral)
    TextView tvTotalIntegral;
    @BindView(R.id.tv_useable_integral)
    TextView tvUseableIntegral;
    @BindView(R.id.img_integral_offset)
    ImageView imgIntegralOffset;
    @BindView(R.id.layout_integral)
    LinearLayout layoutIntegral;
    /**
     * Hidden together with layoutIntegral when the user's integral balance is not positive.
     */
    @BindView(R.id.view_integral)
    View viewIntegral;
    /**
     * Replaced on every presenter reload; the bean and integral row clicks do nothing until it is
     * set, because refreshPrice reads it.
     */
    private NewConfirmFirstBean newConfirmFirstBean;//请求数据
    private InvoiceBean mInvoiceBean;//选中的发票数据
    private AddressBean mAddressBean;//地址实体类
    private ChooseCouponBean mChooseCouponBean;//选中的优惠券实体类
    /**
     * Read once in initView from the intent; its commonType decides the ID card check, whether
     * invoices are allowed and which submit branch runs.
     */
    private HProDetailToPayBean hProDetailToPayBean;//接收商品详情过来的实体类
    private WriteInvoiceDialog writeInvoiceDialog;//发票对话框
    private ChooseCouponDialog chooseCouponDialog;//优惠券对话框
    private ChoosePaymentTypeNewDialog choosePaymentDialog;//选择支付方式对话框
    private DiscountDetailNewDialog discountDetailDialog;//优惠明细对话框
    /**
     * Empty means no address, and both submit paths stop there. It is set from the server address
     * in showDatas or from the picked address in onActivityResult.
     */
    private String addressId;//地址ID
    private String lastSumPrice;//商品总价
    /**
     * Money the user still has to pay after the coupon, bean and integral offsets; refreshPrice
     * recomputes it, and zero selects the no-payment branch.
     */
    private double lastPayPrice;//需要支付的金额
    private double lastCouponOffset;//优惠卷抵扣金额
    /**
     * lastBeanOffset and lastIntegralOffset hold money amounts, not bean or integral counts;
     * submitOrder gets counts back by multiplying them with the rates.
     */
    private double lastBeanOffset;//好豆抵扣金额
    private double lastIntegralOffset;//积分抵扣金额
    private double lastDiscount;//优惠总金额
    /**
     * beanRate and integralRate are units per unit of money: counts are divided by them to get
     * money, and money is multiplied by them to get counts.
     */
    private double beanRate;//好豆兑换比例
    private double integralRate;//积分兑换比例
    /**
     * Shared cap that the bean and integral offsets together may not exceed; refreshPrice
     * subtracts each offset it uses from a local copy.
     */
    private double maxDiscount;//优惠卷，好豆，积分之后剩余的可以抵扣的金额
    /**
     * Both caps are the smaller of the server's per-order maximum and the user's balance, so a
     * maximum of 800 with a balance of 500 gives 500.
     */
    private double maxCanUseBean;//可以使用的最多好豆
    private double maxCanUseIntegral;//可以使用的最多积分
    private List<NewConfirmFirstBean.DetailListBean> mDetailListBeanList = new ArrayList<>();//优惠集合
    private List<PaymentBean> mPaymentBeanList = new ArrayList<>();//支付数据
    private MultiItemTypeAdapter mAdapter;//商品适配器
    private OrderSuccessBean mOrderSuccessBean;//提交订单支付成功实体类
    /**
     * Becomes true only when the invoice dialog returns isPaper "true"; together with a zero
     * payable amount it blocks submission.
     */
    private boolean isOpenInvoice = false;//是否开发票
    /**
     * Sent with every reload so the server can tell whether the user cleared the coupon; it
     * becomes false when the coupon dialog returns null.
     */
    private boolean isUseCoupon = true;//是否使用优惠卷
    /**
     * Empty until a channel is chosen in the payment dialog; the zero-amount branch passes
     * whatever value it holds.
     */
    private String paymentId = "";//选中的支付ID
    /**
     * Passed to OrderSuccessActivity; set true only when commonType is not 1 and the payable
     * amount is zero.
     */
    private boolean isPayBean = false;//是否无需另付金额
    /**
     * userBean and userIntegral are the user's toggles; refreshPrice may switch either back off
     * when there is nothing left to offset.
     */
    private boolean userBean = false;//是否需要好豆抵扣
    private boolean userIntegral = false;//是否需要积分抵扣
    private static final int SDK_PAY_FLAG = 1;//支付宝回调标识
    /**
     * Prepay id of the last WeChat payment started here; a WXPayResultEvent carrying any other id
     * is ignored.
     */
    private String currPayWXId;//微信支付ID，用于判断支付结果

    @Override
    public OrderConfirmPresenter initPresenter() {
        return new OrderConfirmPresenter();
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
    }
    WindowManager windowManager;
    @Override
    public void initView() {
        windowManager = (WindowManager) ToastUtils.context.getSystemService(android.content.Context.WINDOW_SERVICE);
        setTitleBarStyle("确认订单", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        // The caller must put a HProDetailToPayBean under this key; its commonType is read at
        // once, and commonType 1 shows layoutGlobal.
        hProDetailToPayBean = (HProDetailToPayBean) getIntent().getSerializableExtra("HProDetailToPayBean");
        if (hProDetailToPayBean.getCommonType() == 1) {
            layoutGlobal.setVisibility(View.VISIBLE);
        } else {
            layoutGlobal.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // First load: isNeedCoupon true makes showDatas take the address and the coupon from the
        // reply, since both are still null here.
        if (hProDetailToPayBean != null && presenter != null) {
            presenter.getDatas(true, false, hProDetailToPayBean, mAddressBean, mChooseCouponBean, isOpenInvoice, isUseCoupon);
        }
        // Pairs with the unregister in onDestroy; the two @Subscribe methods receive payment
        // results only while the activity is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showDatas(boolean isNeedCoupon, boolean isExitAddress, NewConfirmFirstBean newConfirmFirstBean) {
        this.newConfirmFirstBean = newConfirmFirstBean;
        // Kept for showPaymentDialog, which passes these channels to the chooser.
        mPaymentBeanList = this.newConfirmFirstBean.getChannels();
        beanRate = this.newConfirmFirstBean.getBalaBeanProportion();
        integralRate = this.newConfirmFirstBean.getIntegralProportion();
        //优惠卷说明
        if (this.newConfirmFirstBean.getBalanceDetailList() != null && !TextUtils.isEmpty(this.newConfirmFirstBean.getBalanceDetailList())) {
            tvChooseCouponTip.setVisibility(View.VISIBLE);
            tvChooseCouponTip.setText(this.newConfirmFirstBean.getBalanceDetailList());
        } else {
            tvChooseCouponTip.setVisibility(View.GONE);
        }
        //获取地址
        if (isNeedCoupon) {
            //地址
            mAddressBean = this.newConfirmFirstBean.getAddress();
            // addressId is assigned inside the condition, so it takes the server address id
            // whenever an address object arrives, even when that id is empty.
            if (mAddressBean != null && !TextUtils.isEmpty(addressId = mAddressBean.getId())) {
                showAddress(mAddressBean);
            } else {
                tvNoAddress.setVisibility(View.VISIBLE);
                layoutShowAddress.setVisibility(View.GONE);
                tvBottomShowAddress.setVisibility(View.GONE);
            }
            //刷新商品列表
            mAdapter = new ConfrimShowProAdapter(activity);
            ((ConfrimShowProAdapter) mAdapter).add(this.newConfirmFirstBean.getListVos());
            lvForGoods.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            //优惠卷
            mChooseCouponBean = this.newConfirmFirstBean.getReceiveVo();
            // isFirst true makes an empty coupon read as none available rather than none chosen.
            showCoupon(mChooseCouponBean, true);
        } else {
            if (isExitAddress) {
                //刷新商品列表
                mAdapter = new ConfrimShowProAdapter(activity);
                ((ConfrimShowProAdapter) mAdapter).add(this.newConfirmFirstBean.getListVos());
                lvForGoods.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        }
        //积分抵扣
        if (NumberUtil.parseDouble(this.newConfirmFirstBean.getIntegral()) > 0) {
            viewIntegral.setVisibility(View.VISIBLE);
            layoutIntegral.setVisibility(View.VISIBLE);
        } else {
            viewIntegral.setVisibility(View.GONE);
            layoutIntegral.setVisibility(View.GONE);
        }
        //数据转化
        maxDiscount = NumberUtil.parseDouble(this.newConfirmFirstBean.getMaxDiscount());
        maxCanUseBean = Math.min(NumberUtil.parseDouble(this.newConfirmFirstBean.getMaxBean()), NumberUtil.parseDouble(this.newConfirmFirstBean.getBalaBean()));
        maxCanUseIntegral = Math.min(NumberUtil.parseDouble(this.newConfirmFirstBean.getMaxIntegral()), NumberUtil.parseDouble(this.newConfirmFirstBean.getIntegral()));
        //计算价格
        lastSumPrice = this.newConfirmFirstBean.getCountPrice();//商品总价
        // Provisional; refreshPrice overwrites lastPayPrice right after.
        lastPayPrice = NumberUtil.parseDouble(this.newConfirmFirstBean.getSumPrice());//需要支付的金额
        // The coupon offset comes from the server reply and is not computed on the device.
        lastCouponOffset = NumberUtil.parseDouble(this.newConfirmFirstBean.getPreferentialPrice());//优惠卷优惠
        refreshPrice();
    }

    /**
     * A null bean shows the no-address prompt. Otherwise the address block and the bottom line
     * show getAddress followed by getAreaInfo. For commonType 1 the ID field takes the buyer ID
     * number; in every other case it is cleared.
     */
    private void showAddress(AddressBean bean) {
        if (bean == null) {
            tvNoAddress.setVisibility(View.VISIBLE);
            layoutShowAddress.setVisibility(View.GONE);
            tvBottomShowAddress.setVisibility(View.GONE);
        } else {
            tvNoAddress.setVisibility(View.GONE);
            layoutShowAddress.setVisibility(View.VISIBLE);
            tvBottomShowAddress.setVisibility(View.VISIBLE);
            tvName.setText(bean.getTrueName());
            tvAddress.setText(bean.getAddress() + bean.getAreaInfo());
            tvPhone.setText(bean.getMobPhone());
            tvBottomShowAddress.setText(bean.getAddress() + bean.getAreaInfo());
            if (hProDetailToPayBean.getCommonType() == 1&&bean.getBuyerIdNo()!=null) {
                etIdcard.setText(bean.getBuyerIdNo());
            } else {
                etIdcard.setText("");
            }
        }
    }

    /**
     * A coupon without an id counts as no coupon. Type 2 shows its amount with a 折 suffix, any
     * other type with a ￥ prefix, both in red after the coupon name.
     */
    private void showCoupon(ChooseCouponBean chooseCouponBean, boolean isFirst) {
        Log.i("sye_http", "=============chooseCouponBean：" + new Gson().toJson(chooseCouponBean) + "，isFirst：" + isFirst);
        if (chooseCouponBean == null || TextUtils.isEmpty(chooseCouponBean.getId())) {
            if (isFirst) {
                tvChooseCoupon.setText("暂无可用优惠券");
            } else {
                tvChooseCoupon.setText("不使用优惠券");
            }
        } else {
            if (chooseCouponBean.getCouponSettingType() == 2) {
                tvChooseCoupon.setText(StringUtil.linkTwoColorStrSameSize(chooseCouponBean.getCouponName(), chooseCouponBean.getCouponMoney() + "折", Color.parseColor("#FF4226")));
            } else {
                tvChooseCoupon.setText(StringUtil.linkTwoColorStrSameSize(chooseCouponBean.getCouponName(), " ￥" + chooseCouponBean.getCouponMoney(), Color.parseColor("#FF4226")));
            }
        }
    }


    /**
     * The bean and integral rows only flip a toggle and recompute. The address row opens an
     * address screen. The total row opens the discount breakdown, whose confirm button repeats the
     * submit checks.
     */
    @OnClick({R.id.layout_total,
            R.id.tv_choose_coupon,
            R.id.btn_submit,
            R.id.tv_invoice,
            R.id.layout_choose_address,
            R.id.layout_bean,
            R.id.layout_integral})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_bean://好豆抵扣
                // Ignored before the first reply, because refreshPrice reads newConfirmFirstBean.
                if (newConfirmFirstBean == null)
                    break;
                userBean = !userBean;
                refreshPrice();
                break;
            case R.id.layout_integral://积分抵扣
                if (newConfirmFirstBean == null)
                    break;
                userIntegral = !userIntegral;
                refreshPrice();
                break;
            case R.id.layout_choose_address://地址
                // With an address on screen, the list opens in selection mode and answers through
                // request 2001. Without one, the add form answers through 10001, which triggers a
                // full reload.
                if (mAddressBean != null && !TextUtils.isEmpty(mAddressBean.getId())) {
                    if (mAddressBean != null && mAddressBean.getId() != null) {
                        startActivityForResult(new Intent(activity, PersAddressActivity.class)
                                        .putExtra("flag_select_address", true),
                                2001);
                    }
                } else {
                    startActivityForResult(new Intent(activity, AddOrUpdateAddressActivity.class)
                                    .putExtra("flag", "add"),
                            10001);
                }
                break;
            case R.id.layout_total://优惠明细
                Log.i("sye_http", "======lastSumPrice：" + lastSumPrice + "======lastCouponOffset：" + lastCouponOffset + "======lastBeanOffset：" + lastBeanOffset + "======lastIntegralOffset：" + lastIntegralOffset + "======lastDiscount：" + lastDiscount + "======lastPayPrice：" + lastPayPrice);
                // Any open breakdown dialog is dropped so that the new one shows the current
                // amounts.
                if (discountDetailDialog != null) {
                    discountDetailDialog.dismiss();
                    discountDetailDialog = null;
                }
                // Rebuilt on each open from the server's entries, with bean and integral lines
                // added only when their offsets are positive, so repeated opens never stack
                // duplicates.
                mDetailListBeanList.clear();
                mDetailListBeanList.addAll(newConfirmFirstBean.getDetailList());
                //好豆，积分
                if (lastBeanOffset > 0) {
                    mDetailListBeanList.add(new NewConfirmFirstBean.DetailListBean(false, "好豆抵扣", lastBeanOffset + "", "", new ArrayList<>()));
                }
                if (lastIntegralOffset > 0) {
                    mDetailListBeanList.add(new NewConfirmFirstBean.DetailListBean(false, "积分抵扣", lastIntegralOffset + "", "", new ArrayList<>()));
                }
                Log.i("sye_http", "======================优惠集合：" + new Gson().toJson(mDetailListBeanList));
                discountDetailDialog = new DiscountDetailNewDialog(
                        this.activity,
                        1,
                        lastSumPrice,
                        mDetailListBeanList,
                        lastDiscount,
                        lastPayPrice,
                        new DiscountDetailNewDialog.OnButtonClick() {
                            @Override
                            public void onSubmit() {
                                Log.i("sye_http", "地址----" + addressId);
                                if (TextUtils.isEmpty(addressId)) {
                                    ToastWithIconUtil.error("请选择收货地址");
                                    return;
                                }
                                if (newConfirmFirstBean.isDelivery()) {
                                    ToastWithIconUtil.error(newConfirmFirstBean.getGoodsDelivery());
                                    return;
                                }
                                // Without an invoice choice, a default with isPaper "false", isVat
                                // "0" and isComPany "0" is built so that submitOrder gets an
                                // invoice object.
                                if (mInvoiceBean == null) {
                                    mInvoiceBean = new InvoiceBean();
                                    mInvoiceBean.setIsPaper("false");
                                    mInvoiceBean.setIsVat("0");
                                    mInvoiceBean.setIsComPany("0");
                                }
                                if (isOpenInvoice && lastPayPrice == 0) {
                                    ToastWithIconUtil.error("不满足开票条件");
                                    return;
                                }
                                if (hProDetailToPayBean.getCommonType() == 1 && TextUtils.isEmpty(etIdcard.getText().toString().trim())) {
                                    ToastWithIconUtil.error("因海关需要，请填写支付人身份证号。");
                                    return;
                                }
                                if (hProDetailToPayBean.getCommonType() == 1 && etIdcard.getText().toString().trim().length() < 18) {
                                    ToastWithIconUtil.error("请填写正确的身份证号");
                                    return;
                                }
                                // commonType 1 skips the payment chooser: it sends payment id "0"
                                // with the ID number and sets isClickToPay, so onResume opens the
                                // order detail once a response is stored.
                                if (hProDetailToPayBean.getCommonType() == 1) {
                                    isClickToPay = true;
                                    isPayBean = false;
                                    presenter.submitOrder(lastPayPrice, hProDetailToPayBean, ArithUtil.mul(lastBeanOffset, beanRate), ArithUtil.mul(lastIntegralOffset, integralRate), addressId, etRemarks.getText().toString().trim(), "0", mChooseCouponBean, mInvoiceBean, hProDetailToPayBean.getCommonType(), etIdcard.getText().toString().trim());
                                } else {
                                    // A zero payable amount goes straight to submitOrder with
                                    // isPayBean true; otherwise the chooser collects a payment id
                                    // first.
                                    if (lastPayPrice == 0) {
                                        isPayBean = true;
                                        presenter.submitOrder(lastPayPrice, hProDetailToPayBean, ArithUtil.mul(lastBeanOffset, beanRate), ArithUtil.mul(lastIntegralOffset, integralRate), addressId, etRemarks.getText().toString().trim(), paymentId, mChooseCouponBean, mInvoiceBean, hProDetailToPayBean.getCommonType(), "");
                                    } else {
                                        isPayBean = false;
                                        showPaymentDialog();
                                    }
                                }
                            }
                        });
                discountDetailDialog.show();
                break;
            case R.id.tv_choose_coupon://优惠卷
                // Coupons load through the presenter; the dialog opens in getCouponSuccess.
                if (newConfirmFirstBean != null) {
                    presenter.getCoupons(newConfirmFirstBean);
                }
                break;

            case R.id.tv_invoice://发票

                // commonType 1 refuses invoices with a toast and returns before the dialog code.
                if (hProDetailToPayBean.getCommonType() == 1) {
                    ToastWithIconUtil.error("跨境商品暂不支持开票");
                    return;
                }
                // Opens when there is an amount to pay, or when an invoice is already on so the
                // user can turn it off.
                if (isOpenInvoice || lastPayPrice != 0) {
                    // Built on the first tap only; later taps show the same instance again.
                    if (writeInvoiceDialog == null) {
                        writeInvoiceDialog = new WriteInvoiceDialog(activity, new WriteInvoiceDialog.OnButtonClick() {
                            @Override
                            public void onSureClick(InvoiceBean invoiceBean) {
                                mInvoiceBean = invoiceBean;
                                // Only isPaper "true" counts as an open invoice. isVat picks the
                                // label, and any other isVat value leaves the label as it was. The
                                // price is then reloaded with the new flag.
                                isOpenInvoice = "true".equals(mInvoiceBean.getIsPaper());
                                switch (mInvoiceBean.getIsVat()) {
                                    case "0":
                                        tvInvoice.setText("不开发票");
                                        break;
                                    case "1":
                                        tvInvoice.setText("普通发票");
                                        break;
                                    case "2":
                                        tvInvoice.setText("增值税专用发票");
                                        break;
                                }
                                presenter.getDatas(false, false, hProDetailToPayBean, mAddressBean, mChooseCouponBean, isOpenInvoice, isUseCoupon);
                            }
                        });
                    }
                    // show comes first so the dialog window exists before its attributes change;
                    // the width is set to the full screen width.
                    writeInvoiceDialog.show();
                    //计算高度
                    WindowManager.LayoutParams lp = writeInvoiceDialog.getWindow().getAttributes();
                    lp.width = (ScreenUtils.getScreenWidth(activity));
                    int height = (int) (ScreenUtils.getScreenHeight(activity) * 0.9f);
                    writeInvoiceDialog.getWindow().setAttributes(lp);
                    ScrollView scrollView = writeInvoiceDialog.findViewById(R.id.scrollView);
                    // post waits until the scroll view is laid out and its child height is known.
                    // Content taller than 90% of the screen is clipped to that, for example 1800
                    // px on a 2000 px screen; shorter content keeps its own height.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            // 在这里执行控件的高度赋值
                            if (scrollView.getChildAt(0).getHeight() > height) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                                params.height = height;
                                scrollView.setLayoutParams(params);
                            }
                        }
                    });
                } else {
                    ToastWithIconUtil.error("不满足开票条件");
                }
                break;
            case R.id.btn_submit://提交订单
                // Checks run in order: address, the server's delivery flag, a default invoice, an
                // invoice against a zero amount, then for commonType 1 a non-empty ID of at least
                // 18 characters. The first failure shows a toast and stops.
                Log.i("sye_http", "地址----" + addressId);
                if (TextUtils.isEmpty(addressId)) {
                    ToastWithIconUtil.error("请选择收货地址");
                    return;
                }
                if (newConfirmFirstBean.isDelivery()) {
                    ToastWithIconUtil.error(newConfirmFirstBean.getGoodsDelivery());
                    return;
                }
                if (mInvoiceBean == null) {
                    mInvoiceBean = new InvoiceBean();
                    mInvoiceBean.setIsPaper("false");
                    mInvoiceBean.setIsVat("0");
                    mInvoiceBean.setIsComPany("0");
                }
                if (isOpenInvoice && lastPayPrice == 0) {
                    ToastWithIconUtil.error("不满足开票条件");
                    return;
                }
                if (hProDetailToPayBean.getCommonType() == 1 && TextUtils.isEmpty(etIdcard.getText().toString().trim())) {
                    ToastWithIconUtil.error("因海关需要，请填写支付人身份证号。");
                    return;
                }
                if (hProDetailToPayBean.getCommonType() == 1 && etIdcard.getText().toString().trim().length() < 18) {
                    ToastWithIconUtil.error("请填写正确的身份证号");
                    return;
                }
                if (hProDetailToPayBean.getCommonType() == 1) {
                    isClickToPay = true;
                    isPayBean = false;
                    // Offsets are turned back into counts with the rates, so 5.00 of money at bean
                    // rate 100 sends 500 beans.
                    presenter.submitOrder(lastPayPrice, hProDetailToPayBean, ArithUtil.mul(lastBeanOffset, beanRate), ArithUtil.mul(lastIntegralOffset, integralRate), addressId, etRemarks.getText().toString().trim(), "0", mChooseCouponBean, mInvoiceBean, hProDetailToPayBean.getCommonType(), etIdcard.getText().toString().trim());
                } else {
                    if (lastPayPrice == 0) {
                        isPayBean = true;
                        presenter.submitOrder(lastPayPrice, hProDetailToPayBean, ArithUtil.mul(lastBeanOffset, beanRate), ArithUtil.mul(lastIntegralOffset, integralRate), addressId, etRemarks.getText().toString().trim(), paymentId, mChooseCouponBean, mInvoiceBean, hProDetailToPayBean.getCommonType(), "");
                    } else {
                        isPayBean = false;
                        showPaymentDialog();
                    }
                }
                break;
        }
    }

    /**
     * 显示可用优惠券
     */
    @Override
    public void getCouponSuccess(List<ChooseCouponBean> datasAvailable, List<ChooseCouponBean> datasUnavailable) {
        chooseCouponDialog = new ChooseCouponDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("datasAvailable", (Serializable) datasAvailable);
        bundle.putSerializable("datasUnavailable", (Serializable) datasUnavailable);
        Log.i("sye_http", "=============获取优惠券成功，带进来的：" + new Gson().toJson(mChooseCouponBean));
        if (mChooseCouponBean != null && !TextUtils.isEmpty(mChooseCouponBean.getId())) {
            bundle.putSerializable("selectCoupon", mChooseCouponBean);
        }
        chooseCouponDialog.setArguments(bundle);
        chooseCouponDialog.setSelectCouponCallBack(new OnCouponSelectCallBack() {
            @Override
            public void onCouponSelect(ChooseCouponBean bean) {
                // The callback may return null, which clears the coupon, shows it as not used and
                // sets isUseCoupon false; in either case prices are reloaded from the server.
                mChooseCouponBean = bean;
                Log.i("sye_http", "=============选中的优惠券，带出来的：" + new Gson().toJson(mChooseCouponBean));
                showCoupon(mChooseCouponBean, false);
                if (mChooseCouponBean != null) {
                    isUseCoupon = true;
                } else {
                    isUseCoupon = false;
                }
                presenter.getDatas(false, false, hProDetailToPayBean, mAddressBean, mChooseCouponBean, isOpenInvoice, isUseCoupon);
            }
        });
        chooseCouponDialog.show(getSupportFragmentManager(), "Coupon");
    }

    /**
     * 计算金额
     */
    private void refreshPrice() {
        double originPrice = NumberUtil.parseDouble(newConfirmFirstBean.getSumPrice());
        double tempMaxDiscount = maxDiscount;//优惠卷，好豆，积分后的需要抵扣的金额
        double tempCanUseMaxBean = maxCanUseBean;//最多可用好豆
        double tempCanUseMaxIntegral = maxCanUseIntegral;//最多可用积分
        if (userBean && tempCanUseMaxBean > 0 && tempMaxDiscount > 0) {
            double needUseBeanToZhe;//还需使用多少好豆抵扣
            needUseBeanToZhe = ArithUtil.div(tempCanUseMaxBean, beanRate, 2);
            // When beans are switched on while integral already holds an offset, beans get only
            // what integral leaves: with a cap of 10, integral at 8 and beans worth 5, beans get
            // 2.
            if (lastBeanOffset == 0 && userIntegral && lastIntegralOffset > 0 && ArithUtil.add(needUseBeanToZhe, lastIntegralOffset) > tempMaxDiscount) {
                needUseBeanToZhe = ArithUtil.sub(tempMaxDiscount, lastIntegralOffset);
            }
            // If beans alone exceed the remaining cap, they take all of it and integral is
            // switched off.
            if (needUseBeanToZhe > tempMaxDiscount) {
                needUseBeanToZhe = tempMaxDiscount;
                userIntegral = false;
            }
            // The usable bean count is scaled down to the money actually used, for the labels
            // below; with a zero rate it keeps the cap.
            if (beanRate != 0) {//转为好豆
                tempCanUseMaxBean = ArithUtil.mul(needUseBeanToZhe, beanRate);
            }
            Log.i("sye_http", "===================2：" + tempMaxDiscount);
            Log.i("sye_http", "===================2：" + needUseBeanToZhe);
            tempMaxDiscount = ArithUtil.sub(tempMaxDiscount, needUseBeanToZhe);
            Log.i("sye_http", "===================3：" + tempMaxDiscount);
            lastBeanOffset = needUseBeanToZhe;
        } else {
            lastBeanOffset = 0;
            userBean = false;
        }
        if (userIntegral && tempCanUseMaxIntegral > 0 && tempMaxDiscount > 0) {
            double needUseIntegralToZhe;//积分抵扣
            needUseIntegralToZhe = ArithUtil.div(tempCanUseMaxIntegral, integralRate, 2);
            // Integral worth more than the remaining cap is cut to that cap, and its usable count
            // is scaled to match.
            if (needUseIntegralToZhe > tempMaxDiscount) {
                if (integralRate != 0) {//转为积分
                    tempCanUseMaxIntegral = ArithUtil.mul(tempMaxDiscount, integralRate);
                    needUseIntegralToZhe = tempMaxDiscount;
                }
            }
            tempMaxDiscount = ArithUtil.sub(tempMaxDiscount, needUseIntegralToZhe);
            lastIntegralOffset = needUseIntegralToZhe;
        } else {
            lastIntegralOffset = 0;
            userIntegral = false;
        }
        // For a row that is off, the shown usable count drops to what the remaining cap can
        // absorb: 3 left at rate 100 shows 300 instead of 500.
        if (!userBean && ArithUtil.div(tempCanUseMaxBean, beanRate, 2) > tempMaxDiscount) {
            if (beanRate != 0) {//转为好豆
                tempCanUseMaxBean = ArithUtil.mul(tempMaxDiscount, beanRate);
            }
        }
        if (!userIntegral && ArithUtil.div(tempCanUseMaxIntegral, integralRate, 2) > tempMaxDiscount) {
            if (integralRate != 0) {//转为积分
                tempCanUseMaxIntegral = ArithUtil.mul(tempMaxDiscount, integralRate);
                Log.i("sye_http", "tempMaxDiscount" + tempMaxDiscount);
                Log.i("sye_http", "tempCanUseMaxIntegral：" + tempCanUseMaxIntegral);
            }
        }
        layoutBean.setClickable(true);
        layoutIntegral.setClickable(true);
        // When the cap is used up, rows that are off become unclickable; rows that are on stay
        // clickable so they can be turned off.
        if (tempMaxDiscount == 0) {
            if (!userBean) {
                layoutBean.setClickable(false);
            }
            if (!userIntegral) {
                layoutIntegral.setClickable(false);
            }
        }
        imgBeanOffset.setSelected(userBean);
        imgIntegralOffset.setSelected(userIntegral);
        // Subtracting maxDiscount and adding back what is left equals subtracting only the offsets
        // used; with both toggles off, the amount to pay is the server's sum price.
        lastPayPrice = originPrice - maxDiscount + tempMaxDiscount;
        // Adds the coupon offset to the two local offsets for the summary label and the breakdown
        // dialog.
        lastDiscount = lastBeanOffset + lastIntegralOffset + lastCouponOffset;
        // The total row is visible when there is any discount or any server breakdown entry.
        if (lastDiscount > 0) {
            layoutTotal.setVisibility(View.VISIBLE);
        } else {
            if (newConfirmFirstBean.getDetailList().size() > 0) {
                layoutTotal.setVisibility(View.VISIBLE);
            } else {
                layoutTotal.setVisibility(View.GONE);
            }
        }
        tvTotalBean.setText("共" + newConfirmFirstBean.getBalaBean() + ",可用" + NumberUtil.formatDecimal(tempCanUseMaxBean) + ",");
        tvUseableBean.setText("抵" + ArithUtil.div(tempCanUseMaxBean, beanRate, 2));
        tvTotalIntegral.setText("共" + newConfirmFirstBean.getIntegral() + ",可用" + NumberUtil.formatDecimal(tempCanUseMaxIntegral) + ",");
        tvUseableIntegral.setText("抵" + ArithUtil.div(tempCanUseMaxIntegral, integralRate, 2));
        tvTotalCoupon.setText("共优惠" + NumberUtil.formatDecimal(lastDiscount) + "元");
        tvTotalPrice.setText(NumberUtil.formatDecimal(lastPayPrice));
        // Mirrors the submit branches: commonType 1 never counts as a no-payment order, and other
        // types do when the amount is zero.
        if (hProDetailToPayBean.getCommonType() == 1) {
            isPayBean = false;
        } else {
            if (lastPayPrice == 0) {
                isPayBean = true;
            } else {
                isPayBean = false;
            }
        }
    }

    /**
     * 显示选择支付方式
     */
    private void showPaymentDialog() {
        choosePaymentDialog = new ChoosePaymentTypeNewDialog(activity, mPaymentBeanList, new ChoosePaymentTypeNewDialog.OnButtonClick() {
            @Override
            public void onPayNowClick(PaymentBean bean) {
                paymentId = bean.getPayId();
                if (paymentId.equals("0") && !MyApplication.api.isWXAppInstalled()) {
                    ToastWithIconUtil.error("您还未安装微信客户端");
                    return;
                }
                if (paymentId.equals("1") && !AlipayUtil.isAliPayInstalled(activity)) {
                    ToastWithIconUtil.error("您还未安装支付宝客户端");
                    return;
                }
                presenter.submitOrder(lastPayPrice, hProDetailToPayBean, ArithUtil.mul(lastBeanOffset, beanRate), ArithUtil.mul(lastIntegralOffset, integralRate), addressId, etRemarks.getText().toString().trim(), paymentId, mChooseCouponBean, mInvoiceBean, hProDetailToPayBean.getCommonType(), "");
            }
        });
        choosePaymentDialog.show();
    }

    /**
     * 调起微信支付
     */
    @Override
    public void getWXParamsSuccess(OrderSuccessBean response) {
        if (!TextUtils.isEmpty(response.getResultPay().getPrepay_id())) {
            mOrderSuccessBean = response;
            IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
            wxApi.registerApp("YOUR_WX_APP_ID");
            try {
                PayReq request = new PayReq();
                request.appId = "YOUR_WX_APP_ID";
                request.packageValue = "Sign=WXPay";
                request.sign = response.getResultPay().getPaySign();
                request.partnerId = response.getResultPay().getPartnerid();
                currPayWXId = response.getResultPay().getPrepay_id();
                WXPayEntryActivity.prepayId = currPayWXId;
                request.prepayId = currPayWXId;
                request.nonceStr = response.getResultPay().getNonceStr();
                request.timeStamp = response.getResultPay().getTimeStamp();
                wxApi.sendReq(request);
            } catch (Exception e) {
                // A failure while building or sending the request is logged and shown in a toast
                // with the exception message.
                Log.e("sye_pay", "异常：" + e.getMessage());
                ToastWithIconUtil.error("异常：" + e.getMessage());
            }
        }
    }

    /**
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayResultEvent event) {
        if (!TextUtils.isEmpty(event.prepayId)) {
            if (event.prepayId.equals(currPayWXId)) {
                Log.i("sye_http", "==================prepayId：" + event.prepayId + "，currPayWXId：" + currPayWXId);
                if (event.result) {
                    Log.i("sye_http", "========微信支付成功");
                    presenter.isAlipaySuccess(mOrderSuccessBean.getOrderNum(), "0", "1");
                } else {
                    startActivity(new Intent(activity, OrderDetailActivity.class)
                            .putExtra("orderId", mOrderSuccessBean.getOrderId())
                            .putExtra("orderNum", mOrderSuccessBean.getOrderNum()));
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }


    /**
     * 调起支付宝支付
     */
    @Override
    public void getAlipaySuccess(OrderSuccessBean response) {
        mOrderSuccessBean = response;
        final String orderInfo = response.getOrderInfo();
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
    public void orderPaySuccess() {
        Log.i("sye_http", "========第三方支付成功");
        startActivityForResult(new Intent(activity, OrderSuccessActivity.class)
                .putExtra("isPayBean", isPayBean)
                .putExtra("OrderSuccessBean", mOrderSuccessBean), 100);

    }

    @Override
    public void paySuccess(OrderSuccessBean response) {
        Log.i("sye_http", "========支付成功，无需付钱");
        mOrderSuccessBean = response;
        startActivityForResult(new Intent(activity, OrderSuccessActivity.class)
                .putExtra("isPayBean", isPayBean)
                .putExtra("OrderSuccessBean", mOrderSuccessBean), 100);
    }

    /**
     * 调起小程序支付
     */
    @Override
    public void payBySmallProgram(OrderSuccessBean response) {
        mOrderSuccessBean = response;
        Log.i("sye_http", "========提交订单成功，调起小程序准备支付");
        String mPath = "/pages/pay/index?shopKey=" + mOrderSuccessBean.getShopKey() + "&request=" + new Gson().toJson(mOrderSuccessBean.getRequest()) + "&sign=" + mOrderSuccessBean.getSign() + "&debug=0";
        Log.i("sye_http", "========小程序请求地址path：" + mPath);
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = mPath; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        wxApi.sendReq(req);
    }

    /**
     * 接收后台小程序回调事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SmallProgressEvent bean) {
        if (bean.bean != null) {
            switch (bean.bean.getStatus()) {
                case "0":
                    ToastWithIconUtil.success(bean.bean.getDesc());
                    Log.i("sye_http", "========小程序支付成功：" + new Gson().toJson(mOrderSuccessBean));
                    startActivityForResult(new Intent(activity, OrderSuccessActivity.class)
                            .putExtra("isPayBean", isPayBean)
                            .putExtra("OrderSuccessBean", mOrderSuccessBean), 100);
                    break;
                case "1":
                    ToastWithIconUtil.error(bean.bean.getDesc());
                    Log.i("sye_http", "========小程序支付失败：" + new Gson().toJson(mOrderSuccessBean));
                    startActivity(new Intent(activity, OrderDetailActivity.class)
                            .putExtra("orderId", mOrderSuccessBean.getOrderId())
                            .putExtra("orderNum", mOrderSuccessBean.getOrderNum()));
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * handleMessage runs there and may touch views and start activities.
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
                    // Status "9000" asks the presenter to check the order number with channel "1".
                    // Any other status opens the order detail and finishes with RESULT_OK.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 由服务端确认该笔订单是否支付成功
                        presenter.isAlipaySuccess(mOrderSuccessBean.getOrderNum(), "1", "1");
                    } else {
                        startActivity(new Intent(activity, OrderDetailActivity.class)
                                .putExtra("orderId", mOrderSuccessBean.getOrderId())
                                .putExtra("orderNum", mOrderSuccessBean.getOrderNum()));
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

        if (requestCode == 1000 && resultCode == 2000) {//需要更新数据信息
            presenter.getDatas(true, false, hProDetailToPayBean, mAddressBean, mChooseCouponBean, isOpenInvoice, isUseCoupon);
        } else if (requestCode == 2001 && resultCode == 2001) {//更新地址
            // Only a non-null flag_address extra changes the address; addressId follows it before
            // the reload, which runs with isExitAddress true.
            if (data.getSerializableExtra("flag_address") != null) {
                mAddressBean = (AddressBean) data.getSerializableExtra("flag_address");
                addressId = mAddressBean.getId();
                showAddress(mAddressBean);
                presenter.getDatas(false, true, hProDetailToPayBean, mAddressBean, mChooseCouponBean, isOpenInvoice, isUseCoupon);
            }
        } else if (requestCode == 100 && resultCode == 0) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 100 && resultCode == -1) {//关闭页面
            finish();
        } else if (requestCode == 10001 && resultCode == 100) {
            presenter.getDatas(true, false, hProDetailToPayBean, mAddressBean, mChooseCouponBean, isOpenInvoice, isUseCoupon);
        }
    }

    /**
     * Sets the mask height in pixels and shows it; the cast requires viewMask's parent to be a
     * FrameLayout.
     */
    private void addMask(int height) {
        if (viewMask != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewMask.getLayoutParams();
            params.height = height;
            viewMask.setLayoutParams(params);
            viewMask.setVisibility(View.VISIBLE);
        }
    }


    private void removeMask() {
        if (viewMask != null) {
            viewMask.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (writeInvoiceDialog != null) {
            writeInvoiceDialog.dismiss();
        }
        if (chooseCouponDialog != null) {
            chooseCouponDialog.dismiss();
        }
        if (choosePaymentDialog != null) {
            choosePaymentDialog.dismiss();
        }
        if (discountDetailDialog != null) {
            discountDetailDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Set only on the commonType 1 submit path; together with a stored response, it makes onResume
     * leave for the order detail.
     */
    private boolean isClickToPay = false;
    /**
     * Measures with both specs UNSPECIFIED, so the result is the view's natural height, free of
     * parent limits.
     */
    public int getViewHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isClickToPay && mOrderSuccessBean != null) {
            Log.i("onResume", "=====================onResume()：");
            Log.i("sye_http", "========小程序页面点了系统返回：" + new Gson().toJson(mOrderSuccessBean));
            startActivity(new Intent(activity, OrderDetailActivity.class)
                    .putExtra("orderId", mOrderSuccessBean.getOrderId())
                    .putExtra("orderNum", mOrderSuccessBean.getOrderNum()));
            setResult(RESULT_OK);
            finish();
        } else {
            Log.i("onResume", "=====================确认订单onResume()：不是全球仓的");
        }
    }
}
