/*
 * Drives a paged ListView. mCurrentPage chooses the page, and mState blocks overlapping loads.
 * responseHandler sends each response to executeOnLoadDataSuccess or executeOnLoadDataError, and
 * both end in executeOnLoadFinish, which resets mState to NONE. Adapter footer states decide
 * whether more pages can load: LOAD_MORE or NETWORK_ERROR allow it, the rest stop it. The first
 * page replaces the list and is also cached, and failures step the page back so a retry fetches
 * the same page again.
 */
package com.cp.mylibrary.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.EmptyLayout;
import com.cp.mylibrary.utils.CacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表页的基类。子类在 setRootView 里给出含 ListView 的布局（可带 SwipeRefreshLayout、EmptyLayout），
 * 在 requestData() 里按 mCurrentPage 发请求并把结果交给 responseHandler，在 parseList() 里把返回解析成一页数据。
 * 页面建好后自动加载第一页（mCurrentPage = 0），滑到底或点底部提示加载下一页，下拉或 onRefresh() 重新加载。
 */
public abstract class BaseListActivity extends MyBaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    /**
     * Values of mState. NONE means idle and is the only state in which refresh, scroll or a footer
     * tap starts a load.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOADMORE = 2;

    protected ListView mListView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected EmptyLayout mErrorLayout;
    protected ListBaseAdapter mAdapter;
    /** 当前页，第一页为 0 */
    protected int mCurrentPage = 0;
    protected int mState = STATE_NONE;
    /**
     * Cache key. Null turns caching off.
     */
    private String mCachePath;

    /** 子类发请求时用的回调 */
    protected ApiCallback responseHandler = new ApiCallback() {
        @Override
        public void dataSuccess(String result) {
            // Parsing, adapter changes and caching happen here, on the main thread where
            // ApiCallback delivers.
            executeOnLoadDataSuccess(result);
        }

        @Override
        public void dataFinish() {
            // Success and failure handling have already called executeOnLoadFinish, so this
            // repeats the same reset to the idle state.
            executeOnLoadFinish();
        }

        @Override
        public void dataFailuer(int errorNo, String strMsg) {
            // HTTP errors and connection failures are handled alike here.
            executeOnLoadDataError();
        }
    };

    /** 一页的数据 */
    protected abstract List parseList(String result);

    /** 列表的适配器 */
    protected abstract ListBaseAdapter getmAdapter();

    /** 按 mCurrentPage 发请求，结果交给 responseHandler */
    protected void requestData() {
        // Fallback for subclasses that call super before sending: when idle, it picks REFRESH or
        // LOADMORE from the page number. loadFirstPage and loadMore set mState beforehand, so in
        // those paths nothing changes.
        if (mState == STATE_NONE) {
            mState = mCurrentPage == 0 ? STATE_REFRESH : STATE_LOADMORE;
        }
    }

    /** 每页条数，少于这个数就是最后一页 */
    protected int getPageSize() {
        // Example with 20: a page of 20 rows means more may follow, while 19 or fewer ends the
        // list.
        return 20;
    }

    /** 列表头，没有时返回 null */
    public View getHeadView() {
        return null;
    }

    /** 第一页的返回缓存在这个键下，下次打开先显示缓存 */
    protected void setCachePath(String cachePath) {
        // showCache reads this in onCreate right after super.onCreate, so it must be set by then
        // for the cache to appear on opening.
        mCachePath = cachePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both use mAdapter and mErrorLayout, so initView must already have run inside
        // super.onCreate. The cache is shown first, so rows are visible while page 0 loads.
        showCache();
        loadFirstPage();
    }

    @Override
    protected void initView() {
        super.initView();
        View root = findViewById(android.R.id.content);
        mListView = ListViewFinder.findListView(root);
        mSwipeRefreshLayout = ListViewFinder.findFirst(root, SwipeRefreshLayout.class);
        mErrorLayout = ListViewFinder.findOrCreateEmptyLayout(root, mListView);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        // Tapping the empty or error layout retries from the first page.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });
        View head = getHeadView();
        if (head != null) {
            // The header is added before setAdapter, which ListView requires on older platform
            // versions.
            mListView.addHeaderView(head);
        }
        mAdapter = getmAdapter();
        mAdapter.setOnFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(this);
        // Starts on the loading screen. The cache or the first response replaces it.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    private void loadFirstPage() {
        // There is no mState check here. onRefresh does its own check, while the retry tap always
        // restarts from page 0.
        mCurrentPage = 0;
        mState = STATE_REFRESH;
        // The loading screen only covers an empty list, so existing rows stay visible during a
        // refresh.
        if (mAdapter.getDataSize() == 0) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }
        requestData();
    }

    private void loadMore() {
        // Skips while any request is running, so repeated scroll events cannot start a second
        // page.
        if (mState != STATE_NONE) {
            return;
        }
        int adapterState = mAdapter.getState();
        // Only LOAD_MORE, or NETWORK_ERROR as a retry, may fetch more. NO_MORE, EMPTY_ITEM and
        // LESS_ONE_PAGE stop here.
        if (adapterState != ListBaseAdapter.STATE_LOAD_MORE
                && adapterState != ListBaseAdapter.STATE_NETWORK_ERROR) {
            return;
        }
        // The page is advanced before the request, and executeOnLoadDataError steps it back on
        // failure.
        mCurrentPage++;
        mState = STATE_LOADMORE;
        mAdapter.setState(ListBaseAdapter.STATE_LOADING);
        mAdapter.notifyDataSetChanged();
        requestData();
    }

    /** 下拉刷新：重新加载第一页 */
    @Override
    public void onRefresh() {
        if (mState != STATE_NONE) {
            // During a load-more, the spinner the swipe gesture started is hidden. During a
            // refresh it stays on until executeOnLoadFinish.
            if (mSwipeRefreshLayout != null && mState != STATE_REFRESH) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            return;
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        loadFirstPage();
    }

    private void showCache() {
        // Shows the cache only when a key is set and the list is still empty.
        if (mCachePath == null || mAdapter.getDataSize() > 0) {
            return;
        }
        Object cache = CacheUtil.getInstance(this).get(mCachePath);
        // Only strings are used, matching the raw response that executeOnLoadDataSuccess stores.
        if (cache instanceof String) {
            try {
                List data = parseList((String) cache);
                if (data != null && data.size() > 0) {
                    // Cached rows show no footer until the network response sets the real state.
                    mAdapter.setState(ListBaseAdapter.STATE_LESS_ONE_PAGE);
                    mAdapter.setData(new ArrayList(data));
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
            } catch (RuntimeException e) {
                // 缓存坏了就只等网络数据
            }
        }
    }

    private void executeOnLoadDataSuccess(String result) {
        List data;
        try {
            // A parse exception is handled like a failed request.
            data = parseList(result);
        } catch (RuntimeException e) {
            executeOnLoadDataError();
            return;
        }
        if (data == null) {
            data = new ArrayList();
        }
        if (mCurrentPage == 0) {
            // The first page replaces the list, and the raw response overwrites the cache, even
            // when it holds no rows.
            mAdapter.getData().clear();
            if (mCachePath != null) {
                CacheUtil.getInstance(this).put(mCachePath, result);
            }
        }
        int adapterState;
        // Example with page size 20: page 0 with no rows gives EMPTY_ITEM. Page 0 with 12 rows
        // gives LESS_ONE_PAGE. Page 2 with 12 rows gives NO_MORE. Any page with 20 rows gives
        // LOAD_MORE.
        if (mAdapter.getDataSize() + data.size() == 0) {
            adapterState = ListBaseAdapter.STATE_EMPTY_ITEM;
        } else if (data.size() < getPageSize()) {
            // 不满一页就是最后一页；只有一页时不显示底部提示
            adapterState = mCurrentPage == 0 ? ListBaseAdapter.STATE_LESS_ONE_PAGE : ListBaseAdapter.STATE_NO_MORE;
        } else {
            adapterState = ListBaseAdapter.STATE_LOAD_MORE;
        }
        mAdapter.setState(adapterState);
        mAdapter.addData(data);
        mErrorLayout.setErrorType(mAdapter.getDataSize() == 0 ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
        executeOnLoadFinish();
    }

    private void executeOnLoadDataError() {
        // With nothing to show, the full-screen error replaces the list. Otherwise the rows stay,
        // and the footer error state lets loadMore retry.
        if (mCurrentPage == 0 && mAdapter.getDataSize() == 0) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            // Example: a failed page 2 sets mCurrentPage back to 1, so the next loadMore asks for
            // page 2 again.
            if (mCurrentPage > 0) {
                // 下一页没取到，下次还取这一页
                mCurrentPage--;
            }
            mAdapter.setState(ListBaseAdapter.STATE_NETWORK_ERROR);
            mAdapter.notifyDataSetChanged();
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        executeOnLoadFinish();
    }

    /** 一次请求结束（成功或失败之后） */
    protected void executeOnLoadFinish() {
        // Returning to NONE lets the next refresh, scroll or footer tap start a request.
        mState = STATE_NONE;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only once scrolling changes state, and only when there are rows and no load is
        // running.
        if (mAdapter == null || mAdapter.getDataSize() == 0 || mState != STATE_NONE) {
            return;
        }
        // Fires when the last row is on screen. getCount also counts header rows.
        if (view.getLastVisiblePosition() >= view.getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
