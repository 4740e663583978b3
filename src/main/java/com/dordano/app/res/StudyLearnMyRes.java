/*
 * Wraps one MyListBean that can carry an int type, a StudyLearnMyInforForCourseRes.ResultDataBean
 * and a StudyLearnMyCourseListRes.ResultDataBean.CourseListBean together in one object.
 */
package com.dordano.app.res;

public class StudyLearnMyRes {


    private MyListBean list;

    public MyListBean getList() {
        return list;
    }

    public void setList(MyListBean list) {
        this.list = list;
    }

    public static class MyListBean {
        /**
         * type defaults to 0, and nothing in this class checks it against which of inforRes or
         * listBean is set; both may be set, or neither.
         */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        private StudyLearnMyInforForCourseRes.ResultDataBean inforRes;
        private StudyLearnMyCourseListRes.ResultDataBean.CourseListBean listBean;

        public StudyLearnMyInforForCourseRes.ResultDataBean getInforRes() {
            return inforRes;
        }

        public void setInforRes(StudyLearnMyInforForCourseRes.ResultDataBean inforRes) {
            this.inforRes = inforRes;
        }

        public StudyLearnMyCourseListRes.ResultDataBean.CourseListBean getListBean() {
            return listBean;
        }

        public void setListBean(StudyLearnMyCourseListRes.ResultDataBean.CourseListBean listBean) {
            this.listBean = listBean;
        }
    }
}
