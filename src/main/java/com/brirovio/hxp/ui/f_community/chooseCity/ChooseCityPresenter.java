/*
 * Fetches the city list from a remote endpoint into the citys cache, hands it to the view, and
 * filters that same cache for text search. searchCity reads only the cache and never fetches, so
 * it finds nothing until a getDatas response has arrived. A failed request shows an error toast
 * and leaves the cache unchanged.
 */
package com.brirovio.hxp.ui.f_community.chooseCity;

import android.text.TextUtils;

import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseCityPresenter extends BasePresenter<ChooseCityView> {

    /**
     * Shared by both methods: each successful response clears and refills it, and every search
     * reads it.
     */
    private List<CityBean> citys = new ArrayList<>();

    public void getDatas() {
        HttpUtil.post("https://api.shop.example/shop-api/pRegimental/showMapVo", new HttpCallBack(getView().getBaseActivity(), false, true) {

            @Override
            public void onSucceed(JSONObject json, String msg) {
                // Responses that arrive after the presenter is torn down are dropped before they
                // touch the view.
                if (isDestory()) return;
                // Cleared even when json is null, so in that case the view receives an empty list.
                citys.clear();
                if (json != null) {
                    JSONObject jsonObject = json.optJSONObject("showMap");
                    // showMap holds named groups, each an array of city objects, and all groups
                    // are flattened into one list in the keys' iteration order; for example,
                    // groups of 3 and 2 cities give 5 beans.
                    Iterator it = jsonObject.keys();
                    String key;
                    JSONArray arr;
                    int size;
                    JSONObject itemObj;
                    while (it.hasNext()) {
                        key = (String) it.next();
                        arr = jsonObject.optJSONArray(key);
                        size = arr.length();
                        for (int i = 0; i < size; i++) {
                            itemObj = arr.optJSONObject(i);
                            CityBean cityBean = new CityBean();
                            // A missing cityName or py becomes an empty string through optString.
                            cityBean.setCity(itemObj.optString("cityName"));
                            cityBean.setPy(itemObj.optString("py"));
                            citys.add(cityBean);

                        }
                    }
                }
                getView().showCitys(citys);


            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) return;
                ToastWithIconUtil.error(msg);
            }
        });

    }

    public List<CityBean> searchCity(String text) {
        List<CityBean> searchData = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            // Only the query is lowercased before the name test, while py is lowercased on both
            // sides, so a query of "Bei" matches a py of "Beijing".
            text = text.toLowerCase();
            if (citys != null && citys.size() > 0) {
                for (CityBean cityBean : this.citys) {
                    if (cityBean != null && cityBean.getCity().contains(text) ||
                            cityBean.getPy().toLowerCase().contains(text.toLowerCase())) {
                        searchData.add(cityBean);
                    }
                }
            }
        }
        // Empty text or an empty cache gives an empty list, never null.
        return searchData;
    }

}
