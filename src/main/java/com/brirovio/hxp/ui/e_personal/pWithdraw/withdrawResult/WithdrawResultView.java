/*
 * Callbacks that the withdrawal detail presenter uses to hand loaded details to the screen and to
 * report a successful revoke.
 */
package com.brirovio.hxp.ui.e_personal.pWithdraw.withdrawResult;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.hBean.WithdrawResultBean;

public interface WithdrawResultView extends BaseView {
    //显示提现详情数据
    void showDatas(WithdrawResultBean withdrawResultBean);

    //撤销提现申请成功
    void cancelSuccess();

}
