/*
 * Holds a decoded list of conversion records under resultData.listConversion. Each record carries
 * a status, an amount, a creation time and a conversion number, all as strings.
 */
package com.dordano.app.res;

import java.util.List;

/**
 * MyAPI.listUserWalletExpendRecord 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class ListCourseContentsStudyMoneyConversionRes {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * One record. Gson fills each field by its exact name, so class and getter names do not affect
     * parsing, but renaming a field does.
     */
    public static class ListCourseContentsStudyMoneyConversionResBean {
        /**
         * Raw status text; this class maps none of its values to states.
         */
        private String conversionStatus;
        private String amount;
        private String createTime;
        private String conversionNumber;

        public String getConversionStatus() {
            return conversionStatus;
        }

        public void setConversionStatus(String conversionStatus) {
            this.conversionStatus = conversionStatus;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getConversionNumber() {
            return conversionNumber;
        }

        public void setConversionNumber(String conversionNumber) {
            this.conversionNumber = conversionNumber;
        }
    }

    /**
     * Returned by getResultData. listConversion is null, not empty, when the server omits it.
     */
    public static class ResultDataBean {
        private List<ListCourseContentsStudyMoneyConversionResBean> listConversion;

        public List<ListCourseContentsStudyMoneyConversionResBean> getListConversion() {
            return listConversion;
        }

        public void setListConversion(List<ListCourseContentsStudyMoneyConversionResBean> listConversion) {
            this.listConversion = listConversion;
        }
    }
}
