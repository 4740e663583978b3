/*
 * Binds give-away card items into a recycler grid in which each cell shows a background image and
 * a rounded card image. onCreateDefaultViewHolder inflates item_city_card and caches its two image
 * views in ViewHolder. onBindDefaultViewHolder then picks the background from the item's column,
 * chooses between the hidden and the real image URL from the item's ifGet flag, and sizes the card
 * image from the screen width.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.res.ToGiveCardRes;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.adapter.RecyclerBaseAdapter;
import com.cp.mylibrary.utils.ImageSizeUtils;
import com.cp.mylibrary.utils.ScreenUtils;

public class CityCardAdapter extends RecyclerBaseAdapter<ToGiveCardRes.ToGiveCardResBean> {
    public CityCardAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_city_card, parent, false);
        return new CityCardAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ToGiveCardRes.ToGiveCardResBean item, int position) {
        if (holder instanceof CityCardAdapter.ViewHolder){
            CityCardAdapter.ViewHolder h = (CityCardAdapter.ViewHolder) holder;
            //加载底部合成图片
            if (position % 3 == 0) {//左
                h.card_city_bottom.setImageResource(R.drawable.card_bg_left);
            }
            if (position % 3 == 1) {//中
                h.card_city_bottom.setImageResource(R.drawable.card_bg_center);
            }
            if (position % 3 == 2) {//右
                h.card_city_bottom.setImageResource(R.drawable.card_bg_right);
            }
            //加载头部图片
            if (item.getIfGet().equals("0")){
                Uitl.getInstance().loadImageByUrlRound(R.drawable.default_100_100,
                        item.getHideImgUrl(), h.card_city_img,8);
            }else {
                Uitl.getInstance().loadImageByUrlRound(R.drawable.default_100_100,
                        item.getImgUrl(), h.card_city_img,8);
            }
            //处理布局大小
            int width = (ScreenUtils.getScreenWidth(mContext)-20)/3;
            double Scale = ImageSizeUtils.calculateScale(width,214.0, 2);
            // Height is 265 times the scale ImageSizeUtils returns for this width against 214,
            // truncated to int.
            int height = (int) (265*Scale);
            // This cast only works while the card image's parent in item_city_card is a
            // FrameLayout; any other parent throws ClassCastException.
            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams)h.card_city_img.getLayoutParams();
            params1.height=height;
            params1.width=width;
            h.card_city_img.setLayoutParams(params1);
        }
    }

    /**
     * Looks the two image views up once per inflated row, so binds reuse them instead of searching
     * the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView card_city_bottom;
        ImageView card_city_img;

        public ViewHolder(View itemView) {
            super(itemView);
            card_city_bottom = (ImageView) itemView.findViewById(R.id.card_city_bottom);
            card_city_img=(ImageView)itemView.findViewById(R.id.card_city_img);
        }

    }
}
