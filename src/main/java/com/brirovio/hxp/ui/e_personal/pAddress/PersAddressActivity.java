/*
 * Lists the user's delivery addresses in a pull-to-refresh, load-more RecyclerView, and lets each
 * address be edited or deleted, or, in select mode, picked and returned to the caller.
 * PersAddressPresenter fetches pages and calls back showDatas or loadError, which fill the shared
 * mDatas list and stop the refresh layout's spinners. Adding and editing happen in
 * AddOrUpdateAddressActivity, which is started for a result; a result of 100 for request 100 or
 * 200 triggers presenter.refreshData(), which reloads page 1. Deletion goes through a confirm
 * dialog to presenter.deleteAddress, which refreshes the list itself on success.
 */
package com.brirovio.hxp.ui.e_personal.pAddress;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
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
import com.brirovio.hxp.bean.AddressBean;
import com.brirovio.hxp.custom.RoundBackgroundColorSpan;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.ui.e_personal.pAddress.pAddOrUpdateAddress.AddOrUpdateAddressActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @packageName com.brirovio.hxp.ui.e_personal.pAddress
 * @describe  收货地址
 */
@Layout(R.layout.activity_pers_address)
public class PersAddressActivity extends BaseActivity<PersAddressPresenter> implements
        OnRefreshLoadMoreListener, PersAddressView {

    @BindView(R.id.rv_list) RecyclerView rvList;//地址列表
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

    /**
     * Set from the flag_select_address extra in initData; only when it is true does tapping a row
     * return that address and close the screen.
     */
    private boolean isSelectAddress = false;//是否是选择收货地址
    /**
     * Holds the most recently shown delete confirmation, so onDestroy can dismiss it.
     */
    private DeleteDialog dialog;

    /**
     * Backing list shared by reference with mAdapter; showDatas changes it in place and notifies
     * the wrapper instead of swapping in a new list.
     */
    private List<AddressBean> mDatas = new ArrayList<>();
    private CommonAdapter<AddressBean> mAdapter;
    /**
     * Wraps mAdapter to show the empty_data layout when mDatas is empty; it is the adapter set on
     * rvList, so change notifications go through it.
     */
    private EmptyWrapper mEmptyWrapper;


    @Override
    public PersAddressPresenter initPresenter() {
        return new PersAddressPresenter();
    }

    @Override
    public void initView() {
        setTitleBarStyle("收货地址", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));//设置标题
        setLeftImageResource(R.drawable.ic_left_black);//设置返回按钮图片
        StatusBarUtils.setDarkStatusBarText(this, true);//设置状态栏的字为深色
        setRightImageResource(R.drawable.ic_add_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 with flag add; onActivityResult reloads the list when the add
                // screen returns result 100.
                startActivityForResult(new Intent(activity, AddOrUpdateAddressActivity.class).putExtra("flag", "add"), 100);
            }
        });//设置右面按钮

        rvList.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshLoadMoreListener(this);

        initAdapter();
    }


    @Override
    public void initData() {
        // Page 1 is requested before the select flag is read; the flag is only used later, in the
        // item click handler.
        presenter.refreshData();
        isSelectAddress = getIntent().getBooleanExtra("flag_select_address", false);
    }


    @Override
    public void showDatas(boolean isRefresh, boolean noMore, List<AddressBean> datas) {
        // A refresh replaces the list and a load-more appends to it; e.g. a page 1 of 10 addresses
        // followed by a page 2 of 3 leaves 13 rows.
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        mEmptyWrapper.notifyDataSetChanged();

        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        // Runs for refreshes as well as load-mores, so after page 1 the footer already reflects
        // whether a page 2 exists.
        if (noMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadError(boolean isRefresh) {
        // Page 1 requests count as refreshes and later pages as load-mores, so only the spinner
        // that was active is stopped as failed.
        if (isRefresh) {
            refreshLayout.finishRefresh(false);//刷新失败
        } else {
            refreshLayout.finishLoadMore(false);//加载更多失败
        }
    }


    @Override
    protected void onDestroy() {
        // dialog is only set once a delete button is tapped, so it may be null; dismissing it here
        // keeps a dialog that is still showing from outliving the activity window.
        if (dialog != null) {
            dialog.dismiss();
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


    private void initAdapter() {
        mAdapter = new CommonAdapter<AddressBean>(activity, R.layout.item_pers_address_list, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final AddressBean address, int position) {

                holder.setText(R.id.tv_name, address.getTrueName());//姓名
                holder.setText(R.id.tv_phone, address.getMobPhone());//手机号

                TextView tvAddress = holder.getView(R.id.tv_address);//收货地址
                // Default addresses get the two-character 默认 label in front, drawn as a rounded
                // badge at 12dp; both spans cover exactly indices 0 to 2, which is that prefix.
                if (address.getIsDefault()) {
                    String desc = "默认" + address.getAddress();
                    SpannableString ss = new SpannableString(desc);
                    ss.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#DBEDFF"), Color.parseColor("#3595EE")), 0, 2, 33);
                    ss.setSpan(new AbsoluteSizeSpan(12, true), 0, 2, 33);
                    tvAddress.setText(ss);
                    // The detail line is appended after the styled text; the region line comes
                    // from getAddress and the street detail from getAreaInfo, the same pairing the
                    // edit screen uses.
                    tvAddress.append("\n" + address.getAreaInfo());
                } else {
                    holder.setText(R.id.tv_address, address.getAddress() + "\n" + address.getAreaInfo());
                }

                holder.setOnClickListener(R.id.btn_edit, new View.OnClickListener() {//编辑
                    @Override
                    public void onClick(View v) {
                        // Passes the row's AddressBean under addressBean with flag update and
                        // request code 200, so a successful edit (result 100) reloads the list.
                        startActivityForResult(new Intent(mContext, AddOrUpdateAddressActivity.class)
                                .putExtra("flag", "update").putExtra("addressBean", address), 200);
                    }
                });

                holder.setOnClickListener(R.id.btn_delete, new View.OnClickListener() {//删除
                    @Override
                    public void onClick(View v) {
                        // Each tap builds a new dialog and overwrites the field; confirming sends
                        // the row's id to the presenter, which reloads page 1 on success, while
                        // cancel does nothing.
                        dialog = new DeleteDialog(mContext, "确认删除收货地址？", "", "删除", new DeleteDialog.onBtnDelete() {
                            @Override
                            public void clickDelete() {
                                presenter.deleteAddress(address.getId());
                            }

                            @Override
                            public void clickCancel() {

                            }
                        });
                        dialog.show();
                    }
                });
            }
        };
        mEmptyWrapper = new EmptyWrapper<>(mAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_data);
        rvList.setAdapter(mEmptyWrapper);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {//地址的点击选择事件
                // The size check ignores positions that do not map to an address in mDatas.
                if (isSelectAddress && mDatas.size() > position) {
                    // The incoming intent is reused as the result data and carries the chosen
                    // AddressBean under flag_address with result code 2001; the cast relies on
                    // AddressBean being Serializable.
                    setResult(2001, getIntent().putExtra("flag_address", (Serializable) mDatas.get(position)));//返回地址信息
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any one of these request and result pairs reloads page 1; the add and edit screens both
        // return 100, so a back press, which gives RESULT_CANCELED, leaves the list as it is.
        if ((requestCode == 1000 && resultCode == 2000)
                || (requestCode == 100 && resultCode == 100)
                || (requestCode == 200 && resultCode == 100)) {//刷新数据
            presenter.refreshData();
        }
    }
}
