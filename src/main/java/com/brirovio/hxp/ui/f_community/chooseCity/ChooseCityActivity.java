/*
 * Shows a city picker with three parts: a full city list with an index bar and sticky section
 * headers loaded through the presenter, a text search that swaps in a second filtered list, and a
 * current-city line filled from a location lookup. Picking a city from either list returns its
 * name as the "chooseCity" extra with RESULT_OK and closes the screen. The activity owns mDatas
 * and mSearchDatas and shares them by reference with the adapters, the decoration and the index
 * bar, so both lists are refilled in place and never replaced.
 */
package com.brirovio.hxp.ui.f_community.chooseCity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.ClearEditText;
import com.brirovio.hxp.custom.SyeIndexBar;
import com.brirovio.hxp.utils.BaiDuLocationUtil;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_choose_city)
public class ChooseCityActivity extends BaseActivity<ChooseCityPresenter> implements ChooseCityView {

    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.indexBar)
    SyeIndexBar indexBar;
    @BindView(R.id.et_input)
    ClearEditText etInput;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.tv_refresh_current_city)
    TextView tvRefreshCurrentCity;
    @BindView(R.id.tv_current_city)
    TextView tvCurrentCity;
    @BindView(R.id.rv_city_search)
    RecyclerView rvCitySearch;
    @BindView(R.id.layout_all_city)
    FrameLayout layoutAllCity;
    @BindView(R.id.layout_curr)
    RelativeLayout layoutCurr;

    /**
     * Both adapters are the same type: one drives the full list and the other shows search
     * results, and the second is only created on the first non-empty query.
     */
    private CityAdapter mAdapter;
    private CityAdapter mSearchAdapter;
    private LinearLayoutManager mManager;
    private SuspensionDecoration mDecoration;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    /**
     * showCitys refills this instance, and the adapter, the sticky-header decoration and the index
     * bar all keep a reference to it.
     */
    private List<CityBean> mDatas = new ArrayList<>();
    /**
     * Reused across queries: each text change clears it and refills it from presenter.searchCity.
     */
    private List<CityBean> mSearchDatas = new ArrayList<>();

    @Override
    public ChooseCityPresenter initPresenter() {
        return new ChooseCityPresenter();
    }

    @Override
    public void initView() {
        //设置标题
        setTitleBarStyle("选择城市", 18, Color.parseColor("#ffffff"), Color.parseColor("#70D66C"));
        setLeftImageResource(R.drawable.ic_left_square);
        StatusBarUtils.setDarkStatusBarText(this, true);
        setStatusSpaceVisible(true, Color.parseColor("#70D66C"));

        rvCity.setLayoutManager(mManager = new LinearLayoutManager(this));
        rvCitySearch.setLayoutManager(new LinearLayoutManager(this));
        // Choosing a city puts its name into the launching intent under "chooseCity" and finishes
        // with RESULT_OK; the search adapter below does the same.
        mAdapter = new CityAdapter(this, mDatas, new CityAdapter.OnItemClick() {
            @Override
            public void getSelectBean(CityBean bean) {
                setResult(RESULT_OK, getIntent().putExtra("chooseCity", bean.getCity()));
                finish();
            }
        });
        // Wraps mAdapter so header rows can sit above the cities; header items are bound as plain
        // strings into the same tvCity view id.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBind(ViewHolder holder, int viewType, int layoutPosition, Object bean) {
                holder.setText(R.id.tvCity, (String) bean);
            }
        };
        rvCity.setAdapter(mHeaderAdapter);

        //如果add两个，那么按照先后顺序，依次渲染。
        rvCity.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDatas)
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount()));
        // The dividers are added after the sticky section headers, which were given the wrapper's
        // header row count so their positions are offset the same way as the wrapped list.
        rvCity.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL_LIST));

        // Only the hint view and layout manager are set here; the index bar gets its source list
        // and header count later, in showCitys, once data arrives.
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//索引列表的数据是否是真实的 不是拼音
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager


        etInput.setOnTextChangeListenr(new ClearEditText.TextChangeListenr() {
            @Override
            public void getChangedText(String str) {
                // Input that is only whitespace counts as empty, so it restores the full list and
                // the current-city row.
                if (str != null)
                    str = str.trim();
                if (TextUtils.isEmpty(str)) {
                    rvCitySearch.setVisibility(View.GONE);
                    layoutAllCity.setVisibility(View.VISIBLE);
                    layoutCurr.setVisibility(View.VISIBLE);
                    return;
                }
                // A non-empty query hides the full list and the current-city row and leaves only
                // the search list visible.
                rvCitySearch.setVisibility(View.VISIBLE);
                layoutAllCity.setVisibility(View.GONE);
                layoutCurr.setVisibility(View.GONE);
                mSearchDatas.clear();
                mSearchDatas.addAll(presenter.searchCity(str));
                // The search adapter is built on the first non-empty query; later queries only
                // need a refresh because it holds mSearchDatas by reference.
                if (mSearchAdapter == null) {
                    mSearchAdapter = new CityAdapter(activity, mSearchDatas, new CityAdapter.OnItemClick() {
                        @Override
                        public void getSelectBean(CityBean bean) {
                            setResult(RESULT_OK, getIntent().putExtra("chooseCity", bean.getCity()));
                            finish();
                        }
                    });
                    rvCitySearch.setAdapter(mSearchAdapter);
                } else {
                    mSearchAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Runs each time the screen initialises; the refresh button repeats only the location
        // step, not the list request.
        getCurrentCity();
        presenter.getDatas();
    }

    @OnClick({R.id.tv_refresh_current_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh_current_city://刷新当前城市
                getCurrentCity();
                break;
        }
    }

    /**
     * 获取当前定位
     */
    public void getCurrentCity() {
        //先判断是否有权，没有就提醒开启，并调用百度定位
        BaiDuLocationUtil.getInstance().requestPermissions(activity, new BaiDuLocationUtil.OnRequestPermissionsCallback() {
            @Override
            public void onRequestPermissionsResult(boolean success) {
                Log.i("sye_http", "=====================权限" + success);
                // When permission is refused nothing further happens, so the current-city text
                // keeps whatever it showed before.
                if (success) {
                    // The listener handles one fix and then stops the location client, so each
                    // call produces a single update.
                    BaiDuLocationUtil.getInstance().requestLocation(new BDAbstractLocationListener() {
                        @Override
                        public void onReceiveLocation(BDLocation location) {
                            Log.i("sye_http", "=====================当前城市：" + location.getCity());
                            // The field is read once into a local and null-checked because unbind
                            // may already have cleared it when the fix arrives; post queues the
                            // text change on the view's UI thread.
                            final TextView currentCity = tvCurrentCity;
                            if (currentCity != null) {
                                currentCity.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        currentCity.setText(location.getCity());
                                    }
                                });
                            }
                            BaiDuLocationUtil.getInstance().stop();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void showCitys(List<CityBean> cityBeans) {
        // Refills the shared list in place; an empty result still clears it, but then the index
        // bar, adapter and decoration are not refreshed.
        mDatas.clear();
        mDatas.addAll(cityBeans);
        if (mDatas.size() > 0) {
            // The index bar gets the same header count as the decoration, so both apply the same
            // offset for the wrapper's header rows.
            indexBar.setmSourceDatas(mDatas)
                    .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                    .invalidate();

            // setDatas hands over the same list instance; the notify on the wrapper adapter is
            // what redraws the rows.
            mAdapter.setDatas(mDatas);
            mHeaderAdapter.notifyDataSetChanged();
            mDecoration.setmDatas(mDatas);
        }
    }
}
