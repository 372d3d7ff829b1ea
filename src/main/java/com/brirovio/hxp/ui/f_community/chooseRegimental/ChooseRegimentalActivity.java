/*
 * Shows a list of nearby group leaders around the user's position and lets the user change that
 * position or open a leader's detail page. initView sets up the title bar, the list and the
 * refresh listener and builds the adapter; initData asks for location permission, and the first
 * valid location fix fills the address label, stores city and coordinates, and asks the presenter
 * for page 1. The presenter answers through showDatas or loadError. Pull-to-refresh, load-more and
 * every address change reuse the stored coordinates. Results from the address picker (request 100)
 * replace those coordinates and reload, and an OK result from the detail page (request 200) closes
 * this screen.
 */
package com.brirovio.hxp.ui.f_community.chooseRegimental;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NumberUtil;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.group.RegimentalBean;
import com.brirovio.hxp.custom.CircleImageView;
import com.brirovio.hxp.ui.f_community.chooseAddress.ChooseAddressActivity;
import com.brirovio.hxp.ui.f_community.regimentalDetail.RegimentalDetailActivity;
import com.brirovio.hxp.utils.BaiDuLocationUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_choose_regimental)
public class ChooseRegimentalActivity extends BaseActivity<ChooseRegimentalPresenter> implements OnRefreshLoadMoreListener, ChooseRegimentalView {
    @BindView(R.id.un_tv1)
    TextView unTv1;
    @BindView(R.id.tv_current_address)
    TextView tvCurrentAddress;
    @BindView(R.id.btn_choose_address)
    Button btnChooseAddress;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared by reference with mAdapter; showDatas changes it in place, so replacing
     * this instance would leave the adapter showing a stale list.
     */
    private List<RegimentalBean> mDatas = new ArrayList<>();
    private CommonAdapter<RegimentalBean> mAdapter;
    /**
     * Wraps mAdapter so that the empty_reg layout shows while mDatas is empty; this wrapper is
     * what the RecyclerView holds, so change notifications must go to it.
     */
    private EmptyWrapper mEmptyWrapper;
    /**
     * Both coordinates stay 0.0 until a location fix or a picked address sets them, so a refresh
     * before that sends 0,0 to the presenter.
     */
    private double longitude;//定义经纬度
    private double latitude;//定义经纬度
    /**
     * Null until the first fix or picked address; it is passed to the address picker as the "city"
     * extra.
     */
    private String city;


    //实列化 ChooseRegimentalPresenter类
    @Override
    public ChooseRegimentalPresenter initPresenter() {
        return new ChooseRegimentalPresenter();
    }


    /**
     * The adapter has to exist before any data arrives, because showDatas calls
     * mEmptyWrapper.notifyDataSetChanged directly.
     */
    @Override
    public void initView() {
        setTitleBarStyle("附近其他团长", 18, Color.parseColor("#ffffff"), Color.parseColor("#70D66C"));
        setLeftImageResource(R.drawable.ic_left_square);
        StatusBarUtils.setDarkStatusBarText(this, true);
        setStatusSpaceVisible(true, Color.parseColor("#70D66C"));
        rvList.setLayoutManager(new LinearLayoutManager(this));/*线性布局*/
        refreshLayout.setOnRefreshLoadMoreListener(this);/*刷新*/
        initAdapter();
    }

