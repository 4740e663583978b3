/*
 * Holds one list of records, each a flat set of String fields with getters and setters and no
 * other logic; the outer bean and each record both extend MyEntity. The list stays null until
 * setCustomerProList is called. That setter stores the caller's list reference itself, so later
 * changes made through that reference show through getCustomerProList.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class MyCustomerProductResponseBean extends MyEntity {


    private List<CustomerProListBean> customerProList;

    public List<CustomerProListBean> getCustomerProList() {
        return customerProList;
    }

    public void setCustomerProList(List<CustomerProListBean> customerProList) {
        this.customerProList = customerProList;
    }

    /**
     * One entry of customerProList. Every value, dates and amounts included, is kept as a String,
     * so callers must parse it before comparing or doing arithmetic, and must expect null for any
     * field never set.
     */
    public static class CustomerProListBean extends MyEntity {


        private String artName;
        private String contractDate;
        private String clientId;
        private String status;
        private String type;
        private String orrID;
        /**
         * This field and the next two start with a capital letter, while their accessors take the
         * usual form (getCensusCycle, setCensusCycle). A mapper that works by field name sees the
         * capitalized key and one that works by bean property sees the lowercase one, so renaming
         * either side can change which key matches.
         */
        private String CensusCycle;//保单周期
        private String SumAmountCovered;
        private String InsuranceDate;
        private String currencyType;

        public String getCurrencyType() {
            return currencyType;
        }

        public void setCurrencyType(String currencyType) {
            this.currencyType = currencyType;
        }

        public String getOrrID() {
            return orrID;
        }

        public void setOrrID(String orrID) {
            this.orrID = orrID;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getArtName() {
            return artName;
        }

        public void setArtName(String artName) {
            this.artName = artName;
        }

        public String getContractDate() {
            return contractDate;
        }

        public void setContractDate(String contractDate) {
            this.contractDate = contractDate;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getCensusCycle() {
            return CensusCycle;
        }

        public void setCensusCycle(String censusCycle) {
            CensusCycle = censusCycle;
        }

        public String getSumAmountCovered() {
            return SumAmountCovered;
        }

        public void setSumAmountCovered(String sumAmountCovered) {
            SumAmountCovered = sumAmountCovered;
        }

        public String getInsuranceDate() {
            return InsuranceDate;
        }

        public void setInsuranceDate(String insuranceDate) {
            InsuranceDate = insuranceDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
