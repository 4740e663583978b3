/*
 * A plain ListView adapter over a list of post items, each shown as a title and a banner image.
 * getView reuses a recycled row through the ViewHolder stored in the view tag, or inflates a new
 * row and stores one. It sets the label text and then starts a Glide load of the banner with
 * placeholder, error image, disk caching, a cross-fade and a half-size thumbnail.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.HomePostBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class HomePostCommAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, and must not be null: getCount and getView read it directly.
     */
    private List<HomePostBean> myListPost;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * 构造函数
     * @param context
     * @param myListPost
     */
    public HomePostCommAdapter(Context context, List<HomePostBean> myListPost) {

        this.myListPost = myListPost;
        mContext = context;

        // Obtained once here and reused for every inflation in getView.
        mInflater= (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return myListPost.size();
    }

    @Override
    public Object getItem(int position) {
        return myListPost.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they do not stay with an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A null convertView means a new row is needed; otherwise the holder saved in its tag
        // skips the findViewById calls.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_home_post, null);

            viewHolder.mImage = (ImageView) convertView.findViewById(R.id.item_home_post_image);
            viewHolder.mTitle = (TextView) convertView.findViewById(R.id.item_home_post_text);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        HomePostBean bean = myListPost.get(position);

        viewHolder.mTitle.setText(bean.getLabel());

        RequestOptions options = new RequestOptions();

        // The same drawable is used while loading and on failure, and DiskCacheStrategy.ALL caches
        // both the source data and the decoded resource.
        options.placeholder(R.drawable.default_280_180)
                .error(R.drawable.default_280_180)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Both listener callbacks return false, so Glide still does its normal handling: it shows
        // the error drawable on failure and sets the loaded image into the view. The thumbnail at
        // 0.5 is shown first, and the final image fades in over 200 ms.
        Glide.with(mContext)
                .load(bean.getBanner())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(200))
                .thumbnail(0.5f)
                .into(viewHolder.mImage);
        return convertView;
    }

    /**
     * Holds the two child views of one row so that a reused row skips the lookups.
     */
    private static class ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
    }
}
