/*
 * Binds news rows: a rounded icon, the title, the view count, and a title color that marks read
 * items. Read state lives in SharedPrefUtils keyed by news id, and any non-empty stored value
 * counts as read. A tap records that key, greys the title at once and opens the news web view with
 * the bean's title, subtitle, url, id and icon.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.HomeNewsBean;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.LogUtil;

import java.util.List;

public class HomeNewsCommAdapter extends SimpleListAdapter<HomeNewsBean> {

    public HomeNewsCommAdapter(Context context, List<HomeNewsBean> dataList) {
        super(context, dataList);
    }

    @Override
    public void convert(CommonViewHolder viewHolder, final HomeNewsBean newsBean, int position) {
        final TextView item_home_news_content = (TextView) viewHolder.getView(R.id.item_home_news_content);
        ImageView imageView = (ImageView) viewHolder.getView(R.id.item_home_right_img);
        LogUtil.d(LogUtil.TAG, HomeNewsCommAdapter.class + "   新闻的图片  " + newsBean.getIconUrl());
        Uitl.getInstance().loadImageByUrlRound(R.drawable.default_200_110, newsBean.getIconUrl(), imageView, 8);
        viewHolder.setText(R.id.item_home_news_content, newsBean.getTitle());
        viewHolder.setText(R.id.item_home_news_pv, "浏览量: " + newsBean.getPv());
        RelativeLayout layout = (RelativeLayout) viewHolder.getView(R.id.item_home_news_rel);
        // Color is set in both branches on every bind because row views are recycled; setting only
        // the read color would leave grey on unread rows.
        String read = SharedPrefUtils.getValue(mContext, newsBean.getNewsId(), "");
        if (!StringUtils.isEmpty(read)) {
            item_home_news_content.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
        } else {
            item_home_news_content.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_333333));
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsBean != null) {
                    // The id is stored as its own value so the isEmpty check at bind time sees it
                    // as read, for example value "42" under key "42".
                    SharedPrefUtils.putValue(mContext, newsBean.getNewsId(), newsBean.getNewsId());
                    // This row is greyed directly, since the click does not redraw the list.
                    item_home_news_content.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
                    UIHelper.showWebViewNewsActivity(mContext,
                            newsBean.getTitle(),
                            newsBean.getSubTitle(),
                            newsBean.getUrl(),
                            newsBean.getNewsId(),
                            newsBean.getIconUrl());
                }
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_news;
    }
}
