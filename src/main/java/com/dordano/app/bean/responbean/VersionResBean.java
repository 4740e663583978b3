/*
 * Holds one VersionBean in androidVersion, which is null until set and is returned as the same
 * object.
 */
package com.dordano.app.bean.responbean;

public class VersionResBean {
    private VersionBean androidVersion;

    public VersionBean getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(VersionBean androidVersion) {
        this.androidVersion = androidVersion;
    }
}
