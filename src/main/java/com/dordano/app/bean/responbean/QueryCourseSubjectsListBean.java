/*
 * Holds a courseId and a courseSubjectsId side by side with an image link and a labelNew string,
 * all filled by Gson from JSON.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 KeTangDetialActivity, KeTangXiaoJieAdapter, QueryCourseSubjectsListResBean …。
 */
public class QueryCourseSubjectsListBean extends MyEntity {
    private String imgUrl;
    private String labelNew;
    private String courseId;
    /**
     * Held next to courseId, but the bean does not check that either id is set, so a missing key
     * leaves it null.
     */
    private String courseSubjectsId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLabelNew() {
        return labelNew;
    }

    public void setLabelNew(String labelNew) {
        this.labelNew = labelNew;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseSubjectsId() {
        return courseSubjectsId;
    }

    public void setCourseSubjectsId(String courseSubjectsId) {
        this.courseSubjectsId = courseSubjectsId;
    }
}
