/*
 * Holds a decoded spending summary. resultData carries a total, a show flag and a per-child list,
 * and each child pairs a name with an amount. The amounts and the flag all arrive as strings, so
 * any arithmetic or comparison is left to the caller.
 */
package com.dordano.app.res;

import java.util.List;

/**
 * MyAPI.getEducationExpend 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class GetEducationExpendRes {
    private GetEducationExpendResBean resultData;

    public GetEducationExpendResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetEducationExpendResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Gson fills each field from the JSON key with the same name. A key missing from the response,
     * including childList, leaves that field null.
     */
    public static class GetEducationExpendResBean {
        private String totalExpend;
        private List<Child> childList;
        /**
         * Kept as the raw string the server sent; this class does not interpret its values.
         */
        private String isShow;

        public String getTotalExpend() {
            return totalExpend;
        }

        public void setTotalExpend(String totalExpend) {
            this.totalExpend = totalExpend;
        }

        public List<Child> getChildList() {
            return childList;
        }

        public void setChildList(List<Child> childList) {
            this.childList = childList;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public static class Child {
            private String childName;
            /**
             * Amount text for one child; it is not parsed into a number here.
             */
            private String expend;

            public String getChildName() {
                return childName;
            }

            public void setChildName(String childName) {
                this.childName = childName;
            }

            public String getExpend() {
                return expend;
            }

            public void setExpend(String expend) {
                this.expend = expend;
            }
        }
    }
}
