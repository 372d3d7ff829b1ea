/*
 * Binds a list of city beans to single-line rows and reports the tapped bean through an
 * OnItemClick callback. The adapter holds the list by reference, so callers change it in place and
 * then notify. setDatas swaps the reference without notifying.
 */
package com.brirovio.hxp.ui.f_community.chooseCity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirovio.hxp.R;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<CityBean> datas;
    /**
     * Called on every tap without a null check, so a listener must be supplied.
     */
    public OnItemClick listeners;

    public interface OnItemClick{
        public void getSelectBean(CityBean bean);
    }

    public CityAdapter(Context context, List<CityBean> datas,OnItemClick listener) {
        this.context = context;
        this.datas = datas;
        this.listeners = listener;
        inflater = LayoutInflater.from(context);
    }

    public List<CityBean> getDatas() {
        return datas;
    }

    public CityAdapter setDatas(List<CityBean> datas) {
        this.datas = datas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_city, parent, false));
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CityBean bean = datas.get(position);
        holder.textView.setText(bean.getCity());

        // The listener is set again on each bind so that a recycled row reports the bean for its
        // new position.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listeners.getSelectBean(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return datas != null ? datas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        View contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in item_city; taps are taken on the content view, not on the
            // whole row.
            textView = (TextView) itemView.findViewById(R.id.tvCity);
            contentView = itemView.findViewById(R.id.content);
        }
    }

}
