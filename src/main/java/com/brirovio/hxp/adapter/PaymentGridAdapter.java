/*
 * Fills a grid of payment methods, each cell showing a PaymentBean's image and name. Cells are
 * inflated fresh from gv_payment on every call, and a null list yields no cells. When a bean has
 * no image string, the image view keeps what the layout gives it; the name is set in every case.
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
import com.brirovio.hxp.bean.PaymentBean;

import java.util.List;

public class PaymentGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor keeps the caller's reference, so edits the caller makes to this list show up
     * after notifyDataSetChanged.
     */
    private List<PaymentBean> datas;

    public PaymentGridAdapter(Context context, List<PaymentBean> datas) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.gv_payment, null);
        ImageView ivPaymentImage = (ImageView) view.findViewById(R.id.iv_payment_image);
        TextView tvPaymentName = (TextView) view.findViewById(R.id.tv_payment_name);
        // A non-empty image string goes to Picasso as is. No placeholder or error image is set.
        if (!TextUtils.isEmpty(datas.get(position).getPayImg())) {
            Picasso.get().load(datas.get(position).getPayImg()).into(ivPaymentImage);
        }
        tvPaymentName.setText(datas.get(position).getPayName());
        return view;
    }
}
