/*
 * Callbacks the bank-binding screen implements so PersAuthenticationPresenter can deliver saved
 * bank info, a card-number lookup result and bind success.
 */
package com.brirovio.hxp.ui.e_personal.pAuthentication;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.BankInfoBean;
import com.brirovio.hxp.bean.BankNameBean;

public interface PersAuthenticationView extends BaseView {
    void showDatas(BankInfoBean bankInfoBean);

    void onBankNameSuccess(BankNameBean bean);

    void onConfirmBindSuccess();
}
