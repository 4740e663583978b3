package com.cp.mylibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表的适配器，配合 BaseListActivity / BaseListFragment 使用。
 * 子类给出一行的布局 getItemLayoutId() 和填充方法 convert()。
 * 有下一页、正在加载、没有更多、加载失败时，列表最后多出一行底部提示。
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    /** 没有数据 */
    public static final int STATE_EMPTY_ITEM = 0;
    /** 还有下一页，底部显示“加载更多” */
    public static final int STATE_LOAD_MORE = 1;
    /** 已是最后一页，底部显示“已经到底了” */
    public static final int STATE_NO_MORE = 2;
    /** 正在加载下一页 */
    public static final int STATE_LOADING = 3;
    /** 不显示底部提示 */
    public static final int STATE_LESS_ONE_PAGE = 4;
    /** 下一页加载失败，点底部重试 */
    public static final int STATE_NETWORK_ERROR = 5;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    protected Context mContext;
    protected List<T> mDatas = new ArrayList<T>();
    private int state = STATE_LESS_ONE_PAGE;

    private View.OnClickListener mFooterClickListener;
    private RecyclerBaseAdapter.OnItemClickListener mItemClickListener;
    private boolean showNoMoreView = true;

    public ListBaseAdapter() {
    }

    public ListBaseAdapter(Context context) {
        this.mContext = context;
    }

    /** 一行的布局 */
    public abstract int getItemLayoutId();

    /** 把第 position 条数据填进一行 */
    public abstract void convert(CommonViewHolder holder, T item, int position);

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** 点击底部提示（加载更多、加载失败）时调用，一般是加载下一页 */
    public void setOnFooterClickListener(View.OnClickListener listener) {
        mFooterClickListener = listener;
    }

    /** 没有更多数据时是否显示底部“已经到底了” */
    public void isShowNoMoreView(boolean show) {
        showNoMoreView = show;
        notifyDataSetChanged();
    }

    /** 点一行时回调 onItemClick(position, itemId)；不设时行的点击交给 ListView 自己的 OnItemClickListener */
    public void setOnItemClickListener(RecyclerBaseAdapter.OnItemClickListener listener) {
        mItemClickListener = listener;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDatas;
    }

    public int getDataSize() {
        return mDatas.size();
    }

    public void setData(List<T> data) {
        mDatas = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return state == STATE_LOAD_MORE || state == STATE_LOADING || (state == STATE_NO_MORE && showNoMoreView)
                || state == STATE_NETWORK_ERROR;
    }

    @Override
    public int getCount() {
        return mDatas.size() + (hasFooter() && mDatas.size() > 0 ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        if (position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < mDatas.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            return getFooterView(convertView, parent);
        }
        Context context = mContext != null ? mContext : parent.getContext();
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, getItemLayoutId());
        convert(holder, mDatas.get(position), position);
        View row = holder.getConvertView();
        if (mItemClickListener != null) {
            final int clicked = position;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(clicked, getItemId(clicked));
                    }
                }
            });
        }
        return row;
    }

    private View getFooterView(View convertView, ViewGroup parent) {
        TextView footer;
        if (convertView instanceof TextView) {
            footer = (TextView) convertView;
        } else {
            footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(Color.parseColor("#999999"));
            footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    parent.getResources().getDisplayMetrics());
            footer.setPadding(0, padding, 0, padding);
            footer.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footer.setOnClickListener(null);
        footer.setClickable(false);
        switch (state) {
            case STATE_LOADING:
                footer.setText("加载中...");
                break;
            case STATE_LOAD_MORE:
                footer.setText("加载更多");
                if (mFooterClickListener != null) {
                    footer.setOnClickListener(mFooterClickListener);
                }
                break;
            case STATE_NO_MORE:
                footer.setText("已经到底了");
                break;
            case STATE_NETWORK_ERROR:
                footer.setText("加载失败，点击重试");
                if (mFooterClickListener != null) {
                    footer.setOnClickListener(mFooterClickListener);
                }
                break;
            default:
                footer.setText("");
                break;
        }
        return footer;
    }
}
