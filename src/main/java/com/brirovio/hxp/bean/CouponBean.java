package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * One coupon of the personal coupon list (an entry of "orderList"); the list shows no field yet.
 */
public class CouponBean implements Serializable {
}
