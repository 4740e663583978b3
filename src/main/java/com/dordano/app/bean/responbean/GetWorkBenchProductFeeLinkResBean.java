/*
 * Wraps a single link string, lineLink. It is returned exactly as stored and reads as null until
 * set.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class GetWorkBenchProductFeeLinkResBean extends MyEntity {
    private String lineLink;

    public String getLineLink() {
        return lineLink;
    }

    public void setLineLink(String lineLink) {
        this.lineLink = lineLink;
    }
}
