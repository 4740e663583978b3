/*
 * Shows at most five slots of user head images plus an add slot. Empty data gives a single add
 * slot; otherwise the slot right after the last image, or the fifth slot, shows the add image.
 * getItemCount caps the count, getItemViewType marks the empty and trailing cases, and
 * onBindViewHolder chooses between a head image and the add image by position.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.res.StudyLearnSelectRes;
import com.cp.mylibrary.utils.ImageLoaderHelper;

import java.util.List;

public class TodayTopicUserHeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = -1;//空的数据源标识符
    private static final int TYPE_DATA = 1;//有数据的 标识符
    private static final int TYPE_MORE = 2;//有数据时,列表末尾更多项的标识符

    private Context mContext;
    private List<StudyLearnSelectRes.ResultDataBean.TodayInteractiveBean.UserHeadImageBean> mList;//列表数据源

    public TodayTopicUserHeadAdapter(Context context,List<StudyLearnSelectRes.ResultDataBean.TodayInteractiveBean.UserHeadImageBean> list){
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // This is checked first, so an empty list always yields TYPE_EMPTY for its one slot.
        if (mList.size() <= 0) {
            return TYPE_EMPTY;//数据源长度<=0 的时候
        }
        // A position equal to the size is the extra slot that getItemCount adds. With more than
        // four items the count stops at 5, positions never reach the size, and slot 4 stays
        // TYPE_DATA.
        if (position == mList.size()) {
            return TYPE_MORE;
        }
        return TYPE_DATA;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (type){
            case TYPE_EMPTY:
                // Both holder types inflate the same layout; only the class differs, and it
                // decides how onBindViewHolder fills the view. TYPE_MORE falls to the default case
                // and gets a VH.
                return new VH_EMPTY(LayoutInflater.from(mContext).inflate(R.layout.item_today_topic_user_head, null));
            default:
                return  new VH(LayoutInflater.from(mContext).inflate(R.layout.item_today_topic_user_head, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof VH){
            // Slot 4, or the slot at mList.size(), shows the add image instead of a head image.
            // For example, with 7 items positions 0 to 3 show images and position 4 shows the add
            // image; with 2 items, position 2 shows it.
            if (position == 4 || position == mList.size()){
                ((VH) viewHolder).iv.setImageResource(R.drawable.img_add_discussion);
            }else {
                ImageLoaderHelper.displayImageWithDefault(mList.get(position).getUserHeadImage(), ((VH) viewHolder).iv, R.drawable.img_default_50x50);
            }
        }else if (viewHolder instanceof VH_EMPTY){
            ((VH_EMPTY) viewHolder).iv.setImageResource(R.drawable.img_add_discussion);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, an empty list shows the single add slot, and otherwise the
        // count is the items plus one, capped at 5.
        if (mList == null){
            return 0;
        }else {
            if (mList.size() > 0){
                if (mList.size() >= 4){
                    return 5;
                }else {
                    return mList.size() + 1;

                }
            }else {
                return 1;
            }

        }
    }

    static class VH extends RecyclerView.ViewHolder {

        private ImageView iv;

        public VH(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv_item);
        }
    }
    static class VH_EMPTY extends RecyclerView.ViewHolder {

        private ImageView iv;

        public VH_EMPTY(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv_item);
        }
    }
}
