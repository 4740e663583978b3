/*
 * Delivers activity results to every fragment, nested ones included. onActivityResult walks the
 * non-null top-level fragments of the support manager and passes each to callActivityResult. That
 * method delivers the result, then recurses depth-first into the fragment's child fragments.
 */
package com.dordano.app.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class MyBaseFragmentActivity extends BaseActivity{
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < manager.getFragments().size(); i++) {
            Fragment childFragment = manager.getFragments().get(i);
            if (childFragment != null) {
                callActivityResult(childFragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Example: fragment A holding child B gets the result first, then B does. Null entries and a
     * null child list are skipped.
     */
    private void callActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (childFragments != null) {
            for (Fragment childFragment : childFragments) {
                if (childFragment != null) {
                    callActivityResult(childFragment, requestCode, resultCode, data);
                }
            }
        }
    }
}
