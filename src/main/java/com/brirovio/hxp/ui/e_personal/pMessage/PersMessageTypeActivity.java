/*
 * Shows the message-center screen, a single list of message categories that is reloaded on every
 * resume, on pull-to-refresh and when a result with request code 1000 and result code 2000
 * arrives. Each reload goes through presenter.getDatas, which calls back showDatas on success or
 * loadError on failure. Both callbacks end the refresh animation. mDatas is the one list the
 * adapter reads, so showDatas refills it in place rather than replacing it. Tapping a row opens
 * PersMessageActivity and passes that row's parentType and alertMesg as the "type" and "title"
 * extras.
 */
package com.brirovio.hxp.ui.e_personal.pMessage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.MessageTypeBean;
import com.brirovio.hxp.ui.e_personal.pMessage.messageContent.PersMessageActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>消息中心</p>
 */
@Layout(R.layout.activity_pers_message_type)
public class PersMessageTypeActivity extends BaseActivity<PersMessageTypePresenter>
        implements OnRefreshListener, PersMessageTypeView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Backing list shared by reference with the adapter; it must only be mutated, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<MessageTypeBean> mDatas = new ArrayList<>();
    /**
     * Assigned inside initAdapter, so showDatas must not run before initView.
     */
    private CommonAdapter<MessageTypeBean> mAdapter;


    @Override
    public PersMessageTypePresenter initPresenter() {
        return new PersMessageTypePresenter();
    }

    @Override
    public void initView() {
        StatusBarUtils.setDarkStatusBarText(this, true);
        setTitleBarStyle("消息中心", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh calls onRefresh, and load-more is turned off because the category list
        // comes back whole in one request with no paging.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);

        initAdapter();
    }

    /**
     * Left empty because onResume already requests the list each time the screen becomes visible,
     * including the first time.
     */
    @Override
    public void initData() {

    }

    @Override
    public void showDatas(List<MessageTypeBean> list) {
        // Clears and then refills so the adapter sees a full replacement of the rows, not an
        // append.
        mDatas.clear();
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
        // finishRefresh is wrapped so that an exception from the refresh layout is only logged and
        // does not escape the network callback.
        try {
            refreshLayout.finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so read states and counts are current after returning from a
        // category's message list.
        presenter.getDatas();
    }

    @Override
    public void loadError() {
        try {
            refreshLayout.finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initAdapter() {
        rvList.setAdapter(mAdapter = new CommonAdapter<MessageTypeBean>(
                activity, R.layout.item_message_type, mDatas) {
            @Override
            protected void convert(ViewHolder holder, MessageTypeBean messageTypeBean, int position) {
                // Rows with no bean or no parentType are left unbound, because the icon switch and
                // the click extras both depend on parentType.
                if (messageTypeBean == null || messageTypeBean.getParentType() == null) return;
                // Picks the row icon by parentType; types "4" and "5" use the same share icon, and
                // any other value leaves the icon unset.
                if (!messageTypeBean.isIsRead()) {
                    switch (messageTypeBean.getParentType()) {
                        case "1":
                            holder.setImageResource(R.id.iv_img, R.drawable.ic_type_activity);
                            break;
                        case "2":
                            holder.setImageResource(R.id.iv_img, R.drawable.ic_type_customer_service);
                            break;
                        case "3":
                            holder.setImageResource(R.id.iv_img, R.drawable.ic_type_system);
                            break;
                        case "4":
                            holder.setImageResource(R.id.iv_img, R.drawable.ic_type_share);
                            break;
                        case "5":
                            holder.setImageResource(R.id.iv_img, R.drawable.ic_type_share);
                            break;
                    }

                } else {
                    switch (messageTypeBean.getParentType()) {
                        case "1":
                            holder.setImageResource(R.id.iv_img, R.drawable.ic_type_activity);
                            break;
                        case "2":
                            holder.setImageResource(R.id.iv_img, R.drawable.ic_type_customer_service);
                            break;
                        case "3":
                            holder.setImageResource(R.id.iv_img, R.drawable.ic_type_system);
                            break;
                        case "4":
                            holder.setImageResource(R.id.iv_img, R.drawable.ic_type_share);
                            break;
                        case "5":
                            holder.setImageResource(R.id.iv_img, R.drawable.ic_type_share);
                            break;
                    }
                }

                // The category name shown in the row is the same string later passed as the title
                // of the opened screen.
                holder.setText(R.id.tv_type_name, messageTypeBean.getAlertMesg());
                // Description and time are shown only when content is non-empty, and cleared otherwise.
                if (!TextUtils.isEmpty(messageTypeBean.getContent())) {
                    holder.setText(R.id.tv_type_des, messageTypeBean.getContent());
                    holder.setText(R.id.tv_time, messageTypeBean.getTime());
                } else {
                    holder.setText(R.id.tv_type_des, "");
                    holder.setText(R.id.tv_time, "");
                }

                // The listener is set on each bind, so it always captures the bean currently bound
                // to this recycled holder.
                holder.setOnClickListener(R.id.layout_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(activity, PersMessageActivity.class)
                                .putExtra("type", messageTypeBean.getParentType())
                                .putExtra("title", messageTypeBean.getAlertMesg())
                        );
                    }
                });
            }

        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh uses the same fetch as onResume, and the callback ends the animation.
        presenter.getDatas();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches only when request code 1000 comes back with result code 2000; any other result
        // is ignored.
        if (requestCode == 1000 && resultCode == 2000) {
            presenter.getDatas();
        }
    }
}
