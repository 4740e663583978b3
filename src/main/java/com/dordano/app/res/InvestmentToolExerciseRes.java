/*
 * Holds decoded exercise data. resultData carries a list of questions plus a separate result
 * string. Each question has its text and four fixed option slots, item1 to item4. Because the
 * options are four named fields and not a list, a question with more than four options cannot be
 * held without adding fields.
 */
package com.dordano.app.res;

import java.util.List;

/**
 * MyAPI.practiceList 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class InvestmentToolExerciseRes {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        private List<StudyCoursesListBean> studyCoursesList;
        /**
         * Sits beside the question list and not inside any question, so it belongs to the response
         * as a whole.
         */
        private String result;

        public List<StudyCoursesListBean> getStudyCoursesList() {
            return studyCoursesList;
        }

        public void setStudyCoursesList(List<StudyCoursesListBean> studyCoursesList) {
            this.studyCoursesList = studyCoursesList;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        /**
         * Gson reads each field by its key name; renaming a field here changes which JSON key it
         * expects.
         */
        public static class StudyCoursesListBean {
            private String question;
            private String item1;
            private String item2;
            private String item3;
            /**
             * Fourth and last option slot. A question with fewer options leaves its unused slots
             * null.
             */
            private String item4;

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getItem1() {
                return item1;
            }

            public void setItem1(String item1) {
                this.item1 = item1;
            }

            public String getItem2() {
                return item2;
            }

            public void setItem2(String item2) {
                this.item2 = item2;
            }

            public String getItem3() {
                return item3;
            }

            public void setItem3(String item3) {
                this.item3 = item3;
            }

            public String getItem4() {
                return item4;
            }

            public void setItem4(String item4) {
                this.item4 = item4;
            }
        }
    }
}
