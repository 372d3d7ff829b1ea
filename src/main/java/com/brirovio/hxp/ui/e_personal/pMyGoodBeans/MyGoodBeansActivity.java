/*
 * Shows the user's bean balance and a paged list of bean records for one of two accounts, chosen
 * by the "flag" Intent extra. initView maps the flag to a parentType, shows the matching panel and
 * builds the list adapter. initData, pull-to-refresh and load-more all ask the presenter for
 * records of that parentType. The presenter answers through showDatas or loadError, which update
 * the shared mDatas list and stop the refresh indicators. Returns from the withdraw screen reload
 * the list from page one.
 */
package com.brirovio.hxp.ui.e_personal.pMyGoodBeans;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NumberUtil;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.BeanRecordBean;
import com.brirovio.hxp.ui.e_personal.pAuthentication.PersAuthenticationActivity;
import com.brirovio.hxp.ui.e_personal.pWithdraw.WithdrawActivity;
import com.brirovio.hxp.utils.UserInfoManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 我的好豆
 */
@Layout(R.layout.activity_my_good_beans)
public class MyGoodBeansActivity extends BaseActivity<MyGoodBeansPresenter> implements OnRefreshLoadMoreListener, MyGoodBeansView {
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_to_withdraw)
    TextView tvToWithdraw;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Only one of the two balance panels is visible, picked in initView from the flag.
     */
    @BindView(R.id.layout_current_beans)
    RelativeLayout layoutCurrentBeans;
    @BindView(R.id.tv_incoming)
    TextView tvIncoming;
    @BindView(R.id.layout_incoming_beans)
    RelativeLayout layoutIncomingBeans;

    //数据列表
    private List<BeanRecordBean> mDatas = new ArrayList<>();
    /**
     * mAdapter renders mDatas directly, and mEmptyWrapper wraps it to show an empty layout while
     * mDatas has no records, so change notices must go through the wrapper.
     */
    private CommonAdapter<BeanRecordBean> mAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Read once from the Intent and used only to pick parentType and the visible panel.
     */
    private String flag;
    //"1":好豆账户金额 <br> "4":待入账好豆金额
    private String parentType;

    @Override
    public MyGoodBeansPresenter initPresenter() {
        return new MyGoodBeansPresenter();
    }

    @Override
    public void initView() {
        setTitleBarStyle("我的好豆", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The launching Intent must carry "flag" as "current" or "incoming". Any other value
        // leaves parentType null and both panels at their layout defaults.
        flag = getIntent().getStringExtra("flag");
        switch (flag) {
            case "current":
                parentType = "1";
                layoutCurrentBeans.setVisibility(View.VISIBLE);
                layoutIncomingBeans.setVisibility(View.GONE);
                // The withdraw button is hidden when the user info type parses to 0 and shown for
                // any other value.
                if (NumberUtil.parseInt(UserInfoManager.getUserInfo().getType()) == 0) {
                    tvToWithdraw.setVisibility(View.GONE);
                } else {
                    tvToWithdraw.setVisibility(View.VISIBLE);
                }
                break;
            case "incoming":
                parentType = "4";
                layoutCurrentBeans.setVisibility(View.GONE);
                layoutIncomingBeans.setVisibility(View.VISIBLE);
                break;
        }

        //初始化RecyclerView
        initAdapter();
    }

    @Override
    public void initData() {
        presenter.refreshData(parentType);
    }

    /**
     * 获取数据
     *
     * @param balance 好豆余额
     */
    @Override
    public void showDatas(boolean isRefresh, boolean noMoreDatas, List<BeanRecordBean> datas, String balance) {
        // Both balance labels get the same value, and only the one in the visible panel is seen.
        tvAccount.setText(NumberUtil.formatDecimal(balance));
        tvIncoming.setText(NumberUtil.formatDecimal(balance));
        // A refresh on page 1 replaces the list, while a later page is appended to it.
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        // Notifying the wrapper rather than mAdapter lets it switch between the empty view and the
        // records.
        mEmptyWrapper.notifyDataSetChanged();

        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        // When the last page arrives, load-more is closed with a no-more-data state, for example
        // pageNo 3 with pageTotal 3.
        if (noMoreDatas) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadError(boolean isRefresh) {
        // Stops only the indicator that started the request and marks it failed. mDatas is left as
        // it was.
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @OnClick({R.id.tv_to_withdraw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_withdraw://去提现
                // Users passing isOnlyRealName go to withdrawal with request code 100, which
                // onActivityResult matches. Others are sent to authentication with "from"="add"
                // and no result is expected.
                if (UserInfoManager.isOnlyRealName()) {
                    startActivityForResult(new Intent(activity, WithdrawActivity.class), 100);
                } else {
                    startActivity(new Intent(activity, PersAuthenticationActivity.class).putExtra("from", "add"));
                }
                break;
        }
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<BeanRecordBean>(activity, R.layout.item_bean_record, mDatas) {
            @Override
            protected void convert(ViewHolder holder, BeanRecordBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_time, bean.getTime());
                TextView tvContent = holder.getView(R.id.tv_content);
                // outIn "12" marks income and "13" an outgoing entry, each shown in its own
                // colour. For any other code, tvContent keeps whatever text and colour an earlier
                // binding left in this holder.
                switch (bean.getOutIn()) {
                    case "12"://收入
                        tvContent.setText(bean.getContent());
                        tvContent.setTextColor(Color.parseColor("#FF37C62B"));
                        break;
                    case "13"://付出
                        tvContent.setText(bean.getContent());
                        tvContent.setTextColor(Color.parseColor("#FFFF4226"));
                        break;
                }
            }
        };
        mEmptyWrapper = new EmptyWrapper(mAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_data);
        rvList.setAdapter(mEmptyWrapper);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts from page 1.
        presenter.refreshData(parentType);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page after the last one the presenter loaded successfully.
        presenter.loadMore(parentType);
    }

    /**
     * 重写onActivityResult()
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the 1000/2000 result and a successful return from withdrawal (request 100) reload
        // page 1, so the balance and records show the change.
        if (requestCode == 1000 && resultCode == 2000) {
            presenter.refreshData(parentType);
        } else if (requestCode == 100 && resultCode == RESULT_OK) {//好豆提现
            presenter.refreshData(parentType);
        }
    }
}
