/*
 * Gathers what the withdraw page needs in one bean: flags and status codes, amounts, two image
 * addresses, and two nested company records for the two invoice routes. Flags and numbers are
 * primitives, while the fulfill values and every nested field are text. The nested beans are
 * static and Serializable, so the whole tree serializes in one piece, and a missing nested object
 * stays null.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * The "result" of the withdraw page request. The is* names are the reply's keys.
 */
public class WithdrawBean implements Serializable {
    /**
     * Booleans read false until set, so an absent flag looks the same as a false one.
     */
    private boolean isOpenKP;
    /**
     * isPass and xfsCardStatus are ints that read 0 until set; their codes are not interpreted in
     * this class.
     */
    private int isPass;
    private int xfsCardStatus;
    private boolean isWithdraw;
    private String isWithdrawMsg;
    private boolean isTxWeek;
    private boolean isKpTxWeek;
    /**
     * Amounts are doubles reading 0.0 until set, while fulfillAmount and fulfillFee are text, so
     * those need parsing before any sum with these.
     */
    private double minAmount;
    private double withdraw;
    private double free;
    private String fulfillAmount;
    private String fulfillFee;
    private String billingImg;
    private String descriptionImg;
    /**
     * Null until set; check it before calling getCompany() or getSend().
     */
    private CompanyDataBean companyData;
    /**
     * Also null until set and independent of companyData; either, both or neither may be present.
     */
    private KPCompanyDataBean kpCompanyData;

    /**
     * The boolean getters drop the is prefix, as JavaBeans allows for booleans, so isOpenKP()
     * reads a property named openKP.
     */
    public boolean isOpenKP() {
        return isOpenKP;
    }

    /**
     * The setter keeps the prefix (setIsOpenKP), so by JavaBeans rules its property is isOpenKP,
     * the same as the key; the read and write names differ, and the other boolean pairs follow the
     * same pattern.
     */
    public void setIsOpenKP(boolean isOpenKP) {
        this.isOpenKP = isOpenKP;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public int getXfsCardStatus() {
        return xfsCardStatus;
    }

    public void setXfsCardStatus(int xfsCardStatus) {
        this.xfsCardStatus = xfsCardStatus;
    }

    public boolean isWithdraw() {
        return isWithdraw;
    }

    public void setIsWithdraw(boolean isWithdraw) {
        this.isWithdraw = isWithdraw;
    }

    /**
     * Unlike the boolean flags, this String field keeps the is prefix on both getter and setter,
     * getIsWithdrawMsg and setIsWithdrawMsg, so one property name serves both.
     */
    public String getIsWithdrawMsg() {
        return isWithdrawMsg;
    }

    public void setIsWithdrawMsg(String isWithdrawMsg) {
        this.isWithdrawMsg = isWithdrawMsg;
    }

    public boolean isTxWeek() {
        return isTxWeek;
    }

    public void setIsTxWeek(boolean isTxWeek) {
        this.isTxWeek = isTxWeek;
    }

    public boolean isKpTxWeek() {
        return isKpTxWeek;
    }

    public void setIsKpTxWeek(boolean isKpTxWeek) {
        this.isKpTxWeek = isKpTxWeek;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public double getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(double withdraw) {
        this.withdraw = withdraw;
    }

    public double getFree() {
        return free;
    }

    public void setFree(double free) {
        this.free = free;
    }

    public String getFulfillAmount() {
        return fulfillAmount;
    }

    public void setFulfillAmount(String fulfillAmount) {
        this.fulfillAmount = fulfillAmount;
    }

    public String getFulfillFee() {
        return fulfillFee;
    }

    public void setFulfillFee(String fulfillFee) {
        this.fulfillFee = fulfillFee;
    }

    public String getBillingImg() {
        return billingImg;
    }

    public void setBillingImg(String billingImg) {
        this.billingImg = billingImg;
    }

    public String getDescriptionImg() {
        return descriptionImg;
    }

    public void setDescriptionImg(String descriptionImg) {
        this.descriptionImg = descriptionImg;
    }

    public CompanyDataBean getCompanyData() {
        return companyData;
    }

    public void setCompanyData(CompanyDataBean companyData) {
        this.companyData = companyData;
    }

    public KPCompanyDataBean getKpCompanyData() {
        return kpCompanyData;
    }

    public void setKpCompanyData(KPCompanyDataBean kpCompanyData) {
        this.kpCompanyData = kpCompanyData;
    }

    /**
     * Where a company invoice goes: the company to invoice and where to send it.
     */
    public static class CompanyDataBean implements Serializable {
        /**
         * company and send are separate objects, each null until set, so a send address can be
         * present without a company and the other way round.
         */
        private CompanyBean company;
        private SendBean send;

        public CompanyBean getCompany() {
            return company;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
        }

        public SendBean getSend() {
            return send;
        }

        public void setSend(SendBean send) {
            this.send = send;
        }

        /**
         * The tax number and bank account are text, so leading zeros and long digit runs survive
         * unchanged.
         */
        public static class CompanyBean implements Serializable {
            private String title;
            private String taxNum;
            private String comAddress;
            private String valTel;
            private String openBank;
            private String bankAccount;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTaxNum() {
                return taxNum;
            }

            public void setTaxNum(String taxNum) {
                this.taxNum = taxNum;
            }

            public String getComAddress() {
                return comAddress;
            }

            public void setComAddress(String comAddress) {
                this.comAddress = comAddress;
            }

            public String getValTel() {
                return valTel;
            }

            public void setValTel(String valTel) {
                this.valTel = valTel;
            }

            public String getOpenBank() {
                return openBank;
            }

            public void setOpenBank(String openBank) {
                this.openBank = openBank;
            }

            public String getBankAccount() {
                return bankAccount;
            }

            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }
        }

        public static class SendBean implements Serializable {
            /**
             * Contact name, phone and address, all text with no format check.
             */
            private String sendName;
            private String sendPhone;
            private String sendAddress;

            public String getSendName() {
                return sendName;
            }

            public void setSendName(String sendName) {
                this.sendName = sendName;
            }

            public String getSendPhone() {
                return sendPhone;
            }

            public void setSendPhone(String sendPhone) {
                this.sendPhone = sendPhone;
            }

            public String getSendAddress() {
                return sendAddress;
            }

            public void setSendAddress(String sendAddress) {
                this.sendAddress = sendAddress;
            }
        }
    }

    /**
     * The company a personal invoice was made out to.
     */
    public static class KPCompanyDataBean implements Serializable {
        private String companyName;
        /**
         * A sum held as text, unlike the double amounts of the outer bean; parse it before
         * comparing with them.
         */
        private String sumWithdrawals;
        private String taxNumber;
        private String corporate;
        private String bankBranch;
        private String bankAccount;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getSumWithdrawals() {
            return sumWithdrawals;
        }

        public void setSumWithdrawals(String sumWithdrawals) {
            this.sumWithdrawals = sumWithdrawals;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public void setTaxNumber(String taxNumber) {
            this.taxNumber = taxNumber;
        }

        public String getCorporate() {
            return corporate;
        }

        public void setCorporate(String corporate) {
            this.corporate = corporate;
        }

        public String getBankBranch() {
            return bankBranch;
        }

        public void setBankBranch(String bankBranch) {
            this.bankBranch = bankBranch;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }
    }
}
