/*
 * Holds one page of accounts for a member: the up-prefixed fields, a fans count, paging numbers,
 * and a list of MemberJuniorVosBean entries carrying account, name, type, avatar and register-time
 * fields. Values are only stored and returned. Nothing here checks that the list size matches
 * pageSize or that pageNum stays within pageTotal. Serializing an instance walks into the list, so
 * both the list implementation and every element must be serializable.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;
import java.util.List;

public class MyFansBean implements Serializable {

    private String upAccount;
    /**
     * Kept as a String rather than a number, so callers that need arithmetic must parse it and
     * handle null or non-numeric text.
     */
    private String fansCount;//名下人数
    /**
     * The three paging ints default to 0 until set. For example, pageNum 2, pageSize 20 and
     * pageTotal 5 are stored exactly as given, with nothing derived between them.
     */
    private int pageTotal;
    private String upShowName;
    private String upTypeName;//等级
    private int pageSize;
    private String upNickName;
    private String upType;
    private int pageNum;
    private String upAvatar;
    /**
     * The setter stores the caller's list and the getter returns it unchanged, so a list that was
     * never set reads as null rather than empty.
     */
    private List<MemberJuniorVosBean> memberJuniorVos;

    public String getUpAccount() {
        return upAccount;
    }

    public void setUpAccount(String upAccount) {
        this.upAccount = upAccount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public String getUpShowName() {
        return upShowName;
    }

    public void setUpShowName(String upShowName) {
        this.upShowName = upShowName;
    }

    public String getUpTypeName() {
        return upTypeName;
    }

    public void setUpTypeName(String upTypeName) {
        this.upTypeName = upTypeName;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getUpNickName() {
        return upNickName;
    }

    public void setUpNickName(String upNickName) {
        this.upNickName = upNickName;
    }

    public String getUpType() {
        return upType;
    }

    public void setUpType(String upType) {
        this.upType = upType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getUpAvatar() {
        return upAvatar;
    }

    public void setUpAvatar(String upAvatar) {
        this.upAvatar = upAvatar;
    }

    public List<MemberJuniorVosBean> getMemberJuniorVos() {
        return memberJuniorVos;
    }

    public void setMemberJuniorVos(List<MemberJuniorVosBean> memberJuniorVos) {
        this.memberJuniorVos = memberJuniorVos;
    }

    /**
     * Static, so its instances hold no reference to an enclosing MyFansBean and can be built and
     * serialized alone. It implements Serializable because the outer bean's list holds it; without
     * that, serialization would fail with NotSerializableException.
     */
    public static class MemberJuniorVosBean implements Serializable {

        private String showAccount;
        private String showName;
        /**
         * Held as a String, so whatever date format the data carries passes through unparsed.
         */
        private String registerTime;
        private String nickName;
        private String typeName;
        private String avatar;
        private String type;
        private String account;

        public String getShowAccount() {
            return showAccount;
        }

        public void setShowAccount(String showAccount) {
            this.showAccount = showAccount;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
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
}
