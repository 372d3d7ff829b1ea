/*
 * Shows a paged list of messages for one category, which is given by the "type" and "title" intent
 * extras. A refresh asks the presenter for page 1. Load-more asks for the page after the last one
 * loaded. The presenter answers through showDatas or loadError, and the isRefresh flag tells each
 * whether to replace or append rows and which refresh-layout animation to end. The adapter is
 * wrapped in an EmptyWrapper, so an empty mDatas shows the empty_data layout, and every change
 * notice goes through that wrapper.
 */
package com.brirovio.hxp.ui.e_personal.pMessage.messageContent;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.MessageBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>消息中心--消息列表</p>
 */
@Layout(R.layout.activity_pers_message)
public class PersMessageActivity extends BaseActivity<PersMessagePresenter>
        implements OnRefreshLoadMoreListener, PersMessageView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Category id taken from the intent and sent as parentType on every request.
     */
    private String type;
    private String title;
    private List<MessageBean> mDatas = new ArrayList<>();
    private CommonAdapter<MessageBean> mAdapter;
    private EmptyWrapper mEmptyWrapper;


    @Override
    public PersMessagePresenter initPresenter() {
        return new PersMessagePresenter();
    }

    @Override
    public void initView() {
        StatusBarUtils.setDarkStatusBarText(this, true);
        // Read in initView because initData and every refresh send type to the presenter.
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        setTitleBarStyle(title, 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // One listener handles both pull-to-refresh and load-more, sending them to refreshData and
        // loadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        initAdapter();

    }

    @Override
    public void initData() {
        // The first load asks for page 1, the same as a pull-to-refresh.
        presenter.refreshData(type);
    }

    @Override
    public void showDatas(boolean isRefresh, boolean isNoMoreData, List<MessageBean> list) {
        // A refresh replaces the rows and a load-more appends them. For example, 10 rows plus a
        // load-more page of 4 gives 14.
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        // Notifies the wrapper rather than mAdapter because the RecyclerView is bound to the
        // wrapper, which also decides whether to show the empty view.
        mEmptyWrapper.notifyDataSetChanged();
        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        // When the last page has arrived, further load-more is disabled; otherwise the load-more
        // state is reset so the user can load again.
        if (isNoMoreData) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void loadError(boolean isRefresh) {
        if (isRefresh) {
            // Passing false ends the matching animation as a failure, and the existing rows stay
            // as they were.
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }


    private void initAdapter() {
        mAdapter = new CommonAdapter<MessageBean>(activity, R.layout.item_pers_message, mDatas) {

            @Override
            protected void convert(ViewHolder holder, MessageBean messageBean, int position) {

                holder.setText(R.id.tv_msg_title, messageBean.getTitle());
                holder.setText(R.id.tv_msg_time, messageBean.getCreateTime());
                holder.setText(R.id.tv_msg_content, messageBean.getContent());

            }
        };
        // Wraps the adapter so the empty_data layout appears when mDatas has no rows; this wrapper
        // is what rvList displays.
        mEmptyWrapper = new EmptyWrapper(mAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_data);
        rvList.setAdapter(mEmptyWrapper);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData(type);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The presenter works out the next page number itself from the last page it loaded
        // successfully.
        presenter.loadMore(type);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only for request code 1000 with result code 2000.
        if (requestCode == 1000 && resultCode == 2000) {
            presenter.refreshData(type);
        }
    }
}
