/*
 * Pairs a picture URL with a source URL for one plan entry. Both are returned exactly as stored
 * and are null until set.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class HomePlanBean extends MyEntity {
    private String picUrl;
    private String srcUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSrcUrl() {
        return srcUrl;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }
}
