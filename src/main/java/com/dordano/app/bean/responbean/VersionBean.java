package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 MainActivity, SettingActivity, VersionResBean …。
 */
public class VersionBean extends MyEntity {
    private String version;
    private String downLoadUrl;
    private String content;
    private String compellent;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCompellent() {
        return compellent;
    }

    public void setCompellent(String compellent) {
        this.compellent = compellent;
    }
}
