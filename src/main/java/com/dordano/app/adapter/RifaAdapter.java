/*
 * Binds course subject entries into item_rifa rows as a clickable image, with a divider between
 * rows. The image loads from the bean's URL with a default drawable. Tapping it opens the course
 * detail screen for that course and subject.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.utils.ImageLoaderHelper;

public class RifaAdapter extends ListBaseAdapter<CourseSubjectsListBean> {

    public RifaAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_rifa;
    }

    @Override
    public void convert(CommonViewHolder holder, final CourseSubjectsListBean bean, int position) {
        final ImageView iv = holder.getView().findViewById(R.id.iv_item);
        ImageLoaderHelper.displayImageWithDefault(bean.getImgUrl(), iv, R.drawable.img_default_rifa_item_bg);
        // Only the last row hides its divider. With 3 items, position 2 hides it and positions 0
        // and 1 show it. The VISIBLE branch restores the divider on recycled rows.
        if (position == mDatas.size() - 1) {
            holder.getView().findViewById(R.id.view_division).setVisibility(View.GONE);
        } else {
            holder.getView().findViewById(R.id.view_division).setVisibility(View.VISIBLE);
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showKeTangKeChengDetialActivityB(mContext, bean.getCourseId(), bean.getCourseSubjectsId());
            }
        });
    }
}
