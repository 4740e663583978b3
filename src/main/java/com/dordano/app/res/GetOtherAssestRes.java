/*
 * Holds a result wrapper with a single otherAssest string whose getter returns an empty string in
 * place of null; the outer getResultData has no such fallback.
 */
package com.dordano.app.res;

public class GetOtherAssestRes {

    private GetOtherAssestResBean resultData;

    public GetOtherAssestResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetOtherAssestResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Non-static inner class, so it needs an enclosing GetOtherAssestRes instance.
     */
    public class GetOtherAssestResBean {

        private String otherAssest;

        public String getOtherAssest() {
            return otherAssest==null?"":otherAssest;
        }

        public void setOtherAssest(String otherAssest) {
            this.otherAssest = otherAssest;
        }
    }

}
