/*
 * Runs a Baidu place-suggestion search for a keyword, limited to one city, and hands the
 * suggestions to ChooseAddressView.showAddressList. Each call creates its own SuggestionSearch and
 * listener, so several searches can be pending at once. Every result replaces the shown list, so
 * the last result to arrive is the one left on screen.
 */
package com.brirovio.hxp.ui.f_community.chooseAddress;

import android.util.Log;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.telmevan.develop.base.BasePresenter;

import java.util.List;

public class ChooseAddressPresenter extends BasePresenter<ChooseAddressView> {


    /**
     * 搜索地址
     * @param city 限定的城市
     * @param keywords 搜索关键字
     */
    public void searchAddress(String city, String keywords) {
        Log.i("app_http", "=====================搜索" + city + "，" + keywords);
        // A fresh search object is created for each call and is not kept in a field.
        SuggestionSearch mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                Log.i("app_http", "=====================搜索结果" + suggestionResult);
                Log.i("app_http", "=====================搜索结果" + suggestionResult.getAllSuggestions());
                List<SuggestionResult.SuggestionInfo> infoList = suggestionResult.getAllSuggestions();
                // A null list is treated by showAddressList as an empty result.
                getView().showAddressList(infoList);
            }
        });
        // citylimit(true) restricts suggestions to the given city instead of only preferring it.
        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                .citylimit(true).city(city).keyword(keywords));
    }
}
