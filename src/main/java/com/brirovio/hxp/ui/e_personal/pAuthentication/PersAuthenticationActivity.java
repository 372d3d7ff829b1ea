/*
 * Screen for real-name verification and bank-card binding. It loads saved bank info through
 * PersAuthenticationPresenter, prefills and partly locks the form, looks up the bank from the
 * typed card number, and submits the trimmed form to bind the card. The "from" intent extra
 * decides how much of the form is locked and where the user goes after a successful bind.
 * showDatas and onBankNameSuccess share the bank-name label, icon and placeholder views. On
 * submit, the click handler prefers a looked-up bank over the label text.
 */
package com.brirovio.hxp.ui.e_personal.pAuthentication;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.BankInfoBean;
import com.brirovio.hxp.bean.BankNameBean;
import com.brirovio.hxp.custom.CheckEditTextEmptyButton;
import com.brirovio.hxp.custom.ClearEditText;
import com.brirovio.hxp.ui.e_personal.pBankInfo.PersBankInfoActivity;
import com.brirovio.hxp.utils.StringUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;

@Layout(R.layout.activity_pers_authentication)
public class PersAuthenticationActivity extends BaseActivity<PersAuthenticationPresenter> implements PersAuthenticationView {
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_idcard)
    ClearEditText etIdcard;
    @BindView(R.id.et_bank_card)
    ClearEditText etBankCard;
    @BindView(R.id.et_bank_branch)
    ClearEditText etBankBranch;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.btn_authentication)
    CheckEditTextEmptyButton btnAuthentication;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.layout_bank_name_null)
    LinearLayout layoutBankNameNull;
    @BindView(R.id.un_tv_bank_name)
    TextView unTvBankName;
    /**
     * Holds the bank info from the server and is later reused as the bind request body. It is null
     * until showDatas receives a non-null bean.
     */
    private BankInfoBean mBankInfoBean;
    /**
     * Holds the last card-number lookup. When it has a name, its id and name replace the saved
     * ones on submit.
     */
    private BankNameBean mBankNameBean;
    private String proId, cityId, areaId, from;

    @Override
    public PersAuthenticationPresenter initPresenter() {
        return new PersAuthenticationPresenter();
    }

    @Override
    public void initView() {
        // Read once here; showDatas switches on it and onConfirmBindSuccess compares it with
        // "change".
        from = getIntent().getStringExtra("from");
        setTitleBarStyle("认证绑卡", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        // Registers the five text inputs and the bank-name label with the submit button.
        btnAuthentication.setEditText(etName, etIdcard, etPhone, etBankCard, etBankBranch, tvBankName);
    }

    @Override
    public void initData() {
        presenter.getDatas();
    }

    @Override
    public void showDatas(BankInfoBean bean) {
        mBankInfoBean = bean;
        // A null bean leaves the form empty and editable and adds no card-number watcher.
        if (mBankInfoBean != null) {
            if (!TextUtils.isEmpty(mBankInfoBean.getPhone())) {
                // A field is locked only when the server sent a non-empty value for it. Phone
                // loses both focus flags, while name and ID number below lose only touch focus.
                etPhone.setFocusable(false);
                etPhone.setFocusableInTouchMode(false);
                etPhone.setText(mBankInfoBean.getPhone());
            }
            if (!TextUtils.isEmpty(mBankInfoBean.getTrueName())) {
                etName.setFocusableInTouchMode(false);
                etName.setText(mBankInfoBean.getTrueName());
            }
            if (!TextUtils.isEmpty(mBankInfoBean.getIdCardNo())) {
                etIdcard.setFocusableInTouchMode(false);
                etIdcard.setText(mBankInfoBean.getIdCardNo());
            }
            if (!TextUtils.isEmpty(mBankInfoBean.getBankNo())) {
                etBankCard.setText(mBankInfoBean.getBankNo());
            }
            if (!TextUtils.isEmpty(mBankInfoBean.getBankName())) {
                tvBankName.setText(mBankInfoBean.getBankName());
            }
            if (!TextUtils.isEmpty(mBankInfoBean.getBankAddress())) {
                etBankBranch.setText(mBankInfoBean.getBankAddress());
            }

            // In "add" mode the saved bank fields are locked too, and the bank-name row stops
            // taking clicks. In "change" mode they stay editable so a different card can be
            // entered.
            switch (from) {
                case "add":
                    if (!TextUtils.isEmpty(mBankInfoBean.getBankNo())) {
                        etBankCard.setFocusableInTouchMode(false);
                    }
                    if (!TextUtils.isEmpty(mBankInfoBean.getBankName())) {
                        layoutBankNameNull.setClickable(false);
                    }
                    if (!TextUtils.isEmpty(mBankInfoBean.getBankAddress())) {
                        etBankBranch.setFocusableInTouchMode(false);
                    }
                    break;
                case "change":
                    break;
            }

            // Added after the prefill setText calls, so prefilling does not trigger it. Once the
            // card field is emptied, the shown lookup result is reset to the unselected state.
            etBankCard.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() == 0) {
                        ivBank.setVisibility(View.GONE);
                        unTvBankName.setVisibility(View.VISIBLE);
                        tvBankName.setText("");
                        tvBankName.setHint("未选择");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }

    @Override
    public void onBankNameSuccess(BankNameBean bean) {
        mBankNameBean = bean;
        // The icon is shown even when the image URL is empty, in which case the view keeps
        // whatever image it already held.
        ivBank.setVisibility(View.VISIBLE);
        unTvBankName.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mBankNameBean.getImageUrl())) {
            Picasso.get().load(mBankNameBean.getImageUrl())
                    .placeholder(R.drawable.ic_default_bank)
                    .error(R.drawable.ic_default_bank)
                    .into(ivBank);
        }

        if (!TextUtils.isEmpty(mBankNameBean.getBankName())) {
            // The label becomes the bank name followed by the brand in full-width parentheses,
            // with the brand part in grey. For name N and brand B it reads N（B）.
            tvBankName.setText(StringUtil.linkTwoColorStrSameSize(mBankNameBean.getBankName(), "（" + mBankNameBean.getBrand() + "）", Color.parseColor("#999999")));
        }

    }

    @Override
    public void onConfirmBindSuccess() {
        // The change flow returns to its caller with result code 100. Any other from value opens
        // PersBankInfoActivity. Both paths then close this screen.
        if (from.equals("change")) {
            setResult(100);
        } else {
            startActivity(new Intent(activity, PersBankInfoActivity.class));
        }
        finish();
    }

    @OnClick({R.id.btn_authentication, R.id.layout_bank_name_null})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_authentication:
                // Trimmed form values overwrite the bean from showDatas, or a new bean when none
                // was returned.
                if (mBankInfoBean == null) {
                    mBankInfoBean = new BankInfoBean();
                }
                mBankInfoBean.setTrueName(etName.getText().toString().trim());
                mBankInfoBean.setIdCardNo(etIdcard.getText().toString().trim());
                mBankInfoBean.setBankNo(etBankCard.getText().toString().trim());
                mBankInfoBean.setBankAddress(etBankBranch.getText().toString().trim());
                mBankInfoBean.setPhone(etPhone.getText().toString().trim());
                // A lookup that returned a name wins. Otherwise the saved bank id is kept as a
                // string and the name is taken from the label, which may hold the prefilled name.
                if (mBankNameBean != null && mBankNameBean.getBankName() != null) {
                    mBankInfoBean.setBankId("" + mBankNameBean.getBankId());
                    mBankInfoBean.setBankName(mBankNameBean.getBankName());
                } else {
                    mBankInfoBean.setBankId(mBankInfoBean.getBankId() + "");
                    mBankInfoBean.setBankName(tvBankName.getText().toString().trim());
                }
                presenter.confirmBind(mBankInfoBean);
                break;
            case R.id.layout_bank_name_null:
                // The lookup needs a non-empty trimmed card number; otherwise only a toast is
                // shown.
                if (!TextUtils.isEmpty(etBankCard.getText().toString().trim())) {
                    presenter.getBankName(etBankCard.getText().toString().trim());
                } else {
                    ToastWithIconUtil.error("请输入银行卡号");
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
