package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;
import com.dordano.app.res.StudyLearnSelectRes;

/**
 * gson 解析的数据 bean，用于 StudyLearnSelectedAdapter, StudyLearnSelectedFragment。
 */
public class StudyLearnSelectedBean extends MyEntity {
    private int type;
    private StudyLearnSelectRes.ResultDataBean dataBean;
    private String tag;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public StudyLearnSelectRes.ResultDataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(StudyLearnSelectRes.ResultDataBean dataBean) {
        this.dataBean = dataBean;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
