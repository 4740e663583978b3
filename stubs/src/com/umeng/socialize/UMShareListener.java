// Stand-in for the Umeng share SDK (com.umeng.socialize, 6.x), which no registry serves: the
// callback that ShareAction hands the share's progress and result to.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
