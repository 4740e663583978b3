/*
 * Holds a decoded list of linked users under resultData.list. Each entry carries a name,
 * createDate, phone and type as strings.
 */
package com.dordano.app.res;

import java.util.List;

/**
 * MyAPI.getlinkToUser 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class GetlinkToUserRes {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * createDate is kept as raw text. No date parsing or format rule is applied here, so sorting
     * and display formatting are up to the caller.
     */
    public static class GetlinkToUserResBean {
        private String name;
        private String createDate;
        private String phone;
        private String type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Declared after the entry type but used as the type of resultData. getList returns null when
     * the list key is absent.
     */
    public static class ResultDataBean {
        private List<GetlinkToUserResBean> list;

        public List<GetlinkToUserResBean> getList() {
            return list;
        }

        public void setList(List<GetlinkToUserResBean> list) {
            this.list = list;
        }
    }
}
