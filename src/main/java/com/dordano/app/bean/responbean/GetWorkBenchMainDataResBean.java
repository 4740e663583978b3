/*
 * Carries the headline data for a workbench screen: a head image reference, a name, an income
 * figure, an idCode and a nested notice-count bean. Values are filled through the setters and read
 * back unchanged; nothing here formats or validates them.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class GetWorkBenchMainDataResBean extends MyEntity {

    /**
     * headImage :
     * name :
     * idCode :
     */

    private String headImage;
    private String name;
    private String income;//收入
    private String idCode;
    /**
     * This nested bean stays null unless it is set, so code that reads its counts must check for
     * null first.
     */
    private ListNoticeNumBean listNoticeNum;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public ListNoticeNumBean getListNoticeNum() {
        return listNoticeNum;
    }

    public void setListNoticeNum(ListNoticeNumBean listNoticeNum) {
        this.listNoticeNum = listNoticeNum;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
