/*
 * Holds up to three share link strings inside a nested bean reached through resultData, with plain
 * getters and setters and no defaults, so each value reads null until its setter runs.
 */
package com.dordano.app.res;

public class ShareRedEnvelopeInvitationRegisterRes {

    private ShareRedEnvelopeInvitationRegisterResBean resultData;

    public ShareRedEnvelopeInvitationRegisterResBean getResultData() {
        return resultData;
    }

    public void setResultData(ShareRedEnvelopeInvitationRegisterResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Declared as an inner class without static, so under Java rules each instance needs an
     * enclosing ShareRedEnvelopeInvitationRegisterRes instance to be created.
     */
    public class ShareRedEnvelopeInvitationRegisterResBean {

        /**
         * The three link fields are independent; nothing here requires them to be filled together
         * or in any order.
         */
        private String redEnvelopeInviteShareUrl1;
        private String redEnvelopeInviteShareUrl2;
        private String redEnvelopeInviteShareUrl3;

        public String getRedEnvelopeInviteShareUrl1() {
            return redEnvelopeInviteShareUrl1;
        }

        public void setRedEnvelopeInviteShareUrl1(String redEnvelopeInviteShareUrl1) {
            this.redEnvelopeInviteShareUrl1 = redEnvelopeInviteShareUrl1;
        }

        public String getRedEnvelopeInviteShareUrl2() {
            return redEnvelopeInviteShareUrl2;
        }

        public void setRedEnvelopeInviteShareUrl2(String redEnvelopeInviteShareUrl2) {
            this.redEnvelopeInviteShareUrl2 = redEnvelopeInviteShareUrl2;
        }

        public String getRedEnvelopeInviteShareUrl3() {
            return redEnvelopeInviteShareUrl3;
        }

        public void setRedEnvelopeInviteShareUrl3(String redEnvelopeInviteShareUrl3) {
            this.redEnvelopeInviteShareUrl3 = redEnvelopeInviteShareUrl3;
        }
    }
}
