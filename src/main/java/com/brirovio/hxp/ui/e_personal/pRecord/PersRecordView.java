/*
 * Callbacks a record list screen gives its presenter for delivering pages and reporting failed
 * loads.
 */
package com.brirovio.hxp.ui.e_personal.pRecord;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.RecordBean;

import java.util.List;

public interface PersRecordView extends BaseView {

    void showDatas(boolean refresh, boolean noMoreData, List<RecordBean> datas);

    void loadError(boolean refresh);
}
