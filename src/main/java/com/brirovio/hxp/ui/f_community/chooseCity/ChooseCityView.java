/*
 * Declares the callback the city presenter uses to deliver the loaded city list.
 */
package com.brirovio.hxp.ui.f_community.chooseCity;

import com.telmevan.develop.base.BaseView;

import java.util.List;

public interface ChooseCityView extends BaseView {

    void showCitys(List<CityBean> cityBeans);

}
