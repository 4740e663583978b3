/*
 * Holds a list of family security plans, each a ListSecurityPlanBean. Each plan carries the
 * person's and the spouse's ages, incomes and social security, the children, job class, contact
 * data and ids, all as Strings. Both classes only hold data: accessors read and write fields with
 * no conversion or checks, so every numeric or coded value stays text.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class CompleteFamilyPlanBean extends MyEntity {

    /**
     * Stays null until setListSecurityPlan runs. The getter returns this same list object, so
     * changes made through it affect this bean.
     */
    private List<ListSecurityPlanBean> listSecurityPlan;

    public List<ListSecurityPlanBean> getListSecurityPlan() {
        return listSecurityPlan;
    }

    public void setListSecurityPlan(List<ListSecurityPlanBean> listSecurityPlan) {
        this.listSecurityPlan = listSecurityPlan;
    }

    /**
     * A static nested class, so instances exist without an outer CompleteFamilyPlanBean and can be
     * built or filled on their own.
     */
    public static class ListSecurityPlanBean extends MyEntity {
        /**
         * sex : '男' '女'
         * child1Age : 0:未生育   1:已生育
         * child2Age : 0:未生育2胎     1：已生育2胎
         * child3Age : 0：未生育3胎   1：已生育3胎
         */

        private String age;
        /**
         * child is separate from child1Age to child3Age; no accessor derives one from the others.
         */
        private String child;
        /**
         * Kept as raw text; nothing here parses it into a date.
         */
        private String createDate;
        private String familyStructure;
        private String jobClass;
        private String name;
        private String phone;
        private String provideParent;
        private String securityPlanId;
        private String socialSecurity;
        /**
         * The spouse fields sit beside the person's own age, income and social security as
         * separate strings, and nothing here ties them to familyStructure.
         */
        private String spouseAge;
        private String spouseSocialSecurity;
        private String spouseYearIncome;
        private String userId;
        private String yearIncome;
        /**
         * Holds the character text itself, so comparisons must use String.equals rather than ==.
         */
        private String sex;
        /**
         * The child flags are strings, so a check reads "1".equals(getChild1Age()). A null field
         * makes that test false instead of throwing.
         */
        private String child1Age;
        private String child2Age;
        private String child3Age;

        /**
         * Accessor order differs from field order, which has no effect in Java.
         */
        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getChild1Age() {
            return child1Age;
        }

        public void setChild1Age(String child1Age) {
            this.child1Age = child1Age;
        }

        public String getChild2Age() {
            return child2Age;
        }

        public void setChild2Age(String child2Age) {
            this.child2Age = child2Age;
        }

        /**
         * Ids are strings here, so they are compared with equals.
         */
        public String getSecurityPlanId() {
            return securityPlanId;
        }

        public void setSecurityPlanId(String securityPlanId) {
            this.securityPlanId = securityPlanId;
        }

        public String getChild3Age() {
            return child3Age;
        }

        public void setChild3Age(String child3Age) {
            this.child3Age = child3Age;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getFamilyStructure() {
            return familyStructure;
        }

        public void setFamilyStructure(String familyStructure) {
            this.familyStructure = familyStructure;
        }

        public String getSpouseYearIncome() {
            return spouseYearIncome;
        }

        public void setSpouseYearIncome(String spouseYearIncome) {
            this.spouseYearIncome = spouseYearIncome;
        }

        public String getSpouseSocialSecurity() {
            return spouseSocialSecurity;
        }

        public void setSpouseSocialSecurity(String spouseSocialSecurity) {
            this.spouseSocialSecurity = spouseSocialSecurity;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSpouseAge() {
            return spouseAge;
        }

        public void setSpouseAge(String spouseAge) {
            this.spouseAge = spouseAge;
        }

        public String getProvideParent() {
            return provideParent;
        }

        public void setProvideParent(String provideParent) {
            this.provideParent = provideParent;
        }

        public String getJobClass() {
            return jobClass;
        }

        public void setJobClass(String jobClass) {
            this.jobClass = jobClass;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Income is text, so summing yearIncome and spouseYearIncome means parsing both first: "5"
         * and "3" give 8 after parsing but "53" if the strings are joined.
         */
        public String getYearIncome() {
            return yearIncome;
        }

        public void setYearIncome(String yearIncome) {
            this.yearIncome = yearIncome;
        }

        public String getSocialSecurity() {
            return socialSecurity;
        }

        public void setSocialSecurity(String socialSecurity) {
            this.socialSecurity = socialSecurity;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getChild() {
            return child;
        }

        public void setChild(String child) {
            this.child = child;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
