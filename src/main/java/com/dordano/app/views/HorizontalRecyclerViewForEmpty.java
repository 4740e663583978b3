/*
 * RecyclerView that swaps itself with an optional empty view according to its adapter's item
 * count. Each constructor builds the same AdapterDataObserver. Its onChanged hides this list and
 * shows the empty view when isVisiavle is true and the adapter holds no items, and otherwise does
 * the reverse; every range callback funnels into it. setAdapter moves the observer from the old
 * adapter to the new one and runs it once. setEmptyViewVisiable and setEmptyViewGone force one
 * state directly and set isVisiavle, so after setEmptyViewGone the list stays visible even when
 * empty until setEmptyViewVisiable is called.
 */
package com.dordano.app.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HorizontalRecyclerViewForEmpty extends RecyclerView{

    /**
     * A single observer, registered with at most one adapter at a time; setAdapter removes it from
     * any adapter it replaces.
     */
    private RecyclerView.AdapterDataObserver observer;
    /**
     * Starts true. While it is false, onChanged shows the list and hides the empty view whatever
     * the item count.
     */
    private boolean isVisiavle=true;
    private View emptyView;

    public HorizontalRecyclerViewForEmpty(Context context) {
        super(context);
        observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                RecyclerView.Adapter adapter = getAdapter();
                // Example: with isVisiavle true, an adapter going from 3 items to 0 shows
                // emptyView and sets this list GONE; inserting 1 item flips both back.
                if(isVisiavle && adapter.getItemCount()==0){
                    if(emptyView!=null) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    setVisibility(View.GONE);
                }else{
                    if(emptyView!=null) {
                        emptyView.setVisibility(View.GONE);
                    }

                    setVisibility(View.VISIBLE);
                }
            }

            // Range events need no extra handling; each reruns the full count check in onChanged.
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount,
                                           Object payload) {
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
            public void onItemRangeMoved(int fromPosition, int toPosition,
                                         int itemCount) {
                onChanged();
            }
        };
    }

    /**
     * Constructor used when inflating from XML; builds an observer identical to the one above.
     */
    public HorizontalRecyclerViewForEmpty(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                RecyclerView.Adapter adapter = getAdapter();
                if(isVisiavle && adapter.getItemCount()==0){
                    if(emptyView!=null) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    setVisibility(View.GONE);
                }else{
                    if(emptyView!=null) {
                        emptyView.setVisibility(View.GONE);
                    }

                    setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount,
                                           Object payload) {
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
            public void onItemRangeMoved(int fromPosition, int toPosition,
                                         int itemCount) {
                onChanged();
            }
        };
    }

    /**
     * getRootView is cast to ViewGroup, so the list must sit in a hierarchy whose root is a
     * ViewGroup, and the given view must not already have a parent. Its visibility is only set by
     * the next onChanged or one of the two setters below.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        ViewGroup parent = (ViewGroup) getRootView();
        parent.addView(emptyView);
    }
    /**
     * Applies visibility at once rather than waiting for the next adapter change, and re-enables
     * the empty state for later changes.
     */
    public void setEmptyViewVisiable(){
        isVisiavle=true;
        if(emptyView!=null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        setVisibility(View.GONE);
    }
    public void setEmptyViewGone(){
        isVisiavle=false;
        if(emptyView!=null) {
            emptyView.setVisibility(View.GONE);
        }
        setVisibility(View.VISIBLE);
    }
    @Override
    public void setAdapter(Adapter adapter) {
        // Read before super.setAdapter replaces it, so the observer can be removed from the
        // outgoing adapter.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            // Runs once right away so visibility matches the initial item count. Skipped when the
            // adapter is null.
            observer.onChanged();
        }
    }

}
