package com.dordano.app.utils;

import android.support.v4.app.Fragment;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 记录规划向导各步 Fragment：每个步骤在 newInstance 时记入。只持弱引用，页面销毁后的步骤可被回收。
 */
public class FragmentMangagerUitl {

    private static FragmentMangagerUitl instance;

    private final Set<Fragment> fragments = Collections.newSetFromMap(new WeakHashMap<Fragment, Boolean>());

    private FragmentMangagerUitl() {
    }

    public static synchronized FragmentMangagerUitl getInstance() {
        if (instance == null) {
            instance = new FragmentMangagerUitl();
        }
        return instance;
    }

    /**
     * 记入（同一个实例只记一次）
     */
    public void pushFragment(Fragment fragment) {
        if (fragment != null) {
            fragments.add(fragment);
        }
    }
}
