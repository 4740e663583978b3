/*
 * Wraps a RecyclerView inside a NestedScrollView under a SwipeRefreshLayout, adding header and
 * footer rows, a loading overlay, an empty-state slot, a no-network slot and a "load more" footer.
 * The layout inflated in init supplies every child view, so all other methods assume init has
 * already run. A pull-to-refresh and reaching the bottom of the scroll view both call the one
 * OnRefreshListener. The flags isLoadMore, isCanLoadMore and isEdit decide whether the bottom
 * trigger fires. refreshComlete ends either kind of load and chooses between the list, the empty
 * view and the no-network view.
 */
package com.dordano.app.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordano.app.R;
import com.cp.mylibrary.custom.EmptyLayout;
import com.cp.mylibrary.utils.NetworkUtil;

public class XRecyclerView extends SwipeRefreshLayout {
    protected final String TAG = "mycp";
    private NestedScrollView scrollView;
    public RecyclerViewForEmpty recyclerView;
    private TextView textView;
    private ProgressBar progressBar;
    private LinearLayout llLoadMoreView;
    private LinearLayout llHeader;
    private LinearLayout llFooter;
    private OnRefreshListener refreshListener;
    /**
     * Last vertical scroll offset reported by the scroll view; it is written on every scroll event
     * and read only inside that same listener.
     */
    private int scrollDistance;
    /**
     * True from the moment a load-more starts until loadMore(false) runs, so more bottom-of-scroll
     * events don't fire onLoadMore again while one is pending.
     */
    private boolean isLoadMore = false;//是否正在加载更多
    /**
     * Cleared by loadMoreNoData and set again by loadMore(true) and setIsCanLoadMore; while it is
     * false, reaching the bottom shows the "all loaded" text instead of calling onLoadMore.
     */
    private boolean isCanLoadMore = true;//是否可以加载更多。还有没有数据
    /**
     * While true, swipe refresh is disabled and the scroll listener returns at once, so neither
     * kind of load can start.
     */
    private boolean isEdit = false;
    private EmptyLayout view_loading;
    private LinearLayout llEmpty;
    private LinearLayout ll_no_net;
    public RecyclerViewForEmpty getRecyclerView() {
        return recyclerView;
    }

    /**
     * Receives both gestures: onRefresh comes from a pull or from setRefreshing(true), and
     * onLoadMore comes when the scroll view reaches its bottom.
     */
    public interface OnRefreshListener {
        /**
         * 下拉刷新
         */
        void onRefresh();

        /**
         * 加载更多
         */
        void onLoadMore();
    }

    /**
     * Each call appends the view to llEmpty without removing earlier ones, unlike setNoNetView.
     * The slot stays hidden until refreshComlete or setEmptyViewVisiable shows it. A null view, or
     * a layout without the slot, is ignored.
     */
    public void setEmptyView(View emptyView) {
        if (llEmpty == null || emptyView == null) {
            return;
        }
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        llEmpty.addView(emptyView);
        llEmpty.setVisibility(GONE);
    }

