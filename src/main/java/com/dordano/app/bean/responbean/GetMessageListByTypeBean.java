/*
 * Holds one message entry as String fields that Gson fills from JSON, with plain accessors.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 GetMessageListByTypeRes, GongGaoAdapter。
 */
public class GetMessageListByTypeBean extends MyEntity {
    private String title;
    private String pubTime;
    /**
     * A flag-like value kept as text, so comparisons must match the exact string that was sent.
     */
    private String stickNotice;
    /**
     * Under a default Gson mapping this is filled from a JSON key spelled noeID. Renaming the
     * field changes which key it reads.
     */
    private String noeID;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getStickNotice() {
        return stickNotice;
    }

    public void setStickNotice(String stickNotice) {
        this.stickNotice = stickNotice;
    }

    public String getNoeID() {
        return noeID;
    }

    public void setNoeID(String noeID) {
        this.noeID = noeID;
    }
}
