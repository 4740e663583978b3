/*
 * Holds a list of GetMessageListByTypeBean entries directly as its result, rather than a wrapper
 * object; getResultData returns null if no list was set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetMessageListByTypeBean;

import java.util.List;

public class GetMessageListByTypeRes{

    private List<GetMessageListByTypeBean> resultData;

    public List<GetMessageListByTypeBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<GetMessageListByTypeBean> resultData) {
        this.resultData = resultData;
    }


}
