/*
 * Holds a list result of CourseSubjectsListBean. The outer resultData bean wraps a single list
 * field, and both stay null until set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.CourseSubjectsListBean;

import java.util.List;

//查询用户收藏的课程
public class SelectCourseCollectionListRes {


    private SelectCourseCollectionListResB resultData;

    public SelectCourseCollectionListResB getResultData() {
        return resultData;
    }

    public void setResultData(SelectCourseCollectionListResB resultData) {
        this.resultData = resultData;
    }


    /**
     * This is a non-static inner class, so creating it requires an existing
     * SelectCourseCollectionListRes instance.
     */
    public class SelectCourseCollectionListResB {

        private List<CourseSubjectsListBean> list;

        public List<CourseSubjectsListBean> getList() {
            return list;
        }

        public void setList(List<CourseSubjectsListBean> list) {
            this.list = list;
        }
    }
}
