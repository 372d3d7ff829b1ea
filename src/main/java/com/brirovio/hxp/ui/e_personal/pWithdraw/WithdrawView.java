/*
 * Screen callbacks for the withdraw page. WithdrawPresenter calls them with request results, and
 * calls getDatasError only when the data request fails with code "2".
 */
package com.brirovio.hxp.ui.e_personal.pWithdraw;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.LogisticNameBean;
import com.brirovio.hxp.bean.WithdrawBean;

import java.util.List;

public interface WithdrawView extends BaseView {
    void showDatas(WithdrawBean withdrawBean);//显示数据
    void uploadIdCardSuccess();
    void applySuccess();
    void getDatasError();
    void getLogisticSuccess(List<LogisticNameBean> logisticNameBeans);
    void onWithdrawSuccess();
    void onWithdrawError();
}
