/*
 * Stand-in for the outside library com.baidu.location (Baidu location SDK), which no registry serves:
 * the listener a LocationClient hands each fix to.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
