/*
 * Extends Response and holds a resultData of the ListPopupActivityMapperResBean type imported from
 * the responbean package, not the nested one of the same name.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.ListPopupActivityMapperResBean;
import com.cp.mylibrary.res.Response;

public class ListPopupActivityMapperRes extends Response {

    private ListPopupActivityMapperResBean resultData;

    public ListPopupActivityMapperResBean getResultData() {
        return resultData;
    }

    public void setResultData(ListPopupActivityMapperResBean resultData) {
        this.resultData = resultData;
    }


}
