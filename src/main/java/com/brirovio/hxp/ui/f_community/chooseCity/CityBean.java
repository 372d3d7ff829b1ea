package com.brirovio.hxp.ui.f_community.chooseCity;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * One city of the city list ("showMap"): its name and the pinyin the server sends with it. The
 * index bar and the suspension header group the cities by the pinyin.
 */
public class CityBean extends BaseIndexPinyinBean {
    private String city;
    private String py;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    /**
     * The text the index letters are taken from: the pinyin as sent, so no conversion of the
     * Chinese name is needed.
     */
    @Override
    public String getTarget() {
        return py;
    }
}
