/*
 * Holds one resultData bean carrying a list of VoiceViewPagerBean items.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.VoiceViewPagerBean;

import java.util.ArrayList;
import java.util.List;

public class ListFreeCoursesAllRes {
    private ListFreeCoursesAllResBean resultData;

    public ListFreeCoursesAllResBean getResultData() {
        return resultData;
    }

    public void setResultData(ListFreeCoursesAllResBean resultData) {
        this.resultData = resultData;
    }

    public class ListFreeCoursesAllResBean{
        private List<VoiceViewPagerBean> listFreeCourses;

        public List<VoiceViewPagerBean> getListFreeCourses() {
            // When the field is null a fresh empty ArrayList is returned and not stored, so items
            // added to it are lost and a later call again returns an empty list.
            return listFreeCourses==null?new ArrayList<>():listFreeCourses;
        }

        public void setListFreeCourses(List<VoiceViewPagerBean> listFreeCourses) {
            this.listFreeCourses = listFreeCourses;
        }
    }
}
