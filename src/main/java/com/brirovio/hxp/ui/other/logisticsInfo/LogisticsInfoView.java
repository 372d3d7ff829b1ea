/*
 * The single callback through which LogisticsInfoPresenter delivers the carrier, tracking number
 * and timeline rows.
 */
package com.brirovio.hxp.ui.other.logisticsInfo;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.LogisticsInfoBean;

import java.util.List;

public interface LogisticsInfoView extends BaseView {
    void showDatas(String shoppingName, String shoppingCode, List<LogisticsInfoBean> mDatas);
}
