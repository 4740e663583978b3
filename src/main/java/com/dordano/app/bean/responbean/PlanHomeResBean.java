/*
 * Holds a plan count string and a list of NewListBean items that Gson builds from a JSON array.
 * Each item has an icon, title, subtitle, link, an id and a pv value. The bean only stores what
 * Gson gives it, and the list is returned as it is held and is null when the key is absent.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;
import java.util.List;

/**
 * gson 解析的数据 bean，用于 PlanHomeActivity, PlanHomeAdapter, PlanHomeRes …。
 */
public class PlanHomeResBean extends MyEntity {
    /**
     * Kept as a string, so a caller that compares or adds it must parse it first; it is not
     * checked against the size of newList.
     */
    private String planCount;
    private List<NewListBean> newList;

    public String getPlanCount() {
        return planCount;
    }

    public void setPlanCount(String planCount) {
        this.planCount = planCount;
    }

    public List<NewListBean> getNewList() {
        return newList;
    }

    public void setNewList(List<NewListBean> newList) {
        this.newList = newList;
    }

    /**
     * Static so Gson can create it without an outer PlanHomeResBean; unlike the outer class, it
     * does not extend MyEntity.
     */
    public static class NewListBean {
        private String iconUrl;
        private String title;
        /**
         * Kept as text, like planCount, so it must be parsed before any arithmetic.
         */
        private String pv;
        private String newId;
        private String subTitle;
        private String url;

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPv() {
            return pv;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public String getNewId() {
            return newId;
        }

        public void setNewId(String newId) {
            this.newId = newId;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
