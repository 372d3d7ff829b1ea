/*
 * Pairs a type code with a cart count. HWebActivity posts type 1 with a freshly fetched count and
 * type 2 with a count of zero.
 */
package com.brirovio.hxp.eventbus;

/**
 * @desc: 获取最新的购物车数量
 */


public class CartNumEvent {
    public int num;
    public int type;

    public CartNumEvent(int type, int num) {
        this.type = type;
        this.num = num;
    }

    public static CartNumEvent create(int type, int num) {
        return new CartNumEvent(type, num);
    }
}
