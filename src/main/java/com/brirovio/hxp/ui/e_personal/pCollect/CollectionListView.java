/*
 * Callbacks for the favourites presenter: loadError says whether a refresh or a load-more failed,
 * and showDatas passes a page together with whether it replaces the list and whether it is the
 * last page.
 */
package com.brirovio.hxp.ui.e_personal.pCollect;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.CollectionBean;

import java.util.List;

public interface CollectionListView extends BaseView {

    void loadError(boolean isRefresh);

    void showDatas(boolean isRefresh, boolean isloadAll, List<CollectionBean> datas);

}
