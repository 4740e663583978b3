/*
 * Holds one resultData bean whose list of VoiceViewPagerBean entries is read through a getter that
 * never returns null.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.VoiceViewPagerBean;

import java.util.ArrayList;
import java.util.List;

public class ListFreeCoursesChoicenessRes {
    private ListFreeCoursesChoicenessResBean resultData;

    public ListFreeCoursesChoicenessResBean getResultData() {
        return resultData;
    }

    public void setResultData(ListFreeCoursesChoicenessResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing ListFreeCoursesChoicenessRes
     * instance to be created.
     */
    public class ListFreeCoursesChoicenessResBean{
        private List<VoiceViewPagerBean> listFreeCourses;

        public List<VoiceViewPagerBean> getListFreeCourses() {
            // A null field gives a new, unstored empty list, so adding to the result leaves the
            // field null.
            return listFreeCourses==null?new ArrayList<>():listFreeCourses;
        }

        public void setListFreeCourses(List<VoiceViewPagerBean> listFreeCourses) {
            this.listFreeCourses = listFreeCourses;
        }
    }
}
