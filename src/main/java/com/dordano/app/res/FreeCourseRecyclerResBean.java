/*
 * Extends Response and holds a list of VoiceViewPagerBean items under the field result, not
 * resultData as in the sibling classes.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.VoiceViewPagerBean;
import com.cp.mylibrary.res.Response;

import java.util.List;

public class FreeCourseRecyclerResBean extends Response {
    private List<VoiceViewPagerBean> result;

    public List<VoiceViewPagerBean> getResult() {
        return result;
    }

    public void setResult(List<VoiceViewPagerBean> result) {
        this.result = result;
    }
}
