package com.brirovio.hxp.ui;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.FirstAdvertBean;

/**
 * Callbacks from StartPresenter to the launch screen for the advert load.
 */
public interface StartView extends BaseView {

    void showDatas(FirstAdvertBean mAdvertBean);

    void loadError();
}