    @Override
    public void initData() {
        BaiDuLocationUtil.getInstance();
        // If permission is denied the callback does nothing more, so no request is made and the
        // list keeps its empty view.
        BaiDuLocationUtil.requestPermissions(activity, new BaiDuLocationUtil.OnRequestPermissionsCallback() {
            @Override
            public void onRequestPermissionsResult(boolean granted) {/*有权限开始定位*/
                Log.i("sye_http", "=====================权限" + granted);
                if (granted) {/*开始定位*/
                    BaiDuLocationUtil.getInstance().requestLocation(new BDAbstractLocationListener() {/*开始定位*/
                        @Override
                        public void onReceiveLocation(final BDLocation location) {
                            // Only GPS, network and offline fix types are accepted; a null
                            // location or any other type returns early without requesting data and
                            // without stopping the locator, so a later valid fix can still start
                            // the first load.
                            if (location == null
                                    || (location.getLocType() != BDLocation.TypeGpsLocation
                                    && location.getLocType() != BDLocation.TypeNetWorkLocation
                                    && location.getLocType() != BDLocation.TypeOffLineLocation)) {
                                return;/*定位失败，不用无效的坐标请求数据*/
                            }

                            // The null check covers the case where the view bindings have already
                            // been cleared; the label update is posted so that it runs on the
                            // view's UI thread.
                            if (tvCurrentAddress != null) {
                                tvCurrentAddress.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        unTv1.setText("您当前所在位置");/*在tvCurrentAddress中显示当前位置*/
                                        // With address "A Road" and description "near B" the label
                                        // reads "A Road(near B)"; with no description it is just
                                        // "A Road".
                                        if (TextUtils.isEmpty(location.getLocationDescribe())) {
                                            tvCurrentAddress.setText(location.getAddrStr());
                                        } else {
                                            tvCurrentAddress.setText(location.getAddrStr() + "(" + location.getLocationDescribe() + ")");
                                        }
                                    }
                                });
                            }
                            Log.i("sye_http", "=====================onReceiveLocation");
                            // These fields are set in the callback itself, not inside the posted
                            // Runnable, so the page-1 request below already uses the new
                            // coordinates.
                            city = location.getCity();
                            longitude = location.getLongitude();
                            latitude = location.getLatitude();
                            Log.i("sye_http", "=====================经纬度" + longitude + "，" + latitude + "，" + city);
                            // Page 1 makes the presenter call showDatas with refresh true, which
                            // clears the list before filling it.
                            presenter.getDatas(1, longitude, latitude);/*请求第一页数据*/
                            // Locating stops after the first accepted fix, so later fixes cannot
                            // trigger more page-1 requests or overwrite a picked address.
                            BaiDuLocationUtil.getInstance().stop();
                        }
                    });
                }
            }
        });
    }


    /*展示数据刷新通知adapter刷新数据*/
    @Override
    public void showDatas(boolean refresh, boolean noMore, List<RegimentalBean> regNearbys) {
        // A refresh replaces the list and a load-more appends to it: after page 1 with 10 rows,
        // page 2 with 10 rows leaves 20 rows.
        if (refresh) {
            mDatas.clear();
        }
        mDatas.addAll(regNearbys);
        mEmptyWrapper.notifyDataSetChanged();/*通知适配器刷新列表*/
        if (refresh) {
            refreshLayout.finishRefresh();/*完成刷新*/
        }
        // noMore is true when the presenter's page number has reached pageTotal, which turns off
        // further load-more. Otherwise finishLoadMore also runs after a refresh, which resets the
        // footer.
        if (noMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();/*完成加载并标记没有更多数据*/
        } else {
            refreshLayout.finishLoadMore();/*完成加载*/
        }
    }

    @Override
    public void loadError(boolean refresh) {
        if (refresh) {
            refreshLayout.finishRefresh(false);/*刷新失败*/
        } else {
            refreshLayout.finishLoadMore(false);/*加载更多失败*/
        }
    }

    @OnClick({R.id.btn_choose_address})
    public void onClick(View view) {
        // Request code 100 is matched in onActivityResult; the current label text is passed as
        // "showAddress" so the picker can show it.
        if (view.getId() == R.id.btn_choose_address) {
            startActivityForResult(new Intent(activity, ChooseAddressActivity.class)
                    .putExtra("city", city)
                    .putExtra("showAddress", tvCurrentAddress.getText().toString().trim()), 100);/*去ChooseAddressActivity重新定位*/
        }
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<RegimentalBean>(activity, R.layout.item_choose_regimental, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final RegimentalBean bean, int position) {
                CircleImageView civPortrait = holder.getView(R.id.civ_portrait);
                // With an empty or null avatar the default image is loaded; otherwise the same
                // default is used as placeholder and error image.
                if (!TextUtils.isEmpty(bean.getAvatar())) {
                    Picasso.get().load(bean.getAvatar()).placeholder(R.drawable.default_headpic).error(R.drawable.default_headpic).into(civPortrait);
                } else {//显示默认
                    Picasso.get().load(R.drawable.default_headpic).into(civPortrait);
                }
                holder.setText(R.id.tv_regimental_name, "团长：" + bean.getName());
                holder.setText(R.id.tv_regimental_area, "社区：" + bean.getCommunityName());
                // Address and area info are joined with no separator between them.
                holder.setText(R.id.tv_regimental_address, "取货地址：" + bean.getAddress() + bean.getAreaInfo());
                holder.setText(R.id.tv_distance, "距离您" + NumberUtil.formatDistance(bean.getDistance(), true));//距离自己多远
                // The listener is set again on each bind, so a recycled row always opens the bean
                // it currently shows.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Request code 200 is matched in onActivityResult; the coordinates sent
                        // are whatever is stored when the row is tapped.
                        startActivityForResult(new Intent(activity, RegimentalDetailActivity.class)
                                .putExtra("from", "app")
                                .putExtra("longitude", longitude)
                                .putExtra("latitude", latitude)
                                .putExtra("showAddress", tvCurrentAddress.getText().toString().trim())
                                .putExtra("orderGoodBean", bean), 200);/*跳转到团长详情页面*/
                    }
                });
            }
        };
        mEmptyWrapper = new EmptyWrapper(mAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_reg);
        rvList.setAdapter(mEmptyWrapper);
    }

    /**
     * Page tracking lives in the presenter; the activity only supplies the current coordinates.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData(longitude, latitude);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore(longitude, latitude);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1000/2000 result reloads page 1 with the coordinates that are already stored.
        if (requestCode == 1000 && resultCode == 2000) {
            presenter.refreshData(longitude, latitude);
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {/*选择地址界面回来的选完地址再传回地址重新显示*/
            Log.i("sye_http", "=====================onActivityResult--选择地址成功");
            if (data.getParcelableExtra("orderGoodBean") != null) {
                SuggestionResult.SuggestionInfo regimentalBean = data.getParcelableExtra("orderGoodBean");
                unTv1.setText("选择的位置");/*重新赋值*/
                tvCurrentAddress.setText(regimentalBean.getCity() + regimentalBean.getDistrict() + regimentalBean.getKey());
                city = regimentalBean.getCity();
                longitude = regimentalBean.getPt().longitude;
                latitude = regimentalBean.getPt().latitude;
                presenter.refreshData(longitude, latitude);
            }
        } else if (requestCode == 100 && resultCode == 100) {/*选择地址界面回来的点击了当前定位*/
            Log.i("sye_http", "=====================onActivityResult--点击当前定位回来");
            if (data.getParcelableExtra("mBdLocation") != null) {
                BDLocation bdLocation = data.getParcelableExtra("mBdLocation");
                unTv1.setText("当前定位");
                if (TextUtils.isEmpty(bdLocation.getLocationDescribe())) {
                    tvCurrentAddress.setText(bdLocation.getAddrStr());
                } else {
                    tvCurrentAddress.setText(bdLocation.getAddrStr() + "(" + bdLocation.getLocationDescribe() + ")");
                }
                city = bdLocation.getCity();
                longitude = bdLocation.getLongitude();
                latitude = bdLocation.getLatitude();
                presenter.refreshData(longitude, latitude);
            }
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            Log.i("sye_http", "=====================onActivityResult--绑定成功");
            finish();/*绑定成功后关闭页面*/
        }
    }

    @Override
    public void onDestroy() {
        // Stopping here keeps location updates requested in initData from going on after the
        // screen is gone, for example when no valid fix ever arrived.
        BaiDuLocationUtil.getInstance().stop();/*页面销毁时停止定位*/
        super.onDestroy();
    }
}
