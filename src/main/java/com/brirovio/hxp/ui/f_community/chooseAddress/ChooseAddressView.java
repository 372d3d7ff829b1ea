/*
 * Declares the callback a presenter uses to pass address suggestion results to its screen.
 */
package com.brirovio.hxp.ui.f_community.chooseAddress;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.telmevan.develop.base.BaseView;

import java.util.List;

public interface ChooseAddressView extends BaseView {
    void showAddressList(List<SuggestionResult.SuggestionInfo> list);
}
