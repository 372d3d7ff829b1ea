/*
 * Lets MainRegPresenter deliver the fetched cart count.
 */
package com.brirovio.hxp.ui.regMain;

import com.telmevan.develop.base.BaseView;

public interface MainRegView extends BaseView {

    void showDatas(int count);

}
