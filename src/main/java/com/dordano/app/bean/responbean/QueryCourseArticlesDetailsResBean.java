/*
 * Wraps a single ArticlesInfoBean. The getter returns null until setArticlesInfo has been called
 * with a value.
 */
package com.dordano.app.bean.responbean;

public class QueryCourseArticlesDetailsResBean{
    private ArticlesInfoBean articlesInfo;

    public ArticlesInfoBean getArticlesInfo() {
        return articlesInfo;
    }

    public void setArticlesInfo(ArticlesInfoBean articlesInfo) {
        this.articlesInfo = articlesInfo;
    }
}
