/*
 * Callbacks through which the presenter hands the activity a loaded leader, a bind-check id and a
 * completed bind.
 */
package com.brirovio.hxp.ui.f_community.regimentalDetail;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.group.RegimentalBean;

public interface RegimentalDetailView extends BaseView {

    void showReg(RegimentalBean bean);

    void checkSuccess(String id);

    void bindSuccess();

}
