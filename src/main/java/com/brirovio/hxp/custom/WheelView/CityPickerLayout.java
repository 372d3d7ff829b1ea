/*
 * A three-wheel province, city and district picker that loads each level from the server.
 * setActivity requests the province list, each successful response fills its level's list and
 * wheel and preselects the entry whose ID matches the ID passed in (otherwise index 0), and
 * onAfter then requests the next level under that same entry. When the user settles on a new
 * province or city, the level below is reloaded, and per-level request numbers discard responses
 * that a newer request has overtaken. onFinishInflate has to run before setActivity because it
 * finds the wheels that the responses fill.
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
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CityPickerLayout extends LinearLayout {

    /**
     * 省市区 选择器
     */
    private WheelView mProvincePicker;
    private WheelView mCityPicker;
    private WheelView mDisPicker;
    /**
     * 省市区 选中item的位置
     */
    private int mCurrProvinceIndex = -1;
    /**
     * Starting at -1 means the first settled selection at any position, including 0, counts as a
     * change and triggers a load.
     */
    private int mCurrCityIndex = -1;
    private int mCurrDisIndex = -1;
    /**
     * 地址
     */
    private WheelEntity mCityEmtry;
    private WheelEntity mProvinceEmtry;
    /**
     * Holds the selected district; together with mProvinceEmtry and mCityEmtry this is what the
     * getters return.
     */
    private WheelEntity mAdress;

    /**
     * 显示区域
     */
    private ArrayList<AddressEntity> proList = new ArrayList<AddressEntity>();

    /**
     * Each list is cleared and refilled in place on every successful response, so wheel position i
     * always matches list index i.
     */
    private ArrayList<AddressEntity> cityList = new ArrayList<AddressEntity>();
    private ArrayList<AddressEntity> disList = new ArrayList<AddressEntity>();

    //0级  是省份 ,1级是市级, 2级 是区级

    private Activity activity;
    /**
     * These IDs are only used to preselect entries, and they are checked again on every later load
     * of their level, including loads started by the user choosing a different province or city.
     */
    private String inProID;//入参需要的地址  省
    private String inCityID;//  市
    private String inAreaID;//  区域
    /**
     * One counter per level. A request takes the next number and its callbacks act only if no
     * newer request for that level has been made, so if the user picks provinces A and then B, a
     * late city response for A is dropped.
     */
    private final int[] mRequestSeq = new int[3];//每级最近一次请求的序号

    public CityPickerLayout(Context context) {
        this(context, null);
    }

    public CityPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setActivity
     *
     * @param activity
     */
    public void setActivity(Activity activity, String proID, String cityID, String areaID) {
        // Requests the province level with an empty areaId, which begins the province, city and
        // district chain.
        this.activity = activity;
        inProID = proID;
        inCityID = cityID;
        inAreaID = areaID;

        //开始请求数据
        getAddressInfo(0, "");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The wheels exist only after this inflation, so the listeners below and every response
        // handler depend on this method having run.
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_city_picker, this);
        mProvincePicker = (WheelView) findViewById(R.id.province_wv);
        mCityPicker = (WheelView) findViewById(R.id.city_wv);
        mDisPicker = (WheelView) findViewById(R.id.dis_wv);
        mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, WheelEntity text) {
                if (text == null) {
                    return;
                }//选中省之后  拿到 该省份的districtId  然后再次调用网络数据

                // A selection that settles on the position already loaded does not request its
                // cities again.
                if (mCurrProvinceIndex != id) {
                    mCurrProvinceIndex = id;
                    mProvinceEmtry = text;
                    // Loads the cities under the selected entry's key; the city and district
                    // wheels keep their old data until the responses arrive.
                    getAddressInfo(1, text.key);
                }
            }

            @Override
            public void selecting(int id, WheelEntity text) {

            }
        });

        mCityPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, WheelEntity text) {
                if (text == null) {
                    return;
                }//选中城市之后  拿到 该城市的districtId  然后再次调用网络数据
                if (mCurrCityIndex != id) {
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
                if (text == null) {
                    return;
                }
                // The district is the last level, so a selection only records the entry and starts
                // no request.
                if (mCurrDisIndex != id) {
                    mCurrDisIndex = id;
                    mAdress = text;
                }
            }

            @Override
            public void selecting(int id, WheelEntity text) {

            }
        });


    }

    /**
     * 获取选中省信息
     *
     * @return
     */
    public WheelEntity getProvince() {

        // Returns null before inflation; after it, returns the last stored entry, which stays null
        // until a load or a selection sets it.
        if (mProvincePicker == null) {
            return null;
        }
        return mProvinceEmtry;
    }

    /**
     * 获取选中城市信息
     *
     * @return
     */
    public WheelEntity getCity() {

        if (mCityPicker == null) {
            return null;
        }
        return mCityEmtry;
    }


    /**
     * 获取选中区县信息
     *
     * @return
     */
    public WheelEntity getDis() {

        if (mDisPicker == null) {
            return null;
        }
        return mAdress;
    }


    /**
     * 网络请求 地区数据
     *
     * @param level    //要请求的级别,     省份等于0, 城市等于1,区域等于2
     * @param areaID   //上级地区的ID
     */
    private void getAddressInfo(final int level, String areaID) {

        // The counter is incremented before the request is sent, so this call's number is the
        // newest for its level until the next call.
        final int seq = ++mRequestSeq[level];
        Map<String, String> body = new HashMap<>();
        body.put("areaId", areaID);
        HttpUtil.post("https://api.mall.example/hemu-api/memberaddress/findarelist", body, new HttpCallBack() {
            @Override
            public void onSucceed(JSONObject result, String msg) {
                // A response from a superseded request is ignored so that it cannot overwrite the
                // lists with another parent's children.
                if (seq != mRequestSeq[level]) {
                    return;
                }

                switch (level) {

                    case 0: //省
                        try {
                            // A missing or malformed resultArray throws here, is caught below, and
                            // leaves the list and wheel as they were.
                            ArrayList<AddressEntity> provinceInfoList = new Gson().fromJson(result.getString("resultArray"),
                                    new TypeToken<ArrayList<AddressEntity>>() {
                                    }.getType());

                            proList.clear();
                            proList.addAll(provinceInfoList);

                            //处理省数据
                            mProvincePicker.setData(getWheelEntityList(proList));

                            //找到默认选中省份;
                            int proIndex = 0;
                            // With inProID matching the sixth province, proIndex becomes 5; with
                            // no match or no ID, the first province is selected.
                            if (!TextUtils.isEmpty(inProID)) {
                                for (int i = 0; i < proList.size(); i++) {
                                    if (proList.get(i).getAreaId().equals(inProID)) {
                                        proIndex = i;
                                        break;
                                    }
                                }
                            }
                            mProvincePicker.setDefault(proIndex);
                            // The selection is recorded directly from the wheel instead of waiting
                            // for the select listener.
                            mProvinceEmtry = mProvincePicker.getSelectedItem();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1: //城市
                        try {
                            ArrayList<AddressEntity> provinceInfoList = new Gson().fromJson(result.getString("resultArray"),
                                    new TypeToken<ArrayList<AddressEntity>>() {
                                    }.getType());

                            cityList.clear();
                            cityList.addAll(provinceInfoList);
                            //处理城市数据
                            mCityPicker.refreshData(getWheelEntityList(cityList));

                            int proIndex = 0;
                            //找到默认选中城市;
                            if (!TextUtils.isEmpty(inCityID)) {
                                for (int i = 0; i < cityList.size(); i++) {
                                    if (cityList.get(i).getAreaId().equals(inCityID)) {
                                        proIndex = i;
                                        break;
                                    }
                                }
                            }

                            mCityPicker.setDefault(proIndex);

                            mCityEmtry = mCityPicker.getSelectedItem();
                            // Keeps the index in step with the preselected city so that a later
                            // settle on the same position does not request its districts a second
                            // time.
                            mCurrCityIndex = proIndex;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2: //区
                        try {
                            ArrayList<AddressEntity> privde = new Gson().fromJson(result.getString("resultArray"),
                                    new TypeToken<ArrayList<AddressEntity>>() {
                                    }.getType());

                            disList.clear();
                            disList.addAll(privde);
                            //处理区域数据
                            mDisPicker.refreshData(getWheelEntityList(disList));

                            int proIndex = 0;
                            //找到默认选中区县;
                            if (!TextUtils.isEmpty(inAreaID)) {
                                for (int i = 0; i < disList.size(); i++) {
                                    if (disList.get(i).getAreaId().equals(inAreaID)) {
                                        proIndex = i;
                                        break;
                                    }
                                }
                            }

                            mDisPicker.setDefault(proIndex);

                            mAdress = mDisPicker.getSelectedItem();
                            // Same synchronisation for the district wheel.
                            mCurrDisIndex = proIndex;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }


            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // The stale check is repeated here because this callback starts the next level's
                // request.
                if (seq != mRequestSeq[level]) {
                    return;
                }

                // Chooses the province whose cities are loaded next: the one matching inProID if
                // the list has it, otherwise the first, which is the same entry the wheel
                // preselected.
                if (level == 0) {
                    //表示刚刚才请求到了 省信息,需要根据省信息 去拿到城市信息
                    if (proList != null && !proList.isEmpty()) {
                        String proID = proList.get(0).getAreaId();
                        if (!TextUtils.isEmpty(inProID)) {
                            for (AddressEntity entity : proList) {
                                if (entity.getAreaId().equals(inProID)) {
                                    proID = inProID;
                                    break;
                                }
                            }
                        }

                        //拿到的省中默认的拿到市
                        getAddressInfo(1, proID);
                    } else {

                        //没有省份数据, 清空城市和区县
                        if (cityList != null) {
                            // With no provinces, both lower wheels are emptied so that none of
                            // them shows children of an earlier province.
                            cityList.clear();
                            mCityPicker.refreshData(getWheelEntityList(cityList));
                        }

                        if (disList != null) {
                            disList.clear();
                            mDisPicker.refreshData(getWheelEntityList(disList));
                        }

                    }
                }

                // The same chain one level down: after cities arrive, districts are loaded for the
                // matched city or the first city.
                if (level == 1) {

                    if (cityList != null && !cityList.isEmpty()) {

                        String proID = cityList.get(0).getAreaId();
                        if (!TextUtils.isEmpty(inCityID)) {
                            for (AddressEntity entity : cityList) {
                                if (entity.getAreaId().equals(inCityID)) {
                                    proID = inCityID;
                                    break;
                                }
                            }
                        }

                        //拿到的city中默认的拿到区县
                        getAddressInfo(2, proID);
                    } else {
                        //没有城市数据, 清空区县
                        if (disList != null) {
                            disList.clear();
                            mDisPicker.refreshData(getWheelEntityList(disList));
                        }
                    }
                }
            }

            // Errors are ignored here, so the lists and wheels keep their previous contents.
            @Override
            public void onError(String ErrorCode, String msg) {

            }
        });
    }

    /**
     * 把地区列表转换为ArrayList<WheelEntity>
     */
    private ArrayList<WheelEntity> getWheelEntityList(List<AddressEntity> list) {

        // Keeps the list order, which is what lets the preselection loops use list indices as
        // wheel positions.
        ArrayList<WheelEntity> mList = new ArrayList<>();
        for (int i = 0, len = list.size(); i < len; i++) {

            AddressEntity entity = list.get(i);

            mList.add(new WheelEntity(entity.getAreaId(), entity.getAreaName()));
        }

        return mList;
    }


}
