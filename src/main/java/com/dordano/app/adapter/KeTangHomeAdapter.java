/*
 * Binds course entries into cards. Each card has an image sized to a 750 by 400 ratio, a tag image
 * and subtitle chosen by getEventPlanningType, a vip badge from getType, a "new" marker, the title
 * and section count, and a read-only progress bar. Types "0" and "2" show a "人学过" count and the
 * progress area. Type "1" shows an updated-sections count and, when getIsState is "1", a join
 * area. Tapping the join area sends a signed-out user to login, or posts BaoMingQianRenJiHuaEEvent
 * on the default EventBus for a subscriber to handle.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.QueryCourseListBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.BaoMingQianRenJiHuaEEvent;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.custom.MySeekBar;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 课堂首页
 */
public class KeTangHomeAdapter extends ListBaseAdapter<QueryCourseListBean>{

    /**
     * mContext is set directly here, and every resource lookup in convert goes through it.
     */
    public KeTangHomeAdapter(Context context) {
        this.mContext = context;
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.item_ketang_home;
    }

    @Override
    public void convert(CommonViewHolder holder, QueryCourseListBean queryInsuranceProductListBean, int position) {
        //图片
        ImageView view = (ImageView) holder.getView(R.id.item_ketang_home_img);
        // The height comes from the 750 by 400 ratio. The cast means the image's parent must be a
        // FrameLayout.
        int tuiJianBannerHeight = Uitl.getTuiJianBannerHeight(750, 400);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.height = tuiJianBannerHeight;
        view.setLayoutParams(params);
        //加入计划状态
        final LinearLayout layout = (LinearLayout) holder.getView(R.id.item_ketang_home_jiarujihua_all);

        Uitl.getInstance().loadImageByUrl(mContext,Uitl.getInstance().getRequestOptions(),queryInsuranceProductListBean.getImgUrl(),view);

        ImageView view_tag = (ImageView) holder.getView(R.id.item_ketang_home_img_tag);

        // getEventPlanningType must be non-null because equals is called on its result. Any value
        // other than "0", "1" or "2" changes none of the views in this block.
        if(queryInsuranceProductListBean.getEventPlanningType().equals("0")){
            holder.setText(R.id.item_ketang_home_xueguo,queryInsuranceProductListBean.getPv()+"人学过");
            view_tag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xilieke));
            holder.setGone(R.id.item_ketang_home_jiarujihua);
            holder.setVisible(R.id.item_ketang_home_xuexijidu);
            layout.setClickable(false);
        }else if(queryInsuranceProductListBean.getEventPlanningType().equals("1")){
            view_tag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xuexijiahua));

            holder.setText(R.id.item_ketang_home_xueguo,"已更新"+queryInsuranceProductListBean.getCourseSubjectsNum()+"小节");
            //0:否,1:是
            if(queryInsuranceProductListBean.getIsState().equals("0")){
                holder.setGone(R.id.item_ketang_home_jiarujihua);
                holder.setVisible(R.id.item_ketang_home_xuexijidu);
                layout.setClickable(false);
            }else if(queryInsuranceProductListBean.getIsState().equals("1")){
                holder.setVisible(R.id.item_ketang_home_jiarujihua);
                holder.setGone(R.id.item_ketang_home_xuexijidu);

                // The container is made clickable again because other branches switch it off on
                // recycled rows. The listener is replaced on every bind.
                layout.setClickable(true);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The login check runs at tap time, so a user who signs in after the list
                        // was drawn goes straight to posting the event.
                        User loginUser = UserManageUtil.getLoginUser(mContext);
                            if(loginUser == null){
                                ToastUtils.showLongToast(mContext,"请先登录");
                                UIHelper.showLogin(mContext);
                            }else {
                                BaoMingQianRenJiHuaEEvent vent = new BaoMingQianRenJiHuaEEvent();
                                EventBus.getDefault().post(vent);
                            }
                    }
                });
            }
        }else if(queryInsuranceProductListBean.getEventPlanningType().equals("2")){
            holder.setText(R.id.item_ketang_home_xueguo,queryInsuranceProductListBean.getPv()+"人学过");
            view_tag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gongkaiken));
            holder.setGone(R.id.item_ketang_home_jiarujihua);
            holder.setVisible(R.id.item_ketang_home_xuexijidu);
            layout.setClickable(false);
        }

        //vip
        ImageView view_vip = (ImageView) holder.getView(R.id.item_ketang_home_vip);
        // Type "0" hides the vip badge and "1" shows it. Other values leave the badge as the
        // recycled row had it.
        if(queryInsuranceProductListBean.getType().equals("0")){
            view_vip.setVisibility(View.GONE);
        }else if(queryInsuranceProductListBean.getType().equals("1")){
            view_vip.setVisibility(View.VISIBLE);
            view_vip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ketangvip));
        }
        //new
        if(queryInsuranceProductListBean.getLabelNew().equals("Y")){
            holder.setVisible(R.id.item_ketang_home_have_new_img);
        }else{
            holder.setGone(R.id.item_ketang_home_have_new_img);
        }
        holder.setText(R.id.item_ketang_home_title, queryInsuranceProductListBean.getTitle());
        holder.setText(R.id.item_ketang_home_xiaojie, "共"+queryInsuranceProductListBean.getTotalSection()+"小节");

        //进度百分比
        holder.setText(R.id.item_ketang_home_value, queryInsuranceProductListBean.getPercentage()+"%");

        final MySeekBar mySeekBar = (MySeekBar) holder.getView(R.id.item_ketang_home_seekbar);
        // The bar is made non-clickable, disabled and non-focusable, so it only displays progress.
        mySeekBar.setClickable(false);
        mySeekBar.setEnabled(false);
        mySeekBar.setFocusable(false);
        // StringUtils.toInt turns the same string into the bar value; for example, "45" becomes
        // 45.
        mySeekBar.setProgress(StringUtils.toInt(queryInsuranceProductListBean.getPercentage()));


    }
}
