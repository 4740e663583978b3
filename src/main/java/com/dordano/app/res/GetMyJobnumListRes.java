/*
 * Holds a decoded list of job-number entries under resultData.list. Each entry carries a company,
 * job number, password, url and id as strings. The entry type is declared before the wrapper that
 * lists it, and declaration order inside the class has no effect on parsing.
 */
package com.dordano.app.res;

import java.util.List;

/**
 * gson 解析的数据 bean，用于 MyWorkNumberActivity, WorkNumberListAdapter, WorkNumberSettingDeleteDialog …。
 */
public class GetMyJobnumListRes {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * One entry. Gson fills each field from the JSON key with the same name, and a key missing
     * from an entry leaves that field null.
     */
    public static class GetMyJobnumListResBeanBean {
        private String company;
        private String jobNum;
        private String password;
        private String url;
        private String id;

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getJobNum() {
            return jobNum;
        }

        public void setJobNum(String jobNum) {
            this.jobNum = jobNum;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Wrapper for the list. Callers reach the entries through getResultData().getList(), and
     * either step may return null if the server omits that key.
     */
    public static class ResultDataBean {
        private List<GetMyJobnumListResBeanBean> list;

        public List<GetMyJobnumListResBeanBean> getList() {
            return list;
        }

        public void setList(List<GetMyJobnumListResBeanBean> list) {
            this.list = list;
        }
    }
}
