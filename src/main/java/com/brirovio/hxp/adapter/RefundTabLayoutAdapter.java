package com.brirovio.hxp.adapter;

import android.support.v4.app.FragmentManager;

import com.brirovio.hxp.ui.e_personal.pRefund.pRefundFrag.RefundFrag;

import java.util.List;

/**
 * Refund tabs: page i is the RefundFrag at index i, titled titles[i].
 */
public class RefundTabLayoutAdapter extends PersAllOrderTabLayoutAdapter {

    public RefundTabLayoutAdapter(FragmentManager fm, List<RefundFrag> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
