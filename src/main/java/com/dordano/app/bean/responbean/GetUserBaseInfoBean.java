/*
 * Holds a user's basic profile fields as Strings that Gson builds from JSON, with plain getters
 * and setters.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 GetUserBaseInfoRes, JiChuZiLiaoTianXieActivity, LiCaiBaoGaoShuForeshow。
 */
public class GetUserBaseInfoBean extends MyEntity {
    private String userName;
    /**
     * Age is kept as text, so any numeric use needs parsing and a null check.
     */
    private String age;
    private String sex;
    /**
     * provinceName and province are separate fields filled from separate JSON keys, and so are
     * cityName and city. The class keeps no link between a name and its paired value.
     */
    private String provinceName;
    private String cityName;
    private String city;
    private String province;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Returns the stored value unchanged, or null if the key was absent.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
