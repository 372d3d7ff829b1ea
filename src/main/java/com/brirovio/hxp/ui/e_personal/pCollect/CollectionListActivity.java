/*
 * Shows the user's favourite goods in a two-column staggered grid with pull-to-refresh and
 * load-more. The presenter fetches pages and calls showDatas, which replaces or extends mDatas.
 * The adapter reads that same list, and EmptyWrapper shows an empty layout when it has no rows.
 * loadError ends the pending refresh or load-more as failed. Returning from request 1000 with
 * result 2000 reloads from the first page.
 */
package com.brirovio.hxp.ui.e_personal.pCollect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.CollectionBean;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.utils.GridSpacingItemDecoration;
import com.brirovio.hxp.utils.StringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_collection_list)
public class CollectionListActivity extends BaseActivity<CollectionListPresenter> implements OnRefreshLoadMoreListener, CollectionListView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Row adapter; it is never set on the list directly, only through mEmptyWrapper.
     */
    private CommonAdapter<CollectionBean> mAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Shared with mAdapter, so rows change only by mutating this list and then notifying the
     * wrapper.
     */
    private List<CollectionBean> mDatas = new ArrayList<>();


    @Override
    public CollectionListPresenter initPresenter() {
        return new CollectionListPresenter();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Only delegates to the superclass.
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void initView() {
        rvList.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));

        StatusBarUtils.setDarkStatusBarText(this, true);

        setTitleBarStyle("收藏商品", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);

        initAdapter();

        // The activity itself handles both gestures and turns them into presenter calls.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        presenter.refreshData();
    }

    @Override
    public void showDatas(boolean isRefresh, boolean isLoadAll, List<CollectionBean> list) {
        // A refresh replaces the rows and a load-more appends, e.g. 10 rows from page 1 plus 10
        // from page 2 give 20.
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        // Notifying the wrapper rather than mAdapter lets it switch between the empty layout and
        // the rows.
        mEmptyWrapper.notifyDataSetChanged();

        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        // Load-more is closed either way; on the last page the footer switches to its no-more-data
        // state, which stops further load-more.
        if (isLoadAll) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<CollectionBean>(activity, R.layout.item_collection_list, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final CollectionBean bean, int position) {

                ImageView ivType = holder.getView(R.id.iv_type);
                // Only these two exact names get a label; any other name clears the background to
                // 0 so a recycled row does not keep an earlier label.
                switch (bean.getShowName()) {
                    case "三人拼":
                        ivType.setBackgroundResource(R.drawable.ic_label_spell3);
                        break;
                    case "五人拼":
                        ivType.setBackgroundResource(R.drawable.ic_label_spell5);
                        break;
                    default:
                        ivType.setBackgroundResource(0);
                        break;
                }


                ImageView ivImg = holder.getView(R.id.iv_img);
                // Both branches apply the same top-rounding transformation, so the default picture
                // is shaped like a loaded one.
                if (bean.getGoodsImage() != null && !TextUtils.isEmpty(bean.getGoodsImage())) {
                    Picasso.get().load(bean.getGoodsImage())
                            .placeholder(R.drawable.ic_default_pro)
                            .error(R.drawable.ic_default_pro)
                            .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.TOP))
                            .into(ivImg);
                } else {
                    Picasso.get().load(R.drawable.ic_default_pro)
                            .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.TOP))
                            .into(ivImg);
                }

                holder.setText(R.id.tv_name, bean.getGoodsName());
                TextView tvPrice = holder.getView(R.id.tv_price);
                tvPrice.setText(StringUtil.priceWithIcon(bean.getGoodsPrice(), "", 18));
                TextView tvMarketPrice = holder.getView(R.id.tv_market_price);
                tvMarketPrice.setText("￥" + bean.getMarkePrice());
                // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
                // strike-through.
                tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
        // The wrapper shows R.layout.empty_data when mAdapter reports no items.
        mEmptyWrapper = new EmptyWrapper<>(mAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_data);
        rvList.setAdapter(mEmptyWrapper);
    }


    @Override
    public void loadError(boolean isRefresh) {
        // Passing false ends the animation as failed; rows already shown are kept.
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }


    /**
     * 刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this pair of codes reloads, and it starts again from page 1.
        if (requestCode == 1000 && resultCode == 2000) {
            presenter.refreshData();
        }
    }
}
