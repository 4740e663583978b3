package com.cp.mylibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 通用的 ViewHolder：一行布局只 inflate 一次，之后按 id 缓存子控件。
 * ListBaseAdapter（ListView）和 SimpleListAdapter（RecyclerView）共用。
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;

    public CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        this(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    private CommonViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
        mConvertView.setTag(this);
    }

    /**
     * 取得 convertView 上的 holder，没有时新建一个
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null || !(convertView.getTag() instanceof CommonViewHolder)) {
            return new CommonViewHolder(context, parent, layoutId);
        }
        return (CommonViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    /** 同 getConvertView */
    public View getView() {
        return mConvertView;
    }

    /**
     * 按 id 取子控件，取过的缓存起来
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /** 按网址加载图片 */
    public CommonViewHolder setImage(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(view.getContext()).load(url).into(view);
        return this;
    }

    /** 显示控件 */
    public CommonViewHolder setVisible(int viewId) {
        getView(viewId).setVisibility(View.VISIBLE);
        return this;
    }

    /** 隐藏控件，不占位置 */
    public CommonViewHolder setGone(int viewId) {
        getView(viewId).setVisibility(View.GONE);
        return this;
    }

    public CommonViewHolder show(int viewId) {
        return setVisible(viewId);
    }

    public CommonViewHolder showView(int viewId) {
        return setVisible(viewId);
    }

    public CommonViewHolder hide(int viewId) {
        return setGone(viewId);
    }

    public CommonViewHolder hideView(int viewId) {
        return setGone(viewId);
    }
}
