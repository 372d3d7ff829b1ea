/*
 * Stand-in for the outside library com.baidu.mapapi.search.sug (Baidu place suggestion search), which
 * no registry serves: receives the answer to SuggestionSearch.requestSuggestion.
 */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
