package com.brirovio.hxp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Order tabs (and the coupon dialog's two tabs, the coupon and refund tabs): page i is fragments.get(i),
 * titled titles[i].
 */
public class PersAllOrderTabLayoutAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;
    private String[] titles;

    public PersAllOrderTabLayoutAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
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
