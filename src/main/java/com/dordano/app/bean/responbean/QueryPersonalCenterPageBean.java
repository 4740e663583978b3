/*
 * Holds the values a personal page reads: a name, phone, head image link, coupon count, money sum
 * and three status flags, eight strings in all that Gson fills from one JSON object. The getters
 * and setters only store and return values with no defaults, so any key the server leaves out
 * stays null.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 MoreFragment, QueryPersonalCenterPageRes。
 */
public class QueryPersonalCenterPageBean extends MyEntity {
    private String realName;
    private String userPhone;
    /**
     * A count held as text, so parse it before comparing it with zero.
     */
    private String userCouponsNum;
    private String headImage;
    /**
     * authFinancialPlanner, messageStatus and isMember are string flags, not booleans; their
     * accepted values are not defined in this class.
     */
    private String authFinancialPlanner;
    private String messageStatus;
    private String isMember;
    /**
     * An amount held as text, with no rounding or currency format applied here.
     */
    private String moneyDaySum;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserCouponsNum() {
        return userCouponsNum;
    }

    public void setUserCouponsNum(String userCouponsNum) {
        this.userCouponsNum = userCouponsNum;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getAuthFinancialPlanner() {
        return authFinancialPlanner;
    }

    public void setAuthFinancialPlanner(String authFinancialPlanner) {
        this.authFinancialPlanner = authFinancialPlanner;
    }

    public String getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getIsMember() {
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public String getMoneyDaySum() {
        return moneyDaySum;
    }

    public void setMoneyDaySum(String moneyDaySum) {
        this.moneyDaySum = moneyDaySum;
    }
}
