/*
 * Shows a paged, pull-to-refresh list of group-buy product rows, each with a type label, rounded
 * image, name, end time, group price and struck-through market price. initView wires the
 * RecyclerView, the refresh listener, the adapter wrapped in an EmptyWrapper and a rules button,
 * and initData asks MyGroupsPresenter for page 1. Pull gestures go to the presenter, which answers
 * through showDatas or loadError. Rows live in mDatas, the single list the adapter was built on,
 * so results are merged into it in place and then announced through the wrapper.
 */
package com.brirovio.hxp.ui.d_sharing.myGroups;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.dialog.ShowIntroDiaolgBlack;
import com.brirovio.hxp.utils.StringUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_my_groups)
public class MyGroupsActivity extends BaseActivity<MyGroupsPresenter> implements OnRefreshLoadMoreListener, MyGroupsView {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Binds each row; the RecyclerView holds the wrapper around this adapter, not the adapter
     * itself.
     */
    private CommonAdapter<SharingResponseBean.UserGoodsVosBean> mAdapter;
    /**
     * Handed by reference to the adapter in initAdapter, so it is only cleared and appended to;
     * reassigning it would leave the screen showing the old list.
     */
    private List<SharingResponseBean.UserGoodsVosBean> mDatas = new ArrayList<>();
    /**
     * Keeps just the latest rules dialog so onDestroy can dismiss it.
     */
    private ShowIntroDiaolgBlack showIntroDiaolgBlack;
    /**
     * Shows the empty_data layout while mDatas is empty; it must exist before showDatas runs.
     */
    private EmptyWrapper mEmptyWrapper;

    @Override
    public MyGroupsPresenter initPresenter() {
        return new MyGroupsPresenter();
    }

    @Override
    public void initView() {
        setTitleBarStyle("我的拼团产品", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Both refresh and load-more land in this activity and are passed on to the presenter.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initAdapter();
        // Each click builds a new dialog and replaces the field reference.
        setRightText("查看规则", Color.parseColor("#333333"), 14, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntroDiaolgBlack = new ShowIntroDiaolgBlack(activity, "分享拼团规则", MyApplication.getRes().getString(R.string.rules_my_group_space));
                showIntroDiaolgBlack.show();
            }
        });
    }

    @Override
    public void initData() {
        // The presenter treats page 1 as a refresh, so this first load replaces rather than
        // appends.
        presenter.getDatas(1);
    }

    /**
     * A refresh clears mDatas before adding and later pages append: a 10-row page 1 followed by a
     * 10-row page 2 leaves 20 rows. A null list adds nothing but still closes the indicators.
     */
    @Override
    public void showDatas(boolean isRefresh, boolean isLastPage, List<SharingResponseBean.UserGoodsVosBean> list) {
        if (isRefresh) {
            mDatas.clear();
        }
        if (list != null) {
            mDatas.addAll(list);
        }
        // Goes through the wrapper so it can switch between the empty view and the rows.
        mEmptyWrapper.notifyDataSetChanged();
        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        // On the last page the layout is told there is no more data, which stops further load-more
        // calls; otherwise only the footer closes.
        if (isLastPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Closes just the indicator that started the failed request, marked as failed; mDatas and the
     * rows shown stay unchanged.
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
        mAdapter = new CommonAdapter<SharingResponseBean.UserGoodsVosBean>(activity, R.layout.item_sharing_my_groups, mDatas) {

            @Override
            protected void convert(ViewHolder holder, SharingResponseBean.UserGoodsVosBean bean, int position) {
                ImageView ivType = holder.getView(R.id.iv_type);
                // Only "3" and "5" set a label. Any other value, or none, clears the background the
                // recycled row already had.
                switch (String.valueOf(bean.getShowType())) {
                    case "3":
                        ivType.setBackgroundResource(R.drawable.ic_label_spell3);
                        break;
                    case "5":
                        ivType.setBackgroundResource(R.drawable.ic_label_spell5);
                        break;
                    default:
                        ivType.setBackgroundResource(0);
                        break;
                }

                ImageView ivPro = holder.getView(R.id.iv_pro);
                // A non-empty URL loads remotely with the default image as placeholder and error
                // fallback; an empty one loads that default directly. Both use the same rounded
                // transform so every row looks alike.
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

                holder.setText(R.id.tv_pro_name, bean.getGoodsName());
                holder.setText(R.id.tv_end_time, "截止时间：" + bean.getEndTime());

                TextView tvSpell = holder.getView(R.id.tv_spell_price);
                tvSpell.setText(StringUtil.linkTwoColorStrTwoSize("拼团价：", bean.getTogetherPrice(), true, Color.parseColor("#FF6126"), 18));

                TextView tvOriginal = holder.getView(R.id.tv_original_price);
                tvOriginal.setText("￥" + bean.getMarketPrice());
                // setFlags replaces all paint flags with strike-through plus anti-alias, and it
                // runs on every bind, so a recycled row always shows the struck price.
                tvOriginal.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG|Paint. ANTI_ALIAS_FLAG);

                holder.setOnClickListener(R.id.btn_see, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastWithIconUtil.error("查看什么");
                    }
                });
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
        // Dismissed before super.onDestroy so the dialog window is not left attached to a finished
        // activity.
        if (null != showIntroDiaolgBlack) {
            showIntroDiaolgBlack.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 coming back with result code 2000 reloads page 1; any other
        // result is ignored.
        if (1000 == requestCode && 2000 == resultCode) {
            presenter.refreshData();
        }
    }
}
