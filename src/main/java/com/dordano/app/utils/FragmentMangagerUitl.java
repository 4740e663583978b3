package com.dordano.app.utils;

import android.support.v4.app.Fragment;

import java.util.Stack;

/**
 * 记录规划向导各步 Fragment 的栈：每个步骤在 newInstance 时入栈。
 */
public class FragmentMangagerUitl {

    private static FragmentMangagerUitl instance;

    private final Stack<Fragment> fragmentStack = new Stack<Fragment>();

    private FragmentMangagerUitl() {
    }

    public static synchronized FragmentMangagerUitl getInstance() {
        if (instance == null) {
            instance = new FragmentMangagerUitl();
        }
        return instance;
    }

    /**
     * 入栈（同一个实例只记一次）
     */
    public void pushFragment(Fragment fragment) {
        if (fragment != null && !fragmentStack.contains(fragment)) {
            fragmentStack.push(fragment);
        }
    }
}
