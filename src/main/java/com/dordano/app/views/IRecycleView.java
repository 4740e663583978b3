/*
 * Creates its own RecyclerView inside a SwipeRefreshLayout and forwards pull-to-refresh and
 * end-of-list events to a single listener. mLoadingMore is the only shared state. The scroll
 * handler sets it, and only refreshComlete() clears it, so the caller must call refreshComlete()
 * after each refresh and each load-more, or no further load-more is reported. Load-more detection
 * requires a LinearLayoutManager, such as the one verticalLayoutManager() installs.
 */
package com.dordano.app.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A RecyclerView inside a SwipeRefreshLayout. Pulling down calls OnIRecycleListener.onRefresh;
 * scrolling to the last row calls onLoadMore once, until refreshComlete() ends the round.
 */
public class IRecycleView extends SwipeRefreshLayout {

    private RecyclerView mRecyclerView;
    private OnIRecycleListener mListener;
    /**
     * True from the moment onLoadMore is called until refreshComlete(). While it is set, reaching
     * the end of the list triggers nothing more.
     */
    private boolean mLoadingMore;

    public IRecycleView(Context context) {
        this(context, null);
    }

    public IRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh();
                } else {
                    // With no listener, nobody would ever stop the spinner, so it is hidden at
                    // once.
                    setRefreshing(false);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A positive dy means the list moved toward its end. Upward scrolls, a missing
                // listener, a load already in progress and an active refresh are all skipped, so a
                // refresh and a load-more never start together.
                if (dy <= 0 || mListener == null || mLoadingMore || isRefreshing()) {
                    return;
                }
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                    // Positions are zero-based: with 20 items the last one is 19, so seeing row 19
                    // triggers the call.
                    if (last >= lm.getItemCount() - 1) {
                        // The flag is set before the listener runs, so scroll events that arrive
                        // while onLoadMore is still working cannot call it a second time.
                        mLoadingMore = true;
                        mListener.onLoadMore();
                    }
                }
            }
        });
    }

    /** Lays the rows out vertically; returns this view so setAdapter can follow. */
    public IRecycleView verticalLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        return this;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnIRecycleListener(OnIRecycleListener listener) {
        mListener = listener;
    }

    /** Ends a refresh or load-more round: hides the spinner and allows the next load-more. */
    public void refreshComlete() {
        // The spinner is hidden even after a load-more round, in which case the call has no
        // visible effect. That is why one method can end both kinds of round.
        setRefreshing(false);
        mLoadingMore = false;
    }

    public interface OnIRecycleListener {
        void onRefresh();

        void onLoadMore();
    }
}
