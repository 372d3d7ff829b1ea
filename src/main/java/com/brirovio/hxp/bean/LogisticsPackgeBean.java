/*
 * Describes one shipped package of an order: order and courier ids, courier name and code,
 * tracking number, status code and text, and the goods images. It only stores and returns values.
 * Because it is Serializable, serializing it also serializes the goods image list, which then
 * needs a serializable List implementation.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;
import java.util.List;

public class LogisticsPackgeBean implements Serializable {
    private String orderExpress;//订单物流信息
    /**
     * The setter keeps the caller's list itself and the getter hands back that same list, so edits
     * made through either reference show in this bean.
     */
    private List<String> goodsImages;//商品图片
    private String orderId;//订单id
    private String orderExpressId;//物流id
    private String shoppingName;//物流名称
    private String shoppingCode;//物流编号
    private String expressCode;//快递单号
    private String orderStateMsg;//物流状态消息
    /**
     * As an int it reads 0 until set. It is stored apart from orderStateMsg, and nothing here
     * keeps the code and the message in step.
     */
    private int orderStatus;//订单状态

    public String getOrderExpress() {
        return orderExpress;
    }

    public void setOrderExpress(String orderExpress) {
        this.orderExpress = orderExpress;
    }

    public List<String> getGoodsImages() {
        return goodsImages;
    }

    public void setGoodsImages(List<String> goodsImages) {
        this.goodsImages = goodsImages;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderExpressId() {
        return orderExpressId;
    }

    public void setOrderExpressId(String orderExpressId) {
        this.orderExpressId = orderExpressId;
    }

    public String getShoppingName() {
        return shoppingName;
    }

    public void setShoppingName(String shoppingName) {
        this.shoppingName = shoppingName;
    }

    public String getShoppingCode() {
        return shoppingCode;
    }

    public void setShoppingCode(String shoppingCode) {
        this.shoppingCode = shoppingCode;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getOrderStateMsg() {
        return orderStateMsg;
    }

    public void setOrderStateMsg(String orderStateMsg) {
        this.orderStateMsg = orderStateMsg;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
