/*
 * Shows the user's withdrawable bean balance and lets them withdraw it through one of three
 * options: the XFS option, the personal invoicing option, or the bank option, which needs
 * logistics details for a mailed invoice. initData asks the presenter for a WithdrawBean, and
 * showDatas renders it, stores its flags in fields and attaches a live fee preview to the amount
 * field. Pressing the withdraw button checks the amount, then routes by the selected option
 * through status dialogs (ID-card review, personal invoicing application) until showInputPwd sends
 * the amount, pay password and a type code to the presenter. The ID-card upload chains a
 * permission request, camera or album, crop and compression through onActivityResult request codes
 * 1, 2 and 3, and fills file1 and file2 before submission.
 */
package com.brirovio.hxp.ui.e_personal.pWithdraw;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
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

import com.nanchen.compresshelper.CompressHelper;
import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NumberUtil;
import com.telmevan.develop.util.StatusBarUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.LogisticNameBean;
import com.brirovio.hxp.bean.WithdrawBean;
import com.brirovio.hxp.custom.ClearEditText;
import com.brirovio.hxp.dialog.ApplyPersonalStateDiaolg;
import com.brirovio.hxp.dialog.InputPwdDialog;
import com.brirovio.hxp.dialog.LogisticNameDialog;
import com.brirovio.hxp.dialog.ShowIntroDiaolgBlack;
import com.brirovio.hxp.dialog.ShowIntroImgDiaolg;
import com.brirovio.hxp.dialog.UploadHeadPictrueDialog;
import com.brirovio.hxp.dialog.UploadIdCardDialog;
import com.brirovio.hxp.dialog.XFSIdCardStateDiaolg;
import com.brirovio.hxp.ui.e_personal.pAuthentication.PersAuthenticationActivity;
import com.brirovio.hxp.ui.e_personal.pRecord.PersRecordActivity;
import com.brirovio.hxp.ui.e_personal.pSetting.SetPayPwdActivity;
import com.brirovio.hxp.utils.FileUtil;
import com.brirovio.hxp.utils.StringUtil;
import com.brirovio.hxp.utils.SystemUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：提现好豆
 */
@Layout(R.layout.activity_withdraws)
public class WithdrawActivity extends BaseActivity<WithdrawPresenter> implements WithdrawView {

