package com.brirovio.hxp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brirovio.hxp.ui.e_personal.pRefund.pRefundFrag.RefundFrag;

import java.util.List;

/**
 * Refund tabs: page i is the RefundFrag at index i, titled titles[i].
 */
public class RefundTabLayoutAdapter extends FragmentPagerAdapter {

    private List<RefundFrag> fragments;
    private String[] titles;

    public RefundTabLayoutAdapter(FragmentManager fm, List<RefundFrag> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
