/*
 * Event carrying two CourseSubjectsListBean references, courseListBean and courseSubjectsListBean,
 * each with its own public field, getter and setter. They are stored independently, so setting one
 * leaves the other null.
 */
package com.dordano.app.event;

import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc：课堂列表特征页面点击事件
 */
public class KeTangDetialMenuClickEvent extends BaseEvent {

    public CourseSubjectsListBean courseListBean;

    public CourseSubjectsListBean getCourseListBean() {
        return courseListBean;
    }

    public void setCourseListBean(CourseSubjectsListBean courseListBean) {
        this.courseListBean = courseListBean;
    }

    public CourseSubjectsListBean getCourseSubjectsListBean() {
        return courseSubjectsListBean;
    }

    public void setCourseSubjectsListBean(CourseSubjectsListBean courseSubjectsListBean) {
        this.courseSubjectsListBean = courseSubjectsListBean;
    }

    public CourseSubjectsListBean courseSubjectsListBean;
}
