/*
 * Shows one paged, pull-to-refresh list of coupons for the type given in its arguments. init reads
 * the type, asks the presenter for page 1 and builds the adapter. The refresh and load-more
 * gestures go back to the presenter, which answers through showDatas or loadError, and those
 * update the shared list and end the indicators.
 */
package com.brirovio.hxp.ui.e_personal.pCoupon.pCouponFrag;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmevan.develop.base.BasePageFragment;
import com.telmevan.develop.util.Layout;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.CouponBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.fragment_pers_coupon)
public class PersCouponFrag extends BasePageFragment<PersCouponFragPresenter> implements OnRefreshLoadMoreListener, PersCouponFragView {
    //优惠券状态0 未使用 1已使用 2已失效
    private int couponType = 3;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private EmptyWrapper mEmptyWrapper;
    private CommonAdapter<CouponBean> mAdapter;
    /**
     * This same list instance is handed to the adapter and is never reassigned, so it is only
     * cleared and appended in place.
     */
    private List<CouponBean> mAllListDatas = new ArrayList<>();

    public static Fragment getInstance(int couponType) {
        Fragment fragment = new PersCouponFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("flag_coupon_type", couponType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public PersCouponFragPresenter initPresenter() {
        return new PersCouponFragPresenter();
    }

    @Override
    public void init() {
        hideTitleBar();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        if (getArguments() != null) {
            couponType = getArguments().getInt("flag_coupon_type", 0);
        }
        // The first request goes out before initAdapter; if its result reaches showDatas while
        // mAdapter is still null, the rows are dropped but the indicators are still finished.
        presenter.refreshData(couponType);
        initAdapter();
    }

    @Override
    public void showDatas(boolean isRefresh, boolean noMoreData, List<CouponBean> datas) {
        if (mAdapter != null) {
            // A refresh replaces the list and a load-more appends to it, e.g. page 2's ten items
            // after page 1's ten give twenty rows.
            if (isRefresh) {
                mAllListDatas.clear();
            }
            mAllListDatas.addAll(datas);
            // The wrapper is notified rather than the inner adapter so it can switch between the
            // rows and the empty view.
            mEmptyWrapper.notifyDataSetChanged();
        }


        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        if (noMoreData) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadError(boolean isRefresh) {
        // Passing false marks the operation as failed, and the refresh flag chooses whether that
        // is the refresh or the load-more.
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<CouponBean>(activity, R.layout.item_choose_coupon, mAllListDatas) {
            @Override
            protected void convert(ViewHolder holder, CouponBean bean, int position) {
                holder.setText(R.id.tv_value, bean.getCouponMoney());
                holder.setText(R.id.tv_title, bean.getCouponName());
                holder.setText(R.id.tv_desc, bean.getCouponDetail());
                // Each date keeps only its first ten characters, so both strings must be at least
                // that long or substring throws.
                holder.setText(R.id.tv_time, "期限：" + bean.getCreateTime().substring(0, 10) + "-" + bean.getCouponEndPeriod().substring(0, 10));
                holder.setVisible(R.id.img_choose, false);
            }
        };
        // The wrapper shows empty_data when the list has no items, and it is the adapter the
        // RecyclerView actually uses.
        mEmptyWrapper = new EmptyWrapper(mAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_data);
        rvList.setAdapter(mEmptyWrapper);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore(couponType);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData(couponType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||, so either request/result pair, 1000/2000 or 100/100, triggers
        // a refresh.
        if (requestCode == 1000 && resultCode == 2000 || requestCode == 100 && resultCode == 100) {
            presenter.refreshData(couponType);
        }
    }
}
