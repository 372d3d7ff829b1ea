/*
 * Single callback through which UpgradeSuccessPresenter delivers the coupon image URL.
 */
package com.brirovio.hxp.ui.other.upgradeSuccess;

import com.telmevan.develop.base.BaseView;

public interface UpgradeSuccessView extends BaseView {
    void showDatas(String imageUrl);
}
