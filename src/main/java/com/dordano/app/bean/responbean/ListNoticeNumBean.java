/*
 * Holds four counts, num1 to num4, each as a string that Gson fills from the matching JSON key;
 * nothing here ties them to one another.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 GetWorkBenchMainDataResBean。
 */
public class ListNoticeNumBean extends MyEntity {
    /**
     * These are strings, not ints, so a caller that needs arithmetic must parse them and guard
     * against null or non-numeric text; a missing key gives null, not zero.
     */
    private String num1;
    private String num2;
    private String num3;
    private String num4;

    public String getNum1() {
        return num1;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public String getNum2() {
        return num2;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    public String getNum3() {
        return num3;
    }

    public void setNum3(String num3) {
        this.num3 = num3;
    }

    public String getNum4() {
        return num4;
    }

    public void setNum4(String num4) {
        this.num4 = num4;
    }
}
