/*
 * Holds a full response envelope: resultCode, resultMessage, resultPrompting and timeStamp strings
 * next to a ResultDataBean that wraps a list of InviterRecordsListBean records. Both the envelope
 * and each record extend MyEntity. Unlike most result types here, no getter substitutes a default,
 * so any string field, the data bean and the record list may be null. ResultDataBean and its
 * record type are static nested classes, so they can be created without an enclosing instance.
 */
package com.dordano.app.res;

import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class GetSpeedRecordListRes extends MyEntity {

    private ResultDataBean resultData;
    /**
     * Status fields are kept as strings exactly as set; nothing here interprets resultCode or
     * checks it against resultData.
     */
    private String resultCode;
    private String resultMessage;
    private String resultPrompting;
    private String timeStamp;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getResultPrompting() {
        return resultPrompting;
    }

    public void setResultPrompting(String resultPrompting) {
        this.resultPrompting = resultPrompting;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Static nested, so new GetSpeedRecordListRes.ResultDataBean() works on its own, unlike the
     * inner classes of the other result types.
     */
    public static class ResultDataBean {
        private List<InviterRecordsListBean> inviterRecordsList;

        public List<InviterRecordsListBean> getInviterRecordsList() {
            // Returns the list unchanged, which may be null; check it before iterating.
            return inviterRecordsList;
        }

        public void setInviterRecordsList(List<InviterRecordsListBean> inviterRecordsList) {
            this.inviterRecordsList = inviterRecordsList;
        }

        public static class InviterRecordsListBean extends MyEntity {

            /**
             * authFinancialPlanner is a string, not a boolean, and its values are not checked
             * here.
             */
            private String authFinancialPlanner;


            private String createDate;

            /**
             * inviteePhone is held as received, with no formatting or masking applied here.
             */
            private String inviteePhone;
            private String inviteeUserId;

            private String realName;

            private String userId;

            /**
             * The only primitive field: when never set it reads as 0, not null, so an absent id
             * cannot be told apart from an id of 0.
             */
            private int userInviterId;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }


            public int getUserInviterId() {
                return userInviterId;
            }

            public void setUserInviterId(int userInviterId) {
                this.userInviterId = userInviterId;
            }

            public String getInviteeUserId() {
                return inviteeUserId;
            }

            public void setInviteeUserId(String inviteeUserId) {
                this.inviteeUserId = inviteeUserId;
            }




            public String getAuthFinancialPlanner() {
                return authFinancialPlanner;
            }

            public void setAuthFinancialPlanner(String authFinancialPlanner) {
                this.authFinancialPlanner = authFinancialPlanner;
            }


            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getInviteePhone() {
                return inviteePhone;
            }

            public void setInviteePhone(String inviteePhone) {
                this.inviteePhone = inviteePhone;
            }



            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
