/*
 * Holds one timestamp value as a String, stored and returned unchanged; it stays null until
 * setSysTimeStamp is called and is never parsed here.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class GetSystemTimeStampBean extends MyEntity {

    /**
     * sysTimeStamp : ""
     */

    private String sysTimeStamp;

    public String getSysTimeStamp() {
        return sysTimeStamp;
    }

    public void setSysTimeStamp(String sysTimeStamp) {
        this.sysTimeStamp = sysTimeStamp;
    }
}
