/*
 * Binds each news item to one row layout that holds three alternative sections: a large image,
 * three small images, or a video-style image, chosen by the item's column type. convert first
 * reads a shared-preferences entry keyed by the news id to decide whether the item was already
 * read, and colors all three title views to match. It then shows one section, hides the other two,
 * fills in its images and text, and attaches a click handler. Each click handler writes the same
 * preference entry, recolors the visible title, and opens the news web view screen, so the row
 * reads as visited on the next bind.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.HomeNewsBean;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.StringUtils;

/**
 * The item list and mContext come from ListBaseAdapter; mContext is used here for preferences,
 * color lookups and starting the web view screen.
 */
public class HomeNewsListAdapter extends ListBaseAdapter<HomeNewsBean> {


    /**
     * mContext must be set here because convert and every click listener read it.
     */
    public HomeNewsListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_news;
    }

    /**
     * Runs for each bound row, and rows are recycled, so every branch both shows its own section
     * and hides the other two; otherwise a reused row could show two sections at once.
     */
    @Override
    public void convert(final CommonViewHolder holder, final HomeNewsBean queryInsuranceProductListBean, int position) {

        //已读过的新闻以newsId为键保存过
        final String newsId = SharedPrefUtils.getValue(mContext, queryInsuranceProductListBean.getNewsId(), "");

        // Declared final so the large-image click listener can recolor it after the item is
        // opened.
        final TextView item_home_news_content = (TextView) holder.getView(R.id.item_home_news_content);

        // All three title views are recolored whichever section ends up visible, so a recycled row
        // never keeps the previous item's read or unread color. For example, if a stored value
        // exists for this id, all three titles get color_999999; with no entry the default "" is
        // returned and they get color_333333.
        if (!StringUtils.isEmpty(newsId)){
            item_home_news_content.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            ((TextView) holder.getView(R.id.item_home_news_content_three_img)).setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            ((TextView) holder.getView(R.id.item_home_news_content_video)).setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }else {
            item_home_news_content.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            ((TextView) holder.getView(R.id.item_home_news_content_three_img)).setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            ((TextView) holder.getView(R.id.item_home_news_content_video)).setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        }

        //显示新闻类型1显示大图 2显示三张小图 其他显示视屏

        //显示大图
        if (queryInsuranceProductListBean.getNewsColumnType().equals("1")){
            // Column type "1" selects the large-image section.
            holder.showView(R.id.item_home_news_rel);
            holder.hideView(R.id.item_home_news_rel_three_img);
            holder.hideView(R.id.item_home_news_rel_video);

            ImageView item_home_right_img = (ImageView) holder.getView(R.id.item_home_right_img);
            // Every branch uses the default_200_110 drawable as the placeholder and passes 8 as
            // the last argument.
            Uitl.getInstance().loadImageByUrlRound(R.drawable.default_200_110, queryInsuranceProductListBean.getIconUrl(), item_home_right_img, 8);


            RelativeLayout item_home_news_rel = (RelativeLayout) holder.getView(R.id.item_home_news_rel);

            // Besides opening the article, the listener stores the news id under itself as key,
            // which is what makes the empty check above see this item as read on later binds. The
            // title is recolored right away because the list is not re-bound after the click.
            item_home_news_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (queryInsuranceProductListBean != null) {
                        SharedPrefUtils.putValue(mContext, queryInsuranceProductListBean.getNewsId(), queryInsuranceProductListBean.getNewsId());
                        item_home_news_content.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
                        UIHelper.showWebViewNewsActivity(mContext, queryInsuranceProductListBean.getTitle(), queryInsuranceProductListBean.getSubTitle(), queryInsuranceProductListBean.getUrl(), queryInsuranceProductListBean.getNewsId(), queryInsuranceProductListBean.getIconUrl());
                    }
                }
            });

            holder.setText(R.id.item_home_news_content, queryInsuranceProductListBean.getTitle());
            // The info line joins account name, create time and forward count with two spaces,
            // e.g. "Name  time  12人转发".
            holder.setText(R.id.item_home_news_pv, queryInsuranceProductListBean.getAccountName()+"  "+queryInsuranceProductListBean.getCreateTime() + "  " + queryInsuranceProductListBean.getTranspond() + "人转发");


        }else if (queryInsuranceProductListBean.getNewsColumnType().equals("2")){
            //显示三张小图
            holder.hideView(R.id.item_home_news_rel);
            // Column type "2" selects the three-image section.
            holder.showView(R.id.item_home_news_rel_three_img);
            holder.hideView(R.id.item_home_news_rel_video);


            ImageView item_home_right_img = (ImageView) holder.getView(R.id.item_home_right_img_one);
            ImageView item_home_right_img_two = (ImageView) holder.getView(R.id.item_home_right_img_two);
            ImageView item_home_right_img_three = (ImageView) holder.getView(R.id.item_home_right_img_three);

            // The three images come from getIconUrl, getIconUrl2 and getIconUrl3 in that order.
            Uitl.getInstance().loadImageByUrlRound(R.drawable.default_200_110, queryInsuranceProductListBean.getIconUrl(), item_home_right_img, 8);
            Uitl.getInstance().loadImageByUrlRound(R.drawable.default_200_110, queryInsuranceProductListBean.getIconUrl2(), item_home_right_img_two, 8);
            Uitl.getInstance().loadImageByUrlRound(R.drawable.default_200_110, queryInsuranceProductListBean.getIconUrl3(), item_home_right_img_three, 8);


            final TextView item_home_news_content_three_img = (TextView) holder.getView(R.id.item_home_news_content_three_img);

            RelativeLayout item_home_news_rel_three_img = (RelativeLayout) holder.getView(R.id.item_home_news_rel_three_img);

            // Same behavior as the large-image listener, but the whole three-image section is
            // clickable and its own title view is recolored.
            item_home_news_rel_three_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (queryInsuranceProductListBean != null) {
                        SharedPrefUtils.putValue(mContext, queryInsuranceProductListBean.getNewsId(), queryInsuranceProductListBean.getNewsId());
                        item_home_news_content_three_img.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
                        UIHelper.showWebViewNewsActivity(mContext, queryInsuranceProductListBean.getTitle(), queryInsuranceProductListBean.getSubTitle(), queryInsuranceProductListBean.getUrl(), queryInsuranceProductListBean.getNewsId(), queryInsuranceProductListBean.getIconUrl());
                    }
                }
            });

            holder.setText(R.id.item_home_news_content_three_img, queryInsuranceProductListBean.getTitle());
            holder.setText(R.id.item_home_news_pv_three_text, queryInsuranceProductListBean.getAccountName()+"  "+ queryInsuranceProductListBean.getCreateTime() + "  " + queryInsuranceProductListBean.getTranspond() + "人转发");



        }else {
            // Any column type other than "1" or "2" falls through to the video section.
            holder.hideView(R.id.item_home_news_rel);
            holder.hideView(R.id.item_home_news_rel_three_img);
            holder.showView(R.id.item_home_news_rel_video);

            //显示视屏

            final TextView item_home_news_content_video = (TextView) holder.getView(R.id.item_home_news_content_video);

            ImageView item_home_news_img = (ImageView) holder.getView(R.id.item_home_right_img_video);
            // Only one icon URL is used in this section.
            Uitl.getInstance().loadImageByUrlRound(R.drawable.default_200_110, queryInsuranceProductListBean.getIconUrl(), item_home_news_img, 8);

            //重新设置控件大小
            int imageHeight = Uitl.getImageHeight(380,690);

            // Logs the computed height for each video row.
            LogUtil.print(LogUtil.TAG, HomeNewsListAdapter.class + "算出来的高" + imageHeight);

            // The cast requires the image's parent to be a FrameLayout; any other parent type
            // would throw ClassCastException here.
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) item_home_news_img.getLayoutParams();

            // Height comes from Uitl.getImageHeight with 380 and 690, and width fills the parent,
            // so the image size does not depend on the layout file.
            layoutParams.height = imageHeight;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

            item_home_news_img.setLayoutParams(layoutParams);

            // Here only the image is clickable, not the whole section as in the other two
            // branches.
            item_home_news_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (queryInsuranceProductListBean != null) {
                        SharedPrefUtils.putValue(mContext, queryInsuranceProductListBean.getNewsId(), queryInsuranceProductListBean.getNewsId());
                        item_home_news_content_video.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
                        UIHelper.showWebViewNewsActivity(mContext, queryInsuranceProductListBean.getTitle(), queryInsuranceProductListBean.getSubTitle(), queryInsuranceProductListBean.getUrl(), queryInsuranceProductListBean.getNewsId(), queryInsuranceProductListBean.getIconUrl());
                    }
                }
            });


            // Title and info line use the video section's own view ids.
            holder.setText(R.id.item_home_news_content_video, queryInsuranceProductListBean.getTitle());

            holder.setText(R.id.item_home_news_pv_video_text,queryInsuranceProductListBean.getAccountName()+"  "+
                     queryInsuranceProductListBean.getCreateTime()
                    +"  "+ queryInsuranceProductListBean.getTranspond()+"人转发" );

        }
    }
}
