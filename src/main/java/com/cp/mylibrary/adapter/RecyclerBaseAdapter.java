package com.cp.mylibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 的基础适配器：数据用 addAll 加入，子类实现 onCreateDefaultViewHolder / onBindDefaultViewHolder，
 * setOnItemClickListener 后点一项回调 onItemClick(position, itemId)。
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 点击一项 */
    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }

    protected Context mContext;
    protected final List<T> mItems = new ArrayList<T>();
    private OnItemClickListener onItemClickListener;

    /** mode 为调用方的列表模式（如 0、2、5），这个适配器不区分，行样式由子类决定 */
    public RecyclerBaseAdapter(Context context, int mode) {
        this.mContext = context;
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void addAll(List<T> items) {
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** 全部数据（BaseListFragment 的 RecyclerView 形式按页往里加） */
    public List<T> getData() {
        return mItems;
    }

    public T getItem(int position) {
        if (position < 0 || position >= mItems.size()) {
            return null;
        }
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position, holder.getItemId());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindDefaultViewHolder(holder, mItems.get(position), position);
    }
}
