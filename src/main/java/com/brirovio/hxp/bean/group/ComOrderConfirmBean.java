/*
 * Plain serializable data holder for an order confirmation. It keeps amounts as strings, a double
 * proportion, the payment channels, the goods lines, a RegimentalBean and a ChooseCouponBean, each
 * exposed through a getter and setter pair with no logic or validation. Field names match the JSON
 * keys Gson binds by default, so the class can serve as the type argument of HttpCallBackBean.
 */
package com.brirovio.hxp.bean.group;

import com.brirovio.hxp.bean.ChooseCouponBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.hBean.HGroupDetailToPayBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only when PaymentBean, HGroupDetailToPayBean,
 * RegimentalBean, ChooseCouponBean and the list implementations held here are serializable too.
 */
public class ComOrderConfirmBean implements Serializable {

    private String balaBean;
    private String maxBean;
    private String price;
    private String money;
    private List<PaymentBean> channels;
    /**
     * This is the only numeric field, since price, money and the bean amounts are strings, so
     * combining them with it needs parsing first; an absent value stays 0.0.
     */
    private double balaBeanProportion;
    private List<HGroupDetailToPayBean> goodsList;
    private RegimentalBean pRegimentalVo;
    private String sumPrice;

    /**
     * Holds one ChooseCouponBean object, not a list, and stays null until set.
     */
    private ChooseCouponBean usableList;

    public String getMaxBean() {
        return maxBean;
    }

    public void setMaxBean(String maxBean) {
        this.maxBean = maxBean;
    }

    public double getBalaBeanProportion() {
        return balaBeanProportion;
    }

    public void setBalaBeanProportion(double balaBeanProportion) {
        this.balaBeanProportion = balaBeanProportion;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public RegimentalBean getpRegimentalVo() {
        return pRegimentalVo;
    }

    public void setpRegimentalVo(RegimentalBean pRegimentalVo) {
        this.pRegimentalVo = pRegimentalVo;
    }

    public List<HGroupDetailToPayBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<HGroupDetailToPayBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<PaymentBean> getChannels() {
        return channels;
    }

    public void setChannels(List<PaymentBean> channels) {
        this.channels = channels;
    }

    public ChooseCouponBean getUsableList() {
        return usableList;
    }

    public void setUsableList(ChooseCouponBean usableList) {
        this.usableList = usableList;
    }

    public String getBalaBean() {
        return balaBean;
    }

    public void setBalaBean(String balaBean) {
        this.balaBean = balaBean;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
