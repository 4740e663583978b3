/*
 * Holds decoded portfolio options. resultData wraps portfolioList, and each item gives a type, a
 * typeName and a profit, all as strings.
 */
package com.dordano.app.res;

import java.util.List;

/**
 * MyAPI.getPortfolioConfig 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class GetPortfolioConfigRes {
    /**
     * Note the doubled name: resultData is the ...BeanBean wrapper, while a single list item is
     * GetPortfolioConfigResBean. Swapping the two would make Gson expect the wrong JSON shape.
     */
    private GetPortfolioConfigResBeanBean resultData;

    public GetPortfolioConfigResBeanBean getResultData() {
        return resultData;
    }

    public void setResultData(GetPortfolioConfigResBeanBean resultData) {
        this.resultData = resultData;
    }

    public static class GetPortfolioConfigResBean {
        private String type;
        private String typeName;
        /**
         * Kept as text; no numeric parsing happens here.
         */
        private String profit;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }
    }

    public static class GetPortfolioConfigResBeanBean {
        private List<GetPortfolioConfigRes.GetPortfolioConfigResBean> portfolioList;

        public List<GetPortfolioConfigRes.GetPortfolioConfigResBean> getPortfolioList() {
            return portfolioList;
        }

        public void setPortfolioList(List<GetPortfolioConfigRes.GetPortfolioConfigResBean> portfolioList) {
            this.portfolioList = portfolioList;
        }
    }
}
