package com.dordano.app;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric, as on a device: Robolectric's default
 * ShadowTabHost and ShadowTabSpec keep each tab's indicator in the shadow and add it to the TabHost
 * instead of its TabWidget, which the main screen's tab bar relies on. Registered in
 * robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
