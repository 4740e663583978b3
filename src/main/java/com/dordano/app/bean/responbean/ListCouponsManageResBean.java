/*
 * Holds a coupon listing: a share URL and a list of coupon entries. Each entry is an inner bean
 * with identifiers, amounts, rules, status, type, image, range and several time fields. Each
 * getter here maps null to a default, an empty string for text or a fresh empty list for the list,
 * so callers can read any field without a null check. Setters store what they are given, null
 * included, and the default is applied only when the value is read.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

import java.util.ArrayList;
import java.util.List;

public class ListCouponsManageResBean extends MyEntity {
    private String shareUrl;

    public String getShareUrl() {
        // An unset or null shareUrl reads as an empty string, so this getter cannot tell "missing"
        // apart from "empty".
        return shareUrl == null ? "" : shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    private List<ListCouponsManageResBeanBean> listCoupons;

    public List<ListCouponsManageResBeanBean> getListCoupons() {
        // When the field is null, each call builds a new ArrayList that is not stored, so items
        // added to it are lost; call setListCoupons to attach a list. A non-null list is returned
        // by reference, so changes to it do reach this bean.
        return listCoupons == null ? new ArrayList<>() : listCoupons;
    }

    /**
     * Passing null is allowed; getListCoupons then returns a fresh empty list again.
     */
    public void setListCoupons(List<ListCouponsManageResBeanBean> listCoupons) {
        this.listCoupons = listCoupons;
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * ListCouponsManageResBean. Outside this class it can only be created as outer.new
     * ListCouponsManageResBeanBean(), and its constructor takes that enclosing instance as a
     * hidden parameter, which matters to any code that builds entries by reflection.
     */
    public class ListCouponsManageResBeanBean extends MyEntity {
        /**
         * useDay 满减 消费
         * couponsTotal 金额
         * ruleMoney 适用规则
         * couponsStatus 优惠券状态
         */
        private String couponsCanTotal;
        private String useDay;
        private String couponsTotal;
        private String ruleMoney;
        private String couponsStatus;
        /**
         * userCouponsId and couponsId are separate fields with separate accessors. Nothing copies
         * one into the other, so set the one the reading code asks for.
         */
        private String userCouponsId;//用户卡券ID
        private String contentType;
        private String eventPlanningType;
        /**
         * startTime, beginTime, createTime and endTime are all free text. No order between them is
         * checked here, and each reads as empty when unset.
         */
        private String startTime;
        private String isStatus;


        private String couponsId;
        private String coursesId;
        private String couponsClasses;//卡券分类
        private String couponsName;
        private String roleInfo;//权益信息
        /**
         * money, rate and the coupon totals are strings, so an unset value comes back as "".
         * Integer.parseInt or new BigDecimal on that throws NumberFormatException, so check for
         * empty before converting.
         */
        private String money;
        private String rate;
        private String couponsImg;//卡券图片
        private String usableRange;//适用范围
        private String createTime;
        private String beginTime;
        private String endTime;
        private String couponsType;

        /**
         * Like every getter in this inner class, this returns an empty string for a null field, so
         * an empty result can mean either unset or set to empty.
         */
        public String getCouponsStatus() {
            return couponsStatus == null ? "" : couponsStatus;
        }

        public void setCouponsStatus(String couponsStatus) {
            this.couponsStatus = couponsStatus;
        }

        public String getUserCouponsId() {
            return userCouponsId == null ? "" : userCouponsId;
        }

        public void setUserCouponsId(String userCouponsId) {
            this.userCouponsId = userCouponsId;
        }

        public String getContentType() {
            return contentType == null ? "" : contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getEventPlanningType() {
            return eventPlanningType == null ? "" : eventPlanningType;
        }

        public void setEventPlanningType(String eventPlanningType) {
            this.eventPlanningType = eventPlanningType;
        }

        public String getStartTime() {
            return startTime == null ? "" : startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getIsStatus() {
            return isStatus == null ? "" : isStatus;
        }

        public void setIsStatus(String isStatus) {
            this.isStatus = isStatus;
        }

        /**
         * couponsCanTotal is declared first, but its accessors sit here. It follows the same
         * null-to-empty rule as the others.
         */
        public String getCouponsCanTotal() {
            return couponsCanTotal == null ? "" : couponsCanTotal;
        }

        public void setCouponsCanTotal(String couponsCanTotal) {
            this.couponsCanTotal = couponsCanTotal;
        }

        public String getCouponsId() {
            return couponsId == null ? "" : couponsId;
        }

        public void setCouponsId(String couponsId) {
            this.couponsId = couponsId;
        }

        public String getCouponsTotal() {
            return couponsTotal == null ? "" : couponsTotal;
        }

        public void setCouponsTotal(String couponsTotal) {
            this.couponsTotal = couponsTotal;
        }

        public String getRuleMoney() {
            return ruleMoney == null ? "" : ruleMoney;
        }

        public void setRuleMoney(String ruleMoney) {
            this.ruleMoney = ruleMoney;
        }

        public String getCoursesId() {
            return coursesId == null ? "" : coursesId;
        }

        public void setCoursesId(String coursesId) {
            this.coursesId = coursesId;
        }

        public String getCouponsClasses() {
            return couponsClasses == null ? "" : couponsClasses;
        }

        public void setCouponsClasses(String couponsClasses) {
            this.couponsClasses = couponsClasses;
        }

        public String getCouponsName() {
            return couponsName == null ? "" : couponsName;
        }

        public void setCouponsName(String couponsName) {
            this.couponsName = couponsName;
        }

        public String getRoleInfo() {
            return roleInfo == null ? "" : roleInfo;
        }

        public void setRoleInfo(String roleInfo) {
            this.roleInfo = roleInfo;
        }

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

        public String getCouponsImg() {
            return couponsImg == null ? "" : couponsImg;
        }

        public void setCouponsImg(String couponsImg) {
            this.couponsImg = couponsImg;
        }

        public String getUsableRange() {
            return usableRange == null ? "" : usableRange;
        }

        public void setUsableRange(String usableRange) {
            this.usableRange = usableRange;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getBeginTime() {
            return beginTime == null ? "" : beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCouponsType() {
            return couponsType == null ? "" : couponsType;
        }

        public void setCouponsType(String couponsType) {
            this.couponsType = couponsType;
        }

        /**
         * The useDay accessors come last in the class, though the field is declared near the top.
         * It too reads as empty when unset.
         */
        public String getUseDay() {
            return useDay == null ? "" : useDay;
        }

        public void setUseDay(String useDay) {
            this.useDay = useDay;
        }
    }
}
