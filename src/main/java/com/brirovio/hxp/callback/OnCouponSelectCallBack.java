/*
 * Listener that is handed the chosen ChooseCouponBean through onCouponSelect.
 */
package com.brirovio.hxp.callback;

import com.brirovio.hxp.bean.ChooseCouponBean;

/**
 * 选择优惠券回调
 */

public interface OnCouponSelectCallBack {
    void onCouponSelect(ChooseCouponBean bean);
}
