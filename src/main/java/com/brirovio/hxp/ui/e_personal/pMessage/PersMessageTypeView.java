/*
 * Callbacks PersMessageTypeActivity implements so the presenter can deliver the category list or
 * report a failed load.
 */
package com.brirovio.hxp.ui.e_personal.pMessage;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.MessageTypeBean;

import java.util.List;

public interface PersMessageTypeView extends BaseView {

    void showDatas(List<MessageTypeBean> list);

    void loadError();
}
