/*
 * Unwraps the course list page reply: resultData holds courseList, whose elements gson builds as
 * CourseSubjectsListBean from the JSON array under that key.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import java.util.List;

/**
 * MyAPI.listCoursesListPage 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class StudyLearnAllBusinessRes {
    /**
     * Null when the reply lacks resultData, and courseList is null when its own key is absent, so
     * both levels need checks.
     */
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        private List<CourseSubjectsListBean> courseList;

        public List<CourseSubjectsListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseSubjectsListBean> courseList) {
            this.courseList = courseList;
        }
    }
}
