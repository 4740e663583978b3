/*
 * Carries a list of per-city average salary settings. resultData holds a
 * CompletePensionPlanBeanBean, whose salaryConfigList holds GetAvgSalaryConfigResBean entries,
 * each with a city code, a city name and the average salary before and after. GetAvgSalaryRes
 * reuses the entry type for a single result.
 */
package com.dordano.app.res;

import java.util.ArrayList;
import java.util.List;

public class GetAvgSalaryConfigRes {

    private CompletePensionPlanBeanBean resultData;

    public CompletePensionPlanBeanBean getResultData() {
        return resultData;
    }

    public void setResultData(CompletePensionPlanBeanBean resultData) {
        this.resultData = resultData;
    }

    public class CompletePensionPlanBeanBean {
        private List<GetAvgSalaryConfigResBean> salaryConfigList;

    public List<GetAvgSalaryConfigResBean> getSalaryConfigList() {
            // Null becomes a new empty list that is not stored, so add entries through
            // setSalaryConfigList.
            return salaryConfigList == null ? new ArrayList<>() : salaryConfigList;
        }

        public void setSalaryConfigList(List<GetAvgSalaryConfigResBean> salaryConfigList) {
            this.salaryConfigList = salaryConfigList;
        }
    }

    public class GetAvgSalaryConfigResBean {


        private String city;
        private String cityName;
        /**
         * Salaries are strings and read back as "" when missing, so parse them only after an empty
         * check.
         */
        private String beforeAvgSalary;
        private String afterAvgSalary;


        public String getCity() {
            return city == null ? "" : city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityName() {
            return cityName == null ? "" : cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getBeforeAvgSalary() {
            return beforeAvgSalary == null ? "" : beforeAvgSalary;
        }

        public void setBeforeAvgSalary(String beforeAvgSalary) {
            this.beforeAvgSalary = beforeAvgSalary;
        }

        public String getAfterAvgSalary() {
            return afterAvgSalary == null ? "" : afterAvgSalary;
        }

        public void setAfterAvgSalary(String afterAvgSalary) {
            this.afterAvgSalary = afterAvgSalary;
        }
    }
}
