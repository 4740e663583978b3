/*
 * Drives a paged list screen over either a ListView or, when getRecyclerAdapter() returns
 * non-null, a RecyclerView. initView wires the list, pull-to-refresh and the empty/error overlay,
 * and onCreateView then shows any cached first page and loads page 0. Each load sets mState and
 * mCurrentPage, then calls requestData(); the subclass sends the reply to responseHandler.
 * executeOnLoadDataSuccess or executeOnLoadDataError updates the adapter's footer state, and
 * executeOnLoadFinish puts mState back to STATE_NONE. Refresh, load-more and the scroll triggers
 * all refuse to start while mState is not STATE_NONE, so only one request runs at a time.
 */
package com.cp.mylibrary.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.RecyclerBaseAdapter;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.EmptyLayout;
import com.cp.mylibrary.interf.OnTabReselectListener;
import com.cp.mylibrary.listener.TabReselectListener;
import com.cp.mylibrary.utils.CacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表 Fragment 的基类。子类在 inflaterView 里给出含 ListView 的布局（可带 SwipeRefreshLayout、EmptyLayout），
 * 在 requestData() 里按 mCurrentPage 发请求并把结果交给 responseHandler，在 parseList() 里把返回解析成一页数据。
 * 布局建好后自动加载第一页（mCurrentPage = 0），滑到底或点底部提示加载下一页，下拉或 onRefresh() 重新加载。
 * <p>
 * RecyclerView 形式：子类的 getRecyclerAdapter() 返回非 null 时，布局里要有 RecyclerView（不用 ListView），
 * 用 getLayoutManager() 排列，分页同上（页码也在 currentPage，回调也叫 mHandler），
 * 点一项进入 onItemClick(bean, position)。这时 mAdapter 只记分页状态，数据和 getRecyclerAdapter() 的适配器共用。
 */
