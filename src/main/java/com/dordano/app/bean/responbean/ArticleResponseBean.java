/*
 * Bundles one CourseInfoBean with two neighbouring-page references, each given twice: as a plain
 * string (pageDownVal, pageUpVal) and as a nested PageBean naming a course id and type. The bean
 * only stores these, and nothing keeps the string and the object for the same direction in step.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 ArticleResponse, CourseDetailActivity。
 */
public class ArticleResponseBean extends MyEntity {
    private CourseInfoBean coursesInfo;
    /**
     * Set separately from pageDown, so either may be null while the other is present.
     */
    private String pageDownVal;
    private PageBean pageDown;
    private String pageUpVal;
    private PageBean pageUp;

    public CourseInfoBean getCoursesInfo() {
        return coursesInfo;
    }

    public void setCoursesInfo(CourseInfoBean coursesInfo) {
        this.coursesInfo = coursesInfo;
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

    /**
     * Static, so it can be created without an outer ArticleResponseBean instance, which
     * reflection-based parsers need; both its fields are text and start null.
     */
    public static class PageBean {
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
