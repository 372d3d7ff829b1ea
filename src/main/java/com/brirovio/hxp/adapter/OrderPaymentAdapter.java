/*
 * Lists payment methods, each with a name and an icon, and puts a check mark on at most one row.
 * setSelect records both the chosen index and its PaymentBean, then redraws so getView shows the
 * check only where position equals selectIndex. getSelectBean returns the stored bean. Index -1
 * means no selection and is also the starting state.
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

import java.util.ArrayList;
import java.util.List;

public class OrderPaymentAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this with its argument, which may be null. The counting methods
     * then report zero rows.
     */
    private List<PaymentBean> datas = new ArrayList<>();
    private int selectIndex = -1;
    private PaymentBean selectBean;

    public OrderPaymentAdapter(Context context, List<PaymentBean> datas) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_type, null);
        ImageView ivPaymentType = (ImageView) view.findViewById(R.id.iv_payment_type);
        TextView tvPaymentName = (TextView) view.findViewById(R.id.tv_payment_name);
        tvPaymentName.setText(datas.get(position).getPayName());
        ImageView ivRightChecked = (ImageView) view.findViewById(R.id.iv_right_checked);
        ivRightChecked.setVisibility(position == selectIndex ? View.VISIBLE : View.GONE);
        // A row with an image string loads it, using ic_default_bank as both placeholder and error
        // image. A row without one shows ic_default_bank directly.
        if (!TextUtils.isEmpty(datas.get(position).getPayImg())) {
            Picasso.get().load(datas.get(position).getPayImg()).placeholder(R.drawable.ic_default_bank)
                    .error(R.drawable.ic_default_bank)
                    .into(ivPaymentType);
        } else {
            Picasso.get().load(R.drawable.ic_default_bank).into(ivPaymentType);
        }
        return view;
    }

    public void setSelect(int index) {
        if (index != selectIndex) {
            // Only indexes at or past the end, or a null list, are rejected here, and the
            // selection then stays as it was. -1 passes this check and clears the bean. Repeating
            // the current index skips the redraw.
            if (datas == null || datas.size() <= index) return;
            if (index == -1) {
                selectBean = null;
            } else {
                selectBean = datas.get(index);
            }
            selectIndex = index;
            notifyDataSetChanged();
        }
    }

    public PaymentBean getSelectBean() {
        return selectBean;
    }
}
