/*
 * Callback pair that lets a fragment react to being paused or resumed.
 */
package com.dordano.app.interf;

public interface FragmentLifecycle {

    public void onPauseFragment();

    public void onResumeFragment();

}
