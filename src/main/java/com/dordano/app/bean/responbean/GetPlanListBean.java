/*
 * Holds one plan entry that Gson builds from JSON, as String fields with plain accessors and no
 * logic.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 GetPlanListResBean, LiCaiJiHuaHomeActivity, LiCaiJiHuaHomeCommAdapter。
 */
public class GetPlanListBean extends MyEntity {
    private String name;
    private String type;
    /**
     * Kept as a String, not a boolean, so callers must compare it against the exact text received.
     */
    private String del;
    /**
     * planId, id and childId are independent identifiers. None is derived from or checked against
     * another, and any of them may be null when its key is absent.
     */
    private String planId;
    private String id;
    private String childId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDel() {
        return del;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }
}
