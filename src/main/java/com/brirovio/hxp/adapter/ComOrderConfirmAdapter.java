/*
 * Binds a list of HGroupDetailToPayBean items to product rows on an order-confirmation screen.
 * Each row shows the goods name, optional spec text, a price formatted by
 * StringUtil.priceWithIcon, a "×count" quantity and an image loaded through Picasso. The
 * constructor keeps the caller's list reference, so later edits to that list appear after
 * notifyDataSetChanged.
 */
package com.brirovio.hxp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.hBean.HGroupDetailToPayBean;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.utils.StringUtil;

import java.util.List;

public class ComOrderConfirmAdapter extends BaseAdapter {
    private Context context;
    private List<HGroupDetailToPayBean> datas;

    public ComOrderConfirmAdapter(Context context, List<HGroupDetailToPayBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never asks getView for a row.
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
        // A new row is inflated on every call and convertView is not reused, so every field of the
        // row is set from scratch below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_com_order_confirm_pro, null);
        TextView tvTip = view.findViewById(R.id.tv_tip);
        // The tip is shown only when getForwordSale() is exactly 511. Any other value hides it.
        if (datas.get(position).getForwordSale() == 511) {
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }
        TextView tvProName = view.findViewById(R.id.tv_pro_name);
        TextView tvSize = view.findViewById(R.id.tv_size);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvCount = view.findViewById(R.id.tv_count);
        tvProName.setText(datas.get(position).getGoodsName());
        // An empty spec leaves tvSize with whatever text the layout defines.
        if (!TextUtils.isEmpty(datas.get(position).getGoodsSpeIntro()))
            tvSize.setText(datas.get(position).getGoodsSpeIntro());
        tvPrice.setText(StringUtil.priceWithIcon(datas.get(position).getGoodsPrice(), "", 18));
        tvCount.setText("×" + datas.get(position).getGoodsNum());
        ImageView ivImg = view.findViewById(R.id.iv_img);
        // Both branches apply the same CircleTransformation(ivImg, 10, ALL). Without an image URL
        // the default product drawable is loaded directly. With a URL, that drawable is also the
        // placeholder and the fallback if the load fails.
        if (!TextUtils.isEmpty(datas.get(position).getGoodsImage())) {
            Picasso.get().load(datas.get(position).getGoodsImage()).placeholder(R.drawable.ic_default_pro).error(R.drawable.ic_default_pro)
                    .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL)).into(ivImg);
        } else {
            Picasso.get().load(R.drawable.ic_default_pro).transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL)).into(ivImg);
        }
        return view;
    }
}
