/*
 * Holds a result wrapper whose only content is a list of MoneyBean entries, each pairing an id
 * string with an amount kept as a string. No getter in this file substitutes a default, so the
 * wrapper, the list and both MoneyBean fields can all be null. Both nested types are non-static
 * inner classes, tied to an enclosing instance.
 */
package com.dordano.app.res;

import java.util.List;

public class GetInviteUserRegisterMoneyListRes {

    private GetInviteUserRegisterMoneyListResBean resultData;


    public GetInviteUserRegisterMoneyListResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetInviteUserRegisterMoneyListResBean resultData) {
        this.resultData = resultData;
    }

    public class GetInviteUserRegisterMoneyListResBean {
        private List<MoneyBean> moneyList;

        public List<MoneyBean> getMoneyList() {
            // Returns the field directly, so callers must null-check it before iterating.
            return moneyList;
        }

        public void setMoneyList(List<MoneyBean> moneyList) {
            this.moneyList = moneyList;
        }

    }

    public class MoneyBean{
        private String redEnvelopeId;
        private String money;

        public String getRedEnvelopeId() {
            return redEnvelopeId;
        }

        public void setRedEnvelopeId(String redEnvelopeId) {
            this.redEnvelopeId = redEnvelopeId;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

}
