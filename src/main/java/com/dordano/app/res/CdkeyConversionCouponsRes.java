/*
 * Extends Response with a resultData field holding one inner coupon record, whose sixteen String
 * fields are read through getters that turn null into an empty string.
 */
package com.dordano.app.res;

import com.cp.mylibrary.res.Response;

public class CdkeyConversionCouponsRes extends Response {
    /**
     * Unlike the fields of the inner record, this one has no null default: getResultData returns
     * null until setResultData stores a record.
     */
    private CdkeyConversionCouponsResBea resultData;

    public CdkeyConversionCouponsResBea getResultData() {
        return resultData;
    }

    public void setResultData(CdkeyConversionCouponsResBea resultData) {
        this.resultData = resultData;
    }

    /**
     * Being a non-static inner class, each instance belongs to an enclosing
     * CdkeyConversionCouponsRes, so code creating one directly must write outer.new
     * CdkeyConversionCouponsResBea().
     */
    public class CdkeyConversionCouponsResBea {

        /**
         * Every field is kept as a String, including the amounts, the rate, the day count and the
         * three times, so callers must parse these values themselves before any arithmetic or date
         * handling.
         */
        private String userCouponsId;
        private String couponsId;
        private String couponsName;
        private String couponsClasses;
        private String couponsType;
        private String money;
        private String rate;
        private String useDay;
        private String couponsImg;
        private String roleInfo;
        private String ruleMoney;
        private String usableRange;
        private String coursesId;
        private String createTime;
        private String startTime;
        private String endTime;

        /**
         * Each getter in this class follows the same rule: a null field yields "", so a record
         * whose userCouponsId was never set reads back as an empty string, and callers cannot tell
         * an unset value from an explicitly empty one.
         */
        public String getUserCouponsId() {
            return userCouponsId == null ? "" : userCouponsId;
        }

        /**
         * Setters store the argument as given, null included; the empty-string default is applied
         * only on read, so the field itself can still hold null.
         */
        public void setUserCouponsId(String userCouponsId) {
            this.userCouponsId = userCouponsId;
        }

        public String getCouponsId() {
            return couponsId == null ? "" : couponsId;
        }

        public void setCouponsId(String couponsId) {
            this.couponsId = couponsId;
        }

        public String getCouponsName() {
            return couponsName == null ? "" : couponsName;
        }

        public void setCouponsName(String couponsName) {
            this.couponsName = couponsName;
        }

        public String getCouponsClasses() {
            return couponsClasses == null ? "" : couponsClasses;
        }

        public void setCouponsClasses(String couponsClasses) {
            this.couponsClasses = couponsClasses;
        }

        public String getCouponsType() {
            return couponsType == null ? "" : couponsType;
        }

        public void setCouponsType(String couponsType) {
            this.couponsType = couponsType;
        }

        /**
         * An unset money reads as "", which Double.parseDouble would reject with a
         * NumberFormatException, so check for an empty value before converting.
         */
        public String getMoney() {
            return money == null ? "" : money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getRate() {
            return rate == null ? "" : rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getUseDay() {
            return useDay == null ? "" : useDay;
        }

        public void setUseDay(String useDay) {
            this.useDay = useDay;
        }

        public String getCouponsImg() {
            return couponsImg == null ? "" : couponsImg;
        }

        public void setCouponsImg(String couponsImg) {
            this.couponsImg = couponsImg;
        }

        public String getRoleInfo() {
            return roleInfo == null ? "" : roleInfo;
        }

        public void setRoleInfo(String roleInfo) {
            this.roleInfo = roleInfo;
        }

        public String getRuleMoney() {
            return ruleMoney == null ? "" : ruleMoney;
        }

        public void setRuleMoney(String ruleMoney) {
            this.ruleMoney = ruleMoney;
        }

        public String getUsableRange() {
            return usableRange == null ? "" : usableRange;
        }

        public void setUsableRange(String usableRange) {
            this.usableRange = usableRange;
        }

        public String getCoursesId() {
            return coursesId == null ? "" : coursesId;
        }

        public void setCoursesId(String coursesId) {
            this.coursesId = coursesId;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStartTime() {
            return startTime == null ? "" : startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

}
