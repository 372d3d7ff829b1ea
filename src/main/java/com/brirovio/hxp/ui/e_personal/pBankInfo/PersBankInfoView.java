/*
 * Contract through which the presenter hands the card to the screen and reports a finished unbind.
 */
package com.brirovio.hxp.ui.e_personal.pBankInfo;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.BankInfoBean;

public interface PersBankInfoView extends BaseView {

    void showDatas(BankInfoBean bankInfoBean);

    void deleteBankBindSuccess();

}
