/*
 * Breadth-first search of a view tree for the first view of a given class, nearest the root first,
 * used to find the list, the pull-to-refresh layout and the overlay. When no EmptyLayout exists,
 * one is made and put on top of the list by moving the list, or its SwipeRefreshLayout, into a new
 * FrameLayout in the same slot.
 */
package com.cp.mylibrary.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.cp.mylibrary.custom.EmptyLayout;

import java.util.LinkedList;

/**
 * 在列表页的布局里找列表（ListView 或 RecyclerView）、下拉刷新和空白提示层（按层次由外向内找第一个）。
 * 布局里没有 EmptyLayout 时，建一个盖在列表上。
 */
final class ListViewFinder {

    private ListViewFinder() {
    }

    /**
     * Breadth-first: the root itself is tested first, then each level from left to right, so a
     * shallower match wins over a deeper one that comes earlier in the tree.
     */
    static <T extends View> T findFirst(View root, Class<T> type) {
        LinkedList<View> queue = new LinkedList<View>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.removeFirst();
            if (type.isInstance(v)) {
                return type.cast(v);
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }

    static ListView findListView(View root) {
        ListView listView = findFirst(root, ListView.class);
        // Failing here makes a wrong layout show up at once instead of crashing later on a null
        // list.
        if (listView == null) {
            throw new IllegalStateException("列表页的布局里没有 ListView");
        }
        return listView;
    }

    static RecyclerView findRecyclerView(View root) {
        RecyclerView recyclerView = findFirst(root, RecyclerView.class);
        if (recyclerView == null) {
            throw new IllegalStateException("列表页的布局里没有 RecyclerView");
        }
        return recyclerView;
    }

    static EmptyLayout findOrCreateEmptyLayout(View root, View listView) {
        EmptyLayout emptyLayout = findFirst(root, EmptyLayout.class);
        if (emptyLayout != null) {
            return emptyLayout;
        }
        // 把列表（或包着它的下拉刷新）换成一个 FrameLayout，里面放列表和提示层
        View target = listView.getParent() instanceof SwipeRefreshLayout
                ? (View) listView.getParent() : listView;
        ViewGroup parent = (ViewGroup) target.getParent();
        emptyLayout = new EmptyLayout(listView.getContext());
        // A list not yet in any parent gets an overlay that is not attached to anything.
        if (parent == null) {
            return emptyLayout;
        }
        // The old index and layout params are reused, so the FrameLayout takes the list's place,
        // position and size in the parent.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        FrameLayout frame = new FrameLayout(listView.getContext());
        // Both children fill the frame. The overlay is added second, so it draws over the list.
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(emptyLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, params);
        return emptyLayout;
    }
}