    public void setEmptyViewVisiable() {
        if (llEmpty != null) {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    public void setEmptyViewGone() {
        if (llEmpty != null) {
            llEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Ends a refresh or a load-more; the adapter must already be set, since its item count is
     * read. Online, zero items shows the empty view and any other count hides it, while headers
     * and footers come back and the no-network view hides. Offline, the no-network view replaces
     * headers and footers only when the list is empty and the empty view is hidden; otherwise
     * visibility stays as it was.
     */
    public void refreshComlete() {
        view_loading.setVisibility(View.GONE);
        if(NetworkUtil.isNetworkConnected(getContext())){
            //有网不显示无网页面
            if(recyclerView.getAdapter().getItemCount() == 0 ){
                setEmptyViewVisiable();
            }else {
                setEmptyViewGone();
            }
            llHeader.setVisibility(View.VISIBLE);
            llFooter.setVisibility(View.VISIBLE);
            ll_no_net.setVisibility(View.GONE);
        }else{
            if(llEmpty.getVisibility() == View.GONE && recyclerView.getAdapter().getItemCount() == 0){
                ll_no_net.setVisibility(View.VISIBLE);
                llHeader.setVisibility(View.GONE);
                llFooter.setVisibility(View.GONE);
            }
        }
        // A pull refresh is told apart from a load-more by whether the spinner is running.
        // loadMore(false) only clears the pending flag and leaves the footer text and progress bar
        // as they are.
        if (isRefreshing()) {
            setRefreshing(false);
        } else {
            loadMore(false);
        }
    }

    public void addHeaderView(View headerView) {
        if (llHeader != null && headerView != null) {
            llHeader.addView(headerView);
        }
    }

    public void removeHeaderView(View headerView) {
        if (llHeader != null && headerView != null) {
            llHeader.removeView(headerView);
        }
    }

    /**
     * Indexes outside 0..childCount-1 are ignored rather than thrown.
     */
    public void removeHeaderView(int index) {
        if (llHeader != null && index >= 0 && index < llHeader.getChildCount()) {
            llHeader.removeViewAt(index);
        }
    }

    public void removeAllHeaderView(){
        if(llHeader != null){
            llHeader.removeAllViews();
        }
    }

    /**
     * Reports whether a header exists at the index; it returns no view.
     */
    public boolean getHeadView(int index) {
        return llHeader != null && index >= 0 && index < llHeader.getChildCount();
    }

    public void addFooterView(View footerView) {
        if (llFooter != null && footerView != null) {
            llFooter.addView(footerView);
        }
    }


    /**
     * Same bounds check as getHeadView, applied to the footer container.
     */
    public boolean getFooterView(int index) {
        return llFooter != null && index >= 0 && index < llFooter.getChildCount();
    }


    public void removeFooterView(View footerView) {
        if (llFooter != null && footerView != null) {
            llFooter.removeView(footerView);
        }
    }

    public void removeFooterView(int index) {
        if (llFooter != null && index >= 0 && index < llFooter.getChildCount()) {
            llFooter.removeViewAt(index);
        }
    }

    public void removeAllFooterView(){
        if(llFooter != null){
            llFooter.removeAllViews();
        }
    }
    /**
     * Replaces any earlier no-network view and keeps the slot hidden until refreshComlete finds
     * the device offline with an empty list.
     */
    public void setNoNetView(View noNetView){
        if (ll_no_net == null || noNetView == null) {
            return;
        }
        noNetView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ll_no_net.removeAllViews();
        ll_no_net.addView(noNetView);
        ll_no_net.setVisibility(GONE);
    }
    public XRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Views must be looked up before initRecyclerView and initSwipeRefreshLayout, which attach
     * listeners to them. The final loadMore(false) starts with no load-more pending.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_xrecyclerview, this);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        recyclerView = (RecyclerViewForEmpty) findViewById(R.id.recycler);
        textView = (TextView) findViewById(R.id.textView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        llLoadMoreView = (LinearLayout) findViewById(R.id.ll_loadmore);
        llHeader = (LinearLayout) findViewById(R.id.ll_header);
        llFooter = (LinearLayout) findViewById(R.id.ll_footer);
        view_loading = (EmptyLayout) findViewById(R.id.view_loading);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        ll_no_net = (LinearLayout) findViewById(R.id.ll_no_net);

        initRecyclerView();
        initSwipeRefreshLayout();
        loadMore(false);
    }

    /**
     * Only true changes the footer: it shows "加载中..." with the progress bar and allows loading
     * again. False just clears the pending flag.
     */
    public void loadMore(boolean isLoadMore) {
        if (isLoadMore) {
            progressBar.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText("加载中...");
            isCanLoadMore = true;
            this.isLoadMore = true;
        } else {
            this.isLoadMore = false;
        }
    }
    //加载更多没有数据 不显示显示”加载中“ 显示”已经全部加载“
    public void loadMoreNoData(){
        loadMoreNoData("");
    }
    //加载更多没有数据 不显示显示”加载中“ 显示”已经全部加载“
    public void loadMoreNoData(String centent){
        // Empty or null text falls back to the default "all loaded" message. Because isCanLoadMore
        // becomes false, the next scroll event that doesn't start a load writes that default text
        // again, so a custom message lasts only until then.
        progressBar.setVisibility(View.GONE);
        textView.setText(TextUtils.isEmpty(centent) ? "已经全部加载完" : centent);
        isCanLoadMore = false;
        requestLayout();
    }

    /**
     * Puts the footer back in its loading look and sets the flags so the next bottom-of-scroll can
     * call onLoadMore, undoing the state left by loadMoreNoData.
     */
    public void setIsCanLoadMore(){
        progressBar.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        textView.setText("加载中...");
        isCanLoadMore = true;
        isLoadMore = false;
    }
    /**
     * The argument only sets the footer row's visibility. Outside edit mode, setIsCanLoadMore
     * resets the load-more flags either way, so onLoadMore can still fire while the row is hidden.
     */
    public void setCanLoadMore(boolean isCanLoad) {
        if(!isEdit){
            setIsCanLoadMore();
        }
        if(isCanLoad){
            llLoadMoreView.setVisibility(View.VISIBLE);
        }else {
            llLoadMoreView.setVisibility(View.GONE);
        }
    }

    private void initSwipeRefreshLayout() {
        // The platform listener forwards only onRefresh; the setRefreshing override below is what
        // makes a refresh started from code call it too.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
             if (refreshListener != null) {
                 refreshListener.onRefresh();
             }
          }
      });
        setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
    }

