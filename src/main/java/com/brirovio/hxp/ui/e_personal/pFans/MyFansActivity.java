/*
 * Screen that shows fan rows in a paged list with pull-to-refresh and load-more, under a header
 * card for the sharing member and a title with the fan count. Swipe gestures call onRefresh or
 * onLoadMore, which ask the presenter for page 1 or the next page. The presenter answers through
 * showDatas or loadError, which update the shared mDatas list and close the refresh or load-more
 * animation that started the request. Tapping a fan's phone number opens a confirm dialog that
 * places a call.
 */
package com.brirovio.hxp.ui.e_personal.pFans;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.brirovio.hxp.bean.MyFansBean;
import com.brirovio.hxp.custom.CircleImageView;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_my_fans)
public class MyFansActivity extends BaseActivity<MyFansPresenter> implements OnRefreshLoadMoreListener, MyFansView {

    @BindView(R.id.civ_share)
    CircleImageView civShare;//分享人头像
    @BindView(R.id.tv_share_name)
    TextView tvShareName;//分享人名字
    @BindView(R.id.tv_share_tip)
    TextView tvShareTip;
    @BindView(R.id.tv_share_phone)
    TextView tvSharePhone;//分享人手机号
    @BindView(R.id.rv_list)
    RecyclerView rvList;//我的粉丝列表
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//列表刷新
    /**
     * Shows the sharing member's type name; showDatas picks its background badge from the type
     * code.
     */
    @BindView(R.id.tv_share_type)
    TextView tvShareType;

    /**
     * The adapter holds this same list instance, so it is only cleared and appended to, never
     * reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<MyFansBean.MemberJuniorVosBean> mDatas = new ArrayList<>();
    private CommonAdapter<MyFansBean.MemberJuniorVosBean> mAdapter;//列表Adapter
    /**
     * Wraps mAdapter and shows the empty_data layout while mDatas is empty, so change
     * notifications go to this wrapper rather than to the inner adapter.
     */
    private EmptyWrapper mEmptyWrapper;//无数据
    /**
     * At most one dialog is kept: showDialog replaces it and onDestroy dismisses it.
     */
    private DeleteDialog deleteDialog;
    /**
     * The last non-null page received; the header and refresh rows are read from here rather than
     * from the argument.
     */
    private MyFansBean myFansBean;

    @Override
    public MyFansPresenter initPresenter() {
        return new MyFansPresenter();
    }

    @Override
    public void initView() {
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Must run before any showDatas call, because showDatas notifies mEmptyWrapper, which is
        // created only in initAdapter.
        initAdapter();
    }

    @Override
    public void initData() {
        // The first load uses the same refresh path as pull-down, so page 1 replaces whatever the
        // list held.
        presenter.refreshData();
    }

