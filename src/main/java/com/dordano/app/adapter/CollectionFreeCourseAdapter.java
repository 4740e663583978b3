/*
 * Binds video course items into recycler cards that show a title, a view-count text and a rounded
 * cover. onCreateDefaultViewHolder inflates voice_show_view and caches its three views in
 * ViewHolder, and onBindDefaultViewHolder fills them from each VoiceViewPagerBean.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.VoiceViewPagerBean;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.adapter.RecyclerBaseAdapter;

public class CollectionFreeCourseAdapter extends RecyclerBaseAdapter<VoiceViewPagerBean> {
    public CollectionFreeCourseAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.voice_show_view, parent, false);
        return new CollectionFreeCourseAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, VoiceViewPagerBean item, int position) {
        // Only holders created by this class are filled; any other holder the base adapter passes
        // in is left untouched.
        if (holder instanceof CollectionFreeCourseAdapter.ViewHolder){
            CollectionFreeCourseAdapter.ViewHolder h = (CollectionFreeCourseAdapter.ViewHolder) holder;
            h.voice_show_title.setText(item.getTitle());
            h.voice_show_text.setText(item.getVideoPv());
            // The default drawable is passed together with the cover URL, the target view and a
            // corner radius of 8.
            Uitl.getInstance().loadImageByUrlRound(R.drawable.default_100_100,item.getCoverImg(),h.voice_show_img,8);
        }
    }

    /**
     * Caches the title, cover and view-count views once per inflated card so each bind only sets
     * their contents.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView voice_show_title;
        ImageView voice_show_img;
        TextView voice_show_text;

        public ViewHolder(View itemView) {
            super(itemView);
            voice_show_title = (TextView) itemView.findViewById(R.id.voice_show_title);
            voice_show_img=(ImageView)itemView.findViewById(R.id.voice_show_img);
            voice_show_text=(TextView)itemView.findViewById(R.id.voice_show_text);
        }
    }

}
