/*
 * Describes one customer for Gson as contact and profile text fields plus a list of records, and
 * the nested ListBean takes all of its fields from the class it extends. The getters and setters
 * only store and return values, and the list getter hands back the same List object it holds, so a
 * caller that edits it edits the bean. A JSON response without the list key leaves the list null,
 * not empty, so callers must check it before iterating.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;
import java.util.List;

/**
 * gson 解析的数据 bean，用于 MyCustomerDataResponse, MyCustomerInforActivity, MyCustomerInformationFragment。
 */
public class MyCustomerDataResponseBean extends MyEntity {
    private String clientId;
    private String name;
    private String sex;
    /**
     * Raw text; no date format is enforced.
     */
    private String birth;
    private String companyName;
    private String inforName;
    private String email;
    private String phone;
    private String logoImage;
    /**
     * Gson reads the element type from this generic declaration, so each entry in the JSON array
     * becomes a ListBean filled through its inherited fields.
     */
    private List<ListBean> list;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getInforName() {
        return inforName;
    }

    public void setInforName(String inforName) {
        this.inforName = inforName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given reference as it is, including null.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 客户的一条续期记录，字段与续期列表的行相同
     */
    public static class ListBean extends RenewalResponseBean.OrderRenewalListBean {
    }
}
