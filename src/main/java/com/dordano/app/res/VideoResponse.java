/*
 * Holds one VideoResponseBean under resultData, with only a plain getter and setter.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.VideoResponseBean;

public class VideoResponse {
    private VideoResponseBean resultData;

    public VideoResponseBean getResultData() {
        return resultData;
    }

    public void setResultData(VideoResponseBean resultData) {
        this.resultData = resultData;
    }

}
