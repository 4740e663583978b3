/*
 * Holds an int count, the strings tenType, thrType and kuanxType, the string counts countTen,
 * countThr and countKuan, a result string, and two lists of order row beans. Every member is a
 * plain field behind a getter and setter with no checks, so unset object fields read as null and
 * count reads as 0. The two nested row classes carry the same twelve fields, and
 * OrderRenewalDeletListBean adds clientId. Lists are stored and returned by reference, so adding
 * to a returned list changes this object's contents.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class RenewalResponseBean {

    /**
     * The only numeric field; unlike countKuan, countThr and countTen it needs no parsing, and it
     * is 0 rather than null when never set.
     */
    private int count;
    private String tenType;
    private String thrType;
    private String kuanxType;
    private String result;
    /**
     * These counts are Strings, so a caller adding them must parse each one first; for example "3"
     * + "4" concatenates to "34", not 7.
     */
    private String countKuan;
    private String countThr;
    private String countTen;
    /**
     * Both lists are null until their setters run, so iterating them without a null check throws
     * NullPointerException when a response omitted them.
     */
    private List<OrderRenewalListBean> orderRenewalList;
    private List<OrderRenewalDeletListBean> orderRenewalDeletList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTenType() {
        return tenType;
    }

    public void setTenType(String tenType) {
        this.tenType = tenType;
    }

    public String getThrType() {
        return thrType;
    }

    public void setThrType(String thrType) {
        this.thrType = thrType;
    }

    public String getKuanxType() {
        return kuanxType;
    }

    public void setKuanxType(String kuanxType) {
        this.kuanxType = kuanxType;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCountKuan() {
        return countKuan;
    }

    public void setCountKuan(String countKuan) {
        this.countKuan = countKuan;
    }

    public String getCountThr() {
        return countThr;
    }

    public void setCountThr(String countThr) {
        this.countThr = countThr;
    }

    public String getCountTen() {
        return countTen;
    }

    public void setCountTen(String countTen) {
        this.countTen = countTen;
    }

    public List<OrderRenewalListBean> getOrderRenewalList() {
        return orderRenewalList;
    }

    public void setOrderRenewalList(List<OrderRenewalListBean> orderRenewalList) {
        this.orderRenewalList = orderRenewalList;
    }

    public List<OrderRenewalDeletListBean> getOrderRenewalDeletList() {
        return orderRenewalDeletList;
    }

    public void setOrderRenewalDeletList(List<OrderRenewalDeletListBean> orderRenewalDeletList) {
        this.orderRenewalDeletList = orderRenewalDeletList;
    }

    /**
     * One row of orderRenewalDeletList; it has the same fields as OrderRenewalListBean plus
     * clientId, so code copying between the two must handle that extra field.
     */
    public static class OrderRenewalDeletListBean extends MyEntity {

        private String CensusCycle;
        private String CensusLimitYear;
        /**
         * clientId exists only in this row class; OrderRenewalListBean has no such field.
         */
        private String clientId;
        /**
         * contractDate is a String, so any date ordering or arithmetic needs the caller to parse
         * it in whatever format the sender uses.
         */
        private String contractDate;
        private String OrrID;
        private String toubaoren;
        private String typeName;
        private String term;
        private String ContNum;
        private String beibaoren;
        private String artName;
        private String qishu;
        /**
         * ROWS and qishu are Strings like every other row field, so any numeric use requires
         * parsing.
         */
        private String ROWS;

        public String getQishu() {
            return qishu;
        }

        public void setQishu(String qishu) {
            this.qishu = qishu;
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

        /**
         * The parameter censusCycle differs from the field CensusCycle only in case, and Java
         * names are case-sensitive, so the bare assignment writes the field without needing this.
         */
        public void setCensusCycle(String censusCycle) {
            CensusCycle = censusCycle;
        }

        public String getOrrID() {
            return OrrID;
        }

        public void setOrrID(String orrID) {
            OrrID = orrID;
        }

        public String getToubaoren() {
            return toubaoren;
        }

        public void setToubaoren(String toubaoren) {
            this.toubaoren = toubaoren;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCensusLimitYear() {
            return CensusLimitYear;
        }

        public void setCensusLimitYear(String censusLimitYear) {
            CensusLimitYear = censusLimitYear;
        }

        public String getBeibaoren() {
            return beibaoren;
        }

        public void setBeibaoren(String beibaoren) {
            this.beibaoren = beibaoren;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public String getContNum() {
            return ContNum;
        }

        public void setContNum(String contNum) {
            ContNum = contNum;
        }

        public String getROWS() {
            return ROWS;
        }

        /**
         * Here the parameter has exactly the field's name ROWS, so this.ROWS is required; a bare
         * ROWS = ROWS would only reassign the parameter and leave the field null.
         */
        public void setROWS(String ROWS) {
            this.ROWS = ROWS;
        }
    }

    /**
     * One row of orderRenewalList, holding the same String fields as OrderRenewalDeletListBean
     * except clientId, each exposed through an unchecked getter and setter.
     */
    public static class OrderRenewalListBean extends MyEntity {

        private String CensusCycle;
        private String OrrID;
        private String toubaoren;
        private String typeName;
        private String term;
        private String ContNum;
        private String CensusLimitYear;
        private String beibaoren;
        private String artName;
        private String contractDate;
        private String ROWS;
        private String qishu;

        public String getQishu() {
            return qishu;
        }

        public void setQishu(String qishu) {
            this.qishu = qishu;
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

        public String getCensusCycle() {
            return CensusCycle;
        }

        /**
         * Same case-only difference as in the other row class: the lower-case parameter is
         * assigned to the capitalised field.
         */
        public void setCensusCycle(String censusCycle) {
            CensusCycle = censusCycle;
        }

        public String getOrrID() {
            return OrrID;
        }

        public void setOrrID(String orrID) {
            OrrID = orrID;
        }

        public String getToubaoren() {
            return toubaoren;
        }

        public void setToubaoren(String toubaoren) {
            this.toubaoren = toubaoren;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public String getContNum() {
            return ContNum;
        }

        public void setContNum(String contNum) {
            ContNum = contNum;
        }

        public String getCensusLimitYear() {
            return CensusLimitYear;
        }

        public void setCensusLimitYear(String censusLimitYear) {
            CensusLimitYear = censusLimitYear;
        }

        public String getBeibaoren() {
            return beibaoren;
        }

        public void setBeibaoren(String beibaoren) {
            this.beibaoren = beibaoren;
        }

        public String getROWS() {
            return ROWS;
        }

        /**
         * this.ROWS is needed because the parameter and the field share the name ROWS.
         */
        public void setROWS(String ROWS) {
            this.ROWS = ROWS;
        }
    }
}
