/*
 * Shows a short row of avatars for users browsing a shared item. With no users it shows a single
 * empty-state cell. Otherwise it shows up to four avatars loaded from the users' head image URLs,
 * and with four or more users a fifth cell carrying the more-users image.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.res.UserNewsShareListRes;
import com.cp.mylibrary.utils.ImageLoaderHelper;

import java.util.List;

/**
 * 正在浏览用户
 */

public class MyShareBrowseUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes. Only TYPE_EMPTY changes which layout is inflated.
     */
    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_DATA = 1;
    private static final int TYPE_MORE = 2;  //查看更多

    private Context mContext;
    private List<UserNewsShareListRes.ResultDataBean.NewListBean.UserWxInfoBean> mList;


    public MyShareBrowseUsersAdapter(Context context, List<UserNewsShareListRes.ResultDataBean.NewListBean.UserWxInfoBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 users, positions 0 to 3 are TYPE_DATA and position 4 equals the size, so it is
        // TYPE_MORE. With 6 users, position 4 is TYPE_DATA but still receives the more image in
        // onBindViewHolder.
        return mList == null || mList.size() <= 0 ? TYPE_EMPTY : position == mList.size() ? TYPE_MORE : TYPE_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_EMPTY gets its own layout; data cells and the more cell share the avatar
        // layout and the VH holder.
        return viewType == TYPE_EMPTY ? new VH_EMPTY(LayoutInflater.from(mContext).inflate(R.layout.item_myshare_browseusers_empty, null)) :
                new VH(LayoutInflater.from(mContext).inflate(R.layout.item_myshare_browseusers_data, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VH) {
            // Position 4 is the fifth cell, which exists only when there are four or more users,
            // so it never indexes past the list.
            if (position == 4) {
                ((VH) holder).iv.setImageResource(R.drawable.img_more_users);
            } else {
                ImageLoaderHelper.displayImageWithDefault(mList.get(position).getHeadimgurl(), ((VH) holder).iv, R.drawable.img_default_50x50);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count is 1 for a null or empty list, the list size for 1 to 3 users, and 5 for four
        // or more users.
        return mList != null && mList.size() > 0 ? mList.size() >= 4 ? 5 : mList.size() : 1;
    }

    static class VH extends RecyclerView.ViewHolder {
        private ImageView iv;

        public VH(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_item);
        }
    }

    static class VH_EMPTY extends RecyclerView.ViewHolder {
        public VH_EMPTY(View itemView) {
            super(itemView);
        }
    }
}
