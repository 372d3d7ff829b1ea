/*
 * Callbacks that UpgradeConfirmPresenter uses to give its screen the goods detail, the usable and
 * unusable coupon lists, and the order result, split by how payment proceeds.
 */
package com.brirovio.hxp.ui.other.upgradeConfirm;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.ChooseCouponBean;
import com.brirovio.hxp.ui.other.upgradeConfirm.bean.GiftSuccessBean;
import com.brirovio.hxp.ui.other.upgradeConfirm.bean.UpgradeConfirmBean;

import java.util.List;

public interface UpgradeConfirmView extends BaseView {
    void showDatas(UpgradeConfirmBean bean);

    void getCouponSuccess(List<ChooseCouponBean> usableList, List<ChooseCouponBean> notUsableList);

    //支付成功
    void paySuccess(GiftSuccessBean bean);

    void getWXParamsSuccess(GiftSuccessBean bean);

    void getAlipaySuccess(GiftSuccessBean bean);
}
