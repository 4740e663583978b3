/*
 * Binds each article entry into a row with a sized image, title and view count, and greys out
 * articles already opened. The read state lives in SharedPreferences, keyed by the article id.
 * convert picks the title colour from whether that key holds a non-empty value. A tap on the row
 * writes the id under itself, greys the title at once, and then opens the detail screen with the
 * article's URL.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.ArticlesListBean;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.StringUtils;

import java.util.List;

/**
 * 课程详情的资讯
 */
public class KeChengDetialNewsCommAdapter extends SimpleListAdapter<ArticlesListBean> {

    public KeChengDetialNewsCommAdapter(Context context, List<ArticlesListBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_kecheng_detial_news;
    }

    @Override
    public void convert(CommonViewHolder holder, final ArticlesListBean queryInsuranceProductListBean, int position) {

        // Declared final so the click listener can recolour this row's title without rebinding the
        // list.
        final TextView item_ketang_news_content = (TextView) holder.getView(R.id.item_ketang_news_content);

        ImageView view = (ImageView) holder.getView(R.id.item_ketang_right_img);
        //资讯图片设置同样大小
        Uitl.getHomeNewsImageHeight(view);
        // The image height is set by Uitl.getHomeNewsImageHeight before loading, and
        // default_750_400 shows until the URL loads.
        ImageLoaderHelper.getInstance().loadImage(mContext, queryInsuranceProductListBean.getIconUrl(), view, R.drawable.default_750_400);

        holder.setText(R.id.item_ketang_news_content, queryInsuranceProductListBean.getTitle());
        holder.setText(R.id.item_ketang_news_pv, "浏览量: "+ queryInsuranceProductListBean.getPv());

        RelativeLayout layout = (RelativeLayout) holder.getView(R.id.item_ketang_news_rel);

        // Any non-empty stored value counts as read, while an id never tapped returns the ""
        // default. Both branches set a colour because a recycled row may still carry the other
        // one.
        if(!StringUtils.isEmpty(SharedPrefUtils.getValue(mContext,queryInsuranceProductListBean.getArticlesId(),""))){
            item_ketang_news_content.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
        }else {
            item_ketang_news_content.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_333333));
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(queryInsuranceProductListBean != null){
                    // Stores the id as both key and value, so the check in convert finds a
                    // non-empty string on later binds.
                    SharedPrefUtils.putValue(mContext,queryInsuranceProductListBean.getArticlesId(),queryInsuranceProductListBean.getArticlesId());
                    item_ketang_news_content.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
                    UIHelper.showKeTangDetialNewsActivity(mContext,queryInsuranceProductListBean.getUrl());
                }
            }
        });
    }
}
