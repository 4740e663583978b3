/*
 * Binds each activity message to a row with a title, content text, date and an image. The image
 * height is set in code on every bind, and the picture is then loaded with home_licai_bg as the
 * fallback drawable.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.QueryActivityMessageListBean;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.utils.ImageLoaderHelper;

public class HuoDongMessageAdapter extends ListBaseAdapter<QueryActivityMessageListBean> {

    public HuoDongMessageAdapter(Context context){
        mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_huodong_message;
    }

    @Override
    public void convert(CommonViewHolder holder, QueryActivityMessageListBean queryActivityMessageListBean, int position) {
        holder.setText(R.id.item_huodongmessage_content,queryActivityMessageListBean.getTitleContent());
        holder.setText(R.id.item_huodongmessage_time,queryActivityMessageListBean.getCreateDate());
        holder.setText(R.id.item_huodongmessage_title,queryActivityMessageListBean.getTitle());

        ImageView item_huodongmessage_img = (ImageView) holder.getView(R.id.item_huodongmessage_img);

        // The height comes from Uitl.getTuiJianBannerHeight with 620 and 300, the same helper as
        // the plan list, but with different arguments.
        int viewHeight = Uitl.getTuiJianBannerHeight(620,300);

        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) item_huodongmessage_img.getLayoutParams();

        layoutParams.height = viewHeight;

        // The image's parent must be a LinearLayout, or the cast above throws ClassCastException.
        item_huodongmessage_img.setLayoutParams(layoutParams);

        ImageLoaderHelper.displayImageWithDefault(queryActivityMessageListBean.getTitleImg(), item_huodongmessage_img, R.drawable.home_licai_bg);
    }
}
