/*
 * Holds a balance and a history amount as strings, plus a list of BannerBean entries that Gson
 * builds from a JSON array.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;
import java.util.List;

/**
 * gson 解析的数据 bean，用于 MyYongJinActivity, QueryUserCommissionInfoHomeRes。
 */
public class QueryUserCommissionInfoHomeBean extends MyEntity {
    /**
     * Amounts are held as text, so parse them before doing arithmetic and guard against null.
     */
    private String balance;
    private String amountHistory;
    /**
     * Gson uses the declared element type to build each BannerBean; a missing key leaves the list
     * null, and the getter returns this same list rather than a copy.
     */
    private List<BannerBean> bannerList;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAmountHistory() {
        return amountHistory;
    }

    public void setAmountHistory(String amountHistory) {
        this.amountHistory = amountHistory;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }
}
