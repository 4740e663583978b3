/*
 * Holds a three-level result: a wrapper carries a list of per-country entries, and each of those
 * carries a list of education entries whose stage and before and after figures are kept as
 * strings. Every getter in the nested types replaces a null field with an empty string or a new
 * empty list, so callers can iterate and read without null checks. Only getResultData on the outer
 * class can return null. The nested types are non-static inner classes, so each instance is tied
 * to an enclosing GetEducationConfigRes object.
 */
package com.dordano.app.res;

import java.util.ArrayList;
import java.util.List;

public class GetEducationConfigRes {

    private GetEducationConfigResBean resultData;

    public GetEducationConfigResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetEducationConfigResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Non-static inner class: code outside an instance of the outer type must create it as
     * outer.new GetEducationConfigResBean().
     */
    public class GetEducationConfigResBean{
        private List<GetEducationConfigResBeanBeanCountry> list;
        public List<GetEducationConfigResBeanBeanCountry> getList() {
            // When list is null, a fresh empty list is returned but not stored, so elements added
            // to that result are lost. Call setList first to get a list that persists.
            return list==null?new ArrayList<GetEducationConfigResBeanBeanCountry>():list;
        }
        public void setList(List<GetEducationConfigResBeanBeanCountry> list) {
            this.list = list;
        }
    }

    public class GetEducationConfigResBeanBeanCountry{
        private String country;
        private List<GetEducationConfigResBeanBean> educationList;
        public String getCountry() {
            return country==null?"":country;
        }
        public void setCountry(String country) {
            this.country = country;
        }
        public List<GetEducationConfigResBeanBean> getEducationList() {
            // Same fallback as getList: an unset educationList yields a new, unstored empty list
            // on every call.
            return educationList==null?new ArrayList<GetEducationConfigResBeanBean>():educationList;
        }
        public void setEducationList(List<GetEducationConfigResBeanBean> educationList) {
            this.educationList = educationList;
        }
    }

    /**
     * Carries its own country field, separate from the enclosing country entry's; nothing here
     * keeps the two in sync.
     */
    public class GetEducationConfigResBeanBean{
        private String country;
        private String stage;
        private String beforeEntrance;
        private String beforeInflation;
        private String afterEntrance;
        private String afterInflation;

        public String getCountry() {
            return country==null?"":country;
        }
        public void setCountry(String country) {
            this.country = country;
        }

        public String getStage() {
            return stage==null?"":stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getBeforeEntrance() {
            return beforeEntrance==null?"":beforeEntrance;
        }

        public void setBeforeEntrance(String beforeEntrance) {
            this.beforeEntrance = beforeEntrance;
        }

        public String getBeforeInflation() {
            return beforeInflation==null?"":beforeInflation;
        }

        public void setBeforeInflation(String beforeInflation) {
            this.beforeInflation = beforeInflation;
        }

        public String getAfterEntrance() {
            return afterEntrance==null?"":afterEntrance;
        }

        public void setAfterEntrance(String afterEntrance) {
            this.afterEntrance = afterEntrance;
        }

        public String getAfterInflation() {
            return afterInflation==null?"":afterInflation;
        }

        public void setAfterInflation(String afterInflation) {
            this.afterInflation = afterInflation;
        }
    }

}
