/*
 * Holds a list of records, each a set of String values plus two int fields. The outer bean and
 * each record extend MyEntity and have only getters and setters. The list is null until
 * setPerInformBaoTouList stores the caller's list reference, which is kept as is, not copied.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class PersonXiaoshouyejiResponseBean extends MyEntity {


    private List<PerInformBaoTouListBean> perInformBaoTouList;

    public List<PerInformBaoTouListBean> getPerInformBaoTouList() {
        return perInformBaoTouList;
    }

    public void setPerInformBaoTouList(List<PerInformBaoTouListBean> perInformBaoTouList) {
        this.perInformBaoTouList = perInformBaoTouList;
    }

    public static class PerInformBaoTouListBean extends MyEntity {


        private String artName;//产品名字
        private String coverage;//保险期间
        private String toubaoren;//投保人
        private String status;//状态
        private String beibaoren;//被保人
        /**
         * clientId and orrID are separate identifiers, both kept as Strings. orrID is lowercase
         * here, as in TouZiListBean, while the order records in OrderManagerResponseBean spell it
         * OrrID.
         */
        private String clientId;//id
        private String logoImage;
        private String orrID;//id
        /**
         * insuranceAmountCurrency and sprName are independent Strings; nothing here checks that
         * they match or converts between them.
         */
        private String insuranceAmountCurrency;//币种
        private String sprName;//支付币种
        private String createdate;
        /**
         * myindex and productType are primitive ints, so they start at 0 and can never be null. A
         * record where neither was set looks the same as one where both were set to 0, unlike the
         * String fields, which stay null until set.
         */
        private int myindex;
        /**
         * For example, a fresh record returns 0 from getProductType, and after setProductType(2)
         * it returns 2. No range check is made, so negative values are kept as given.
         */
        private int productType;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getToubaoren() {
            return toubaoren;
        }

        public void setToubaoren(String toubaoren) {
            this.toubaoren = toubaoren;
        }

        public String getBeibaoren() {
            return beibaoren;
        }

        public void setBeibaoren(String beibaoren) {
            this.beibaoren = beibaoren;
        }

        public String getCoverage() {
            return coverage;
        }

        public void setCoverage(String coverage) {
            this.coverage = coverage;
        }

        public String getArtName() {
            return artName;
        }

        public void setArtName(String artName) {
            this.artName = artName;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getLogoImage() {
            return logoImage;
        }

        public void setLogoImage(String logoImage) {
            this.logoImage = logoImage;
        }

        public String getInsuranceAmountCurrency() {
            return insuranceAmountCurrency;
        }

        public void setInsuranceAmountCurrency(String insuranceAmountCurrency) {
            this.insuranceAmountCurrency = insuranceAmountCurrency;
        }

        public String getSprName() {
            return sprName;
        }

        public void setSprName(String sprName) {
            this.sprName = sprName;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public int getMyindex() {
            return myindex;
        }

        public void setMyindex(int myindex) {
            this.myindex = myindex;
        }

        public String getOrrID() {
            return orrID;
        }

        public void setOrrID(String orrID) {
            this.orrID = orrID;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }
    }
}
