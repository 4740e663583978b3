// Stand-in for a repackaged SystemBarTint (com.systembar.tint). The served original
// (com.readystatesoftware.systembartint:systembartint 1.0.3) has another package and class name
// (SystemBarTintManager), so this small one takes its place: a coloured view the height of the
// status bar laid over the top of the window, shown while the tint is enabled (off at first).
package com.systembar.tint;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StatusBarTintManager {

    private final View statusBarTintView;

    public StatusBarTintManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int height = 0;
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id != 0) {
            height = activity.getResources().getDimensionPixelSize(id);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.TOP;
        statusBarTintView = new View(activity);
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(View.GONE);
        decor.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** Colours the tint with a color or drawable resource. */
    public void setTintResource(int res) {
        statusBarTintView.setBackgroundResource(res);
    }
}
