/*
 * Callbacks through which the presenter delivers a page of group leaders or reports a failed
 * refresh or load-more.
 */
package com.brirovio.hxp.ui.f_community.chooseRegimental;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.group.RegimentalBean;

import java.util.List;

public interface ChooseRegimentalView extends BaseView {

    void showDatas(boolean refresh, boolean loadMoreEnd, List<RegimentalBean> datas);

    void loadError(boolean refresh);

}
