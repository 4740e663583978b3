/*
 * Binds shared-record rows showing a user's head image, nickname and creation time, with the
 * divider hidden under the last row only.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;

import com.dordano.app.R;
import com.dordano.app.res.UserNewsShareWxRecordRes;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.kymjs.kjframe.widget.RoundImageView;

public class UserNewsShareWxRecordAdapter extends ListBaseAdapter<UserNewsShareWxRecordRes.ResultDataBean.UserWxInfoBean> {

    public UserNewsShareWxRecordAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void convert(CommonViewHolder holder, UserNewsShareWxRecordRes.ResultDataBean.UserWxInfoBean listDataBean, int position) {
        View view = holder.getConvertView().findViewById(R.id.view_division);
        // mDatas is the base adapter's list. Other rows show the divider again because a recycled
        // view may come from the last row.
        if (position == mDatas.size() - 1){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
        RoundImageView iv = (RoundImageView) holder.getConvertView().findViewById(R.id.iv_item);
        // No placeholder is passed, so the ImageLoader's default options decide what shows while
        // loading or on failure.
        ImageLoader.getInstance().displayImage(listDataBean.getHeadimgurl(), iv);
        holder.setText(R.id.tv_name, listDataBean.getNickname());//用户名称
        holder.setText(R.id.tv_date, listDataBean.getCreateTime());//创建时间
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_user_news_share_wx_record;
    }
}
