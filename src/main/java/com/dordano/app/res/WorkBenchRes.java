/*
 * Describes a workbench payload. resultData holds one WorkBenchResBean, which groups a dateHashs
 * object and four lists of small records. Each record is two or three String fields, such as a
 * kind and a state. Every nested bean is a non-static inner class, so by Java rules each instance
 * is tied to an instance of the class that encloses it. No method here does more than read or
 * write its own field.
 */
package com.dordano.app.res;

import java.util.List;

public class WorkBenchRes {
    /**
     * Stays null until set; nothing in this class creates a default WorkBenchResBean.
     */
    private WorkBenchResBean resultData;

    public WorkBenchResBean getResultData() {
        return resultData;
    }

    public void setResultData(WorkBenchResBean resultData) {
        this.resultData = resultData;
    }

    public class WorkBenchResBean {

        /**
         * DateHashsBean declares no fields, so no content placed under dateHashs is kept by this
         * type.
         */
        private DateHashsBean dateHashs;
        /**
         * None of the four lists is initialised here, and each stays null until its setter runs.
         * Code that walks them must handle null as well as an empty list.
         */
        private List<BaoQuanListBean> baoQuanList;
        private List<LiPeiListBean> liPeiList;
        private List<OrderListBean> orderList;
        private List<XuQiListBean> xuQiList;

        public DateHashsBean getDateHashs() {
            return dateHashs;
        }

        public void setDateHashs(DateHashsBean dateHashs) {
            this.dateHashs = dateHashs;
        }

        /**
         * The stored list itself is returned, not a copy, so changes a caller makes to it show up
         * in this bean.
         */
        public List<BaoQuanListBean> getBaoQuanList() {
            return baoQuanList;
        }

        public void setBaoQuanList(List<BaoQuanListBean> baoQuanList) {
            this.baoQuanList = baoQuanList;
        }

        public List<LiPeiListBean> getLiPeiList() {
            return liPeiList;
        }

        public void setLiPeiList(List<LiPeiListBean> liPeiList) {
            this.liPeiList = liPeiList;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        public List<XuQiListBean> getXuQiList() {
            return xuQiList;
        }

        public void setXuQiList(List<XuQiListBean> xuQiList) {
            this.xuQiList = xuQiList;
        }

        public class DateHashsBean {
        }

        /**
         * Records in baoQuanList, liPeiList and orderList share one shape: a kind field and a
         * state. Both are raw Strings with no parsing or range check.
         */
        public class BaoQuanListBean {
            private String state;
            private String baoQuanType;

            public String getBaoQuanType() {
                return baoQuanType;
            }

            public void setBaoQuanType(String baoQuanType) {
                this.baoQuanType = baoQuanType;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }

        public class LiPeiListBean {
            private String liPeiType;
            private String state;

            public String getLiPeiType() {
                return liPeiType;
            }

            public void setLiPeiType(String liPeiType) {
                this.liPeiType = liPeiType;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }

        public class OrderListBean {
            private String orderType;
            private String state;

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }

        /**
         * Unlike the other records, XuQiListBean carries a generic type field as well as its own
         * xuqiType, alongside state.
         */
        public class XuQiListBean {
            private String type;
            private String xuqiType;
            private String state;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getXuqiType() {
                return xuqiType;
            }

            public void setXuqiType(String xuqiType) {
                this.xuqiType = xuqiType;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
