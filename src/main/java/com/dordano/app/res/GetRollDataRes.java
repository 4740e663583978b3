/*
 * Holds a result wrapper with four independent string lists, named for education, com, protection
 * and retire. Each getter returns a new empty list when its field is null, so callers can loop
 * without checks. The wrapper is a non-static inner class tied to an enclosing GetRollDataRes.
 */
package com.dordano.app.res;

import java.util.ArrayList;
import java.util.List;

public class GetRollDataRes {

    private GetRollDataResBean resultData;
    public GetRollDataResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetRollDataResBean resultData) {
        this.resultData = resultData;
    }

    public class GetRollDataResBean {
        private List<String> educationList;
        private List<String> comList;
        private List<String> protectionList;
        private List<String> retireList;

        public List<String> getEducationList() {
            // The empty list is created per call and not stored, so adds to it are lost until
            // setEducationList installs a real list; the other three getters behave the same way.
            return educationList==null?new ArrayList<String>():educationList;
        }

        public void setEducationList(List<String> educationList) {
            this.educationList = educationList;
        }

        public List<String> getComList() {
            return comList==null?new ArrayList<String>():comList;
        }

        public void setComList(List<String> comList) {
            this.comList = comList;
        }

        public List<String> getProtectionList() {
            return protectionList==null?new ArrayList<String>():protectionList;
        }

        public void setProtectionList(List<String> protectionList) {
            this.protectionList = protectionList;
        }

        public List<String> getRetireList() {
            return retireList==null?new ArrayList<String>():retireList;
        }

        public void setRetireList(List<String> retireList) {
            this.retireList = retireList;
        }
    }

}
