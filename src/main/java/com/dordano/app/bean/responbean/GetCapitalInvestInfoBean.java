/*
 * Holds three lists of ZhaiWuBean entries, several String amounts and a planId, each with a getter
 * and a setter. Only getOtherAssest turns null into "". Every other getter, the three list getters
 * included, returns null when its field is unset, so a caller looping over carDebt, houseDebt or
 * otherDebt must check for null first. The lists are stored and returned by reference, so adding
 * to a returned list changes this object.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class GetCapitalInvestInfoBean extends MyEntity{


    /**
     * otherDebt :
     * stockAccount :
     * monetaryFund :
     * investmentFunds :
     * financeProducts :
     * p2p :
     * deposit :
     * planId :
     */

    private List<ZhaiWuBean> carDebt;
    private List<ZhaiWuBean> houseDebt;
    private List<ZhaiWuBean> otherDebt;
    /**
     * otherInvestment and otherAssest are single String values, unlike the debt fields, which hold
     * lists of ZhaiWuBean entries.
     */
    private String otherInvestment;
    private String otherAssest;


    private String stockAccount;
    private String monetaryFund;
    private String investmentFunds;
    private String financeProducts;
    private String p2p;
    private String deposit;
    /**
     * planId is returned raw, so on a fresh object it is null, unlike the planId getter in
     * GetIncomeExpensesInfoBean, which gives "".
     */
    private String planId;

    /**
     * Returns "" when otherAssest was never set or was set to null; this is the only getter in the
     * class that does so.
     */
    public String getOtherAssest() {
        return otherAssest==null ? "" : otherAssest;
    }

    public void setOtherAssest(String otherAssest) {
        this.otherAssest = otherAssest;
    }

    public List<ZhaiWuBean> getCarDebt() {
        return carDebt;
    }

    public void setCarDebt(List<ZhaiWuBean> carDebt) {
        this.carDebt = carDebt;
    }

    public List<ZhaiWuBean> getHouseDebt() {
        return houseDebt;
    }

    public void setHouseDebt(List<ZhaiWuBean> houseDebt) {
        this.houseDebt = houseDebt;
    }

    public List<ZhaiWuBean> getOtherDebt() {
        return otherDebt;
    }

    public void setOtherDebt(List<ZhaiWuBean> otherDebt) {
        this.otherDebt = otherDebt;
    }

    public String getOtherInvestment() {
        return otherInvestment;
    }

    public void setOtherInvestment(String otherInvestment) {
        this.otherInvestment = otherInvestment;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getMonetaryFund() {
        return monetaryFund;
    }

    public void setMonetaryFund(String monetaryFund) {
        this.monetaryFund = monetaryFund;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getFinanceProducts() {
        return financeProducts;
    }

    public void setFinanceProducts(String financeProducts) {
        this.financeProducts = financeProducts;
    }

    public String getInvestmentFunds() {
        return investmentFunds;
    }

    public void setInvestmentFunds(String investmentFunds) {
        this.investmentFunds = investmentFunds;
    }

    public String getP2p() {
        return p2p;
    }

    public void setP2p(String p2p) {
        this.p2p = p2p;
    }

}
