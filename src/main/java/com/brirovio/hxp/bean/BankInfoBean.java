/*
 * Holds one member's bank-card and real-name details as plain fields with getters and setters and
 * no logic, so every value reads back exactly as last set. Being Serializable lets a whole
 * instance be written out through Java serialization. With no explicit serialVersionUID, the
 * serialization id is computed from the class shape, so adding, removing or retyping fields
 * changes it.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

public class BankInfoBean implements Serializable {
    /**
     * The field is named isBindBank, but its accessors are isBindBank and setBindBank. Both
     * boolean flags start false until a setter runs.
     */
    private boolean isBindBank;//是否綁卡
    private boolean realNameAuth;//是否实名认证

    /**
     * Kept apart from bankId below: the two ids are stored and returned independently, and nothing
     * here keeps them in step.
     */
    private String memberBankId; //銀行id
    private String id;//实名认证的id
    /**
     * The New-suffixed card and id-number fields sit alongside idCardNo and bankNo, and setting
     * one pair never changes the other.
     */
    private String idCardNoNew;//认证银行身份证号
    private String bankNoNew;//认证银行卡号
    private String bankAddress;//开户行
    private String accountBankName;//开户行

    private String bankId;//银行id
    private String trueName;//真实姓名
    private String idCardNo;//身份证号
    private String phone;//电话号码
    private String bankNo;//银行卡号
    private String bankName;//银行名称
    private String bankImg;//银行logo

    /**
     * Getters return the stored reference, so a field that was never set reads back as null.
     */
    public String getAccountBankName() {
        return accountBankName;
    }

    public void setAccountBankName(String accountBankName) {
        this.accountBankName = accountBankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public boolean isBindBank() {
        return isBindBank;
    }

    public void setBindBank(boolean bindBank) {
        isBindBank = bindBank;
    }

    public boolean isRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(boolean realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public String getMemberBankId() {
        return memberBankId;
    }

    public void setMemberBankId(String memberBankId) {
        this.memberBankId = memberBankId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdCardNoNew() {
        return idCardNoNew;
    }

    public void setIdCardNoNew(String idCardNoNew) {
        this.idCardNoNew = idCardNoNew;
    }

    public String getBankNoNew() {
        return bankNoNew;
    }

    public void setBankNoNew(String bankNoNew) {
        this.bankNoNew = bankNoNew;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankImg() {
        return bankImg;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }
}
