package com.brirovio.hxp.ui.f_community.chooseCity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter with header rows before it and footer rows after it. Each header or footer
 * row is a layout with its bean; the subclass fills it in onBind. Positions of the inner adapter
 * are shifted by getHeaderViewCount(), which the index bar and the decoration take into account.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types of header and footer rows start here, clear of the inner adapter's types.
     */
    private static final int BASE_ITEM_TYPE = 100000;

    private RecyclerView.Adapter mInnerAdapter;
    private List<Integer> mHeaderLayouts = new ArrayList<>();
    private List<Object> mHeaderDatas = new ArrayList<>();
    private List<Integer> mFooterLayouts = new ArrayList<>();
    private List<Object> mFooterDatas = new ArrayList<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    /**
     * Fills a header or footer row: viewType tells which row it is, bean is the data given with it.
     */
    protected abstract void onBind(ViewHolder holder, int viewType, int layoutPosition, Object bean);

    public int getHeaderViewCount() {
        return mHeaderLayouts.size();
    }

    private int getInnerItemCount() {
        return mInnerAdapter != null ? mInnerAdapter.getItemCount() : 0;
    }

    private boolean isHeader(int position) {
        return position < getHeaderViewCount();
    }

    private boolean isFooter(int position) {
        return position >= getHeaderViewCount() + getInnerItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return BASE_ITEM_TYPE + position;
        }
        if (isFooter(position)) {
            return BASE_ITEM_TYPE + getHeaderViewCount() + position - getHeaderViewCount() - getInnerItemCount();
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int index = viewType - BASE_ITEM_TYPE;
        if (index >= 0 && index < getHeaderViewCount() + mFooterLayouts.size()) {
            int layoutId = index < getHeaderViewCount()
                    ? mHeaderLayouts.get(index) : mFooterLayouts.get(index - getHeaderViewCount());
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            onBind((ViewHolder) holder, getItemViewType(position), position, mHeaderDatas.get(position));
            return;
        }
        if (isFooter(position)) {
            int index = position - getHeaderViewCount() - getInnerItemCount();
            onBind((ViewHolder) holder, getItemViewType(position), position, mFooterDatas.get(index));
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + getInnerItemCount() + mFooterLayouts.size();
    }
}
