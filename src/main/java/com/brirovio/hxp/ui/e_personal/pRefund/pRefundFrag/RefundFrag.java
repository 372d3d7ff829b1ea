/*
 * Shows one tab of the refund screen as a paged list with pull-to-refresh and load-more, in one of
 * two modes fixed by the orderState argument. State -1 lists whole orders through RefunAdapter,
 * fed by showDatasAll; any other state lists single refund requests from mDatas through a
 * CommonAdapter, fed by showDatas. Both adapters sit inside an EmptyWrapper that shows an empty
 * layout when there are no rows. The presenter loads pages for orderState and calls back into
 * showDatasAll, showDatas or loadError, and these close the refresh or load-more indicator. Detail
 * screens opened from a row report back through onActivityResult, which reloads the list and asks
 * RefundActivity to refresh a tab.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundFrag;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BasePageFragment;
import com.telmevan.develop.util.Layout;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.OrderRefundAllListBean;
import com.brirovio.hxp.bean.OrderRefundingBean;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.ui.e_personal.pRefund.RefundActivity;
import com.brirovio.hxp.ui.e_personal.pRefund.pRefundDetail.RefundDetailActivity;
import com.brirovio.hxp.utils.StringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.fragment_refund)
public class RefundFrag extends BasePageFragment<RefundFragPresenter> implements OnRefreshLoadMoreListener, RefundFragView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The value -1 selects the RefunAdapter mode; it stays -1 only when the fragment has no
     * arguments at all.
     */
    private int orderState = -1;
    /**
     * The same list instance is handed to the CommonAdapter, so it must be changed in place and
     * never reassigned.
     */
    private List<OrderRefundingBean> mDatas = new ArrayList<>();
    private MultiItemTypeAdapter mAdapter;
    private EmptyWrapper mEmptyWrapper;
    private DeleteDialog deleteDialog;
    /**
     * The latest total from the presenter, pushed to RefundActivity's tab badge.
     */
    private int countNum = 0;

    /**
     * Stores the state in the arguments so that init can read it back after the fragment is
     * recreated.
     */
    public static RefundFrag getInstance(int orderState) {
        RefundFrag mInstance = new RefundFrag();
        Bundle mBundle = new Bundle();
        mBundle.putInt("flag_refund_state", orderState);
        mInstance.setArguments(mBundle);
        return mInstance;
    }

    @Override
    public RefundFragPresenter initPresenter() {
        return new RefundFragPresenter();
    }

    @Override
    public void init() {
        hideTitleBar();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // When arguments exist but lack the key, the default 0 is used, not -1, so the
        // CommonAdapter mode is chosen.
        if (getArguments() != null) {
            orderState = getArguments().getInt("flag_refund_state", 0);
        }

        // The first request goes out before initAdapter. The show methods check mAdapter, so a
        // reply that came before the adapter existed would store no rows but would still close the
        // indicators.
        presenter.refreshData(orderState);

        initAdapter();
    }

    @Override
    public void showDatasAll(boolean isRefresh, boolean isNoMoreData, List<OrderRefundAllListBean> datas, int countNum) {
        // Both show methods update tab index 1, whichever mode this fragment is in.
        this.countNum = countNum;
        if (getActivity() instanceof RefundActivity) {
            ((RefundActivity) getActivity()).upadteTabNum(1, this.countNum);
        }

        // Rows are stored only in whole-order mode; otherwise this reply only updates the count
        // and the indicators.
        if (orderState == -1) {
            if (mAdapter instanceof RefunAdapter) {
                if (isRefresh) {
                    ((RefunAdapter) mAdapter).refresh(datas);
                } else {
                    ((RefunAdapter) mAdapter).add(datas);
                }
                // The wrapper is notified, not the inner adapter, so it can switch between the
                // rows and the empty view.
                mEmptyWrapper.notifyDataSetChanged();
            }
        }

        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        // Closing with "no more data" stops further load-more calls until the next refresh resets
        // paging.
        if (isNoMoreData) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showDatas(boolean isRefresh, boolean isNoMoreData, List<OrderRefundingBean> datas, int countNum) {
        this.countNum = countNum;
        if (getActivity() instanceof RefundActivity) {
            ((RefundActivity) getActivity()).upadteTabNum(1, this.countNum);
        }

        if (mAdapter != null) {
            if (isRefresh) {
                // A refresh replaces the rows, while load-more appends to them; the adapter reads
                // mDatas directly.
                mDatas.clear();
            }
            mDatas.addAll(datas);
            mEmptyWrapper.notifyDataSetChanged();
        }

        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        if (isNoMoreData) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadError(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    private void initAdapter() {
        if (orderState == -1) {
            mAdapter = new RefunAdapter(activity);
        } else {
            mAdapter = new CommonAdapter<OrderRefundingBean>(activity, R.layout.layout_refund_list, mDatas) {
                @Override
                protected void convert(ViewHolder holder, final OrderRefundingBean bean, int position) {
                    FrameLayout flItem = holder.getView(R.id.fl_item);
                    // Clears any foreground on the row container each time it is bound.
                    flItem.setForeground(null);

                    // The confirm-receipt area appears only for applyType "1" (exchange) with
                    // retreatStatus "4"; every other pair hides the whole button area.
                    if (bean.getApplayType().equals("1") && bean.getRetreatStatus().equals("4")) {
                        holder.setVisible(R.id.layout_button, true);
                        holder.setVisible(R.id.btn_confirm, true);
                    } else {
                        holder.setVisible(R.id.layout_button, false);
                    }

                    holder.setText(R.id.tv_order_time, bean.getCreateTime());
                    holder.setText(R.id.tv_order_state, bean.getOrderStateMsg());
                    holder.setText(R.id.tv_pro_name, bean.getGoodsName());
                    holder.setText(R.id.tv_size, bean.getGoodsSpeIntro());
                    holder.setText(R.id.tv_price, "￥" + bean.getGoodsPrice());
                    holder.setText(R.id.tv_count, "×" + bean.getGoodsNum());
                    ImageView ivImg = holder.getView(R.id.iv_img);
                    if (!TextUtils.isEmpty(bean.getGoodsImage())) {
                        Picasso.get().load(bean.getGoodsImage())
                                .placeholder(R.drawable.ic_default_pro)
                                .error(R.drawable.ic_default_pro)
                                .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL))
                                .into(ivImg);
                    } else {
                        Picasso.get().load(R.drawable.ic_default_pro)
                                .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL))
                                .into(ivImg);
                    }
                    holder.setText(R.id.tv_total_count,
                            "共" + bean.getGoodsNum() + "件，实付总额：");
                    TextView tvTotalPrice = holder.getView(R.id.tv_total_price);
                    // This mode shows the amount actually paid, while the whole-order totals row
                    // shows the order amount.
                    tvTotalPrice.setText(StringUtil.priceWithIcon(bean.getPayPrice(), "", 18));

                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            /** applyType 0退货；1换货；3退款*/
                            switch (bean.getApplayType()) {
                                // Each applyType opens the same detail screen with a different
                                // "from" tag and request code (200, 300, 500), which
                                // onActivityResult uses to choose which tab to refresh. Any other
                                // value does nothing.
                                case "0"://退货退款
                                    startActivityForResult(new Intent(mContext, RefundDetailActivity.class)
                                            .putExtra("from", "return")
                                            .putExtra("id", bean.getId()), 200);
                                    break;
                                case "1"://换货
                                    startActivityForResult(new Intent(mContext, RefundDetailActivity.class)
                                            .putExtra("from", "exchange")
                                            .putExtra("id", bean.getId()), 300);
                                    break;
                                case "3"://退款
                                    startActivityForResult(new Intent(mContext, RefundDetailActivity.class)
                                            .putExtra("from", "returnMoney")
                                            .putExtra("id", bean.getId()), 500);
                                    break;
                            }
                        }
                    });

                    holder.setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses a dialog that is still open before building a new one, so
                            // repeated taps do not stack dialogs.
                            if (deleteDialog != null) {
                                deleteDialog.dismiss();
                                deleteDialog = null;
                            }

                            deleteDialog = new DeleteDialog(mContext
                                    , "确认已经收到商品了吗？"
                                    , ""
                                    , "确定"
                                    , new DeleteDialog.onBtnDelete() {
                                @Override
                                public void clickDelete() {
                                    // On success the presenter calls confirmSuccess, which reloads
                                    // this tab.
                                    presenter.confrimPro(bean.getId());
                                }

                                @Override
                                public void clickCancel() {
                                }
                            });
                            deleteDialog.show();
                        }
                    });
                }
            };
        }
        // Built only after mAdapter is chosen; both modes share the same empty-state layout.
        mEmptyWrapper = new EmptyWrapper<>(mAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_data);
        rvList.setAdapter(mEmptyWrapper);
    }

    @Override
    public void confirmSuccess() {
        presenter.refreshData(orderState);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData(orderState);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The presenter keeps the paging position; this only passes the tab's state.
        presenter.loadMore(orderState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pair 1000/2000 only reloads this tab, while the detail-screen codes below also refresh a
        // tab in RefundActivity.
        if (requestCode == 1000 && resultCode == 2000) {
            presenter.refreshData(orderState);
        } else if (requestCode == 500 && resultCode == 100) {
            // Result 100 from a money-refund detail (code 500) reloads this list and refreshes tab
            // 1.
            Log.i("sye_http", "======================第一个else if ：" + orderState);
            presenter.refreshData(orderState);
            if (getActivity() instanceof RefundActivity) {
                ((RefundActivity) getActivity()).refreshFragment(1);
            }
        } else if ((requestCode == 200 && resultCode == 100) || (requestCode == 300 && resultCode == 100)) {
            // Result 100 from a return (200) or exchange (300) detail reloads this list and
            // refreshes tab 0.
            Log.i("sye_http", "======================第二个else if ：" + orderState);
            presenter.refreshData(orderState);
            if (getActivity() instanceof RefundActivity) {
                ((RefundActivity) getActivity()).refreshFragment(0);
            }
        }
    }

    public void refreshData() {
        // Skips the request while the presenter or the bound list view is still null, so it does
        // nothing if called before the view is set up.
        if (presenter != null && rvList != null) {
            presenter.refreshData(orderState);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view is torn down so that an open confirm dialog does not outlive
        // it.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        super.onDestroyView();
    }
}
