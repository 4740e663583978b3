/*
 * Shows a list of child classifications as selectable rows and reports the chosen one to a
 * callback. The constructor builds isClickedList with one flag per row, marks a default row and
 * calls the listener right away, so the listener must be ready before the adapter is created.
 * onBindViewHolder reads the flags to style each row. On a click it moves the single true flag to
 * the tapped row and redraws the whole list.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.res.PosterMarketingRes;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 海报营销 - 文案
 * @name PosterMarketingStringsAdapter
 */

public class PosterMarketingStringsAdapter extends RecyclerView.Adapter<PosterMarketingStringsAdapter.VH> {
    private Context context;
    private List<PosterMarketingRes.ResultDataBean.ListClassifyBean.ChildrenBean> list;
    private onMyItemClickListener listener;
    /**
     * Selection flags kept parallel to list by index, with at most one set to true. The list is
     * filled only in the constructor, so list must keep its starting size for the indexes to line
     * up.
     */
    private List<Boolean> isClickedList;

    /**
     * The listener is called from inside the constructor, before the adapter is attached anywhere,
     * so list and listener must both be non-null here.
     */
    public PosterMarketingStringsAdapter(Context context, List<PosterMarketingRes.ResultDataBean.ListClassifyBean.ChildrenBean> list, onMyItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        isClickedList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            isClickedList.add(false);
        }

        // With two or more rows the second row (index 1) is preselected. With exactly one row that
        // row is selected. With an empty list nothing is selected and the listener is not called.
        if (isClickedList.size() > 1) {
            isClickedList.set(1, true);
            //默认点击第二个
            listener.onMyItemClick(list.get(1).getClassifyName(), list.get(1).getClassifyId(), list.get(1).getClassifyParentId());
        } else if (isClickedList.size() == 1) {
            //当只有一个数据源
            isClickedList.set(0, true);
            listener.onMyItemClick(list.get(0).getClassifyName(), list.get(0).getClassifyId(), list.get(0).getClassifyParentId());
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_marketing_strings, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        final PosterMarketingRes.ResultDataBean.ListClassifyBean.ChildrenBean bean = list.get(position);
        holder.tv_name.setText(bean.getClassifyName() + "");
        // Read once per bind and captured by the click handler below. The captured value stays
        // current because every selection change triggers a full rebind.
        final boolean isClicked = isClickedList.get(position);

        if (isClicked) {
            // A selected row has both views disabled and other rows have them enabled. Both
            // branches are needed because holders are reused across positions.
            holder.view_line.setEnabled(false);
            holder.tv_name.setEnabled(false);
        } else {
            holder.tv_name.setEnabled(true);
            holder.view_line.setEnabled(true);
        }

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the row that is already selected does nothing. Otherwise the listener
                // gets this row's classify name, id and parent id, in that order. Then every flag
                // is cleared and only this position is set.
                if (!isClicked) {
                    listener.onMyItemClick(bean.getClassifyName(), bean.getClassifyId(), bean.getClassifyParentId());
                    for (int i = 0; i < list.size(); i++) {
                        isClickedList.set(i, false);
                    }
                    isClickedList.set(position, true);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private View view_line;
        private LinearLayout ll_item;

        public VH(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            view_line = itemView.findViewById(R.id.view_line);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    public interface onMyItemClickListener {
        void onMyItemClick(String type, String title, String classifyId);
    }
}
