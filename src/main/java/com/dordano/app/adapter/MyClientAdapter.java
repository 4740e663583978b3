/*
 * Shows clients grouped under a first-letter heading. Each group row sets the letter and fills a
 * nested RecyclerView with that group's clients through MyClientTwoAdapter. Tapping a client opens
 * its detail screen by client id.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.MyCustomerResponseBean;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.listener.OnItemClickListener;

public class MyClientAdapter extends ListBaseAdapter<MyCustomerResponseBean.ListBean> {

    public MyClientAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_myclient_one;
    }

    @Override
    public void convert(CommonViewHolder holder, final MyCustomerResponseBean.ListBean bean, int position) {
        holder.setText(R.id.item_myclient_one_name, bean.getFirstLetter());
        RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.item_myclient_one_recycleview);

        // Vertical scrolling is turned off for the inner list so the outer list does the
        // scrolling. The inner layout manager and adapter are rebuilt on every bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(linearLayoutManager);

        MyClientTwoAdapter adapter = new MyClientTwoAdapter(mContext, bean.getClinet());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // The cast holds because the inner adapter's items are the ClinetBean objects from
                // bean.getClinet().
                MyCustomerResponseBean.ListBean.ClinetBean dataBean = (MyCustomerResponseBean.ListBean.ClinetBean) data;

                UIHelper.showMyClientDetial(mContext, dataBean.getClientID());

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }
}
