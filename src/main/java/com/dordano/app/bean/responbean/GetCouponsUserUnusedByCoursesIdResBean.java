/*
 * Carries three String values and one nested ListCouponsManageResBean.ListCouponsManageResBeanBean
 * object. The three String getters turn null into "", so a coupon with no rateAmount reads as an
 * empty string, while getSelectCoursesMap returns null until its setter is called. tradeAmount and
 * rateAmount are both kept as text, and nothing here chooses between them or applies either one to
 * a price.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class GetCouponsUserUnusedByCoursesIdResBean extends MyEntity{


    /**
     * tradeAmount : 优惠劵金额
     * rateAmount : 折扣劵折扣
     * userCouponsId : 用户优惠劵ID
     * selectCoursesMap :
     */

    private ListCouponsManageResBean.ListCouponsManageResBeanBean selectCoursesMap;
    private String tradeAmount;
    private String rateAmount;
    private String userCouponsId;




    public ListCouponsManageResBean.ListCouponsManageResBeanBean getSelectCoursesMap() {
        return selectCoursesMap;
    }

    public void setSelectCoursesMap(ListCouponsManageResBean.ListCouponsManageResBeanBean selectCoursesMap) {
        this.selectCoursesMap = selectCoursesMap;
    }

    public String getTradeAmount() {
        return tradeAmount==null ? "" : tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getRateAmount() {
        return rateAmount==null ? "" : rateAmount;
    }

    public void setRateAmount(String rateAmount) {
        this.rateAmount = rateAmount;
    }

    public String getUserCouponsId() {
        return userCouponsId==null ? "" : userCouponsId;
    }

    public void setUserCouponsId(String userCouponsId) {
        this.userCouponsId = userCouponsId;
    }
}
