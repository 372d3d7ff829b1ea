/*
 * Holds a user's profile as plain fields with getter and setter pairs: names, contact and account
 * text, flags, order counters and a list of ServiceLifeBean entries. Every accessor only reads or
 * writes its field. Unset Strings and the list are null, ints are 0 and booleans are false. Unlike
 * the other beans here, it does not implement Serializable, so it cannot be written with Java
 * object serialization as it stands.
 */
package com.brirovio.hxp.bean;

import java.util.List;

public class UserInfoBean {

    private String nickName;
    /**
     * Kept as text, as are balaWait and the other String amounts. No getter parses them.
     */
    private String balaBean;
    private String avatar;
    private String type;
    private String account;
    /**
     * These four counters are ints defaulting to 0. A count that was never set reads the same as a
     * real zero.
     */
    private int refundCount;
    private int notPendingCount;
    private int notExpressCount;
    private int notPayCount;
    private String balaWait;
    private String typeMsg;
    /**
     * Holds only a true or false flag; no password text is stored in this class.
     */
    private boolean payPwd;
    private boolean realNameAuth;
    private String mobile;
    private String typeInfo;
    private String secMemberId;
    /**
     * The booleans prefixed with "is" have accessors that drop the prefix: isTypeShow() and
     * setTypeShow() expose the property "typeShow", and the same pattern applies to isRegimental,
     * isBindRegimental, isSeckill and isBindBank.
     */
    private boolean isTypeShow;
    private boolean isRegimental;
    private boolean isBindRegimental;
    private boolean isSeckill;
    private String trueName;
    /**
     * Null until setLifeList is called. It is stored by reference, so the caller's list and this
     * field are the same object.
     */
    private List<ServiceLifeBean> lifeList;
    private String regimentalId;
    private boolean isBindBank;
    private String imageUrl;
    /**
     * A String, unlike the int counters, so it defaults to null rather than 0 and must be parsed
     * before any counting.
     */
    private String sidCount;
    public String getRegimentalId() {
        return regimentalId;
    }

    public void setRegimentalId(String regimentalId) {
        this.regimentalId = regimentalId;
    }

    public List<ServiceLifeBean> getLifeList() {
        return lifeList;
    }

    /**
     * Keeps the passed list itself, not a copy.
     */
    public void setLifeList(List<ServiceLifeBean> lifeList) {
        this.lifeList = lifeList;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public boolean isSeckill() {
        return isSeckill;
    }

    public void setSeckill(boolean seckill) {
        isSeckill = seckill;
    }

    public boolean isBindRegimental() {
        return isBindRegimental;
    }

    public void setBindRegimental(boolean bindRegimental) {
        isBindRegimental = bindRegimental;
    }

    public boolean isBindBank() {
        return isBindBank;
    }

    public void setBindBank(boolean bindBank) {
        isBindBank = bindBank;
    }

    public boolean isRegimental() {
        return isRegimental;
    }

    public void setRegimental(boolean regimental) {
        isRegimental = regimental;
    }

    public boolean isTypeShow() {
        return isTypeShow;
    }

    public void setTypeShow(boolean typeShow) {
        isTypeShow = typeShow;
    }


    public String getSecMemberId() {
        return secMemberId;
    }

    public void setSecMemberId(String secMemberId) {
        this.secMemberId = secMemberId;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public void setTypeInfo(String typeInfo) {
        this.typeInfo = typeInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(boolean realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public boolean isPayPwd() {
        return payPwd;
    }

    public void setPayPwd(boolean payPwd) {
        this.payPwd = payPwd;
    }

    public String getTypeMsg() {
        return typeMsg;
    }

    public void setTypeMsg(String typeMsg) {
        this.typeMsg = typeMsg;
    }

    public String getBalaWait() {
        return balaWait;
    }

    public void setBalaWait(String balaWait) {
        this.balaWait = balaWait;
    }

    public int getNotPayCount() {
        return notPayCount;
    }

    public void setNotPayCount(int notPayCount) {
        this.notPayCount = notPayCount;
    }

    public int getNotExpressCount() {
        return notExpressCount;
    }

    public void setNotExpressCount(int notExpressCount) {
        this.notExpressCount = notExpressCount;
    }

    public int getNotPendingCount() {
        return notPendingCount;
    }

    public void setNotPendingCount(int notPendingCount) {
        this.notPendingCount = notPendingCount;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    public String getBalaBean() {
        return balaBean;
    }

    public void setBalaBean(String balaBean) {
        this.balaBean = balaBean;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
