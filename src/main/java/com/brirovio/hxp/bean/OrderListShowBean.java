package com.brirovio.hxp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The "result" of the order list request: one page of orders and the page count.
 */
public class OrderListShowBean implements Serializable {
    private int pageTotal;
    private List<OrderShowBean> orderList;

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public List<OrderShowBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderShowBean> orderList) {
        this.orderList = orderList;
    }
}
