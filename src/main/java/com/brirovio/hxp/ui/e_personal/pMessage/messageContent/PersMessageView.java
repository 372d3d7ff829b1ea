/*
 * Callbacks PersMessageActivity implements for delivering a page of messages or a failed load,
 * with isRefresh telling page 1 apart from load-more.
 */
package com.brirovio.hxp.ui.e_personal.pMessage.messageContent;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.MessageBean;

import java.util.List;

public interface PersMessageView extends BaseView {

    void showDatas(boolean isRefresh, boolean isNoMoreData, List<MessageBean> list);

    void loadError(boolean isRefresh);
}
