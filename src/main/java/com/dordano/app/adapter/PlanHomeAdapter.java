/*
 * Shows the home-page article list in a RecyclerView and marks each article read or unread.
 * SharedPreferences serve as a read log keyed by the article id: an empty stored value means
 * unread and gives dark title text. Any stored value means read and gives grey text. Tapping a row
 * writes that entry, greys the title at once, and opens the article page with "news.html" in its
 * URL swapped for "newsNotMake.html".
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.PlanHomeResBean;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.StringUtils;

import java.util.List;

public class PlanHomeAdapter extends RecyclerView.Adapter<PlanHomeAdapter.VH> {
    private Context mContext;
    /**
     * The list passed to the constructor is held by reference, so getItemCount and binding always
     * reflect its current size and contents.
     */
    private List<PlanHomeResBean.NewListBean> mDatas;

    public PlanHomeAdapter(Context context, List<PlanHomeResBean.NewListBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_plan_home, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(final VH viewHolder, int position) {
        final PlanHomeResBean.NewListBean bean = mDatas.get(position);
        Uitl.getHomeNewsImageHeight(viewHolder.iv_logo);
        ImageLoaderHelper.displayImageWithDefault(bean.getIconUrl(), viewHolder.iv_logo, R.drawable.ic_launcher);
        viewHolder.tv_title.setText("" + bean.getTitle());
        viewHolder.tv_pv.setText("浏览量: " + bean.getPv());

        // The flag is true when no value is stored for this article id, so the else branch (dark
        // 333333) is the unread case. The grey 999999 branch is the read case.
        boolean isread = StringUtils.isEmpty(SharedPrefUtils.getValue(mContext, bean.getNewId(), ""));

        if (!isread) {
            viewHolder.tv_title.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
        } else {
            viewHolder.tv_title.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_333333));
        }
        // The divider is reset to visible first because holders are recycled. Only the item at
        // index size-1 then hides it, so no line appears under the last row.
        viewHolder.view_division.setVisibility(View.VISIBLE);
        if (position == mDatas.size() - 1) {
            viewHolder.view_division.setVisibility(View.GONE);
        }
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bean != null) {
                    // Storing the id under itself makes the stored value non-empty, which is all
                    // the read check needs on later binds.
                    SharedPrefUtils.putValue(mContext, bean.getNewId(), bean.getNewId());
                    // The title is recoloured directly on the holder so the row looks read without
                    // waiting for a rebind.
                    viewHolder.tv_title.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
                    UIHelper.showWebViewPlanRaidersActivity(mContext, bean.getTitle(), bean.getSubTitle(), bean.getIconUrl(), bean.getUrl().replace("news.html", "newsNotMake.html"), bean.getNewId());
                }
            }
        });
    }

    /**
     * Looks up the row's views once at creation so onBindViewHolder does no findViewById calls.
     */
    class VH extends RecyclerView.ViewHolder {
        private RelativeLayout rl_item;
        public ImageView iv_logo;
        private TextView tv_title;
        private TextView tv_pv;
        private View view_division;

        public VH(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_pv = (TextView) itemView.findViewById(R.id.tv_pv);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            view_division = itemView.findViewById(R.id.view_division);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
