package com.dordano.app.bean.responbean;

import com.cp.mylibrary.res.Response;

/**
 * Extends the library Response type and adds one resultData field of type
 * QueryShareLinkByTypeBean. The sample below shows which keys the share data carries.
 */
public class QueryShareLinkByTypeRes extends Response{

    /**
     * resultData : {"shareTitle":"今年过节不收礼","shareImage":"https://imgsa.baidu.com/forum/w%3D580/sign=dc8d24cdd1cad1c8a6ceac354f3f66e1/d5ca9a0a304e251f391965b3a686c9177e3e537b.jpg","shareUrl":"https://image.baidu.com","shareDescribe":"只求一心人","couponsInfo":""}
     */

    private QueryShareLinkByTypeBean resultData;

    /**
     * Returns null when no resultData has been set, so callers must check it before reading the
     * share fields.
     */
    public QueryShareLinkByTypeBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryShareLinkByTypeBean resultData) {
        this.resultData = resultData;
    }
}
