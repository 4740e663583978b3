/*
 * Wraps a list of ListFamilyRetirePlan entries, each a flat record of ten text values covering a
 * person (name, sex, phone, age), retirement figures (retireAge, expectLiveCosts,
 * isSocialSecurity) and record keys (createDate, userId, planRetireId). The outer bean only stores
 * the list, and every entry field is set and read on its own with no checks.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;
import java.util.List;

/**
 * gson 解析的数据 bean，用于 CompletePensionPlanActivity, CompletePensionPlanAdapter, CompletePensionPlanRes。
 */
public class CompletePensionPlanBean extends MyEntity {
    /**
     * The field and accessor names use listSecurityPlan while the element type is
     * ListFamilyRetirePlan; if parsed by field name, the field name decides which key fills it.
     * Null until set, and handed out by reference.
     */
    private List<ListFamilyRetirePlan> listSecurityPlan;

    public List<ListFamilyRetirePlan> getListSecurityPlan() {
        return listSecurityPlan;
    }

    public void setListSecurityPlan(List<ListFamilyRetirePlan> listSecurityPlan) {
        this.listSecurityPlan = listSecurityPlan;
    }

    /**
     * Static, so a parser can build entries without an outer instance; unlike the outer bean it
     * does not extend MyEntity.
     */
    public static class ListFamilyRetirePlan {
        private String name;
        private String sex;
        private String phone;
        private String age;
        /**
         * Text like age, so computing years until retirement means converting both first; for
         * example "60" and "45" parse to 60 and 45, giving 15.
         */
        private String retireAge;
        private String expectLiveCosts;
        /**
         * A String, not a boolean, so callers must compare against whatever text values the data
         * uses and expect null when it is absent.
         */
        private String isSocialSecurity;
        private String createDate;
        private String userId;
        private String planRetireId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getRetireAge() {
            return retireAge;
        }

        public void setRetireAge(String retireAge) {
            this.retireAge = retireAge;
        }

        public String getExpectLiveCosts() {
            return expectLiveCosts;
        }

        public void setExpectLiveCosts(String expectLiveCosts) {
            this.expectLiveCosts = expectLiveCosts;
        }

        public String getIsSocialSecurity() {
            return isSocialSecurity;
        }

        public void setIsSocialSecurity(String isSocialSecurity) {
            this.isSocialSecurity = isSocialSecurity;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPlanRetireId() {
            return planRetireId;
        }

        public void setPlanRetireId(String planRetireId) {
            this.planRetireId = planRetireId;
        }
    }
}
