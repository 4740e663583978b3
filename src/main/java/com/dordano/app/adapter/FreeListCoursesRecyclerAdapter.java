/*
 * Binds VoiceViewPagerBean items into a RecyclerView through its own ViewHolder, which caches the
 * title, cover image and count views of voice_show_view. The RecyclerBaseAdapter base decides when
 * onCreateDefaultViewHolder and onBindDefaultViewHolder run for a row.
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

public class FreeListCoursesRecyclerAdapter extends RecyclerBaseAdapter<VoiceViewPagerBean> {

    public FreeListCoursesRecyclerAdapter(Context context,int layoutId) {

        super(context,layoutId);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row layout params from the RecyclerView
        // without attaching it; the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.voice_show_view,
                parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, VoiceViewPagerBean bean, int position) {
        //绑定数据
        if(holder instanceof ViewHolder){
            ViewHolder replaceHolder = (ViewHolder)holder;
            replaceHolder.voice_show_title.setText(bean.getTitle());
            replaceHolder.voice_show_text.setText(bean.getVideoPv());
            // The cover loads through Uitl with default_100_100 as the placeholder resource and 8
            // as the rounding argument.
            Uitl.getInstance().loadImageByUrlRound(R.drawable.default_100_100,bean.getCoverImg(),replaceHolder.voice_show_img,8);
        }

    }

    /**
     * Looks up the three child views once per inflated row so each bind only sets their contents.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView voice_show_title;
        ImageView voice_show_img;
        TextView voice_show_text;
        public ViewHolder(View itemView) {
            super(itemView);
            voice_show_title = (TextView) itemView.findViewById(R.id.voice_show_title);
            voice_show_img = (ImageView) itemView.findViewById(R.id.voice_show_img);
            voice_show_text = (TextView) itemView.findViewById(R.id.voice_show_text);
        }
    }
}