public abstract class BaseListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener,
        RecyclerBaseAdapter.OnItemClickListener, TabReselectListener, OnTabReselectListener {

    /**
     * Request state: STATE_NONE means idle, STATE_REFRESH means a page-0 request is in flight, and
     * STATE_LOADMORE means a later page is in flight.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOADMORE = 2;

    protected ListView mListView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected EmptyLayout mErrorLayout;
    /**
     * Stays null until the first initView, which is how onCreateView tells a first creation from a
     * rebuilt view. In ListView form it comes from getmAdapter(); in RecyclerView form it is a
     * RecyclerPageAdapter.
     */
    protected ListBaseAdapter mAdapter;
    /** RecyclerView 形式时的列表和适配器，ListView 形式时为 null */
    protected RecyclerView mRecyclerView;
    /**
     * Being non-null is what selects the RecyclerView form throughout this class.
     */
    protected RecyclerBaseAdapter mRecyclerAdapter;
    /** 当前页，第一页为 0 */
    protected int mCurrentPage = 0;
    /** 同 mCurrentPage（RecyclerView 形式的子类用这个名字），只读 */
    protected int currentPage = 0;
    /**
     * Set by loadFirstPage/loadMore before each request and reset only in executeOnLoadFinish; the
     * scroll and refresh paths check it so requests never overlap.
     */
    protected int mState = STATE_NONE;
    /**
     * Null turns the cache off both ways: showCache reads nothing and a page-0 success writes
     * nothing.
     */
    private String mCachePath;

    /** 子类发请求时用的回调 */
    protected ApiCallback responseHandler = new ApiCallback() {
        @Override
        public void dataSuccess(String result) {
            executeOnLoadDataSuccess(result);
        }

        @Override
        public void dataFinish() {
            // The success path has already called executeOnLoadFinish, so a second call here only
            // sets STATE_NONE again and stops the spinner again.
            executeOnLoadFinish();
        }

        @Override
        public void dataFailuer(int errorNo, String strMsg) {
            // Any failure reported by the request is handled like a parse failure: full-screen
            // error on an empty page 0, otherwise an error footer.
            executeOnLoadDataError();
        }
    };

    /** 同 responseHandler（RecyclerView 形式的子类用这个名字） */
    protected ApiCallback mHandler = responseHandler;

    /**
     * Checks for the end both when a scroll settles and on each downward step, so slow drags and
     * flings can both reach the next page.
     */
    private final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                loadMoreIfAtEnd();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // A positive dy means content moved toward the end; scrolling back up never triggers a
            // load.
            if (dy > 0) {
                loadMoreIfAtEnd();
            }
        }
    };

    /** 一页的数据 */
    protected abstract List parseList(String result);

    /** ListView 形式的适配器；RecyclerView 形式的子类不用 */
    protected ListBaseAdapter getmAdapter() {
        // The ListView path calls setOnFooterClickListener on this result without a null check, so
        // a ListView-form subclass must return an adapter here.
        return null;
    }

    /** RecyclerView 形式的适配器；返回 null（默认）就是 ListView 形式 */
    protected RecyclerBaseAdapter getRecyclerAdapter() {
        return null;
    }

    /** RecyclerView 形式的排列方式，默认竖排一列 */
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Called once per initView in RecyclerView form; a new instance is returned each time.
        return new LinearLayoutManager(getActivity());
    }

    /** 点了第 position 项，bean 是这一项的数据 */
    protected void onItemClick(Object bean, int position) {
    }

    /** 适配器里点了一项：取出数据交给 onItemClick(bean, position) */
    @Override
    public void onItemClick(int position, long itemId) {
        // In RecyclerView form the position indexes the recycler adapter's own items. Those are
        // the same list the paging adapter sees, so the positions agree.
        Object bean = mRecyclerAdapter != null ? mRecyclerAdapter.getItem(position) : mAdapter.getItem(position);
        onItemClick(bean, position);
    }

    /** 按 mCurrentPage 发请求，结果交给 responseHandler */
    protected void requestData() {
        // loadFirstPage and loadMore set mState before calling, so this only matters when
        // requestData() is called while idle. Page 0 then counts as a refresh and any later page
        // as a load-more.
        if (mState == STATE_NONE) {
            mState = mCurrentPage == 0 ? STATE_REFRESH : STATE_LOADMORE;
        }
    }

    /** 每页条数，少于这个数就是最后一页 */
    protected int getPageSize() {
        // Compared with the size of each parsed page: with 20, a page of 19 items ends paging, and
        // a full page of 20 leaves the footer in load-more.
        return 20;
    }

    /** 列表头，没有时返回 null */
    public View getHeadView() {
        // Added only while the ListView has no adapter yet, so the same ListView does not get a
        // second copy.
        return null;
    }

    /** 第一页的返回缓存在这个键下，下次打开先显示缓存 */
    protected void setCachePath(String cachePath) {
        // Must be set before the first onCreateView for showCache to find anything to show.
        mCachePath = cachePath;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Evaluated before super.onCreateView, because initView assigns mAdapter, and after that
        // it could no longer tell the first creation apart.
        boolean firstTime = mAdapter == null;
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (firstTime) {
            showCache();
            loadFirstPage();
        } else if (mAdapter.getDataSize() > 0) {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else if (mState == STATE_NONE) {
            loadFirstPage();
        }
        return root;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        if (mAdapter == null) {
            // Asked only while mAdapter is null, so the subclass's recycler adapter is obtained
            // once and reused when the view is rebuilt.
            RecyclerBaseAdapter recyclerAdapter = getRecyclerAdapter();
            if (recyclerAdapter != null) {
                mRecyclerAdapter = recyclerAdapter;
                mAdapter = new RecyclerPageAdapter(recyclerAdapter);
            }
        }
        if (mRecyclerAdapter != null) {
            initRecyclerView(root);
            return;
        }
        // Throws IllegalStateException when the layout has no ListView.
        mListView = ListViewFinder.findListView(root);
        mSwipeRefreshLayout = ListViewFinder.findFirst(root, SwipeRefreshLayout.class);
        // May move the ListView (or its SwipeRefreshLayout) into a new FrameLayout, so the view
        // tree can differ from the inflated layout.
        mErrorLayout = ListViewFinder.findOrCreateEmptyLayout(root, mListView);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });
        if (mListView.getAdapter() == null) {
            View head = getHeadView();
            if (head != null) {
                mListView.addHeaderView(head);
            }
        }
        if (mAdapter == null) {
            mAdapter = getmAdapter();
        }
        // loadMore itself checks the footer state, so taps on a "no more" or "loading" footer do
        // nothing.
        mAdapter.setOnFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(this);
        // Existing rows, for example from the cache, stay visible; the loading overlay only covers
        // an empty list.
        if (mAdapter.getDataSize() == 0) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }
    }

    private void initRecyclerView(View root) {
        // Throws IllegalStateException when the layout has no RecyclerView.
        mRecyclerView = ListViewFinder.findRecyclerView(root);
        mSwipeRefreshLayout = ListViewFinder.findFirst(root, SwipeRefreshLayout.class);
        mErrorLayout = ListViewFinder.findOrCreateEmptyLayout(root, mRecyclerView);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });
        mRecyclerAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Removing before adding keeps the listener registered once even if initView runs again on
        // the same RecyclerView.
        mRecyclerView.removeOnScrollListener(recyclerScrollListener);
        mRecyclerView.addOnScrollListener(recyclerScrollListener);
        if (mAdapter.getDataSize() == 0) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }
    }

    /**
     * Keeps both page fields equal; every page change goes through here.
     */
    private void setCurrentPage(int page) {
        mCurrentPage = page;
        currentPage = page;
    }

    private void loadFirstPage() {
        setCurrentPage(0);
        // Sets the state without checking for a request in flight; onRefresh does that check
        // before calling in.
        mState = STATE_REFRESH;
        // During a refresh, rows already shown stay on screen; only an empty list shows the
        // loading overlay.
        if (mAdapter.getDataSize() == 0) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }
        requestData();
    }

    private void loadMore() {
        if (mState != STATE_NONE) {
            return;
        }
        // Only a footer in load-more or network-error state can advance a page. STATE_NO_MORE,
        // STATE_LESS_ONE_PAGE, STATE_EMPTY_ITEM and STATE_LOADING all stop here.
        int adapterState = mAdapter.getState();
        if (adapterState != ListBaseAdapter.STATE_LOAD_MORE
                && adapterState != ListBaseAdapter.STATE_NETWORK_ERROR) {
            return;
        }
        // The page is advanced before the request. executeOnLoadDataError steps it back if the
        // request fails, so a retry asks for the same page.
        setCurrentPage(mCurrentPage + 1);
        mState = STATE_LOADMORE;
        mAdapter.setState(ListBaseAdapter.STATE_LOADING);
        // Redraws the footer as a loading row before the request starts.
        mAdapter.notifyDataSetChanged();
        requestData();
    }

    /** 下拉刷新：重新加载第一页 */
    @Override
    public void onRefresh() {
        if (mState != STATE_NONE) {
            // A load-more is running, so the spinner the pull gesture turned on is switched off. A
            // running refresh keeps its spinner, because executeOnLoadFinish will stop it.
            if (mSwipeRefreshLayout != null && mState != STATE_REFRESH) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            return;
        }
        if (mSwipeRefreshLayout != null) {
            // Needed when the refresh starts from code, such as onTabReselect, where no pull
            // gesture turned the spinner on.
            mSwipeRefreshLayout.setRefreshing(true);
        }
        loadFirstPage();
    }

    /** 再点一次当前的 Tab：回到顶部，再重新加载第一页 */
    @Override
    public void onTabReselect() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        } else if (mListView != null) {
            mListView.setSelection(0);
        } else {
            // Before initView has found a list there is nothing to scroll or refresh.
            return;
        }
        onRefresh();
    }

    private void showCache() {
        // Skipped when the adapter already holds rows, so a cache never overwrites live data.
        if (mCachePath == null || mAdapter.getDataSize() > 0) {
            return;
        }
        // Whatever is stored under the key, only a String goes on to parseList.
        Object cache = CacheUtil.getInstance(getActivity()).get(mCachePath);
        if (cache instanceof String) {
            try {
                List data = parseList((String) cache);
                if (data != null && data.size() > 0) {
                    // STATE_LESS_ONE_PAGE hides the footer and blocks loadMore until the network
                    // page 0 sets a real state; that page also clears these cached rows.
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
            // A parser exception is handled the same as a failed request.
            data = parseList(result);
        } catch (RuntimeException e) {
            executeOnLoadDataError();
            return;
        }
        if (data == null) {
            data = new ArrayList();
        }
        // Page 0 replaces the whole list and stores the raw reply under mCachePath for showCache
        // next time.
        if (mCurrentPage == 0) {
            mAdapter.getData().clear();
            if (mCachePath != null) {
                CacheUtil.getInstance(getActivity()).put(mCachePath, result);
            }
        }
        int adapterState;
        // With a page size of 20: no rows at all gives STATE_EMPTY_ITEM; 7 rows on page 0 gives
        // STATE_LESS_ONE_PAGE; 7 rows on page 2 gives STATE_NO_MORE; 20 rows gives
        // STATE_LOAD_MORE.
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
        // An empty list (state STATE_EMPTY_ITEM) shows the no-data overlay; otherwise the overlay
        // is hidden.
        mErrorLayout.setErrorType(mAdapter.getDataSize() == 0 ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
        executeOnLoadFinish();
    }

    private void executeOnLoadDataError() {
        // Only an empty page 0 gets the full-screen error, whose tap runs loadFirstPage. When rows
        // are already shown, the error moves to the footer and the rows stay.
        if (mCurrentPage == 0 && mAdapter.getDataSize() == 0) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            if (mCurrentPage > 0) {
                // 下一页没取到，下次还取这一页
                setCurrentPage(mCurrentPage - 1);
            }
            // loadMore accepts STATE_NETWORK_ERROR. For example, page 3 fails, the page drops back
            // to 2, and the next footer tap or scroll to the end asks for page 3 again.
            mAdapter.setState(ListBaseAdapter.STATE_NETWORK_ERROR);
            mAdapter.notifyDataSetChanged();
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        executeOnLoadFinish();
    }

    /** 一次请求结束（成功或失败之后） */
    protected void executeOnLoadFinish() {
        // Every path that ends a request goes through here; until then, refresh and load-more
        // requests are refused.
        mState = STATE_NONE;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Skipped while loading or while the list is empty. This also stops an empty list's footer
        // from loading page 1.
        if (mAdapter == null || mAdapter.getDataSize() == 0 || mState != STATE_NONE) {
            return;
        }
        // getCount() includes headers and the footer row, so this is true when the last row of the
        // whole list is on screen.
        if (view.getLastVisiblePosition() >= view.getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /** RecyclerView 形式：最后一项露出来时加载下一页 */
    private void loadMoreIfAtEnd() {
        if (mRecyclerView == null || mAdapter == null || mAdapter.getDataSize() == 0 || mState != STATE_NONE) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        boolean atEnd;
        // LinearLayoutManager and its subclasses report the last visible position. Any other
        // manager falls back to asking whether the list can still scroll down.
        if (layoutManager instanceof LinearLayoutManager) {
            atEnd = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()
                    >= layoutManager.getItemCount() - 1;
        } else {
            atEnd = !mRecyclerView.canScrollVertically(1);
        }
        if (atEnd) {
            loadMore();
        }
    }

    /**
     * RecyclerView 形式时的 mAdapter：不上屏，只记分页状态；数据就是 RecyclerBaseAdapter 的那个列表，
     * 数据变了通知它刷新，设给它的点击回调转给它。
     */
    private static class RecyclerPageAdapter extends ListBaseAdapter {
        private final RecyclerBaseAdapter recyclerAdapter;

        RecyclerPageAdapter(RecyclerBaseAdapter recyclerAdapter) {
            this.recyclerAdapter = recyclerAdapter;
            // Holds the list that recyclerAdapter.getData() returned; clear, add and setData here
            // all act on that list object.
            mDatas = recyclerAdapter.getData();
        }

        /** 行由 RecyclerBaseAdapter 画，这里没有行布局 */
        @Override
        public int getItemLayoutId() {
            // Never drawn: this adapter is never set on a list view, so 0 is never inflated.
            return 0;
        }

        /** 行由 RecyclerBaseAdapter 填 */
        @Override
        public void convert(CommonViewHolder holder, Object item, int position) {
        }

        @Override
        public void setData(List data) {
            // When it is handed its own list, clearing first would empty the source before addAll,
            // so the copy is skipped and only a redraw happens.
            if (data != mDatas) {
                mDatas.clear();
                if (data != null) {
                    mDatas.addAll(data);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public void setOnItemClickListener(RecyclerBaseAdapter.OnItemClickListener listener) {
            // The click listener is forwarded, so clicks on rows drawn by the recycler adapter
            // still reach the fragment.
            recyclerAdapter.setOnItemClickListener(listener);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // Every data or footer change made through mAdapter also redraws the RecyclerView.
            recyclerAdapter.notifyDataSetChanged();
        }
    }
}
