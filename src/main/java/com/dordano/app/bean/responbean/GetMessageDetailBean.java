/*
 * Holds a single msgUrl string, stored and returned unchanged; it reads back as null when unset.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class GetMessageDetailBean extends MyEntity {

    /**
     * msgUrl : msgUrl
     */
    private String msgUrl;

    public String getMsgUrl() {
        return msgUrl;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }
}
