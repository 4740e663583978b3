/*
 * Models the poster classify reply as a two-level tree: resultData holds listClassify, each top
 * entry has a classifyName, a sort value and children, and each child carries its own name, id and
 * parent id. Gson matches every private field to the JSON key of the same name, so renaming a
 * field leaves it null without any error.
 */
package com.dordano.app.res;

import java.io.Serializable;
import java.util.List;

/**
 * MyAPI.listMarketingPosterClassify 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class PosterMarketingRes {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        private List<ListClassifyBean> listClassify;

        public List<ListClassifyBean> getListClassify() {
            return listClassify;
        }

        public void setListClassify(List<ListClassifyBean> listClassify) {
            this.listClassify = listClassify;
        }

        /**
         * Serializable so a top entry can be written on its own with Java serialization; that
         * works only while children holds serializable elements, which ChildrenBean is, inside a
         * serializable List such as the ArrayList gson creates.
         */
        public static class ListClassifyBean implements Serializable {
            private List<ChildrenBean> children;
            private String classifyName;
            /**
             * Stored as text; gson also accepts a JSON number under this key and keeps its string
             * form, so ordering entries by it means parsing or comparing the text.
             */
            private String sort;

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public static class ChildrenBean implements Serializable {
                private String classifyName;
                private String classifyId;
                private String classifyParentId;

                public String getClassifyName() {
                    return classifyName;
                }

                public void setClassifyName(String classifyName) {
                    this.classifyName = classifyName;
                }

                public String getClassifyId() {
                    return classifyId;
                }

                public void setClassifyId(String classifyId) {
                    this.classifyId = classifyId;
                }

                public String getClassifyParentId() {
                    return classifyParentId;
                }

                public void setClassifyParentId(String classifyParentId) {
                    this.classifyParentId = classifyParentId;
                }
            }
        }
    }
}
