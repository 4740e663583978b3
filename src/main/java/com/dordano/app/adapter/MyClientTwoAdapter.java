/*
 * Serves as the inner list adapter for MyClientAdapter, binding each client of a letter group to
 * one row that shows only the client's user name.
 */
package com.dordano.app.adapter;

import android.content.Context;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.MyCustomerResponseBean;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;

import java.util.List;

public class MyClientTwoAdapter extends SimpleListAdapter<MyCustomerResponseBean.ListBean.ClinetBean> {
    public MyClientTwoAdapter(Context context, List<MyCustomerResponseBean.ListBean.ClinetBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_myclient_two;
    }

    @Override
    public void convert(CommonViewHolder helper, MyCustomerResponseBean.ListBean.ClinetBean item, int position) {
        helper.setText(R.id.item_myclient_two_name, item.getCltUserName());
    }
}
