package com.dordano.app.event;

import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc： 视频播放完成事件
 */
public class VideoPlayCompleEEvent extends BaseEvent {

    public CourseSubjectsListBean getCourseSubjectsListBean() {
        return courseSubjectsListBean;
    }

    public void setCourseSubjectsListBean(CourseSubjectsListBean courseSubjectsListBean) {
        this.courseSubjectsListBean = courseSubjectsListBean;
    }
    /**
     * FULL and NO_FULL are the two screen values defined for scremm, but setScremm accepts any
     * string, and scremm stays null until it is called.
     */
    public static final String FULL="全屏";
    public static final String NO_FULL="小屏";
    private CourseSubjectsListBean courseSubjectsListBean;

    public String getScremm() {
        return scremm;
    }

    public void setScremm(String scremm) {
        this.scremm = scremm;
    }

    private String scremm;
}
