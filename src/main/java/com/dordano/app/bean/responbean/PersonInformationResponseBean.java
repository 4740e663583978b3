/*
 * Holds one person's profile values as Strings with plain getters and setters. Nothing is derived:
 * years and allcount are stored as given, not computed from contractDate or any other field. Every
 * field is null until its setter runs.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class PersonInformationResponseBean extends MyEntity {


    private String inforName;
    private String name;
    private String fpID;
    private String coyName;
    private String contractDate;//入司时间
    /**
     * A String like every field here, so parse it before summing or sorting, and expect null when
     * it was never set.
     */
    private String allcount;//业绩

    private String referrer;//推荐人
    /**
     * Kept separately from contractDate; setting one does not update the other, so a caller
     * changing one must set both to keep them consistent.
     */
    private String years;//入司年限

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getContractDate() {
        return contractDate;
    }

    public void setContractDate(String contractDate) {
        this.contractDate = contractDate;
    }

    public String getFpID() {
        return fpID;
    }

    public void setFpID(String fpID) {
        this.fpID = fpID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoyName() {
        return coyName;
    }

    public void setCoyName(String coyName) {
        this.coyName = coyName;
    }

    public String getAllcount() {
        return allcount;
    }

    public void setAllcount(String allcount) {
        this.allcount = allcount;
    }

    public String getInforName() {
        return inforName;
    }

    public void setInforName(String inforName) {
        this.inforName = inforName;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }
}
