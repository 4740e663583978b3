/*
 * Binds entries into rows with an image that has rounded corners and is sized to a 695 by 363
 * ratio, loaded through Glide. Each row also shows a "new" marker when getLabelNew is "0".
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.QueryCourseSubjectsListBean;
import com.dordano.app.utils.Uitl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.utils.RoundedCornerTransformation;

/**
 所有课堂
 */
public class KeTangXiaoJieAdapter extends ListBaseAdapter<QueryCourseSubjectsListBean>{

    public KeTangXiaoJieAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_ketang_xiaojie;
    }

    @Override
    public void convert(CommonViewHolder holder, QueryCourseSubjectsListBean queryInsuranceProductListBean, int position) {

        ImageView view = (ImageView) holder.getView(R.id.item_ketang_xiaojie_img);
        // The height comes from the 695 by 363 ratio. The cast means the image's parent must be a
        // FrameLayout.
        int tuiJianBannerHeight = Uitl.getTuiJianBannerHeight(695, 363);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.height = tuiJianBannerHeight;
        view.setLayoutParams(params);

        // A new options object is built per bind, with the same drawable for placeholder and
        // error. DiskCacheStrategy.ALL caches both the source and the transformed image.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_750_400);
        options.error(R.drawable.default_750_400);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);


        // The rounding is applied through the options, so it affects the cached transformed image
        // too.
        RoundedCornerTransformation transformation = new RoundedCornerTransformation(3);
        options.transform(transformation);

        // A thumbnail at half the size is requested alongside the full image, and the result fades
        // in over 200 ms.
        Glide.with(mContext).load(queryInsuranceProductListBean.getImgUrl())
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(200))
                .thumbnail(0.5f).into(view);


        // Here "0" shows the new marker, while KeTangHomeAdapter uses "Y" for the same kind of
        // marker.
        if(queryInsuranceProductListBean.getLabelNew().equals("0")){
            holder.setVisible(R.id.item_ketang_xiaojie_new);
        }else {
            holder.setGone(R.id.item_ketang_xiaojie_new);
        }
    }
}
