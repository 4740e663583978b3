/*
 * Models a grouped customer list. The top-level list holds groups, each with a firstLetter string
 * and its own list of entries that carry a client id and user name. Gson builds the whole tree
 * from nested JSON arrays, and a missing array at either level stays null, so callers walking both
 * levels must guard each one.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;
import java.util.List;

/**
 * gson 解析的数据 bean，用于 MyClientAdapter, MyClientTwoAdapter, MyClientsActivity …。
 */
public class MyCustomerResponseBean extends MyEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Declared static so Gson can create it without an outer instance; unlike the top-level bean,
     * it does not extend MyEntity.
     */
    public static class ListBean {
        private String firstLetter;
        /**
         * The field is spelled clinet, so under Gson's default naming the JSON key must use the
         * same spelling or the list stays null.
         */
        private List<ClinetBean> clinet;

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public List<ClinetBean> getClinet() {
            return clinet;
        }

        public void setClinet(List<ClinetBean> clinet) {
            this.clinet = clinet;
        }

        /**
         * Also static for the same reason; its clientID ends in an upper-case D, so it matches a
         * different JSON key from the clientId fields in the other beans.
         */
        public static class ClinetBean {
            private String clientID;
            private String cltUserName;

            public String getClientID() {
                return clientID;
            }

            public void setClientID(String clientID) {
                this.clientID = clientID;
            }

            public String getCltUserName() {
                return cltUserName;
            }

            public void setCltUserName(String cltUserName) {
                this.cltUserName = cltUserName;
            }
        }
    }
}