    /**
     * Amount input; the text listener set in showDatas recomputes the fee preview and the button
     * state on every change.
     */
    @BindView(R.id.et_withdraw)
    ClearEditText etWithdraw;
    @BindView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_pay_tax)
    TextView tvPayTax;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_real_income)
    TextView tvRealIncome;

    @BindView(R.id.tv_p_com_name)
    TextView tvPComName;
    @BindView(R.id.tv_p_tax_num)
    TextView tvPTaxNum;
    @BindView(R.id.tv_p_com_people)
    TextView tvPComPeople;
    @BindView(R.id.tv_p_com_bank_name)
    TextView tvPComBankName;
    @BindView(R.id.tv_p_com_bank_account)
    TextView tvPComBankAccount;

    /**
     * Enabled only while the input is at least minAmount and isWithDraw is true; otherwise its
     * text is used to show why withdrawal is blocked.
     */
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;

    @BindView(R.id.tv_com_name)
    TextView tvComName;
    @BindView(R.id.tv_tax_num)
    TextView tvTaxNum;
    @BindView(R.id.tv_com_address)
    TextView tvComAddress;
    @BindView(R.id.tv_com_phone)
    TextView tvComPhone;
    @BindView(R.id.tv_com_bank_name)
    TextView tvComBankName;
    @BindView(R.id.tv_com_bank_account)
    TextView tvComBankAccount;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.iv_billing)
    ImageView ivBilling;//开票资料

    /**
     * The three option tiles; exactly one has the checked background at a time, and onClick
     * switches the highlight together with the isChooseXFS and isChoosePersonal flags.
     */
    @BindView(R.id.layout_xfs)
    LinearLayout layoutXFS;
    @BindView(R.id.layout_personal)
    LinearLayout layoutPersonal;
    @BindView(R.id.layout_bank)
    LinearLayout layoutBank;
    /**
     * Detail panels matching the three tiles; only the panel of the selected option is VISIBLE.
     */
    @BindView(R.id.layout_choose_xfs)
    LinearLayout layoutChooseXfs;
    @BindView(R.id.layout_choose_personal)
    LinearLayout layoutChoosePersonal;
    @BindView(R.id.layout_choose_bank)
    LinearLayout layoutChooseBank;
    /**
     * Shown only when the kp company data has a non-empty company name, both on load and when the
     * personal tile is selected.
     */
    @BindView(R.id.layout_p_company)
    LinearLayout layoutPCompany;

    @BindView(R.id.tv_this_year)
    TextView tvThisYear;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tv_about_xfs)
    TextView tvAboutXfs;//关于XFS提示

    /**
     * Null until showDatas runs; the dialog callbacks write status changes back into it so later
     * button presses read the updated status.
     */
    private WithdrawBean mWithdrawBean;

    private WithdrawBean.CompanyDataBean mCompanyDataBean;

    private WithdrawBean.CompanyDataBean.CompanyBean mCompanyBean;

    private WithdrawBean.CompanyDataBean.SendBean mSendBean;

    private WithdrawBean.KPCompanyDataBean mKpCompanyDataBean;

    /**
     * Decoded from the cropped image in request 3 and handed to the upload dialog as its preview.
     */
    private Bitmap bitmap;

    private LogisticNameDialog logisticNameDialog;///物流公司

    private ShowIntroDiaolgBlack showIntroDiaolgBlack;//显示特定内容

    private ShowIntroImgDiaolg showIntroImgDiaolg;//显示特定内容（图片）

    private ApplyPersonalStateDiaolg applyPersonalStateDiaolg;//用于申请个人开票

    private InputPwdDialog inputPwdDialog;///输入支付密码

    private XFSIdCardStateDiaolg xfsIdCardStateDiaolg;//用于XFS提现审核状态

    private UploadHeadPictrueDialog uploadHeadPictrueDialog;//照片选择

    private UploadIdCardDialog uploadIdCardDialog;

    /**
     * camerUri is set just before the camera starts and read when request 1 returns; afterCutUri
     * is set in startImageZoom and read when request 3 returns.
     */
    private Uri afterCutUri, camerUri;//裁剪后的uri、相机拍摄的uri

    /**
     * afterCutFile is the crop output; file1 and file2 hold the compressed front and back images,
     * and onSubmit requires both before uploading.
     */
    private File afterCutFile, file1, file2;

    /**
     * Copied from the server data; while false the button stays disabled and shows
     * getIsWithdrawMsg instead of an action label.
     */
    private boolean isWithDraw = false;//判断是否可以提现

    /**
     * Both false means the bank option is selected; the initial values match the XFS tile
     * highlighted in initView.
     */
    private boolean isChooseXFS = true, isChoosePersonal = false;

    /**
     * Kept as one list and refilled on each logistics result, so the dialog always receives the
     * latest names.
     */
    private List<LogisticNameBean> beanList = new ArrayList<>();

    /**
     * usableBean is the balance shown and the upper limit for a withdrawal; payTax, payMoney and
     * realIncome hold the last values computed by the fee preview.
     */
    private double usableBean, payTax, payMoney, minAmount, realIncome;

    private boolean isOpenKP;//是否开启开票

    /**
     * Drives the personal-option routing in onClick: -2 and -1 show the application intro; 0, 1, 2
     * and 4 show the status dialog; any other value goes straight to the password.
     */
    private int isPass;//个人开票审核状态

    /**
     * Set in the permission callback before showSelectPhoto; it picks the crop output file name in
     * startImageZoom and whether request 3 fills file1 or file2.
     */
    private boolean isIdCardTop = true;//用于判断是传反面还是正面

    /**
     * Handled values are 0 (upload needed), 1 and 3 (review dialog); any other value lets the XFS
     * withdrawal proceed to the password.
     */
    private int xfsCardStatus;

    @Override
    public WithdrawPresenter initPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    public void initView() {
        // Title text, size and colours for the white title bar; the dark status bar icons keep
        // them readable on the white background.
        setTitleBarStyle("我要提现", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        StatusBarUtils.setDarkStatusBarText(this, true);//黑色图标
        setLeftImageResource(R.drawable.ic_left_black);
        // Opens the record screen with request code 100; an OK result from it reloads the data in
        // onActivityResult.
        setRightText("明细", Color.parseColor("#333333"), 14.0F, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "from" extra tells the record screen it was opened from withdrawal.
                startActivityForResult(new Intent(activity, PersRecordActivity.class).putExtra("from", "withdraw"), 100);
            }
        });

        // Starts with the XFS tile and panel selected so the UI matches the initial isChooseXFS
        // value.
        layoutXFS.setBackgroundResource(R.drawable.ic_withdraw_bg_checked);
        layoutPersonal.setBackgroundResource(R.drawable.ic_withdraw_choose_uncheck);
        layoutBank.setBackgroundResource(R.drawable.ic_withdraw_choose_uncheck);
        layoutChooseXfs.setVisibility(View.VISIBLE);
        layoutChoosePersonal.setVisibility(View.GONE);
        layoutChooseBank.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Loads the withdrawal data; showDatas is the view callback that renders it and
        // getDatasError the failure callback.
        presenter.getDatas();
    }

    /**
     * 显示数据
     */
    @Override
    public void showDatas(WithdrawBean mWithdrawBean) {
        // Keeps the whole bean because later clicks and dialog callbacks read and update its
        // status fields.
        this.mWithdrawBean = mWithdrawBean;
        isOpenKP = this.mWithdrawBean.isOpenKP();
        isPass = this.mWithdrawBean.getIsPass();
        xfsCardStatus = this.mWithdrawBean.getXfsCardStatus();//身份证审核状态
        // INVISIBLE rather than GONE keeps the tile's space, so the other tiles keep their
        // positions when invoicing is off.
        if (isOpenKP) {
            layoutPersonal.setVisibility(View.VISIBLE);
        } else {
            layoutPersonal.setVisibility(View.INVISIBLE);
        }
        // Statuses 1 and 3 show the review dialog as soon as the screen loads; status 0 waits
        // until the user presses withdraw.
        switch (xfsCardStatus) {
            case 1:
                showIdcardState(1);
                break;
            case 3:
                showIdcardState(3);
                break;
        }

        isWithDraw = this.mWithdrawBean.isWithdraw();

        minAmount = this.mWithdrawBean.getMinAmount();

        usableBean = this.mWithdrawBean.getWithdraw();

        // The balance is formatted with NumberUtil and drawn at a larger size (26) after the
        // label.
        tvAccount.setText(StringUtil.linkSameColorStrTwoSize("当前可提现好豆  ", NumberUtil.formatDecimal(usableBean), 26));

        // The billing image is loaded only for a non-empty URL, so an empty value leaves the
        // ImageView unchanged.
        if (!TextUtils.isEmpty(this.mWithdrawBean.getBillingImg())) {
            Picasso.get().load(this.mWithdrawBean.getBillingImg()).into(ivBilling);
        }


        // The kp company block and the yearly invoiced amount are shown only when a company name
        // exists; a null bean or an empty name hides both.
        mKpCompanyDataBean = this.mWithdrawBean.getKpCompanyData();
        if (mKpCompanyDataBean != null) {
            if (mKpCompanyDataBean.getCompanyName() != null && !TextUtils.isEmpty(mKpCompanyDataBean.getCompanyName())) {
                tvThisYear.setVisibility(View.VISIBLE);
                layoutPCompany.setVisibility(View.VISIBLE);
                tvThisYear.setText(StringUtil.linkTwoColorStrSameSize("本年度已开票金额：", mKpCompanyDataBean.getSumWithdrawals(), Color.parseColor("#333333")));
                tvPComName.setText(mKpCompanyDataBean.getCompanyName());
                tvPTaxNum.setText(mKpCompanyDataBean.getTaxNumber());
                tvPComPeople.setText(mKpCompanyDataBean.getCorporate());
                tvPComBankName.setText(mKpCompanyDataBean.getBankBranch());
                tvPComBankAccount.setText(mKpCompanyDataBean.getBankAccount());
            } else {
                tvThisYear.setVisibility(View.GONE);
                layoutPCompany.setVisibility(View.GONE);
            }
        } else {
            tvThisYear.setVisibility(View.GONE);
            layoutPCompany.setVisibility(View.GONE);
        }

        // Company and sender fields are filled only for the parts that are present; a missing part
        // leaves its TextViews unchanged.
        if (this.mWithdrawBean.getCompanyData() != null) {
            mCompanyDataBean = this.mWithdrawBean.getCompanyData();
            if (mCompanyDataBean.getCompany() != null) {
                mCompanyBean = mCompanyDataBean.getCompany();
                tvComName.setText(mCompanyBean.getTitle());
                tvTaxNum.setText(mCompanyBean.getTaxNum());
                tvComAddress.setText(mCompanyBean.getComAddress());
                tvComPhone.setText(mCompanyBean.getValTel());
                tvComBankName.setText(mCompanyBean.getOpenBank());
                tvComBankAccount.setText(mCompanyBean.getBankAccount());
            }

            if (mCompanyDataBean.getSend() != null) {
                mSendBean = mCompanyDataBean.getSend();
                tvName.setText(mSendBean.getSendName());
                tvPhone.setText(mSendBean.getSendPhone());
                tvAddress.setText(mSendBean.getSendAddress());
            }
        }

        // Disabled on each load; only the text listener can enable it, after a valid amount is
        // typed.
        btnWithdraw.setEnabled(false);
        etWithdraw.setHint("请输入提现好豆");
        if (isWithDraw) {
            btnWithdraw.setText("请输入提现好豆");//按钮的文字
        } else {
            btnWithdraw.setText(this.mWithdrawBean.getIsWithdrawMsg());
        }

        tvPayMoney.setVisibility(View.GONE);
        // Initial preview with a zero amount, so the tax line shows just the rate.
        tvPayTax.setText("报税费用：0.00（费率：" + this.mWithdrawBean.getFree() * 100 + "%）");
        tvPayMoney.setText("支付费用：");
        tvRealIncome.setText("实际到账：0.00");

        /**
         * 实际到账 = 提现好豆 - 报税费用 - 支付费用
         * 支付费用 = 未超过满足额度时需要收取的费用
         */
        etWithdraw.setOnTextChangeListenr(new ClearEditText.TextChangeListenr() {
            @Override
            public void getChangedText(String s) {
                // An empty field resets the preview; a non-empty value below minAmount only
                // disables the button and shows the minimum.
                if (!TextUtils.isEmpty(s)) {
                    if (NumberUtil.parseDouble(s) >= minAmount) {
                        tvPayMoney.setVisibility(View.VISIBLE);

                        // Even a valid amount cannot enable the button when the server marks
                        // withdrawal as unavailable; the server message is shown instead.
                        if (isWithDraw) {
                            btnWithdraw.setEnabled(true);
                            btnWithdraw.setText("立即提现");//按钮的文字
                        } else {
                            btnWithdraw.setEnabled(false);
                            btnWithdraw.setText(mWithdrawBean.getIsWithdrawMsg());
                        }

                        //报税费用 = 提现金额 * 报税费用费率
                        double parseDouble = NumberUtil.parseDouble(s);
                        double free = mWithdrawBean.getFree();

                        // Example: input 100, free 0.06, fulfillAmount "500" and fulfillFee "2"
                        // give payTax 6; 100 is not above 500, so payMoney is 2 and realIncome is
                        // 100 - 6 - 2 = 92.
                        payTax = parseDouble * free;
                        // The limit is inclusive: an amount exactly equal to fulfillAmount still
                        // pays fulfillFee; only larger amounts pay nothing.
                        if (parseDouble <= NumberUtil.parseDouble(mWithdrawBean.getFulfillAmount())) {
                            payMoney = NumberUtil.parseDouble(mWithdrawBean.getFulfillFee());//未超过满足额度时需要收取的费用
                        } else {
                            payMoney = 0;//超过满足额度后不收取费用
                        }

                        realIncome = parseDouble - payTax - payMoney;

                        // The rate is shown as a percentage, free times 100, after
                        // NumberUtil.subZeroAndDot processes it.
                        tvPayTax.setText("报税费用：" + NumberUtil.formatDecimal(payTax) + "（费率：" + NumberUtil.subZeroAndDot(free * 100 + "") + "%）");
                        tvPayMoney.setText("支付费用：" + NumberUtil.formatDecimal(payMoney));
                        tvRealIncome.setText("实际到账金额：" + NumberUtil.formatDecimal(realIncome));
                    } else {
                        btnWithdraw.setEnabled(false);
                        btnWithdraw.setText("最低提现" + NumberUtil.formatDecimal(minAmount));
                    }
                } else {
                    // Clearing the field hides the payment line and resets all preview values to
                    // zero.
                    tvPayMoney.setVisibility(View.GONE);
                    tvPayTax.setText("报税费用：0.00（费率：" + NumberUtil.subZeroAndDot(mWithdrawBean.getFree() * 100 + "") + "%）");
                    tvPayMoney.setText("支付费用：");
                    tvRealIncome.setText("实际到账金额：0.00");
                    btnWithdraw.setEnabled(false);
                    if (isWithDraw) {
                        btnWithdraw.setText("请输入提现好豆");//按钮的文字
                    } else {
                        btnWithdraw.setText(mWithdrawBean.getIsWithdrawMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取数据失败
     */
    @Override
    public void getDatasError() {
        //跳转至个人认证界面添加信息
        startActivity(new Intent(activity, PersAuthenticationActivity.class).putExtra("from", "add"));
        // Opens the personal authentication screen in add mode and closes this one, because
        // withdrawal cannot proceed without the data.
        finish();
    }

    /**
     * 上传身份证成功
     */
    @Override
    public void uploadIdCardSuccess() {
        // Closes the upload dialog and shows the status 1 review dialog for the uploaded ID card.
        if (uploadIdCardDialog != null) {
            uploadIdCardDialog.dismiss();
        }
        showIdcardState(1);
    }

    /**
     * 获取物流名称成功
     */
    @Override
    public void getLogisticSuccess(List<LogisticNameBean> list) {
        // Clearing before addAll leaves only the latest response in the list shared with the
        // dialog.
        beanList.clear();
        beanList.addAll(list);
        // The confirmed tracking number and company id go to showInputPwd as type "1", the
        // mailed-invoice withdrawal.
        logisticNameDialog = new LogisticNameDialog(activity, beanList,
                new LogisticNameDialog.OnButtonClick() {
                    @Override
                    public void clickOk(String logisticNumber, String logisticCompanyId) {
                        showInputPwd("1", logisticNumber, logisticCompanyId);
                        Log.i("app_http", "物流单号：" + logisticNumber + "物流公司ID：" + logisticCompanyId);
                    }
                });
        logisticNameDialog.show();
    }

    /**
     * 提现成功
     */
    @Override
    public void onWithdrawSuccess() {
        // RESULT_OK tells the caller the balance changed before this screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 提现失败
     */
    @Override
    public void onWithdrawError() {
        // Only the password dialog is closed; the amount stays in the field so the user can try
        // again.
        if (inputPwdDialog != null) {
            inputPwdDialog.dismiss();
        }
    }

    @OnClick({R.id.tv_withdraw_all, R.id.btn_withdraw, R.id.tv_operation, R.id.layout_xfs, R.id.layout_personal, R.id.layout_bank})
    public void onClick(View v) {
        // The three tile cases change only the selection and layout; routing by option happens
        // later, in the btn_withdraw case.
        switch (v.getId()) {
            case R.id.layout_xfs:
                isChooseXFS = true;
                isChoosePersonal = false;
                tvOperation.setVisibility(View.VISIBLE);
                layoutXFS.setBackgroundResource(R.drawable.ic_withdraw_bg_checked);
                layoutPersonal.setBackgroundResource(R.drawable.ic_withdraw_choose_uncheck);
                layoutBank.setBackgroundResource(R.drawable.ic_withdraw_choose_uncheck);
                layoutChooseXfs.setVisibility(View.VISIBLE);
                layoutChoosePersonal.setVisibility(View.GONE);
                layoutChooseBank.setVisibility(View.GONE);
                break;
            case R.id.layout_personal:
                isChooseXFS = false;
                isChoosePersonal = true;
                tvOperation.setVisibility(View.VISIBLE);
                layoutXFS.setBackgroundResource(R.drawable.ic_withdraw_choose_uncheck);
                layoutPersonal.setBackgroundResource(R.drawable.ic_withdraw_bg_checked);
                layoutBank.setBackgroundResource(R.drawable.ic_withdraw_choose_uncheck);
                layoutChooseXfs.setVisibility(View.GONE);
                layoutChoosePersonal.setVisibility(View.VISIBLE);
                layoutChooseBank.setVisibility(View.GONE);


                // Re-applies the kp company visibility rule from showDatas, because the personal
                // panel shows this block.
                if (mKpCompanyDataBean != null) {
                    if (mKpCompanyDataBean.getCompanyName() != null && !TextUtils.isEmpty(mKpCompanyDataBean.getCompanyName())) {
                        tvThisYear.setVisibility(View.VISIBLE);
                        layoutPCompany.setVisibility(View.VISIBLE);
                    } else {
                        tvThisYear.setVisibility(View.GONE);
                        layoutPCompany.setVisibility(View.GONE);
                    }
                } else {
                    tvThisYear.setVisibility(View.GONE);
                    layoutPCompany.setVisibility(View.GONE);
                }
                break;
            // Bank option: both flags false, and the tax explanation link is hidden.
            case R.id.layout_bank:
                isChooseXFS = false;
                isChoosePersonal = false;
                tvOperation.setVisibility(View.GONE);
                layoutXFS.setBackgroundResource(R.drawable.ic_withdraw_choose_uncheck);
                layoutPersonal.setBackgroundResource(R.drawable.ic_withdraw_choose_uncheck);
                layoutBank.setBackgroundResource(R.drawable.ic_withdraw_bg_checked);
                layoutChooseXfs.setVisibility(View.GONE);
                layoutChoosePersonal.setVisibility(View.GONE);
                layoutChooseBank.setVisibility(View.VISIBLE);
                break;
            // Fills the field with the whole formatted balance, or "0" before data has loaded,
            // which runs the text listener and its preview.
            case R.id.tv_withdraw_all:
                etWithdraw.setText("");
                if (mWithdrawBean != null) {
                    etWithdraw.setText(NumberUtil.formatDecimal(usableBean));
                } else {
                    etWithdraw.setText("0");
                }
                // Moves the cursor to the end of the new text.
                etWithdraw.setSelection(etWithdraw.getText().toString().trim().length());
                break;
            case R.id.btn_withdraw:
                // Checks run in order: non-empty, number format, then not above usableBean; only
                // then is the selected option routed.
                if (TextUtils.isEmpty(etWithdraw.getText().toString().trim())) {
                    ToastWithIconUtil.error("请输入提现好豆");
                } else {

                    if (!NumberUtil.isNumber(etWithdraw.getText().toString().trim())) {
                        ToastWithIconUtil.error("最多只能携带两位小数");
                    } else {
                        if (NumberUtil.parseDouble(etWithdraw.getText().toString().trim()) > usableBean) {
                            ToastWithIconUtil.error("可提现好豆不足");
                        } else {
                            // Each option has its own once-per-seven-days flag (isTxWeek for XFS,
                            // isKpTxWeek for personal) checked before any status handling.
                            if (isChooseXFS) {
                                if (mWithdrawBean.isTxWeek()) {//七天内是否已提现
                                    ToastWithIconUtil.error("七天内只可提现一次");
                                } else {
                                    // Example: status 0 opens the upload dialog, 1 shows the
                                    // review dialog, 3 shows the re-upload notice, and a value
                                    // such as 2 goes to the password with type "0".
                                    if (mWithdrawBean.getXfsCardStatus() == 0) {//需要上传身份证
                                        showUploadIdCard();
                                    } else if (mWithdrawBean.getXfsCardStatus() == 1) {
                                        showIdcardState(1);
                                    } else if (mWithdrawBean.getXfsCardStatus() == 3) {//需要重新上传并且提示
                                        showIdcardState(3);
                                    } else {
                                        showInputPwd("0", "", "");
                                    }
                                }
                            } else if (isChoosePersonal) {
                                if (mWithdrawBean.isKpTxWeek()) {
                                    ToastWithIconUtil.error("七天内只可提现一次");
                                } else {
                                    // Example: isPass 3 is not in any case, so it falls to default
                                    // and asks for the password with type "2".
                                    switch (mWithdrawBean.getIsPass()) {
                                        case -2:
                                        case -1:
                                            showApplyPersonalDes();
                                            break;
                                        case 0:
                                        case 1:
                                        case 2:
                                        case 4:
                                            showApplyState(mWithdrawBean.getIsPass());
                                            break;
                                        default:
                                            showInputPwd("2", "", "");
                                            break;
                                    }
                                }
                            } else {
                                // The bank option first fetches logistics company names;
                                // getLogisticSuccess then opens the dialog that leads to the
                                // password.
                                presenter.getLogisticName();
                            }
                        }
                    }
                }
                break;
            case R.id.tv_operation:
                /**
                 * 显示报税说明
                 */
                if (showIntroDiaolgBlack != null) {
                    showIntroDiaolgBlack.dismiss();
                    showIntroDiaolgBlack = null;
                }
                showIntroDiaolgBlack = new ShowIntroDiaolgBlack(activity, "报税说明", MyApplication.getRes().getString(R.string.operation));
                showIntroDiaolgBlack.show();
                break;
        }
    }

    /**
     * 个人开票运营商申请介绍
     */
    private void showApplyPersonalDes() {
        // Replaces any earlier intro dialog; confirming it submits the personal invoicing
        // application, and applySuccess reports the result.
        if (showIntroImgDiaolg != null) {
            showIntroImgDiaolg.dismiss();
            showIntroImgDiaolg = null;
        }
        showIntroImgDiaolg = new ShowIntroImgDiaolg(activity, mWithdrawBean.getDescriptionImg(), new ShowIntroImgDiaolg.OnButtonClick() {
            @Override
            public void onClickOk() {
                presenter.applyPersonal();//申请个人运营商开票
            }
        });
        showIntroImgDiaolg.show();
    }

    /**
     * 申请成功
     */
    @Override
    public void applySuccess() {
        // After a successful application the intro closes and the status dialog opens with state
        // 0.
        if (showIntroImgDiaolg != null) {
            showIntroImgDiaolg.dismiss();
        }
        showApplyState(0);
    }

    /**
     * 申请个人开票的状态
     *
     * @param state 申请的状态
     */
    private void showApplyState(int state) {
        // Replaces any earlier state dialog so only one is shown at a time.
        if (applyPersonalStateDiaolg != null) {
            applyPersonalStateDiaolg.dismiss();
            applyPersonalStateDiaolg = null;
        }
        applyPersonalStateDiaolg = new ApplyPersonalStateDiaolg(activity, state, new ApplyPersonalStateDiaolg.onButtonClick() {
            @Override
            public void onIKnow() {
                // Acknowledging state 0 stores isPass 0, so the next press shows the status dialog
                // instead of the intro; states 2 and 4 reopen the intro to apply again.
                switch (state) {
                    case 0:
                        mWithdrawBean.setIsPass(0);
                        break;
                    case 1:

                        break;
                    case 2:
                    case 4:
                        showApplyPersonalDes();
                        break;
                }
            }
        });
        applyPersonalStateDiaolg.show();
    }

    /**
     * 输入支付密码
     *
     * @param type 0是XFS；1是邮寄开票（需要物流信息）；2是个人运营商开票
     */
    private void showInputPwd(String type, String logisticNumber, String logisticCompanyId) {
        // A pay password must already be set; if not, the set-password screen opens and nothing is
        // sent.
        if (UserInfoManager.getUserInfo().isPayPwd()) {
            if (inputPwdDialog != null) {
                inputPwdDialog.dismiss();
                inputPwdDialog = null;
            }
            inputPwdDialog = new InputPwdDialog(activity, new InputPwdDialog.OnPayAfter() {
                @Override
                public void onPaySucess(String payPassword) {
                    Log.i("app_http", "=============isChooseXFS：" + isChooseXFS);
                    // Type "1" needs both logistics values; if either is empty, an error is shown
                    // and the presenter is not called.
                    if (type.equals("1")) {
                        if (TextUtils.isEmpty(logisticNumber)) {
                            ToastWithIconUtil.error("物流单号不能为空" + logisticNumber);
                            return;
                        } else if (TextUtils.isEmpty(logisticCompanyId)) {
                            ToastWithIconUtil.error("物流公司不能为空" + logisticCompanyId);
                            return;
                        }
                    }

                    // The amount is read from the field when the password is confirmed, not taken
                    // from the preview fields.
                    presenter.confirmWithdraw(etWithdraw.getText().toString().trim(), payPassword, type, logisticCompanyId, logisticNumber);
                }

                @Override
                public void onPayError() {

                }
            });

            inputPwdDialog.show();
        } else {
            startActivity(new Intent(activity, SetPayPwdActivity.class));
        }
    }

    /**
     * XFS身份证审核
     *
     * @param status 审核状态
     */
    private void showIdcardState(int status) {
        // Replaces any earlier review dialog; the callback uses the status this dialog was created
        // with.
        if (xfsIdCardStateDiaolg != null) {
            xfsIdCardStateDiaolg.dismiss();
            xfsIdCardStateDiaolg = null;
        }
        xfsIdCardStateDiaolg = new XFSIdCardStateDiaolg(activity, status, new XFSIdCardStateDiaolg.onButtonClick() {
            @Override
            public void onIKnow() {
                // Acknowledging status 1 clears the captured files and stores status 1, so the
                // next press shows the review dialog again; status 3 reopens the upload dialog.
                switch (status) {
                    case 1:
                        file1 = null;
                        file2 = null;
                        mWithdrawBean.setXfsCardStatus(1);
                        break;
                    case 3:
                        showUploadIdCard();
                        break;
                }
            }
        });
        xfsIdCardStateDiaolg.show();
    }

    private void showUploadIdCard() {
        // Replaces any earlier upload dialog; later results from requests 1 to 3 reach the
        // instance created here.
        if (uploadIdCardDialog != null) {
            uploadIdCardDialog.dismiss();
            uploadIdCardDialog = null;
        }

        uploadIdCardDialog = new UploadIdCardDialog(activity, new UploadIdCardDialog.onButtonClick() {
            @Override
            public void onCancel() {
                // Cancelling drops every intermediate URI, file and bitmap, so a later upload
                // starts with no front or back image.
                camerUri = null;
                afterCutUri = null;
                afterCutFile = null;
                file1 = null;
                file2 = null;
                bitmap = null;
                uploadIdCardDialog.dismiss();
            }

            @Override
            public void onIcCardTop() {
                // Camera and both storage permissions are requested together; the Boolean is true
                // only when all were granted, and only then does the side flag change.
                new RxPermissions(WithdrawActivity.this)
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    isIdCardTop = true;
                                    showSelectPhoto();
                                } else {
                                    ToastWithIconUtil.error("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                                }
                            }
                        });
            }

            @Override
            public void onIcCardBottom() {
                new RxPermissions(WithdrawActivity.this)
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    isIdCardTop = false;
                                    showSelectPhoto();
                                } else {
                                    ToastWithIconUtil.error("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                                }
                            }
                        });
            }

            @Override
            public void onSubmit() {
                // Both sides are required; the front is checked first, so with neither image taken
                // the front message appears.
                if (file1 == null) {
                    ToastWithIconUtil.error("请拍摄并上传身份证正面");
                } else if (file2 == null) {
                    ToastWithIconUtil.error("请拍摄并上传身份证反面");
                } else {
                    presenter.uploadIdCard(file1, file2);
                }
            }
        });

        uploadIdCardDialog.show();
    }


    private void showSelectPhoto() {
        // Replaces any earlier picker dialog; which side is being captured comes from isIdCardTop,
        // set before this call.
        if (uploadHeadPictrueDialog != null) {
            uploadHeadPictrueDialog.dismiss();
            uploadHeadPictrueDialog = null;
        }

        uploadHeadPictrueDialog = new UploadHeadPictrueDialog(activity, new UploadHeadPictrueDialog.OnButtonClick() {
            @Override
            public void onClickCamera() {
                // The camera starts only when external storage is available; otherwise the tap
                // does nothing.
                if (SystemUtil.hasSdcard()) {
                    Log.i("app_http", "启动相机");
                    // A fixed file name is used, so each capture overwrites the previous one; the
                    // camera writes into it through camerUri.
                    File tempFile = new File(Environment.getExternalStorageDirectory(), "idcard_after_camera.jpeg");//创建临时文件用于存放相机拍摄的图片
                    Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent1.putExtra("return-data", false);//是否返回图片数据
                    camerUri = FileUtil.getImageContentUri(tempFile);
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, camerUri);
                    intent1.putExtra("noFaceDetection", true);
                    // Request 1 returns without image data, so the result handler crops camerUri
                    // instead of reading the intent.
                    startActivityForResult(intent1, 1);
                }
            }

            @Override
            public void onClickAlbum() {
                Log.i("app_http", "启动相册");
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request 2 returns the chosen image's URI in the result intent.
                startActivityForResult(intent, 2);
            }
        });

        uploadHeadPictrueDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera or crop, are ignored and leave
        // file1 and file2 unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // After the record screen, the data is reloaded and RESULT_OK is passed on, so
                    // the caller of this screen also refreshes.
                    presenter.getDatas();
                    setResult(Activity.RESULT_OK);
                    break;
                case 1://相机拍照
                    Log.i("app_http", "相机拍照完成");
                    // Both the camera and album results go through startImageZoom, so every image
                    // is cropped before it is used.
                    if (camerUri != null) {
                        startImageZoom(camerUri);
                    }
                    break;
                case 2://选择相册
                    Log.i("app_http", "选择完相册图片");

                    if (data != null) {
                        startImageZoom(data.getData());
                    }
                    break;
                case 3:
                    Log.i("app_http", "准备裁剪");
                    try {
                        // afterCutUri is set in startImageZoom before request 3 is launched. Any
                        // failure here shows an error toast and leaves file1 and file2 unchanged.
                        try (InputStream inputStream = getContentResolver().openInputStream(afterCutUri)) {
                            // The bitmap is used only as the dialog preview; the file sent for
                            // upload comes from compressing afterCutFile.
                            bitmap = BitmapFactory.decodeStream(inputStream);//转换成bitmap显示图片
                        }
                        // Nothing is stored unless the crop output file exists; isIdCardTop then
                        // picks the side.
                        if (afterCutFile != null && afterCutFile.exists()) {
                            if (isIdCardTop) {
                                // The compressed file goes to upload, while the dialog shows the
                                // uncompressed crop file and bitmap.
                                file1 = CompressHelper.getDefault(this).compressToFile(afterCutFile);
                                uploadIdCardDialog.showPic(true, bitmap, afterCutFile);
                            } else {
                                file2 = CompressHelper.getDefault(this).compressToFile(afterCutFile);
                                uploadIdCardDialog.showPic(false, bitmap, afterCutFile);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastWithIconUtil.error("图片处理失败，请重新选择");
                    }
                    break;
            }
        }
    }

    /**
     * 图片裁剪
     *
     * @param uri 图片的uri
     */
    private void startImageZoom(Uri uri) {
        // Uses the crop intent action; the result comes back as request 3, written to afterCutUri
        // and not returned as data.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 授权应用读写 Uri
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        //创建存放裁剪后的图片temp file
        if (isIdCardTop) {
            afterCutFile = new File(Environment.getExternalStorageDirectory(), "idcard_top_after_cut.jpeg");//创建临时文件用于存放裁剪后的正面
        } else {
            afterCutFile = new File(Environment.getExternalStorageDirectory(), "idcard_bottom_after_cut.jpeg");//创建临时文件用于存放裁剪后的反面
        }
        // The crop app receives a content URI for the output file, with the read and write flags
        // added to the intent.
        afterCutUri = FileUtil.getImageContentUri(afterCutFile);// 使用content uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, afterCutUri);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // 持久授权 Uri
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Request 3 is handled in onActivityResult, which reads afterCutUri and afterCutFile as
        // set here.
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onDestroy() {
        // Every dialog this activity may still hold is dismissed before super.onDestroy, so none
        // remains attached to the closing window.
        if (showIntroDiaolgBlack != null) {
            showIntroDiaolgBlack.dismiss();
        }
        if (showIntroImgDiaolg != null) {
            showIntroImgDiaolg.dismiss();
        }
        if (applyPersonalStateDiaolg != null) {
            applyPersonalStateDiaolg.dismiss();
        }
        if (inputPwdDialog != null) {
            inputPwdDialog.dismiss();
        }
        if (uploadIdCardDialog != null) {
            uploadIdCardDialog.dismiss();
        }
        if (uploadHeadPictrueDialog != null) {
            uploadHeadPictrueDialog.dismiss();
        }
        if (xfsIdCardStateDiaolg != null) {
            xfsIdCardStateDiaolg.dismiss();
        }
        if (logisticNameDialog != null) {
            logisticNameDialog.dismiss();
        }
        super.onDestroy();
    }
}
