/*
 * Pairs one type tag string with a list of StudyResBean.StudyCoursesListBean entries, extending
 * MyEntity.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.StudyResBean;
import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class StudyRes extends MyEntity {

    /**
     * These three constants are the tag values named in the comment on type; each string equals
     * its constant's own name.
     */
    public final static String TYPE_OVERSEAS_LIST = "TYPE_OVERSEAS_LIST";//海归
    public final static String TYPE_COURSE_LIST = "TYPE_COURSE_LIST";//精品课
    public final static String TYPE_NEW_PRODUCT_LIST = "TYPE_NEW_PRODUCT_LIST";//新品

    private String type;//TYPE_OVERSEAS_LIST、TYPE_NEW_PRODUCT_LIST、TYPE_COURSE_LIST

    private List<StudyResBean.StudyCoursesListBean> beanList;

    /**
     * Stores both arguments as given, keeping the caller's list reference; type is not checked
     * against the three constants, so any string or null is accepted.
     */
    public StudyRes(String type, List<StudyResBean.StudyCoursesListBean> beanList) {
        this.type = type;
        this.beanList = beanList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<StudyResBean.StudyCoursesListBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<StudyResBean.StudyCoursesListBean> beanList) {
        this.beanList = beanList;
    }
}
