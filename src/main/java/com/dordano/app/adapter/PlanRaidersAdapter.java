/*
 * Binds the article list for a ListBaseAdapter-backed page, using the same read tracking as the
 * home list. A SharedPreferences entry keyed by the article id decides the title colour: empty
 * means unread (dark), present means read (grey). A tap records the id, greys the title and opens
 * the article URL unchanged.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.PlanHomeResBean;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.StringUtils;

public class PlanRaidersAdapter extends ListBaseAdapter<PlanHomeResBean.NewListBean> {
    /**
     * The context goes into the inherited field used below for preferences, colours and starting
     * the article page.
     */
    public PlanRaidersAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_plan_raiders;
    }

    @Override
    public void convert(CommonViewHolder commonViewHolder, final PlanHomeResBean.NewListBean bean, int position) {
        // The title view is final so the click handler can grey this row's title immediately after
        // recording the read.
        final TextView tv_title = (TextView) commonViewHolder.getView(R.id.tv_title);
        ImageView iv_logo = (ImageView) commonViewHolder.getView(R.id.iv_logo);
        Uitl.getHomeNewsImageHeight(iv_logo);
        ImageLoaderHelper.displayImageWithDefault(bean.getIconUrl(), iv_logo, R.drawable.ic_launcher);
        commonViewHolder.setText(R.id.tv_title, bean.getTitle());
        commonViewHolder.setText(R.id.tv_pv, "浏览量: " + bean.getPv());
        RelativeLayout rl_item = (RelativeLayout) commonViewHolder.getView(R.id.rl_item);
        // True when nothing is stored for this id, meaning the article has not been opened; that
        // case gets the darker 333333 colour.
        boolean isread = StringUtils.isEmpty(SharedPrefUtils.getValue(mContext, bean.getNewId(), ""));

        if (!isread) {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
        } else {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_333333));
        }

        View view_division = commonViewHolder.getConvertView().findViewById(R.id.view_division);
        view_division.setVisibility(View.VISIBLE);
        // mDatas is the inherited item list; only the last position hides its divider, and every
        // other bind restores it to visible because rows are reused.
        if (position == mDatas.size() - 1) {
            view_division.setVisibility(View.GONE);
        }
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    SharedPrefUtils.putValue(mContext, bean.getNewId(), bean.getNewId());
                    tv_title.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
                    // Unlike the home list, the URL is passed as received, with no page-name
                    // substitution.
                    UIHelper.showWebViewPlanRaidersActivity(mContext, bean.getTitle(), bean.getSubTitle(), bean.getIconUrl(), bean.getUrl(), bean.getNewId());
                }
            }
        });
    }
}
