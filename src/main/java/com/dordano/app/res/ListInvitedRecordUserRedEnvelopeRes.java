/*
 * Holds one resultData bean with a list of invitation records and two counts, where each record is
 * a MapperBean carrying a creation date, a client phone and a state value. The types nest two
 * levels deep as non-static inner classes, so a MapperBean can only be created through an instance
 * of the bean, which itself needs an outer instance.
 */
package com.dordano.app.res;

import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class ListInvitedRecordUserRedEnvelopeRes {

    private ListPopupActivityMapperResBean resultData;

    public ListPopupActivityMapperResBean getResultData() {
        return resultData;
    }

    public void setResultData(ListPopupActivityMapperResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * This nested type is separate from the ListPopupActivityMapperResBean in
     * com.dordano.app.bean.responbean despite the shared name. References in this file resolve to
     * this one.
     */
    public class ListPopupActivityMapperResBean {

        private List<MapperBean> recordList;
        /**
         * Both counts are stored as strings, not numbers, so callers must parse them before doing
         * arithmetic; a null or non-numeric value arrives as is.
         */
        private String activateCount;
        private String nonactivatedCount;

        public List<MapperBean> getRecordList() {
            // Unlike the free-course list getters, this returns the stored field unchanged, so it
            // is null until set.
            return recordList;
        }

        public void setRecordList(List<MapperBean> recordList) {
            this.recordList = recordList;
        }

        public String getActivateCount() {
            return activateCount;
        }

        public void setActivateCount(String activateCount) {
            this.activateCount = activateCount;
        }

        public String getNonactivatedCount() {
            return nonactivatedCount;
        }

        public void setNonactivatedCount(String nonactivatedCount) {
            this.nonactivatedCount = nonactivatedCount;
        }

        public class MapperBean extends MyEntity{

            /**
             * All three record fields are plain strings held without any parsing or checks.
             */
            private String createDate;
            private String clientPhone;
            private String stateVal;

            public String getClientPhone() {
                return clientPhone;
            }

            public void setClientPhone(String clientPhone) {
                this.clientPhone = clientPhone;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getStateVal() {
                return stateVal;
            }

            public void setStateVal(String stateVal) {
                this.stateVal = stateVal;
            }
        }

    }
}
