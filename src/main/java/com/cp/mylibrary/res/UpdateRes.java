package com.cp.mylibrary.res;

import com.cp.mylibrary.bean.MyEntity;

/**
 * 版本检查的结果，交给 UpdateManagerUtil.onFinshCheck。
 */
public class UpdateRes extends MyEntity {

    /** 服务器上的版本名，如 "3.6" */
    private String version;
    /** 安装包下载地址 */
    private String url;
    /** 更新说明 */
    private String desc;
    /** "1" 表示强制更新 */
    private String forceupdate;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getForceupdate() {
        return forceupdate;
    }

    public void setForceupdate(String forceupdate) {
        this.forceupdate = forceupdate;
    }
}
