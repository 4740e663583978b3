/*
 * Binds each shared news entry to one of three row layouts, chosen by its column type: "1" is a
 * single image, "2" is three images and "3" is a full-width cover. Each branch shows its own
 * container and hides the other two, loads the icon and title, and fills a horizontal list of
 * viewers through MyShareBrowseUsersAdapter. It also shows the customer label only when viewers
 * exist. A tap opens the customer screen for a logged-in user or the login screen otherwise, and
 * touches on the viewer list are passed on to the row container.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.res.UserNewsShareListRes;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.LogUtil;

import java.util.List;

/**
 * mContext is the base class field; it must be set before convert runs, because every branch reads
 * it for colours, preferences and navigation.
 */
public class MyShareNewsListAdapter extends ListBaseAdapter<UserNewsShareListRes.ResultDataBean.NewListBean> {

    public MyShareNewsListAdapter(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.item_article_share;
    }
    @Override
    public void convert(final CommonViewHolder holder, final UserNewsShareListRes.ResultDataBean.NewListBean bean, int position) {
        // The type is compared by calling equals on the bean's value, so a null type throws. A
        // value other than "1", "2" or "3" changes nothing, and a recycled row keeps whatever it
        // showed last. Rows are reused, so each branch must set all three containers; otherwise a
        // row recycled from another type would show two layouts at once.
        if (bean.getNewsColumnType().equals("1")) {
            holder.show(R.id.item_home_news_rel);
            holder.hide(R.id.item_home_news_rel_three_img);
            holder.hide(R.id.item_home_news_rel_video);
            final TextView item_home_news_content = (TextView) holder.getView(R.id.item_home_news_content);
            ImageView imageView = (ImageView) holder.getView(R.id.item_home_right_img);
            // default_200_110 is the placeholder while the URL loads; 8 is passed as the rounding
            // argument.
            Uitl.getInstance().loadImageByUrlRound(R.drawable.default_200_110, bean.getIconUrl(), imageView, 8);
            holder.setText(R.id.item_home_news_content, bean.getTitle());
            // The read marker is a SharedPreferences entry keyed by the news id, and the click
            // handler below writes it.
            if (!StringUtils.isEmpty(SharedPrefUtils.getValue(mContext,bean.getNewId(),""))){
                item_home_news_content.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.xiaoshutou_text_999999));
            }else {
                item_home_news_content.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.xiaoshutou_text_999999));
            }
            RecyclerView recyclerView = holder.getConvertView().findViewById(R.id.rlv_item_1);
            // A fresh layout manager and adapter are built on every bind. A RecyclerView cannot
            // share a layout manager with another view, and rebuilding makes a recycled row list
            // this bean's viewers rather than the previous bean's.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            List<UserNewsShareListRes.ResultDataBean.NewListBean.UserWxInfoBean> lists = bean.getUserWxInfo();
            MyShareBrowseUsersAdapter adapter = new MyShareBrowseUsersAdapter(mContext,lists);
            recyclerView.setAdapter(adapter);
            //判断是否显示查看客户
            TextView iv_look_customer = holder.getConvertView().findViewById(R.id.iv_look_customer_1);
            // A null list and an empty list both hide the label with GONE, which also removes its
            // space; one or more viewers show it.
            if (lists != null && lists.size() > 0){
                iv_look_customer.setVisibility(View.VISIBLE);
            }else {
                iv_look_customer.setVisibility(View.GONE);
            }

            // The container is held in a final local so that both anonymous listeners below can
            // capture it.
            final LinearLayout ll_item = holder.getConvertView().findViewById(R.id.item_home_news_rel);

            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at tap time, so a user who logs in later gets through
                    // without a rebind. On success the news id is stored as its own value, which
                    // makes the bind-time lookup non-empty. The title colour is also set at once,
                    // because the row is not rebound before the next screen opens.
                    if (UserManageUtil.getLoginUser(mContext) != null){
                        SharedPrefUtils.putValue(mContext,bean.getNewId(),bean.getNewId());
                        item_home_news_content.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.xiaoshutou_text_999999));
                        UIHelper.showLookCustomerActivity(mContext,bean.getNewId());
                    } else {
                        UIHelper.showLogin(mContext);
                    }
                }
            });
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The raw event goes to the container's own touch handling, and its return
                    // value is passed back. A tap on the viewer list therefore reaches the
                    // container's click listener as if the row itself had been tapped.
                    return ll_item.onTouchEvent(event);
                }
            });

        } else if (bean.getNewsColumnType().equals("2")) {
            holder.hide(R.id.item_home_news_rel);
            holder.show(R.id.item_home_news_rel_three_img);
            holder.hide(R.id.item_home_news_rel_video);
            final TextView item_home_news_content = (TextView) holder.getView(R.id.item_home_news_content_three_img);
            ImageView imageView_2 = (ImageView) holder.getView(R.id.item_home_right_img_two);
            ImageView imageView_1 = (ImageView) holder.getView(R.id.item_home_right_img_one);
            ImageView imageView_3 = (ImageView) holder.getView(R.id.item_home_right_img_three);
            // All three slots receive the same getIconUrl value and the same placeholder.
            Uitl.getInstance().loadImageByUrlRound(R.drawable.default_200_110, bean.getIconUrl(), imageView_2, 8);
            Uitl.getInstance().loadImageByUrlRound(R.drawable.default_200_110, bean.getIconUrl(), imageView_1, 8);
            Uitl.getInstance().loadImageByUrlRound(R.drawable.default_200_110, bean.getIconUrl(), imageView_3, 8);
            holder.setText(R.id.item_home_news_content_three_img, bean.getTitle());
            if (!StringUtils.isEmpty(SharedPrefUtils.getValue(mContext,bean.getNewId(),""))){
                item_home_news_content.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.xiaoshutou_text_999999));
            }else {
                item_home_news_content.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.xiaoshutou_text_999999));
            }

            // Each layout has its own list id (rlv_item_1, _2, _3), so the lookup must match the
            // container this branch shows.
            RecyclerView recyclerView = holder.getConvertView().findViewById(R.id.rlv_item_2);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            List<UserNewsShareListRes.ResultDataBean.NewListBean.UserWxInfoBean> lists = bean.getUserWxInfo();
            MyShareBrowseUsersAdapter adapter = new MyShareBrowseUsersAdapter(mContext,lists);
            recyclerView.setAdapter(adapter);
            //判断是否显示查看客户
            TextView iv_look_customer = holder.getConvertView().findViewById(R.id.iv_look_customer_2);
            if (lists != null && lists.size() > 0){
                iv_look_customer.setVisibility(View.VISIBLE);
            }else {
                iv_look_customer.setVisibility(View.GONE);
            }

            final RelativeLayout ll_item = holder.getConvertView().findViewById(R.id.item_home_news_rel_three_img);
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManageUtil.getLoginUser(mContext) != null){
                        SharedPrefUtils.putValue(mContext,bean.getNewId(),bean.getNewId());
                        item_home_news_content.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.xiaoshutou_text_999999));
                        UIHelper.showLookCustomerActivity(mContext,bean.getNewId());
                    } else {
                        UIHelper.showLogin(mContext);
                    }
                }
            });
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return ll_item.onTouchEvent(event);
                }
            });

        } else if (bean.getNewsColumnType().equals("3")) {
            holder.hide(R.id.item_home_news_rel);
            holder.hide(R.id.item_home_news_rel_three_img);
            holder.show(R.id.item_home_news_rel_video);
            final TextView item_home_news_content = (TextView) holder.getView(R.id.item_home_news_content_video);
            ImageView imageView_4 = (ImageView) holder.getView(R.id.item_home_right_img_video);
            Uitl.getInstance().loadImageByUrlRound(R.drawable.default_200_110, bean.getIconUrl(), imageView_4, 8);
            //计算图片的高
            int  height = Uitl.getImageHeight(380,690);
            LogUtil.log(LogUtil.TAG,HomeNewsListAdapter.class+"算出来的高"+height);
            // The cast requires the cover's parent in item_article_share to be a FrameLayout; any
            // other parent throws ClassCastException here.
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) imageView_4.getLayoutParams(); //取图片控件当前的布局参数
            linearParams.height = height;// 控件的高设成算出来的高
            linearParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            imageView_4.setLayoutParams(linearParams); //使设置好的布局参数应用到图片控件

            holder.setText(R.id.item_home_news_content_video, bean.getTitle());
            if (!StringUtils.isEmpty(SharedPrefUtils.getValue(mContext,bean.getNewId(),""))){
                item_home_news_content.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.xiaoshutou_text_999999));
            }else {
                item_home_news_content.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.xiaoshutou_text_999999));
            }
            RecyclerView recyclerView = holder.getConvertView().findViewById(R.id.rlv_item_3);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            List<UserNewsShareListRes.ResultDataBean.NewListBean.UserWxInfoBean> lists = bean.getUserWxInfo();
            MyShareBrowseUsersAdapter adapter = new MyShareBrowseUsersAdapter(mContext,lists);
            recyclerView.setAdapter(adapter);
            //判断是否显示查看客户
            TextView iv_look_customer = holder.getConvertView().findViewById(R.id.iv_look_customer_3);
            if (lists != null && lists.size() > 0){
                iv_look_customer.setVisibility(View.VISIBLE);
            }else {
                iv_look_customer.setVisibility(View.GONE);
            }
            final RelativeLayout ll_item = holder.getConvertView().findViewById(R.id.item_home_news_rel_video);
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManageUtil.getLoginUser(mContext) != null){
                        SharedPrefUtils.putValue(mContext,bean.getNewId(),bean.getNewId());
                        item_home_news_content.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.xiaoshutou_text_999999));
                        UIHelper.showLookCustomerActivity(mContext,bean.getNewId());
                    } else {
                        UIHelper.showLogin(mContext);
                    }
                }
            });
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return ll_item.onTouchEvent(event);
                }
            });
        }
    }
}
