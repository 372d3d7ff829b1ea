/*
 * Describes one group leader and the pick-up point as nine text fields, filled by setters and read
 * back unchanged; every field is null until set, and nothing is checked or converted.
 */
package com.brirovio.hxp.bean.group;

import java.io.Serializable;

/**
 * A community group leader and the pick-up point (an entry of "regNearbys", "regNearbyDetails",
 * or "pRegimentalVo" of a community order). distance is sent as text. Passed as a Serializable extra.
 */
public class RegimentalBean implements Serializable {
    /**
     * The id is text; compare ids with equals(), since two equal strings may be different objects.
     */
    private String id;
    private String avatar;
    private String name;
    private String communityName;
    private String phone;
    private String weChat;
    private String address;
    private String areaInfo;
    /**
     * Text, so any sort or comparison by distance must parse it first; in string order "10" comes
     * before "9".
     */
    private String distance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
