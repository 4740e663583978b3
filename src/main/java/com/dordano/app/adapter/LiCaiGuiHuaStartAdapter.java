/*
 * Renders report sections. Each QueryReportsContextBean row shows its title and fills a nested
 * RecyclerView with that section's string lines through LiCaiGuiHuaStart1Adapter.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.QueryReportsContextBean;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.custom.MyLinearLayoutManager;

import java.util.List;

public class LiCaiGuiHuaStartAdapter extends SimpleListAdapter<QueryReportsContextBean> {

    public LiCaiGuiHuaStartAdapter(Context context, List<QueryReportsContextBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_guihua_start1;
    }

    @Override
    public void convert(CommonViewHolder helper, QueryReportsContextBean item, int position) {
        helper.setText(R.id.item_guihua_start1_title, item.getTitle());


        // A new layout manager and inner adapter are created on every bind, so a reused row never
        // keeps the previous section's lines.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.item_guihua_start1_recyclerview);

        MyLinearLayoutManager mLayoutManager = new MyLinearLayoutManager(mContext);
        LiCaiGuiHuaStart1Adapter mGridViewAdapter = new LiCaiGuiHuaStart1Adapter(mContext, item.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mGridViewAdapter);
    }
}
