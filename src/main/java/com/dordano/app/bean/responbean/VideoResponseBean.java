package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;
import java.io.Serializable;

/**
 * gson 解析的数据 bean，用于 CourseDetailActivity, NEVideoPlayerActivity2, NEVideoPlayerActivityB …。
 */
public class VideoResponseBean extends MyEntity {
    private VideoInfoBean videoInfo;
    private CourseInfoBean coursesInfo;
    private String isProductOrExercise;
    private String pageUpVal;
    private PageBean pageUp;
    private String pageDownVal;
    private PageBean pageDown;

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public CourseInfoBean getCoursesInfo() {
        return coursesInfo;
    }

    public void setCoursesInfo(CourseInfoBean coursesInfo) {
        this.coursesInfo = coursesInfo;
    }

    public String getIsProductOrExercise() {
        return isProductOrExercise;
    }

    public void setIsProductOrExercise(String isProductOrExercise) {
        this.isProductOrExercise = isProductOrExercise;
    }

    public String getPageUpVal() {
        return pageUpVal;
    }

    public void setPageUpVal(String pageUpVal) {
        this.pageUpVal = pageUpVal;
    }

    public PageBean getPageUp() {
        return pageUp;
    }

    public void setPageUp(PageBean pageUp) {
        this.pageUp = pageUp;
    }

    public String getPageDownVal() {
        return pageDownVal;
    }

    public void setPageDownVal(String pageDownVal) {
        this.pageDownVal = pageDownVal;
    }

    public PageBean getPageDown() {
        return pageDown;
    }

    public void setPageDown(PageBean pageDown) {
        this.pageDown = pageDown;
    }

    public static class PageBean implements Serializable {
        private String coursesId;
        private String coursesType;

        public String getCoursesId() {
            return coursesId;
        }

        public void setCoursesId(String coursesId) {
            this.coursesId = coursesId;
        }

        public String getCoursesType() {
            return coursesType;
        }

        public void setCoursesType(String coursesType) {
            this.coursesType = coursesType;
        }
    }
}
