/*
 * Carries a single image link string that Gson fills from the JSON key idImageUrl_1.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 LiCaiShiRenZhengActivity2, LiCaiShiRenZhengActivity3, QueryFinancialPlannerCertificationRes。
 */
public class QueryFinancialPlannerCertificationBean extends MyEntity {
    /**
     * The underscore and digit are part of the name, so under Gson's default naming the JSON key
     * must match them exactly.
     */
    private String idImageUrl_1;

    public String getIdImageUrl_1() {
        return idImageUrl_1;
    }

    public void setIdImageUrl_1(String idImageUrl_1) {
        this.idImageUrl_1 = idImageUrl_1;
    }
}
