/*
 * Shows a grid of images, one cell per string in the given list, and a null list gives zero cells.
 * Each cell is inflated fresh from gv_logistics_imgs. Its string is handed to Picasso as is, with
 * no placeholder or error image.
 */
package com.brirovio.hxp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.brirovio.hxp.R;

import java.util.List;

public class LogisticsImgsGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> datas;

    public LogisticsImgsGridAdapter(Context context, List<String> datas) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.gv_logistics_imgs, null);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        Picasso.get().load(datas.get(position)).into(ivImg);
        return view;
    }
}
