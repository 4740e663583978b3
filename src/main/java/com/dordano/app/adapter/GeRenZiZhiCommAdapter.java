/*
 * Shows one image per QueryUserAptitudeBean row by loading getUserAptitudeImg through the
 * Universal Image Loader singleton, then replacing the displayed bitmap with a round-cornered copy
 * once loading completes. Only the completion callback does any work; start, failure and
 * cancellation leave the view as the loader left it.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.QueryUserAptitudeBean;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.utils.BitmapUtil2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GeRenZiZhiCommAdapter extends SimpleListAdapter<QueryUserAptitudeBean> {

    public GeRenZiZhiCommAdapter(Context context, List<QueryUserAptitudeBean> dataList) {
        super(context, dataList);
    }

    @Override
    public void convert(CommonViewHolder viewHolder, QueryUserAptitudeBean item, int position) {
        ImageView img = (ImageView)viewHolder.getView(R.id.gerenzizhi_item_img);
        // The listener form of displayImage lets the loaded bitmap be post-processed; the loader
        // displays the plain bitmap itself, and onLoadingComplete then overwrites it.
        ImageLoader.getInstance().displayImage(item.getUserAptitudeImg(), img, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(final String imageUri, View view) {

                }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(final String imageUri, View view, final Bitmap loadedImage){
                // The view argument is the ImageView passed to displayImage, so this cast holds;
                // 14.0F goes to roundCorners as its corner argument.
                ImageView imageView = (ImageView) view;
                imageView.setImageBitmap(BitmapUtil2.roundCorners(loadedImage, 14.0F));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_gerenzizhi;
    }
}
