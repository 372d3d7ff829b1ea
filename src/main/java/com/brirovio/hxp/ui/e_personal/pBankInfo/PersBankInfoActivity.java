/*
 * Shows the user's bound bank card and lets them change or unbind it. initData asks the presenter
 * for the card, and showDatas fills the views and keeps the card's id. The "管理" button opens
 * UnbindBankDialog. Change starts PersAuthenticationActivity, and a matching result reloads the
 * card. Unbind asks for confirmation in DeleteDialog, then sends the stored id to the presenter,
 * and a successful unbind closes the screen.
 */
package com.brirovio.hxp.ui.e_personal.pBankInfo;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.BankInfoBean;
import com.brirovio.hxp.custom.CircleImageView;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.dialog.UnbindBankDialog;
import com.brirovio.hxp.ui.e_personal.pAuthentication.PersAuthenticationActivity;

/**
 * 个人中心-银行卡详情
 */
@Layout(R.layout.activity_pers_bank_info)
public class PersBankInfoActivity extends BaseActivity<PersBankInfoPresenter> implements PersBankInfoView {

    @BindView(R.id.iv_bank)
    CircleImageView ivBank;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Both dialogs are kept in fields only so that onDestroy can dismiss whichever ones were
     * shown.
     */
    private DeleteDialog dialog;
    private UnbindBankDialog unbindBankDialog;

    /**
     * Id of the shown card, set only by showDatas when it gets a non-null bean; until then it is
     * null and is sent as such if the user unbinds.
     */
    private String id;
    private BankInfoBean mBankInfoBean;

    @Override
    public PersBankInfoPresenter initPresenter() {
        return new PersBankInfoPresenter();
    }

    @Override
    public void initView() {
        setTitleBarStyle("认证绑卡", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        // Changing (PersAuthenticationActivity answers 100 to request 100) or unbinding the card.
        setRightText("管理", Color.parseColor("#333333"), 14, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on "管理" builds a fresh dialog, so the field holds only the latest one
                // for onDestroy.
                unbindBankDialog = new UnbindBankDialog(activity, new UnbindBankDialog.OnButtonClick() {
                    @Override
                    public void onChange() {
                        startActivityForResult(new Intent(activity, PersAuthenticationActivity.class).putExtra("from", "change"), 100);
                    }

                    @Override
                    public void onUnbind() {
                        dialog = new DeleteDialog(activity, "确定要解除绑定该银行卡吗？", "", "确定", new DeleteDialog.onBtnDelete() {
                            @Override
                            public void clickDelete() {
                                // Uses the id from the most recent showDatas, so a card reloaded
                                // after a change is the one unbound.
                                presenter.deleteBankBind(id);
                            }

                            @Override
                            public void clickCancel() {
                            }
                        });
                        dialog.show();
                    }
                });
                unbindBankDialog.show();
            }
        });
    }

    @Override
    public void initData() {
        presenter.getDatas();
    }

    @Override
    public void showDatas(BankInfoBean bankInfoBean) {
        this.mBankInfoBean = bankInfoBean;
        // A null bean leaves every view and the stored id as they were.
        if (mBankInfoBean != null) {
            id = mBankInfoBean.getId();
            // A null or empty image URL loads the default logo directly; otherwise the same logo
            // covers the wait and any load failure.
            if (!TextUtils.isEmpty(mBankInfoBean.getBankImg())) {
                Picasso.get().load(mBankInfoBean.getBankImg())
                        .placeholder(R.drawable.ic_default_bank_logo)
                        .error(R.drawable.ic_default_bank_logo)
                        .into(ivBank);
            } else {
                Picasso.get().load(R.drawable.ic_default_bank_logo)
                        .into(ivBank);
            }
            tvBankName.setText(mBankInfoBean.getBankName());
            tvCardNum.setText(mBankInfoBean.getBankNoNew());
            tvName.setText(mBankInfoBean.getTrueName());
            tvPhone.setText(mBankInfoBean.getPhone());
            tvIdcard.setText(mBankInfoBean.getIdCardNoNew());
        }
    }

    @Override
    public void deleteBankBindSuccess() {
        // The presenter has already shown the success toast and asked for fresh user info before
        // this is called.
        finish();
    }


    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before super.onDestroy so no dialog window stays attached to a
        // finishing activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (unbindBankDialog != null) {
            unbindBankDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100; a cancelled or otherwise ended authentication leaves the shown
        // card untouched.
        if (requestCode == 100 && resultCode == 100) {
            presenter.getDatas();
        }
    }
}
