/*
 * Wraps one list of client entries; the setter stores the given list reference and the getter
 * returns that same list, null until set.
 */
package com.dordano.app.bean.responbean;

import java.util.List;

public class QueryUserClientListResBean {
    private List<QueryUserClientListResBeanBean> listUserClient;

    public List<QueryUserClientListResBeanBean> getListUserClient() {
        return listUserClient;
    }

    public void setListUserClient(List<QueryUserClientListResBeanBean> listUserClient) {
        this.listUserClient = listUserClient;
    }
}
