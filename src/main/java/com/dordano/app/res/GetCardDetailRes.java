/*
 * Holds a result typed as ToGiveCardRes.ToGiveCardResBean, reusing that nested bean as the card
 * detail payload.
 */
package com.dordano.app.res;

public class GetCardDetailRes {

    private ToGiveCardRes.ToGiveCardResBean resultData;

    public ToGiveCardRes.ToGiveCardResBean getResultData() {
        return resultData;
    }

    public void setResultData(ToGiveCardRes.ToGiveCardResBean resultData) {
        this.resultData = resultData;
    }
}
