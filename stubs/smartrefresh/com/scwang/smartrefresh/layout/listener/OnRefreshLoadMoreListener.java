/*
 * Stand-in for the outside library com.scwang.smartrefresh.layout (SmartRefreshLayout), which no
 * registry serves: the members the app calls. Told when a refresh or a load-more starts.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
