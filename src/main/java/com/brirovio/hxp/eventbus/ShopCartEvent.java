/*
 * Holds no fields, and each call to create returns a new instance.
 */
package com.brirovio.hxp.eventbus;

/**
 * @desc: 跳转到购物车
 */


public class ShopCartEvent {

    public static ShopCartEvent create() {
        return new ShopCartEvent();
    }
}
