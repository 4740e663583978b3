/*
 * Hosts NEVideoPlayerFragment2 full screen in landscape, passing it the video bean and start
 * progress taken from the intent.
 */
package com.dordano.app.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.VideoResponseBean;
import com.dordano.app.fragment.NEVideoPlayerFragment2;

public class NEVideoPlayerActivity2 extends FragmentActivity {
    public static final String VIDEO_TAG = "video_tag";
    public static final String VIDEO_PROGRESS = "video_progress";
    NEVideoPlayerFragment2 fragment2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Landscape is requested before setContentView so the layout is first built in that
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video2);
        VideoResponseBean videoToPlayBean = (VideoResponseBean) getIntent().getSerializableExtra(VIDEO_TAG);
        // Progress defaults to 0 when the extra is absent; the fragment receives it unchanged.
        int videoProgress = getIntent().getIntExtra(VIDEO_PROGRESS,0);
        FragmentTransaction fragmentManager=getSupportFragmentManager().beginTransaction();
        fragment2 = NEVideoPlayerFragment2.newInstance(videoToPlayBean,videoProgress);
        fragmentManager.replace(R.id.fl_activity,fragment2);
        // commitAllowingStateLoss lets the replace go through even if state has already been
        // saved, at the cost of possibly losing it on restore.
        fragmentManager.commitAllowingStateLoss();
    }
}
