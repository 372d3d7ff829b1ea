/*
 * A three-wheel picker for province, city and district, where each wheel is filled from a POST
 * request that returns a list of areas under a parent id. setActivity starts the chain by loading
 * provinces. When a response's onAfter runs, it loads the next level for the preset or first row.
 * Turning the province or city wheel restarts the chain one level down. A counter for each level
 * in mRequestSeq drops late responses. The wheels are only looked up in onFinishInflate, so the
 * view must be inflated from XML before setActivity is called.
 */
package com.brirovio.hxp.custom.WheelView;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.R;
import com.brirovio.hxp.callback.HttpCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OftenAddressPickerLayout extends LinearLayout{
    private WheelView mProvincePicker;
    private WheelView mCityPicker;
    private WheelView mDisPicker;
    private ArrayList<AddressEntity> proList;//地址
    private ArrayList<AddressEntity> cityList;//地址
    private ArrayList<AddressEntity> disList;//地址
    /**
     * A value of -1 means no row has been recorded yet, so the first endSelect on any row counts
     * as a change.
     */
    private int mCurrProvinceIndex = -1;
    private int mCurrCityIndex = -1;
    private int mCurrDisIndex = -1;
    /**
     * One counter per level, indexed by type: 0 is province, 1 is city and 2 is district. Each
     * request bumps its level's counter, so only the newest request for that level is applied.
     */
    private final int[] mRequestSeq = new int[3];
    /**
     * Holds the selected district entry that getDis returns.
     */
    private WheelEntity mAdress;
    private WheelEntity mProvinceEmtry;
    private WheelEntity mCityEmtry;
    /**
     * Preset area ids used to choose the starting rows. A null or empty id, or one not found in
     * the loaded list, falls back to row 0.
     */
    private String inProID;
    private String inCityID;
    private String inAreaID;

    public OftenAddressPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OftenAddressPickerLayout(Context context) {
        this(context, null);
    }
    private Activity activity;
    /**
     * Stores the preset ids and loads provinces with an empty parent id. The rest of the cascade
     * follows from the response callbacks.
     */
    public void setActivity(Activity activity,String inProID,String inCityID,String inAreaID) {
        this.activity = activity;
        this.inProID = inProID;
        this.inCityID = inCityID;
        this.inAreaID = inAreaID;
        getAddressInfo(0,"");
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the layout that holds the three wheels into this view, then wires a listener
        // for each level.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_city_picker, this);
        mProvincePicker = (WheelView) findViewById(R.id.province_wv);
        mCityPicker = (WheelView) findViewById(R.id.city_wv);
        mDisPicker = (WheelView) findViewById(R.id.dis_wv);
        mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, WheelEntity text) {
                if (text == null){
                    return;
                }
                // Only a different row reloads cities. The selected entry's key is the province's
                // areaId, which becomes the parent id of the city request.
                if (mCurrProvinceIndex != id){
                    mCurrProvinceIndex = id;
                    mProvinceEmtry = text;
                    getAddressInfo(1, text.key);
                }

            }

            @Override
            public void selecting(int id, WheelEntity text) {
//选中过程  不做处理
            }
        });

        mCityPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, WheelEntity text) {
                if (text == null){
                    return;
                }
                // The same rule as for provinces, one level down: a new city row reloads districts
                // under its key.
                if (mCurrCityIndex != id){
                    mCurrCityIndex = id;
                    mCityEmtry = text;
                    getAddressInfo(2, text.key);
                }
            }

            @Override
            public void selecting(int id, WheelEntity text) {
            }
        });
        mDisPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, WheelEntity text) {
                if (text == null){
                    return;
                }
                // District is the last level, so a new row only records the entry and requests
                // nothing.
                if (mCurrDisIndex != id){
                    mAdress = text;
                    mCurrDisIndex = id;
                }
            }

            @Override
            public void selecting(int id, WheelEntity text) {
            }
        });
    }

    /**
     * 获取省份
     */
    public WheelEntity getProvince() {
        // Returns null before inflation. After that it returns the last recorded province, which
        // stays null until the province list first arrives.
        if (mProvincePicker == null){
            return null;
        }
        return mProvinceEmtry;
    }

    public WheelEntity getCity() {
        if (mCityPicker == null){
            return null;
        }
        return mCityEmtry;
    }

    public WheelEntity getDis() {
        if (mDisPicker == null){
            return null;
        }
        return mAdress;
    }

    /**
     * 获取地址
     * @param type 0：省，1：市；2：区
     * @param areaId 上一级id
     */
    private void getAddressInfo(final int type, String areaId){
        Map<String, String> map = new HashMap<>();
        map.put("areaId", areaId);
        map.put("type", type+"");
        // The counter is pre-incremented and captured. For example, two quick city changes send
        // requests 3 and 4. If 3 answers last, its seq of 3 no longer equals the counter value of
        // 4, so it is ignored.
        final int seq = ++mRequestSeq[type];
        HttpUtil.post("https://newapi.shop.example/hemu-api/address/findkmap", map, new HttpCallBack(){
            @Override
            public void onSucceed(JSONObject result, String msg) {
                if (seq != mRequestSeq[type]) {
                    return;
                }
                try {
                    // Parses the resultArray string into AddressEntity objects. A missing key
                    // throws JSONException, which is only printed, and the level's list and wheel
                    // stay as they were.
                    ArrayList<AddressEntity> list = new Gson().fromJson(result.getString("resultArray"), new TypeToken<ArrayList<AddressEntity>>() {}.getType());
                    switch (type){
                        case 0:
                            proList = list;
                            // The province wheel is given its data with setData, while the lower
                            // wheels use refreshData to replace their rows.
                            mProvincePicker.setData(getWheelEntityList(proList));

                            int index = 0;
                            // The search takes the first row whose areaId equals the preset.
                            // Otherwise index stays 0.
                            if (!TextUtils.isEmpty(inProID)){
                                for (int i = 0; i < proList.size(); i++) {
                                    if (proList.get(i).getAreaId().equals(inProID)){
                                        index = i;
                                        break;
                                    }
                                }
                            }
                            mProvincePicker.setDefault(index);
                            mProvinceEmtry = mProvincePicker.getSelectedItem();
                            break;
                        case 1:
                            cityList = list;
                            mCityPicker.refreshData(getWheelEntityList(cityList));
                            int index1 = 0;
                            // The city preset only applies when a province preset is also given.
                            // For example, inProID empty with inCityID "X" still selects row 0.
                            if (!TextUtils.isEmpty(inProID) && !TextUtils.isEmpty(inCityID)){
                                for (int i = 0; i < cityList.size(); i++) {
                                    if (cityList.get(i).getAreaId().equals(inCityID)){
                                        index1 = i;
                                        break;
                                    }
                                }
                            }
                            mCityPicker.setDefault(index1);
                            // Recording the default row means that the city listener treats a
                            // later endSelect on that same row as no change.
                            mCurrCityIndex = index1;
                            mCityEmtry = mCityPicker.getSelectedItem();
                            break;
                        case 2:
                            disList = list;
                            mDisPicker.refreshData(getWheelEntityList(disList));
                            int index2 = 0;
                            // The district preset needs all three preset ids to be non-empty.
                            if (!TextUtils.isEmpty(inProID) && !TextUtils.isEmpty(inCityID)&& !TextUtils.isEmpty(inAreaID)){
                                for (int i = 0; i < disList.size(); i++) {
                                    if (disList.get(i).getAreaId().equals(inAreaID)){
                                        index2 = i;
                                        break;
                                    }
                                }
                            }
                            mDisPicker.setDefault(index2);
                            // Recording the default row keeps getDis consistent with what the
                            // wheel shows before the user touches it.
                            mCurrDisIndex = index2;
                            mAdress = mDisPicker.getSelectedItem();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // The same check as in onSucceed, so a stale response does not start a cascade
                // from old data.
                if (seq != mRequestSeq[type]) {
                    return;
                }
                if (type == 0){
                    if (proList != null && !proList.isEmpty()) {
                        // The next level defaults to the first province's id. It is replaced by
                        // inProID only if that id is present in the list. For example, a preset
                        // that is missing from the list loads cities for row 0.
                        String areaId = proList.get(0).getAreaId();
                        if (!TextUtils.isEmpty(inProID)){
                            for (AddressEntity entity : proList) {
                                if ( entity.getAreaId().equals(inProID)){
                                    areaId = inProID;
                                    break;
                                }
                            }
                        }
                        getAddressInfo(1, areaId);
                    }else {
                        // With no provinces, the city and district wheels are emptied instead of
                        // showing entries from an earlier load.
                        if (cityList != null){
                            cityList.clear();
                            mCityPicker.refreshData(getWheelEntityList(cityList));
                        }
                        if (disList != null){
                            disList.clear();
                            mDisPicker.refreshData(getWheelEntityList(disList));
                        }
                    }
                }
                if (type == 1){
                    if (cityList != null && !cityList.isEmpty()) {
                        // The same fallback one level down: the first city, or inCityID if a
                        // province preset is also set and the id is found.
                        String areaId = cityList.get(0).getAreaId();
                        if (!TextUtils.isEmpty(inProID)&& !TextUtils.isEmpty(inCityID)){
                            for (AddressEntity entity : cityList) {
                                if ( entity.getAreaId().equals(inCityID)){
                                    areaId = inCityID;
                                    break;
                                }
                            }
                        }
                        getAddressInfo(2, areaId);
                    }else {
                        // With no cities, only the district wheel is emptied.
                        if (disList != null){
                            disList.clear();
                            mDisPicker.refreshData(getWheelEntityList(disList));
                        }
                    }
                }
            }

            @Override
            public void onError(String e, String stackTrace) {

            }
        });
    }

    /**
     * Builds one WheelEntity per address, in the same order, with areaId as the key and areaName
     * as the label. The key is what the listeners pass back as the parent id. The list must not be
     * null, which the callers ensure by null checks or by passing freshly parsed lists.
     */
    private ArrayList<WheelEntity> getWheelEntityList(ArrayList<AddressEntity> addresseEtities){
        ArrayList<WheelEntity> list = new ArrayList<>();

        int size = addresseEtities.size();
        for (int i = 0; i < size; i++) {
            AddressEntity addresseEtity = addresseEtities.get(i);
            list.add(new WheelEntity(addresseEtity.getAreaId(), addresseEtity.getAreaName()));
        }
        return list;
    }

}
