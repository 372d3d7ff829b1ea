package com.brirovio.hxp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 优惠券 tabs: one PersCouponFrag per coupon state, titled by the same index of titles.
 */
public class CouponTabLayoutAdapter extends PersAllOrderTabLayoutAdapter {

    public CouponTabLayoutAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
