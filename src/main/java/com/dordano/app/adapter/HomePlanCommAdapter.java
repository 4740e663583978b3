/*
 * Binds each plan item to a row with one image, using the SimpleListAdapter base that takes the
 * data list in its constructor. The image height is set in code on every bind before the picture
 * is loaded.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.HomePlanBean;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 重写一个SimpleListAdapter称之为通用适配器
 */

public class HomePlanCommAdapter extends SimpleListAdapter<HomePlanBean> {

    public HomePlanCommAdapter(Context context, List<HomePlanBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_plan_news;
    }

    @Override
    public void convert(CommonViewHolder holder, HomePlanBean homePlanBean, int position) {

        ImageView item_home_plan_img = (ImageView) holder.getView(R.id.item_home_plan_img);

        // Uitl.getTuiJianBannerHeight is given 750 and 230; its result replaces the layout height,
        // and the width is left unchanged.
        int viewHeight = Uitl.getTuiJianBannerHeight(750,230);

        LinearLayout.LayoutParams layoutParams
                = (LinearLayout.LayoutParams) item_home_plan_img.getLayoutParams();

        layoutParams.height = viewHeight;

        item_home_plan_img.setLayoutParams(layoutParams);

        // Loads the picture URL through the shared Universal Image Loader instance with its
        // default options.
        ImageLoader.getInstance().displayImage(homePlanBean.getPicUrl(),item_home_plan_img);
    }
}
