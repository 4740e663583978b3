/*
 * Groups the income details for one record: an investment part, an insurance part and the client
 * they belong to, each kept as its own bean. Nothing here chooses between the two detail parts, so
 * either one may still be null when read, and callers must check before using it.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class GetUserIncomeDetailResBean extends MyEntity {

    private InvestIncomeDetailBean investIncomeDetail;
    private ClientBean client;
    private InsuranceIncomeDetailBean insuranceIncomeDetail;

    public InvestIncomeDetailBean getInvestIncomeDetail() {
        return investIncomeDetail;
    }

    public void setInvestIncomeDetail(InvestIncomeDetailBean investIncomeDetail) {
        this.investIncomeDetail = investIncomeDetail;
    }

    public ClientBean getClient() {
        return client;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    public InsuranceIncomeDetailBean getInsuranceIncomeDetail() {
        return insuranceIncomeDetail;
    }

    public void setInsuranceIncomeDetail(InsuranceIncomeDetailBean insuranceIncomeDetail) {
        this.insuranceIncomeDetail = insuranceIncomeDetail;
    }
}
