package com.dordano.app.bean.responbean;

import java.util.List;

/**
 * Wraps the userAptitude field, a list of QueryUserAptitudeBean. The getter returns null, not an
 * empty list, if nothing was set.
 */
public class QueryUserAptitudeResBean{
    private List<QueryUserAptitudeBean> userAptitude;

    public List<QueryUserAptitudeBean> getUserAptitude() {
        return userAptitude;
    }

    public void setUserAptitude(List<QueryUserAptitudeBean> userAptitude) {
        this.userAptitude = userAptitude;
    }
}
