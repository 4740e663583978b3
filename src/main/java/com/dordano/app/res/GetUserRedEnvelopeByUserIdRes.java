/*
 * Wraps an amount in resultData, whose type is declared here as an inner class holding one String
 * field, redEnvelopeMoney.
 */
package com.dordano.app.res;

public class GetUserRedEnvelopeByUserIdRes {
    private GetUserRedEnvelopeByUserIdResBean resultData;

    public GetUserRedEnvelopeByUserIdResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetUserRedEnvelopeByUserIdResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Non-static inner class, so creating one directly needs an enclosing
     * GetUserRedEnvelopeByUserIdRes instance.
     */
    public class GetUserRedEnvelopeByUserIdResBean {
        private String redEnvelopeMoney;

        public String getRedEnvelopeMoney() {
            return redEnvelopeMoney;
        }

        public void setRedEnvelopeMoney(String redEnvelopeMoney) {
            this.redEnvelopeMoney = redEnvelopeMoney;
        }
    }
}
