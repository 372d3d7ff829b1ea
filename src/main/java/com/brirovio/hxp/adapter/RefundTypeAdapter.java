/*
 * Shows three fixed tiles, return, exchange and after-sales, each with an icon and a title. type
 * controls the return tile and htype controls the exchange tile. A value of 0 leaves the tile
 * plain. Any other value covers it with the half_white foreground and a tip saying the allowed
 * time has passed. The third tile is never covered.
 */
package com.brirovio.hxp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirovio.hxp.R;

public class RefundTypeAdapter extends BaseAdapter {
    /**
     * imgId and strTitle are read by the same position, so both must keep the same length and
     * order. getCount uses the length of imgId.
     */
    private int[] imgId = {R.drawable.ic_refund1, R.drawable.ic_refund2, R.drawable.ic_refund3};
    private String[] strTitle = {"退货", "换货", "售后"};
    private Context mContext;
    private int type;
    private int htype;

    public RefundTypeAdapter(Context c, int type, int htype) {
        mContext = c;
        this.type = type;
        this.htype = htype;
    }

    @Override
    public int getCount() {
        return imgId.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the tile's drawable resource id, not its title.
        return imgId[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_refund_type, null);
        FrameLayout flItem = view.findViewById(R.id.fl_item);
        ImageView ivType = view.findViewById(R.id.iv_type);
        TextView tvType = view.findViewById(R.id.tv_type);
        TextView tvTip = view.findViewById(R.id.tv_tip);
        ivType.setImageResource(imgId[position]);
        tvType.setText(strTitle[position]);
        // Example: type 0 with htype 1 leaves the return tile plain and covers the exchange tile,
        // showing the exchange time-limit tip.
        if (position == 0) {
            if (type == 0) {
                flItem.setForeground(null);
                tvTip.setText("");
            } else {
                flItem.setForeground(mContext.getResources().getDrawable(R.color.half_white));
                tvTip.setText("已超过规定的退货时间");
            }
        } else if (position == 1) {
            if (htype == 0) {
                flItem.setForeground(null);
                tvTip.setText("");
            } else {
                flItem.setForeground(mContext.getResources().getDrawable(R.color.half_white));
                tvTip.setText("已超过规定的换货时间");
            }
        } else {
            flItem.setForeground(null);
            tvTip.setText("");
        }
        return view;
    }
}