    @Override
    public void showDatas(boolean isRefresh, boolean isLastPage, MyFansBean myFansBean) {
        // A null page keeps the previous bean, so the header, and on refresh the rows, are rebuilt
        // from the last page that arrived.
        if (myFansBean != null) {
            this.myFansBean = myFansBean;
            // A null count shows as zero: a count of 12 gives "我的粉丝（12）" and null gives "我的粉丝（0）".
            if (this.myFansBean.getFansCount() != null) {
                setTitleBarStyle("我的粉丝" + "（" + this.myFansBean.getFansCount() + "）", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
            } else {
                setTitleBarStyle("我的粉丝" + "（0）", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
            }
        }

        // An empty or null avatar URL loads the default picture directly; otherwise the default
        // serves as both placeholder and error image.
        if (!TextUtils.isEmpty(this.myFansBean.getUpAvatar())) {
            Picasso.get().load(this.myFansBean.getUpAvatar()).placeholder(R.drawable.default_headpic).error(R.drawable.default_headpic).into(civShare);
        } else {
            Picasso.get().load(R.drawable.default_headpic).into(civShare);
        }

        tvShareName.setText(this.myFansBean.getUpNickName());
        tvShareTip.setText(this.myFansBean.getUpShowName());
        tvSharePhone.setText(this.myFansBean.getUpAccount());
        tvShareType.setText(this.myFansBean.getUpTypeName());
        // Codes "2", "3" and "4" share the service badge; any other code leaves the previous
        // background in place.
        switch (this.myFansBean.getUpType()) {
            case "0":
                tvShareType.setBackground(MyApplication.getRes().getDrawable(R.drawable.ic_tab_pers_consumer));
                break;
            case "1":
                tvShareType.setBackground(MyApplication.getRes().getDrawable(R.drawable.ic_tab_pers_shopkeeper));
                break;
            case "2":
                tvShareType.setBackground(MyApplication.getRes().getDrawable(R.drawable.ic_tab_pers_service));
                break;
            case "3":
                tvShareType.setBackground(MyApplication.getRes().getDrawable(R.drawable.ic_tab_pers_service));
                break;
            case "4":
                tvShareType.setBackground(MyApplication.getRes().getDrawable(R.drawable.ic_tab_pers_service));
                break;
        }

        // Clearing only on refresh makes page 1 replace the rows, while later pages append.
        if (isRefresh) {
            mDatas.clear();
        }
        // Here myFansBean is the parameter, which shadows the field: a null load-more page appends
        // nothing, so the stored page's rows are not added twice.
        if (isRefresh || myFansBean != null) {
            mDatas.addAll(this.myFansBean.getMemberJuniorVos());
        }
        mEmptyWrapper.notifyDataSetChanged();

        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        // On the last page the footer is closed with no-more-data so it stops triggering
        // onLoadMore; otherwise it is reset for the next page.
        if (isLastPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadError(boolean isRefresh) {
        // Passing false marks the animation as failed, and only the gesture that started the
        // request is closed.
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    private void initAdapter() {
        // convert runs each time a row is bound, including recycled holders, so every view in the
        // row is set on each call.
        mAdapter = new CommonAdapter<MyFansBean.MemberJuniorVosBean>(activity, R.layout.item_my_fans, mDatas) {
            @Override
            protected void convert(ViewHolder holder, MyFansBean.MemberJuniorVosBean item, int position) {
                CircleImageView civPic = holder.getView(R.id.civ_fans);
                if (!TextUtils.isEmpty(item.getAvatar())) {
                    Picasso.get().load(item.getAvatar()).placeholder(R.drawable.default_headpic).error(R.drawable.default_headpic).into(civPic);
                } else {
                    Picasso.get().load(R.drawable.default_headpic).into(civPic);
                }
                holder.setText(R.id.tv_fans_name, item.getNickName());
                holder.setText(R.id.tv_fans_phone, item.getAccount());
                holder.setText(R.id.tv_fans_tip, item.getShowName());
                holder.setText(R.id.tv_fans_time, item.getRegisterTime());
                TextView textView = holder.getView(R.id.tv_fans_type);
                textView.setText(item.getTypeName());
                // Same type-code to badge mapping as the header in showDatas.
                switch (item.getType()) {
                    case "0":
                        textView.setBackground(MyApplication.getRes().getDrawable(R.drawable.ic_tab_pers_consumer));
                        break;
                    case "1":
                        textView.setBackground(MyApplication.getRes().getDrawable(R.drawable.ic_tab_pers_shopkeeper));
                        break;
                    case "2":
                        textView.setBackground(MyApplication.getRes().getDrawable(R.drawable.ic_tab_pers_service));
                        break;
                    case "3":
                        textView.setBackground(MyApplication.getRes().getDrawable(R.drawable.ic_tab_pers_service));
                        break;
                    case "4":
                        textView.setBackground(MyApplication.getRes().getDrawable(R.drawable.ic_tab_pers_service));
                        break;
                }

                // The listener is set again on every bind and captures this row's item, so a
                // recycled holder dials the current row. The number dialed comes from
                // getShowAccount, not from the getAccount text shown in the row.
                holder.setOnClickListener(R.id.tv_fans_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(item.getNickName(), item.getShowAccount());
                    }
                });
            }
        };
        mEmptyWrapper = new EmptyWrapper(mAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_data);
        rvList.setAdapter(mEmptyWrapper);
    }

    /**
     * Any open dialog is dismissed first, so only one is ever on screen.
     */
    public void showDialog(String name, String phone) {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        deleteDialog = new DeleteDialog(activity, "确定要给" + name + "打电话？", "", "确定", new DeleteDialog.onBtnDelete() {
            @Override
            public void clickDelete() {
                // ACTION_CALL with a "tel:" URI dials at once instead of opening the dialer, which
                // is why the CALL_PHONE check follows.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                // Without the permission this asks for it with request code 1 and returns without
                // dialing; the user has to confirm again after granting it for a call to be
                // placed.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 申请权限
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CALL_PHONE},
                            1);
                    return;
                } else
                    activity.startActivity(intent);
            }

            @Override
            public void clickCancel() {
            }
        });
        deleteDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity
        // it is attached to.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request and result code pair reloads the list from page 1; any other
        // result is ignored.
        if (requestCode == 1000 && resultCode == 2000) {
            presenter.refreshData();
        }
    }
}
