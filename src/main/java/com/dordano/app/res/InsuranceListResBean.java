/*
 * Pairs an int type with one CompanyListBean and one OverseasInsuranceAllListBean from
 * InsuranceListRes. The class only stores these three values: type defaults to 0 and both bean
 * references default to null until set. Nothing here checks that type agrees with which bean is
 * filled.
 */
package com.dordano.app.res;

import com.cp.mylibrary.bean.MyEntity;

public class InsuranceListResBean extends MyEntity {
    private InsuranceListRes.ResultDataBean.CompanyListBean companyListBean;
    private int type;
    private InsuranceListRes.ResultDataBean.OverseasInsuranceAllListBean insuranceAllListBean;

    public InsuranceListRes.ResultDataBean.CompanyListBean getCompanyListBean() {
        return companyListBean;
    }

    public void setCompanyListBean(InsuranceListRes.ResultDataBean.CompanyListBean companyListBean) {
        this.companyListBean = companyListBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public InsuranceListRes.ResultDataBean.OverseasInsuranceAllListBean getInsuranceAllListBean() {
        return insuranceAllListBean;
    }

    public void setInsuranceAllListBean(InsuranceListRes.ResultDataBean.OverseasInsuranceAllListBean insuranceAllListBean) {
        this.insuranceAllListBean = insuranceAllListBean;
    }

}
