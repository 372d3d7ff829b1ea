/*
 * Callbacks that LogisticsPackagePresenter uses to deliver package data, load failures and a
 * confirmed receipt to the screen.
 */
package com.brirovio.hxp.ui.other.logisticsPackage;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.LogisticsPackgeBean;

import java.util.List;

public interface LogisticsPackageView extends BaseView {
    void showDatas(String configValue, List<LogisticsPackgeBean> list);
    void loadError();

    void operateSuccess();
}
