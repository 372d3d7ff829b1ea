/*
 * Stand-in for the outside library com.baidu.mapapi (Baidu map SDK), which no registry serves:
 * a point given by latitude and longitude, as a place suggestion carries it.
 */
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
