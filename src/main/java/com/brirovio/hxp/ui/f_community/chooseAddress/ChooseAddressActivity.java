/*
 * Lets the user pick an address within a city for the community section, either from Baidu place
 * suggestions or from the device's current location. The city and a displayed address arrive as
 * the "city" and "showAddress" extras. Typing or tapping search sends the city and keyword to
 * ChooseAddressPresenter, which calls back showAddressList to refill the shared mInfoList behind
 * the adapter. Tapping a suggestion returns it with RESULT_OK, and tapping the current address
 * returns the last located BDLocation with result code 100. Tapping the city opens
 * ChooseCityActivity, whose result replaces currCity.
 */
package com.brirovio.hxp.ui.f_community.chooseAddress;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.ClearEditText;
import com.brirovio.hxp.ui.f_community.chooseCity.ChooseCityActivity;
import com.brirovio.hxp.utils.BaiDuLocationUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区选择地址界面
 */
@Layout(R.layout.activity_choose_address)
public class ChooseAddressActivity extends BaseActivity<ChooseAddressPresenter> implements ChooseAddressView {
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_input)
    ClearEditText etInput;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.tv_current_address)
    TextView tvCurrentAddress;
    @BindView(R.id.tv_refresh_current_address)
    TextView tvRefreshCurrentAddress;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    //当前城市
    private String currCity;
    //当前关键字
    private String currKeywords;
    /**
     * Set only by the refresh-location callback, so it stays null until the user refreshes;
     * tapping the current address returns it whether or not it is set.
     */
    private BDLocation mBdLocation;
    /**
     * The single list instance handed to the adapter when it is built; it must be cleared and
     * refilled in place, because assigning a new list would leave the adapter showing the old one.
     */
    private List<SuggestionResult.SuggestionInfo> mInfoList = new ArrayList<>();
    private CommonAdapter<SuggestionResult.SuggestionInfo> mAdapter;
    /**
     * Wraps the adapter so that empty_address is shown when there are no suggestions; change
     * notifications go through it because it is the adapter attached to the RecyclerView.
     */
    private EmptyWrapper mEmptyWrapper;
    /**
     * Only used to seed the current-address text from the launching intent.
     */
    private String showAddress;

    @Override
    public ChooseAddressPresenter initPresenter() {
        return new ChooseAddressPresenter();
    }

    @Override
    public void initView() {
        setTitleBarStyle("选择地址", 18, Color.parseColor("#ffffff"), Color.parseColor("#70D66C"));
        setLeftImageResource(R.drawable.ic_left_square);
        StatusBarUtils.setDarkStatusBarText(this, true);
        setStatusSpaceVisible(true, Color.parseColor("#70D66C"));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // A missing "city" extra leaves currCity null, and no search is sent until a city is
        // chosen in ChooseCityActivity.
        currCity = getIntent().getStringExtra("city");
        showAddress = getIntent().getStringExtra("showAddress");
        tvCity.setText(currCity);
        tvCurrentAddress.setText(showAddress);
    }

    @Override
    public void initData() {
        etInput.setOnTextChangeListenr(new ClearEditText.TextChangeListenr() {
            @Override
            public void getChangedText(String text) {
                // A search is sent on every text callback from the edit field, but only when both
                // the city and the text are non-empty.
                if (!TextUtils.isEmpty(currCity) && !TextUtils.isEmpty(text)) {
                    presenter.searchAddress(currCity, text);
                }
            }
        });
    }

    @OnClick({R.id.tv_city, R.id.btn_search, R.id.tv_current_address, R.id.tv_refresh_current_address})
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 100 is the one onActivityResult checks for when accepting a chosen
            // city.
            case R.id.tv_city:
                //前往选择城市
                startActivityForResult(new Intent(activity, ChooseCityActivity.class), 100);
                break;
            case R.id.btn_search:
                //搜索
                currKeywords = etInput.getText().toString().trim();
                // Unlike the typing path, the button trims the text first and keeps it in
                // currKeywords; whitespace-only input therefore sends nothing.
                if (!TextUtils.isEmpty(currCity) && !TextUtils.isEmpty(currKeywords)) {
                    presenter.searchAddress(currCity, currKeywords);
                }
                break;
            // Returns result code 100 rather than RESULT_OK, with the BDLocation under
            // "mBdLocation", possibly null. The result is the launching intent itself, so it still
            // carries the original "city" and "showAddress" extras. The caller can tell this
            // result apart from a picked suggestion only by the result code.
            case R.id.tv_current_address:
                //当前地址
                setResult(100, getIntent().putExtra("mBdLocation", mBdLocation));
                finish();
                break;
            // Each tap starts a location request; the listener stores the first location it
            // receives and then stops the locator.
            case R.id.tv_refresh_current_address:
                //刷新地址
                BaiDuLocationUtil.getInstance().requestLocation(new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        Log.i("app_http", "=====================当前地址：" + location.getAddrStr());
                        mBdLocation = location;
                        if (tvCurrentAddress != null) {
                            // The text update is posted to the view rather than set directly from
                            // the location callback. The null check skips it once unbind has
                            // cleared the field. With a description, address "X" and description
                            // "Y" show as "X(Y)"; with no description, only "X" is shown.
                            tvCurrentAddress.post(new Runnable() {
                                @Override
                                public void run() {
                                    //当前用户定位拿到的地址
                                    if (TextUtils.isEmpty(location.getLocationDescribe())) {
                                        tvCurrentAddress.setText(location.getAddrStr());
                                    } else {
                                        tvCurrentAddress.setText(location.getAddrStr() + "(" + location.getLocationDescribe() + ")");
                                    }
                                }
                            });
                        }
                        // Stopping after the first delivered location means each refresh tap
                        // yields one update.
                        BaiDuLocationUtil.getInstance().stop();
                    }
                });
                break;
        }
    }

    /**
     * A null list from the search empties mInfoList, which lets the empty wrapper show its empty
     * view.
     */
    @Override
    public void showAddressList(List<SuggestionResult.SuggestionInfo> infoList) {
        //数据清空
        mInfoList.clear();
        if (infoList != null) {
            mInfoList.addAll(infoList);
        }
        // The adapter and wrapper are built on the first result only; later results reuse them and
        // just notify the wrapper.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<SuggestionResult.SuggestionInfo>(activity, R.layout.item_choose_address, mInfoList) {
                @Override
                protected void convert(ViewHolder holder, SuggestionResult.SuggestionInfo suggestionInfo, int position) {
                    holder.setText(R.id.tv_key, suggestionInfo.getKey());
                    // City and district are joined with no separator, so city "A" with district
                    // "B" shows as "AB".
                    holder.setText(R.id.tv_address, suggestionInfo.getCity() + suggestionInfo.getDistrict());
                }
            };
            mEmptyWrapper = new EmptyWrapper<>(mAdapter);
            mEmptyWrapper.setEmptyView(R.layout.empty_address);
            rvList.setAdapter(mEmptyWrapper);
        } else {
            mEmptyWrapper.notifyDataSetChanged();
        }
        // A new listener is set on every result, replacing the previous one, and it reads
        // mInfoList at click time.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps are ignored when there are no suggestions. Otherwise the chosen
                // SuggestionInfo is returned under "orderGoodBean" with RESULT_OK, cast to
                // Parcelable so putExtra can carry it.
                if (mInfoList.size() > 0) {
                    //返回选中的地址
                    setResult(RESULT_OK, getIntent().putExtra("orderGoodBean", (Parcelable) mInfoList.get(position)));
                    Log.i("app_http", "=====================onItemClick");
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a non-null "chooseCity" replaces the city. The current suggestions
        // and typed text stay as they are, and the next search uses the new city.
        if (requestCode == 100 && resultCode == RESULT_OK && data.getStringExtra("chooseCity") != null) {
            currCity = data.getStringExtra("chooseCity");
            Log.i("app_http", "=====================chooseCity" + currCity);
            tvCity.setText(currCity);
        }
    }
}
