/*
 * Shows popular-course images through a plain RecyclerView adapter over the list given at
 * construction. Each bind loads the image rounded, sizes it to 160 by 100 dp and gives the last
 * item a right margin. A tap copies the course fields into a ListPopupActivityBean, hands it to
 * Uitl.goToTypeActivity for navigation, and reports the banner id through MyAPI.updateBannerPv.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.ListPopupActivityBean;
import com.dordano.app.bean.responbean.PopularCoursesListBean;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;

import java.util.List;

public class HomeHotCourseAdapter extends RecyclerView.Adapter<HomeHotCourseAdapter.VH> {


    private Context context;
    /**
     * The list is kept by reference; getItemCount and binding read it live, so callers that change
     * it must notify the adapter.
     */
    private List<PopularCoursesListBean> list;

    public HomeHotCourseAdapter(Context context, List<PopularCoursesListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public HomeHotCourseAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeHotCourseAdapter.VH vh = new HomeHotCourseAdapter.VH(LayoutInflater.from(context).inflate(R.layout.item_home_hot_course, null));
        return vh;
    }

    @Override
    public void onBindViewHolder(final HomeHotCourseAdapter.VH vh, int position) {

        final PopularCoursesListBean bean = list.get(position);
        String imgUrl = bean.getImgUrl();
        Uitl.getInstance().loadImageByUrlRound(R.drawable.default_750_400, imgUrl, vh.iv,8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Uitl.dip2px(context, 160.0F), Uitl.dip2px(context, 100.0F));
        // Every item gets a 12 dp left margin, and only the last also gets 12 dp on the right, so
        // the run ends with the gap it starts with; for 3 items, position 2 takes this branch and
        // positions 0 and 1 the other.
        if (position == list.size() - 1) {
            params.setMargins(Uitl.dip2px(context, 12.0F), Uitl.dip2px(context, 0.0F), Uitl.dip2px(context, 12.0F), Uitl.dip2px(context, 0.0F));
            vh.iv.setLayoutParams(params);
        } else {
            params.setMargins(Uitl.dip2px(context, 12.0F), Uitl.dip2px(context, 0.0F), Uitl.dip2px(context, 0.0F), Uitl.dip2px(context, 0.0F));
            vh.iv.setLayoutParams(params);
        }
        vh.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying into a ListPopupActivityBean lets the shared goToTypeActivity routing be
                // reused; note getSrcUrl goes into setUrl.
                ListPopupActivityBean bn = new ListPopupActivityBean();
                bn.setImgUrl(bean.getImgUrl());
                bn.setTitle(bean.getTitle());
                bn.setCourseId(bean.getCourseId());
                bn.setContent(bean.getContent());
                bn.setGotoType(bean.getGotoType());
                bn.setUrl(bean.getSrcUrl());
                bn.setCourseSubjectsId(bean.getCourseSubjectsId());
                bn.setEventPlanningType(bean.getEventPlanningType());
                bn.setIssueId(bean.getIssueId());
                Uitl.getInstance().goToTypeActivity(context, bn);

                // The pv update does not hold up navigation: all three callbacks are empty, so its
                // result and any failure are ignored.
                MyAPI.updateBannerPv(bean.getBannerId(), new ApiCallback() {
                    @Override
                    public void dataSuccess(String response) {

                    }

                    @Override
                    public void dataFinish() {

                    }

                    @Override
                    public void dataFailuer(int errorCode, String message) {

                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class VH extends RecyclerView.ViewHolder {

        private ImageView iv;

        public VH(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv_item);
        }
    }

}
