package com.dordano.app;

import android.app.Activity;
import android.os.Looper;

import com.dordano.app.ui.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in its host, Robolectric, against the stand-in backend. It
 * launches AppStart as the launcher does, lets the splash run out, follows each screen the app
 * opens (pressing the guide's start button on a first run), taps each tab of the main screen, prints
 * each screen's visible texts and saves it as target/screens/NN-Name.png. A second start then goes
 * straight to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {
    private int shot;

    @Test
    public void startTwice() {
        AppHost.backend();
        assertEquals("GuideActivity", launch().getClass().getSimpleName());
        Activity guide = current;
        AppHost.tap(guide.findViewById(R.id.guide_start));
        Activity main = follow();
        assertEquals(MainActivity.class, main.getClass());
        for (int tab = 1; tab < MainActivity.mTabHost.getTabWidget().getTabCount(); tab++) {
            AppHost.tap(MainActivity.mTabHost.getTabWidget().getChildAt(tab));
            AppHost.settle();
            show(main);
        }

        assertEquals(MainActivity.class, launch().getClass());
    }

    private Activity current;

    /** Starts AppStart, waits out its 3 s splash and returns the screen it opens. */
    private Activity launch() {
        Activity splash = Robolectric.buildActivity(AppStart.class).setup().get();
        show(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow();
    }

    private Activity follow() {
        current = AppHost.startNext();
        show(current);
        return current;
    }

    private void show(Activity activity) {
        String name = String.format("%02d-%s", ++shot, activity.getClass().getSimpleName());
        System.out.println("== screen " + name + ": " + AppHost.visibleTexts(activity));
        System.out.println("   saved " + AppHost.savePng(activity, name));
    }
}
