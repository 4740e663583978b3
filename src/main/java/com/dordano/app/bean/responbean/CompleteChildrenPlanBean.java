/*
 * Wraps a list of ListEducationInfoPlanBean entries, each a flat record of seven text values:
 * name, phone, age, educationTaget, createDate, userId and planEducationId. The outer bean has no
 * logic beyond storing the list, and the nested entries do not extend MyEntity as the outer bean
 * does.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;
import java.util.List;

/**
 * gson 解析的数据 bean，用于 CompleteChildrenPlanActivity, CompleteChildrenPlanAdapter, CompleteChildrenPlanRes。
 */
public class CompleteChildrenPlanBean extends MyEntity {
    /**
     * Null until set rather than empty, and returned by reference, so a caller that loops over it
     * must check for null and sees its own edits reflected here.
     */
    private List<ListEducationInfoPlanBean> listEducationInfoPlan;

    public List<ListEducationInfoPlanBean> getListEducationInfoPlan() {
        return listEducationInfoPlan;
    }

    public void setListEducationInfoPlan(List<ListEducationInfoPlanBean> listEducationInfoPlan) {
        this.listEducationInfoPlan = listEducationInfoPlan;
    }

    /**
     * Static so instances can exist without an enclosing bean, which reflection-based parsers need
     * when building list elements.
     */
    public static class ListEducationInfoPlanBean {
        private String name;
        private String phone;
        private String age;
        private String educationTaget;
        private String createDate;
        private String userId;
        /**
         * Kept as text like userId, and nothing here ties the two together.
         */
        private String planEducationId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getEducationTaget() {
            return educationTaget;
        }

        public void setEducationTaget(String educationTaget) {
            this.educationTaget = educationTaget;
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

        public String getPlanEducationId() {
            return planEducationId;
        }

        public void setPlanEducationId(String planEducationId) {
            this.planEducationId = planEducationId;
        }
    }
}
