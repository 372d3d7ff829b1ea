/*
 * Stand-in for the outside library com.scwang.smartrefresh.layout (SmartRefreshLayout), which no
 * registry serves: the members the app calls. The layout as the refresh listeners receive it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();
}
