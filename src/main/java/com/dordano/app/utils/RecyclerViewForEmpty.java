/*
 * Swaps visibility between a RecyclerView and an optional placeholder view so that only one of
 * them shows at a time. An adapter observer re-checks on every data change. The flag set by
 * setEmptyViewVisiable and setEmptyViewGone decides whether an empty adapter may show the
 * placeholder at all. setAdapter moves the observer from the old adapter to the new one and runs
 * it once at once. Touches on this view are consumed without RecyclerView's own handling.
 */
package com.dordano.app.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerViewForEmpty extends RecyclerView {

    private View emptyView;

    /**
     * Gate for the placeholder: while false, the observer always shows the list, even when the
     * adapter has no items.
     */
    private  boolean isVisiavle = false ;

    public RecyclerViewForEmpty(Context context) {
        super(context);
    }

    public RecyclerViewForEmpty(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private RecyclerView.AdapterDataObserver observer = new AdapterDataObserver() {

        @Override
        public void onChanged() {

            Adapter<?> adapter = RecyclerViewForEmpty.this.getAdapter();
            // Both conditions are needed: with the flag set and 0 items, the placeholder replaces
            // the list. Any other combination, such as the flag set and 3 items, shows the list.
            if ( isVisiavle && adapter.getItemCount() == 0) {

                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                setVisibility(View.GONE);

            } else {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                setVisibility(View.VISIBLE);

            }

        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Every finer-grained notification funnels into onChanged, so only the total item
            // count matters, not which range moved.
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Never intercepts, so child views still receive their touch events.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Claims every touch without calling the superclass, so drags on the list area never reach
        // RecyclerView's scrolling logic.
        return true;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;

        // The placeholder is added to whatever getRootView returns, the top of the hierarchy this
        // view is currently in, so this should be called once this view is attached.
        ViewGroup v = (ViewGroup) this.getRootView();

        v.addView(emptyView);
    }

    public void setEmptyViewVisiable(){
        // Forces the placeholder on right away, whatever the item count. Later data changes hide
        // it again once items exist.
        isVisiavle = true ;
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        setVisibility(View.GONE);
    }
    public void setEmptyViewGone(){
        isVisiavle = false ;
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        setVisibility(View.VISIBLE);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregistering first keeps a replaced adapter from still driving this view's visibility.
        Adapter<?> oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            // Runs the check immediately so visibility matches the new adapter before any
            // notification arrives.
            observer.onChanged();
        }
    }

}
