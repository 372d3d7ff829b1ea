/*
 * Stand-in for the outside library com.baidu.mapapi.search.sug (Baidu place suggestion search), which
 * no registry serves. The map service is not reached: requestSuggestion answers from the small table of
 * places below (name, city, district, latitude, longitude), keeping those whose name or district holds
 * the keyword and, when the option limits the search to a city, that lie in the city ("北京" and "北京市"
 * name the same city). The answer reaches the listener on the main thread; with no match the result's
 * list is null.
 */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private static final String[][] PLACES = {
            {"天安门广场", "北京市", "东城区", "39.909187", "116.397455"},
            {"王府井大街", "北京市", "东城区", "39.914690", "116.411270"},
            {"中关村大街", "北京市", "海淀区", "39.983424", "116.316155"},
            {"北京西站", "北京市", "丰台区", "39.894915", "116.321592"},
            {"人民广场", "上海市", "黄浦区", "31.232300", "121.475300"},
            {"南京东路步行街", "上海市", "黄浦区", "31.238000", "121.484000"},
            {"陆家嘴", "上海市", "浦东新区", "31.239700", "121.499800"},
            {"上海虹桥站", "上海市", "闵行区", "31.194300", "121.320300"},
            {"天河城", "广州市", "天河区", "23.132400", "113.322500"},
            {"北京路步行街", "广州市", "越秀区", "23.123800", "113.268200"},
            {"广州南站", "广州市", "番禺区", "22.989100", "113.269500"},
            {"深圳北站", "深圳市", "龙华区", "22.609700", "114.029100"},
            {"华强北", "深圳市", "福田区", "22.544800", "114.085900"},
            {"西湖", "杭州市", "西湖区", "30.242900", "120.150900"},
            {"杭州东站", "杭州市", "上城区", "30.291200", "120.212900"},
            {"人民广场", "郑州市", "金水区", "34.762000", "113.675800"},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (String[] place : PLACES) {
            boolean keyMatches = option.keyword != null && !option.keyword.isEmpty()
                    && (place[0].contains(option.keyword) || place[2].contains(option.keyword));
            boolean cityMatches = !option.cityLimit || option.city == null
                    || cityName(place[1]).equals(cityName(option.city));
            if (keyMatches && cityMatches) {
                found.add(new SuggestionResult.SuggestionInfo(place[0], place[1], place[2],
                        new LatLng(Double.parseDouble(place[3]), Double.parseDouble(place[4]))));
            }
        }
        final SuggestionResult result = new SuggestionResult(found.isEmpty() ? null : found);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
    }

    private static String cityName(String city) {
        String name = city.trim();
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }
}
