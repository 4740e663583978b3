/*
 * Carries a decoded card-collection response. resultData groups a list of plain strings, one prize
 * description, the held cards and an award flag. The card entries reuse
 * ToGiveCardRes.ToGiveCardResBean, so any change to that bean also changes how this response
 * parses.
 */
package com.dordano.app.res;

import java.util.List;

/**
 * MyAPI.getMyCards 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class GetMyCardsResS {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        /**
         * Gson matches the JSON key rollListS exactly, including the trailing capital S, so
         * renaming the field breaks the mapping.
         */
        private List<String> rollListS;
        private PrizeBean prize;
        private List<ToGiveCardRes.ToGiveCardResBean> cardList;
        /**
         * Left as a string and never read inside this class, so any check on its value belongs to
         * the caller.
         */
        private String ifAward;

        public List<String> getRollListS() {
            return rollListS;
        }

        public void setRollListS(List<String> rollListS) {
            this.rollListS = rollListS;
        }

        public PrizeBean getPrize() {
            return prize;
        }

        public void setPrize(PrizeBean prize) {
            this.prize = prize;
        }

        public List<ToGiveCardRes.ToGiveCardResBean> getCardList() {
            return cardList;
        }

        public void setCardList(List<ToGiveCardRes.ToGiveCardResBean> cardList) {
            this.cardList = cardList;
        }

        public String getIfAward() {
            return ifAward;
        }

        public void setIfAward(String ifAward) {
            this.ifAward = ifAward;
        }

        /**
         * A flat set of string fields for the single prize. If the prize key is absent, the whole
         * bean stays null; it does not hold empty strings.
         */
        public static class PrizeBean {
            private String url;
            private String title;
            private String subtitle;
            private String detail;
            private String id;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
