/*
 * Holds a decoded list of purchase records under resultData.memberBuyRecords. Each record gives a
 * subject, payment date, trade amount, coupon flag and discount amount as strings. None of these
 * are parsed here, so any sum, comparison or yes/no test is done by the code that reads them.
 */
package com.dordano.app.res;

import java.util.List;

/**
 * gson 解析的数据 bean，用于 PayRecordActivity, PayRecordAdapter。
 */
public class PayRecordRes {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        /**
         * Null, not empty, when the key is missing from the response.
         */
        private List<MemberBuyRecordsBean> memberBuyRecords;

        public List<MemberBuyRecordsBean> getMemberBuyRecords() {
            return memberBuyRecords;
        }

        public void setMemberBuyRecords(List<MemberBuyRecordsBean> memberBuyRecords) {
            this.memberBuyRecords = memberBuyRecords;
        }

        public static class MemberBuyRecordsBean {
            private String subject;
            private String paymentDate;
            private String tradeAmount;
            /**
             * A string flag; this class does not define which values mean a coupon was used.
             */
            private String isCoupons;
            /**
             * Kept separate from tradeAmount; nothing here shows whether tradeAmount already
             * includes this discount.
             */
            private String discountsAmount;

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getPaymentDate() {
                return paymentDate;
            }

            public void setPaymentDate(String paymentDate) {
                this.paymentDate = paymentDate;
            }

            public String getTradeAmount() {
                return tradeAmount;
            }

            public void setTradeAmount(String tradeAmount) {
                this.tradeAmount = tradeAmount;
            }

            public String getIsCoupons() {
                return isCoupons;
            }

            public void setIsCoupons(String isCoupons) {
                this.isCoupons = isCoupons;
            }

            public String getDiscountsAmount() {
                return discountsAmount;
            }

            public void setDiscountsAmount(String discountsAmount) {
                this.discountsAmount = discountsAmount;
            }
        }
    }
}
