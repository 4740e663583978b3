/*
 * Wraps one image link string that Gson copies from the JSON key userAptitudeImg; a missing key
 * leaves it null.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 GeRenZiZhiCommAdapter, QueryUserAptitudeResBean。
 */
public class QueryUserAptitudeBean extends MyEntity {
    private String userAptitudeImg;

    public String getUserAptitudeImg() {
        return userAptitudeImg;
    }

    public void setUserAptitudeImg(String userAptitudeImg) {
        this.userAptitudeImg = userAptitudeImg;
    }
}