    /**
     * Reads the theme's colorAccent and keeps the starting value if the attribute can't be read;
     * the TypedArray is recycled afterwards.
     */
    private int getColorAccent() {
        int colorAccent = 0xFF9800;
        int[] attr = {R.attr.colorAccent};
        TypedArray typedArray = getContext().obtainStyledAttributes(attr);
        try {
            colorAccent = typedArray.getColor(0, colorAccent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        typedArray.recycle();
        return colorAccent;
    }

    /**
     * Edit mode turns off the pull gesture through setEnabled; the scroll listener checks the same
     * flag to skip load-more.
     */
    public void setIsEdit(boolean isEdit){
         this.isEdit = isEdit;
         setEnabled(!this.isEdit);
    }

    private void initRecyclerView() {
        // With nested scrolling off, the NestedScrollView handles the scrolling, and its position
        // is what the listener below checks.
        recyclerView.setNestedScrollingEnabled(false);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(isEdit){
                    return;
                }
                scrollDistance = scrollY;
                // Largest possible scroll offset: content height minus viewport height. With 2000
                // px of content in an 800 px view, top is 1200, so a scrollY of 1200 counts as the
                // bottom.
                int top = v.getChildAt(0).getMeasuredHeight() - v.getHeight();
                // A load needs all of these: the bottom is reached, no refresh spinner is running,
                // no load is pending, more data is allowed, and a listener exists. loadMore(true)
                // runs before the callback, so a scroll event during the callback can't start a
                // second load.
                if (scrollDistance >= top && !isRefreshing() && !isLoadMore && isCanLoadMore) {
                    if (refreshListener != null) {
                        loadMore(true);
                        refreshListener.onLoadMore();
                    }
                } else if(!isCanLoadMore){
                    textView.setText("已经全部加载完");
                    textView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Calling setRefreshing(true) from code also calls onRefresh, so also calling onRefresh
     * directly would request the refresh twice. False only hides the spinner.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        //下拉刷新回调
        if (refreshListener != null && refreshing) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Waits for the first layout pass, when the spinner can be drawn, before refreshing. The
     * listener removes itself first so it fires only once.
     */
    public void autoRefresh() {
        final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                XRecyclerView.this.setRefreshing(true);
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }


    /**
     * Each layout-manager helper replaces the RecyclerView's layout manager and returns the
     * RecyclerView, so calls can be chained.
     */
    public RecyclerView verticalLayoutManager() {
        //垂直的线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        getRecyclerView().setLayoutManager(layoutManager);
        return getRecyclerView();
    }

    public RecyclerView horizontalLayoutManager() {
        //水平的线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        getRecyclerView().setLayoutManager(layoutManager);
        return getRecyclerView();
    }


    /**
     * GridLayoutManager throws an exception for a spanCount below 1.
     */
    public RecyclerView gridLayoutManager(int spanCount) {
        //网格布局
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        getRecyclerView().setLayoutManager(layoutManager);
        return getRecyclerView();
    }

    public RecyclerView verticalStaggeredLayoutManager(int spanCount) {
        //瀑布流
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, OrientationHelper.VERTICAL);
        getRecyclerView().setLayoutManager(layoutManager);
        return getRecyclerView();
    }

    public RecyclerView horizontalStaggeredLayoutManager(int spanCount) {
        //水平瀑布流
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, OrientationHelper.HORIZONTAL);
        getRecyclerView().setLayoutManager(layoutManager);
        return getRecyclerView();
    }

    public RecyclerView setAdapter(RecyclerView.Adapter adapter) {
        getRecyclerView().setAdapter(adapter);
        return getRecyclerView();
    }
    public NestedScrollView getScrollView() {
        return scrollView;
    }
}
