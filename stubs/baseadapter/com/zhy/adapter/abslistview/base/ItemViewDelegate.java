/*
 * Stand-in for the outside library com.zhy.adapter.abslistview (base adapters), which no registry
 * serves: the members the app calls. One row kind of a MultiItemTypeAdapter: its layout, the rows it
 * takes and how it binds them.
 */
package com.zhy.adapter.abslistview.base;

import com.zhy.adapter.abslistview.ViewHolder;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
