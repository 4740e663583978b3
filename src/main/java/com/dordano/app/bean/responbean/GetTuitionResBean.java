/*
 * Has the same two fields and accessors as GetTuitionInfoResBean but shares no code with it, so a
 * change to one class does not carry over to the other; unset fields read back as null.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class GetTuitionResBean extends MyEntity {

    /**
     * lifeMoney :
     * schoolMoney :
     */

    private String lifeMoney;
    private String schoolMoney;

    public String getLifeMoney() {
        return lifeMoney;
    }

    public void setLifeMoney(String lifeMoney) {
        this.lifeMoney = lifeMoney;
    }

    public String getSchoolMoney() {
        return schoolMoney;
    }

    public void setSchoolMoney(String schoolMoney) {
        this.schoolMoney = schoolMoney;
    }
}
