/*
 * Shows a paged, pull-to-refresh list of share-order rows, each with a rounded product image, a
 * round avatar, product name, nickname, creation time, bean count and status text. initView builds
 * the list, registers for refresh and load-more, wraps the adapter in an EmptyWrapper and adds a
 * rules button; initData requests page 1 from SingleSharePresenter. The presenter calls back
 * showDatas or loadError, and showDatas edits mDatas, the very list the adapter reads, before
 * notifying the wrapper.
 */
package com.brirovio.hxp.ui.d_sharing.singleShare;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.SharingResponseBean;
import com.brirovio.hxp.custom.CircleImageView;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.dialog.ShowIntroDiaolgBlack;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_single_share)
public class SingleShareActivity extends BaseActivity<SingleSharePresenter> implements OnRefreshLoadMoreListener, SingleShareView {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Row binder; the RecyclerView is given the wrapper around it.
     */
    private CommonAdapter<SharingResponseBean.OrderVosBean> mAdapter;
    /**
     * Shared with the adapter by reference, so it is cleared and appended to in place and never
     * replaced.
     */
    private List<SharingResponseBean.OrderVosBean> mDatas = new ArrayList<>();
    /**
     * Most recent rules dialog, held only so onDestroy can dismiss it.
     */
    private ShowIntroDiaolgBlack showIntroDiaolgBlack;
    /**
     * Displays empty_data whenever mDatas has no rows; showDatas needs it already built.
     */
    private EmptyWrapper mEmptyWrapper;


    @Override
    public SingleSharePresenter initPresenter() {
        return new SingleSharePresenter();
    }

    @Override
    public void initView() {
        setTitleBarStyle("单品分享订单", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initAdapter();
        // A new dialog is created on every click, overwriting the previous reference.
        setRightText("查看规则", Color.parseColor("#333333"), 14, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntroDiaolgBlack = new ShowIntroDiaolgBlack(activity, "分享订单规则", MyApplication.getRes().getString(R.string.rules_single_share_space));
                showIntroDiaolgBlack.show();
            }
        });
    }

    @Override
    public void initData() {
        // Page 1 is handled as a refresh by the presenter.
        presenter.getDatas(1);
    }

    @Override
    public void showDatas(boolean isRefresh, boolean isLastPage, List<SharingResponseBean.OrderVosBean> list) {
        if (isRefresh) {
            mDatas.clear();
        }
        if (list != null) {
            mDatas.addAll(list);
        }
        // Notifying the wrapper lets it swap between the empty view and the rows.
        mEmptyWrapper.notifyDataSetChanged();
        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        // Marking no more data after the last page stops load-more from firing; otherwise the
        // footer just closes.
        if (isLastPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Ends the matching indicator as failed and leaves the shown rows untouched.
     */
    @Override
    public void loadError(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<SharingResponseBean.OrderVosBean>(activity, R.layout.item_sharing_single_share, mDatas) {

            @Override
            protected void convert(ViewHolder holder, SharingResponseBean.OrderVosBean bean, int position) {

                ImageView ivPro = holder.getView(R.id.iv_pro);
                // Empty image URLs fall back to the default drawable; both paths apply the same
                // rounded transform.
                if (!TextUtils.isEmpty(bean.getGoodsImage())) {
                    Picasso.get()
                            .load(bean.getGoodsImage())
                            .placeholder(R.drawable.ic_default_pro)
                            .transform(new CircleTransformation(ivPro, 10, CircleTransformation.HalfType.ALL))
                            .error(R.drawable.ic_default_pro)
                            .into(ivPro);
                } else {
                    Picasso.get()
                            .load(R.drawable.ic_default_pro)
                            .transform(new CircleTransformation(ivPro, 10, CircleTransformation.HalfType.ALL))
                            .into(ivPro);
                }

                CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
                // The avatar gets no transform, and the default head picture is placeholder, error
                // image and the fallback for an empty URL.
                if (!TextUtils.isEmpty(bean.getAvatar())) {
                    Picasso.get()
                            .load(bean.getAvatar())
                            .placeholder(R.drawable.default_headpic)
                            .error(R.drawable.default_headpic)
                            .into(civAvatar);
                } else {
                    Picasso.get()
                            .load(R.drawable.default_headpic)
                            .into(civAvatar);
                }

                holder.setText(R.id.tv_pro_name,bean.getGoodsName());
                holder.setText(R.id.tv_spell_name,bean.getNickName());
                holder.setText(R.id.tv_spell_time,bean.getCreateTime());
                holder.setText(R.id.tv_reward_bean,"奖励好豆:"+bean.getBeanCount());
                holder.setText(R.id.tv_des,bean.getShareStatusMsg());
            }
        };
        mEmptyWrapper = new EmptyWrapper<>(mAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_data);
        rvList.setAdapter(mEmptyWrapper);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity finishes so its window does not outlive it.
        if (null != showIntroDiaolgBlack) {
            showIntroDiaolgBlack.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 only for request code 1000 with result code 2000.
        if (1000 == requestCode && 2000 == resultCode) {
            presenter.refreshData();
        }
    }
}
