/*
 * Fills a grid of ServiceLifeBean entries. Each cell shows the entry's name and an image loaded by
 * Picasso into a CircleImageView. Cells are inflated fresh from gv_service_life on each call, and
 * a null list yields no cells.
 */
package com.brirovio.hxp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.ServiceLifeBean;
import com.brirovio.hxp.custom.CircleImageView;

import java.util.List;

public class ServiceLifeGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor keeps the caller's reference, so later changes to the list appear after
     * notifyDataSetChanged.
     */
    private List<ServiceLifeBean> datas;

    public ServiceLifeGridAdapter(Context context, List<ServiceLifeBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return datas != null ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.gv_service_life, null);
        CircleImageView ivLifeImage = view.findViewById(R.id.iv_life_image);
        TextView tvLifeName = view.findViewById(R.id.tv_life_name);
        tvLifeName.setText(datas.get(position).getLifeName());
        // getImgUrl() goes to Picasso exactly as returned, with no placeholder or error image set.
        Picasso.get().load(datas.get(position).getImgUrl()).into(ivLifeImage);
        return view;
    }
}
