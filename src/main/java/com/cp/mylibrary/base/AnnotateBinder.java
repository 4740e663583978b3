/*
 * Binds views into fields by reflection. It walks from the target's own class up through its
 * superclasses, stopping before stopClass or Object. For each field annotated with BindView it
 * finds the view by id under root, assigns it, and sets the shared click listener when click is
 * true. Fields declared on stopClass and its ancestors are never bound.
 */
package com.cp.mylibrary.base;

import android.app.Activity;
import android.view.View;

import org.kymjs.kjframe.ui.BindView;

import java.lang.reflect.Field;

/**
 * 给带 @BindView(id = …, click = …) 的字段赋值：按 id 找到控件，click 为 true 时设置点击监听。
 * 从对象的类一直查到库里的基类为止，所以父类里声明的字段也会被绑定。
 */
final class AnnotateBinder {

    private AnnotateBinder() {
    }

    static void bind(Activity activity, View.OnClickListener listener) {
        // Activities are searched from the decor view, and the scan stops at MyBaseActivity, so
        // that class and its ancestors are skipped.
        bind(activity, activity.getWindow().getDecorView(), listener, MyBaseActivity.class);
    }

    static void bind(Object target, View root, View.OnClickListener listener, Class<?> stopClass) {
        if (root == null) {
            return;
        }
        Class<?> clazz = target.getClass();
        // Subclass fields are bound before superclass fields. A null stopClass scans all the way
        // up to Object.
        while (clazz != null && clazz != stopClass && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                BindView bindView = field.getAnnotation(BindView.class);
                if (bindView == null) {
                    continue;
                }
                View view = root.findViewById(bindView.id());
                // An id not found under root leaves the field as it was, with no error and no
                // listener.
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // A view whose type does not fit the field makes set throw
                    // IllegalArgumentException, which is rethrown below with the field name.
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("无法绑定控件 " + field.getName(), e);
                } catch (IllegalArgumentException e) {
                    throw new RuntimeException("控件类型与字段 " + field.getName() + " 不符", e);
                }
                if (bindView.click()) {
                    view.setOnClickListener(listener);
                }
            }
            clazz = clazz.getSuperclass();
        }
    }
}
