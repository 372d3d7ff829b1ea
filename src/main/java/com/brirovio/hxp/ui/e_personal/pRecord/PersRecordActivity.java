/*
 * Shows a paged, pull-to-refresh list of withdrawal records. initView reads the "from" extra to
 * choose the title, row layout and request URL, then builds the adapter inside an EmptyWrapper;
 * initData starts the first load through PersRecordPresenter. The presenter answers through
 * showDatas or loadError, which replace or extend mDatas and close the refresh or load-more
 * indicator. Tapping a row opens WithdrawResultActivity with request code 100, and a RESULT_OK
 * return reloads page one and passes RESULT_OK back to this screen's caller.
 */
package com.brirovio.hxp.ui.e_personal.pRecord;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.RecordBean;
import com.brirovio.hxp.ui.e_personal.pWithdraw.withdrawResult.WithdrawResultActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现记录
 */
@Layout(R.layout.activity_pers_record_activity)
public class PersRecordActivity extends BaseActivity<PersRecordPresenter> implements OnRefreshLoadMoreListener, PersRecordView {

    /**
     * Key from the launching intent. It selects the configuration in initView and the row binding
     * in convert; only "withdraw" is handled.
     */
    private String from;
    /**
     * Row layout id handed to CommonAdapter, so it must be set before initAdapter runs.
     */
    private int layout;
    private String title;
    /**
     * Endpoint passed to every presenter call, for first load, refresh, load-more and reloads
     * after returning from another screen.
     */
    private String requestURL;

    /**
     * One map shared by all requests; the presenter writes pageNo and pageSize into it each time,
     * so its entries persist between calls.
     */
    private Map<String, String> params;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Backing list handed to the adapter by reference; showDatas changes it in place and then
     * notifies the wrapper.
     */
    private List<RecordBean> mDatas = new ArrayList<>();
    private CommonAdapter<RecordBean> mAdapter;
    /**
     * Shows the empty_data layout when the list is empty; it is the adapter the RecyclerView
     * holds, so change notifications go to it rather than to mAdapter.
     */
    private EmptyWrapper mEmptyWrapper;

    @Override
    public PersRecordPresenter initPresenter() {
        return new PersRecordPresenter();
    }

    @Override
    public void initView() {

        from = getIntent().getStringExtra("from");
        params = new HashMap<>();


        // Only "withdraw" sets title, layout and URL; any other value leaves them at null and 0.
        switch (from) {
            case "withdraw":
                title = "提现记录";
                layout = R.layout.item_pers_record_recharge_withdraw;
                requestURL = "https://api.shop.example/api/withdraw/withdrawList";
                break;
        }

        setTitleBarStyle(title, 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        StatusBarUtils.setDarkStatusBarText(this, true);
        setLeftImageResource(R.drawable.ic_left_black);

        rvList.setLayoutManager(new LinearLayoutManager(PersRecordActivity.this));

        refreshLayout.setOnRefreshLoadMoreListener(this);

        // Runs last because the adapter takes the layout id chosen in the switch above at
        // construction.
        initAdapter();
    }

    @Override
    public void initData() {
        // refreshData always requests page 1.
        presenter.refreshData(requestURL, params);
    }


    @Override
    public void showDatas(boolean refresh, boolean noMoreData, List<RecordBean> datas) {
        // A refresh replaces the list and load-more appends: with 10 rows shown, a page-2 result
        // of 10 rows leaves 20.
        if (refresh) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        mEmptyWrapper.notifyDataSetChanged();

        if (refresh) {
            refreshLayout.finishRefresh();
        }
        // noMoreData makes the footer show that the end is reached and stops further load-more;
        // otherwise load-more stays available.
        if (noMoreData) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadError(boolean refresh) {
        // Closes whichever indicator started the request, marking it as failed; the list is left
        // as it was.
        if (refresh) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    private void initAdapter() {
        // Binds each RecordBean to the chosen row layout; the amount is prefixed with a minus
        // sign.
        mAdapter = new CommonAdapter<RecordBean>(activity, layout, mDatas) {

            @Override
            protected void convert(ViewHolder holder, final RecordBean record, int position) {

                holder.setText(R.id.tv_title, record.getApplyTypeName());
                holder.setText(R.id.tv_time, record.getCreateTime());
                holder.setText(R.id.tv_content, "-" + record.getApplyAmount());

                holder.setText(R.id.tv_state, record.getTaxName());
                TextView view = holder.getView(R.id.tv_state);

                switch (from) {
                    case "withdraw":
                        //负数状态显示红色，其余显示灰色
                        switch (record.getTaxStutas()) {
                            case -3:
                            case -2:
                            case -1:
                                view.setTextColor(Color.parseColor("#FF4226"));
                                break;
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                view.setTextColor(Color.parseColor("#999999"));
                                break;
                        }

                        // Passes the record id under request code 100; onActivityResult handles
                        // the reply.
                        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(activity, WithdrawResultActivity.class)
                                        .putExtra("id", (record.getId())), 100);
                            }
                        });
                        break;
                }

            }
        };
        //EmptyView
        mEmptyWrapper = new EmptyWrapper(mAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_data);

        rvList.setAdapter(mEmptyWrapper);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData(requestURL, params);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore(requestURL, params);
    }

    /**
     * Code 1000 with result 2000 only reloads. Code 100 with RESULT_OK reloads and also returns
     * RESULT_OK so the previous screen can react to the change.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 2000) {
            presenter.refreshData(requestURL, params);
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            presenter.refreshData(requestURL, params);
            setResult(RESULT_OK);
        }
    }

}
