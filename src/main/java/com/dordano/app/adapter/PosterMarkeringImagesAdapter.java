/*
 * Lays out marketing posters two per row. Each list item holds a left and a right poster, and the
 * right half is made invisible when absent. A tap on either image flattens all rows back into one
 * poster list and passes the listener that list plus the tapped poster's index. When the
 * constructor's type text contains "邀请", thumbnails load the example image instead of the poster
 * image.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.PosterMarketingListBean;
import com.dordano.app.res.PosterMarketingImagesDoubleColumnRes;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PosterMarkeringImagesAdapter extends ListBaseAdapter<PosterMarketingImagesDoubleColumnRes.ResultDataBean.MarketingPosterListBean> {
    /**
     * Receives image taps; convert calls it without a null check, so it must be supplied for taps
     * to work.
     */
    private MyItemClickListener listener;
    /**
     * Only tested for containing "邀请"; null or empty makes every row use the poster image URL.
     */
    private String type;

    public PosterMarkeringImagesAdapter(Context mContext, MyItemClickListener listener,String type) {
        this.mContext = mContext;
        this.listener = listener;
        this.type=type;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_poster_marketing_images;
    }

    @Override
    public void convert( CommonViewHolder commonViewHolder,  PosterMarketingImagesDoubleColumnRes.ResultDataBean.MarketingPosterListBean bean,final int position) {
        View convertView = commonViewHolder.getConvertView();
        ImageView iv_hot_left=(ImageView)convertView.findViewById(R.id.iv_hot_left);
        ImageView iv_hot_right=(ImageView)convertView.findViewById(R.id.iv_hot_right);
        TextView tv_share_left=(TextView)convertView.findViewById(R.id.tv_share_left);
        TextView tv_share_right=(TextView)convertView.findViewById(R.id.tv_share_right);
        final LinearLayout ll_item_left =(LinearLayout)convertView.findViewById(R.id.ll_item_left);
        final LinearLayout ll_item_right =(LinearLayout)convertView.findViewById(R.id.ll_item_right);
        final ImageView iv_item_left=(ImageView)convertView.findViewById(R.id.iv_item_left);
        final ImageView iv_item_right=(ImageView)convertView.findViewById(R.id.iv_item_right);

        // Title, hot mark and share count are each set only when present. The hot mark changes
        // only for a non-null flag: "Y" shows it and any other value hides it.
        if (bean.getBean_left()!=null){
            if (!StringUtils.isEmpty(bean.getBean_left().getTitle())){
                commonViewHolder.setText(R.id.tv_item_left, ""+bean.getBean_left().getTitle());
            }

            if (bean.getBean_left().getHot()!=null){
                if (bean.getBean_left().getHot().equals("Y")){
                    iv_hot_left.setVisibility(View.VISIBLE);
                }else{
                    iv_hot_left.setVisibility(View.GONE);
                }
            }

            // The share count is shown as the raw string followed by "分享".
            if (!StringUtils.isEmpty(bean.getBean_left().getSharePv())){
                tv_share_left.setText(""+bean.getBean_left().getSharePv()+"分享");
            }
        }
        if (bean.getBean_right()!=null){
            if (!StringUtils.isEmpty(bean.getBean_right().getTitle())){
                commonViewHolder.setText(R.id.tv_item_right, ""+bean.getBean_right().getTitle());
            }

            if (bean.getBean_right().getHot()!=null){
                if (bean.getBean_right().getHot().equals("Y")){
                    iv_hot_right.setVisibility(View.VISIBLE);
                }else{
                    iv_hot_right.setVisibility(View.GONE);
                }
            }

            if (!StringUtils.isEmpty(bean.getBean_right().getSharePv())){
                tv_share_right.setText(""+bean.getBean_right().getSharePv()+"分享");
            }
        }

        // The image loads only when posterUrl is non-empty, even in invitation mode where the
        // example URL is what gets displayed. Otherwise the view keeps whatever it already showed.
        if (bean.getBean_left()!=null && !StringUtils.isEmpty(bean.getBean_left().getPosterUrl())){
            if (!StringUtils.isEmpty(type) && type.contains("邀请")){
                ImageLoaderHelper.displayImageWithDefault(bean.getBean_left().getPosterExample(), iv_item_left, R.drawable.img_default_small_poster);
            }else{
                ImageLoaderHelper.displayImageWithDefault(bean.getBean_left().getPosterUrl(), iv_item_left, R.drawable.img_default_small_poster);
            }
        }
        if (bean.getBean_right()!=null && !StringUtils.isEmpty(bean.getBean_right().getPosterUrl())){
            if (!StringUtils.isEmpty(type) && type.contains("邀请")){
                ImageLoaderHelper.displayImageWithDefault(bean.getBean_right().getPosterExample(), iv_item_right, R.drawable.img_default_small_poster);
            }else{
                ImageLoaderHelper.displayImageWithDefault(bean.getBean_right().getPosterUrl(), iv_item_right, R.drawable.img_default_small_poster);
            }
        }

        // INVISIBLE rather than GONE keeps the right half's space, so a lone left poster stays at
        // half width. The VISIBLE branch restores recycled rows.
        if (bean.getBean_right()==null){
            ll_item_right.setVisibility(View.INVISIBLE);
        }else{
            ll_item_right.setVisibility(View.VISIBLE);
        }

        iv_item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PosterMarketingListBean> list=getList(mDatas);
                // Row p's left poster maps to flat index 2p and its right to 2p+1. With rows
                // [A,B],[C,D],[E,null], a tap on E in row 2 gives index 4, and getList yields
                // [A,B,C,D,E], where index 4 is E. The mapping holds while only the final row
                // lacks a right poster.
                listener.setMyItemClick(list,position*2);
            }
        });
        iv_item_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PosterMarketingListBean> list=getList(mDatas);
                listener.setMyItemClick(list,position*2+1);
            }
        });
    }

    /**
     * Callback for an image tap with the flattened poster list and the tapped poster's index
     * within it.
     */
    public interface MyItemClickListener{
        void setMyItemClick(List<PosterMarketingListBean> list, int position);
    }

    /**
     * Walks the rows in order and appends each non-null left then right poster, so the result
     * keeps the on-screen reading order. It builds a new list on every call, and a null input
     * gives an empty list.
     */
    public List<PosterMarketingListBean> getList(List<PosterMarketingImagesDoubleColumnRes.ResultDataBean.MarketingPosterListBean> list) {
        List<PosterMarketingListBean>  list1=new ArrayList<>();
        if (list!=null){
            for (int i=0;i<list.size();i++){
                PosterMarketingImagesDoubleColumnRes.ResultDataBean.MarketingPosterListBean bean = list.get(i);
                if (bean.getBean_left()!=null){
                    list1.add(bean.getBean_left());
                }
                if (bean.getBean_right()!=null){
                    list1.add(bean.getBean_right());
                }
            }
        }

        return list1;

    }
}
