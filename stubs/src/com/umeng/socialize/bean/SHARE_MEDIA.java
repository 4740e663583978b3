// Stand-in for the Umeng share SDK (com.umeng.socialize, 6.x), which no registry serves: the
// share platforms the app uses, each with the WeChat screen that takes a shared item.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /** WeChat, to a friend. */
    WEIXIN("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"),
    /** WeChat Moments. */
    WEIXIN_CIRCLE("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");

    private final String packageName;
    private final String shareActivity;

    SHARE_MEDIA(String packageName, String shareActivity) {
        this.packageName = packageName;
        this.shareActivity = shareActivity;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getShareActivity() {
        return shareActivity;
    }
}
