/*
 * Holds a decoded result with one course id and one pop-up image url under resultData, both as
 * strings.
 */
package com.dordano.app.res;

/**
 * MyAPI.getRegisterGiveCoursesInfo 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class GetRegisterGiveCoursesInfoRes {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Gson fills both fields by JSON key name. If resultData itself is missing, getResultData
     * returns null.
     */
    public static class ResultDataBean {
        private String coursesId;
        private String popUpImgUrl;

        public String getCoursesId() {
            return coursesId;
        }

        public void setCoursesId(String coursesId) {
            this.coursesId = coursesId;
        }

        public String getPopUpImgUrl() {
            return popUpImgUrl;
        }

        public void setPopUpImgUrl(String popUpImgUrl) {
            this.popUpImgUrl = popUpImgUrl;
        }
    }
}
