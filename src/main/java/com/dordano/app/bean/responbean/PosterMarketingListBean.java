/*
 * One poster entry from a JSON list, with its image links, ids, title and two counters, all kept
 * as strings by Gson. Nothing here parses or validates them, and a key missing from the response
 * leaves its field null.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 PosterGenerateAndShareActivity, PosterGenerateInfoCollectActivity, PosterImageFragment …。
 */
public class PosterMarketingListBean extends MyEntity {
    private String posterUrl;
    /**
     * posterExample and posterUrl are independent strings; nothing here requires either one to be
     * set.
     */
    private String posterExample;
    private String posterId;
    /**
     * A flag stored as a string, not a boolean, so callers compare the text themselves and must
     * allow for null.
     */
    private String isCollect;
    private String classifyId;
    private String title;
    /**
     * hot and sharePv are strings even though they read as counts, so sorting or summing them
     * needs explicit parsing.
     */
    private String hot;
    private String sharePv;

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getPosterExample() {
        return posterExample;
    }

    public void setPosterExample(String posterExample) {
        this.posterExample = posterExample;
    }

    public String getPosterId() {
        return posterId;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getSharePv() {
        return sharePv;
    }

    public void setSharePv(String sharePv) {
        this.sharePv = sharePv;
    }
}
