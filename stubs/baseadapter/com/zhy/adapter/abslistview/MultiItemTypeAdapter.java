/*
 * Stand-in for the outside library com.zhy.adapter.abslistview (base adapters), which no registry
 * serves: the members the app calls. A ListView/GridView adapter over mDatas whose rows each take the
 * first ItemViewDelegate that accepts them; rows are reused per delegate.
 */
package com.zhy.adapter.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class MultiItemTypeAdapter<T> extends BaseAdapter {
    protected List<T> mDatas;
    private final Context mInflaterContext;
    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mInflaterContext = context;
        mDatas = datas;
    }

    public void addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
    }

    /**
     * With no delegate added this returns 0, and ListView rejects a view type count below 1 when
     * the adapter is set; the library falls back to BaseAdapter's single type when it has no
     * delegates.
     */
    @Override
    public int getViewTypeCount() {
        return mDelegates.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate matches the item at position " + position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewDelegate<T> delegate = mDelegates.get(getItemViewType(position));
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mInflaterContext).inflate(delegate.getItemViewLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        delegate.convert(holder, mDatas.get(position), position);
        return convertView;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
