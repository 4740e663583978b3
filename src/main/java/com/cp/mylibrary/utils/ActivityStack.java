package com.cp.mylibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录打开的 Activity，用于按类关闭某个页面或退出时全部关闭。
 */
public class ActivityStack {

    private static ActivityStack instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 加入栈顶；已在栈里的先移出再加入。
     */
    public void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        activities.add(activity);
    }

    /**
     * 最后加入的 Activity，栈空时为 null。
     */
    public Activity getLastActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 关闭并移出这个 Activity；已销毁的只移出。
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * 关闭并移出栈里所有这个类的 Activity。
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a.getClass().equals(cls)) {
                it.remove();
                if (!a.isFinishing()) {
                    a.finish();
                }
            }
        }
    }

    public void finishActivityByClass(Class<?> cls) {
        finishActivity(cls);
    }

    public void finishActivityOfClass(Class<?> cls) {
        finishActivity(cls);
    }

    /**
     * 关闭栈里所有 Activity 并清空。
     */
    public void finishAll() {
        for (Activity a : new ArrayList<>(activities)) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
        activities.clear();
    }
}
