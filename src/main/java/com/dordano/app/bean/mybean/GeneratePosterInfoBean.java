/*
 * Holds poster details in eleven string fields, each with a getter and a setter that store and
 * return the value unchanged. It extends MyEntity and has no logic of its own, so any check on the
 * dates, phone text or code fields is left to the code that fills or reads it.
 */
package com.dordano.app.bean.mybean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 PosterGenerateAndShareActivity, PosterGenerateInfoCollectActivity, UIHelper。
 */
public class GeneratePosterInfoBean extends MyEntity {
    /**
     * With no SerializedName annotations, each JSON key is the field name as written, unless the
     * Gson instance sets a naming policy. A missing key leaves the field null.
     */
    private String title;
    private String master;
    private String address;
    /**
     * startTime and endTime are free text. Nothing here parses them or checks that the start comes
     * before the end.
     */
    private String startTime;
    private String endTime;
    private String present;
    /**
     * share_client keeps its underscore, so its accessors are getShare_client and setShare_client.
     */
    private String share_client;
    private String linkman;
    private String callphone;
    private String other;
    private String twocode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getShare_client() {
        return share_client;
    }

    public void setShare_client(String share_client) {
        this.share_client = share_client;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getCallphone() {
        return callphone;
    }

    public void setCallphone(String callphone) {
        this.callphone = callphone;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getTwocode() {
        return twocode;
    }

    public void setTwocode(String twocode) {
        this.twocode = twocode;
    }
}
