/*
 * Shows a list of FenCeAnswer items, one text view per row filled from the item's getContext value
 * and inflated from item_fence_aws; the data list goes to the SimpleListAdapter base through the
 * constructor.
 */
package com.dordano.app.adapter;

import android.content.Context;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.FenCeAnswer;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;

import java.util.List;

public class FenCeAwsAdapter extends SimpleListAdapter<FenCeAnswer> {

    public FenCeAwsAdapter(Context context, List<FenCeAnswer> dataList) {
        super(context, dataList);
    }

    @Override
    public void convert(CommonViewHolder viewHolder, FenCeAnswer item, int position) {
        viewHolder.setText(R.id.fence_aws_text,item.getContext());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_fence_aws;
    }


}
