/*
 * Holds one resultData bean with a list of VoiceViewPagerBean items read through a getter that
 * never returns null.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.VoiceViewPagerBean;

import java.util.ArrayList;
import java.util.List;

public class ListFreeCoursesHomePageRes {
    private ListFreeCoursesHomePageResBean resultData;

    public ListFreeCoursesHomePageResBean getResultData() {
        return resultData;
    }

    public void setResultData(ListFreeCoursesHomePageResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Non-static inner class, so an instance can only be built through an enclosing
     * ListFreeCoursesHomePageRes.
     */
    public class ListFreeCoursesHomePageResBean{
        private List<VoiceViewPagerBean> listFreeCourses;

        public List<VoiceViewPagerBean> getListFreeCourses() {
            // For a null field this returns a new empty list each call, and changes to it are not
            // kept.
            return listFreeCourses==null?new ArrayList<>():listFreeCourses;
        }

        public void setListFreeCourses(List<VoiceViewPagerBean> listFreeCourses) {
            this.listFreeCourses = listFreeCourses;
        }
    }
}
