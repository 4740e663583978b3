/*
 * Binds each support-demand entry to a row with its name and either an operation area or an add
 * button with a coloured amount. A check on the entry's id picks which of the two is shown. Both
 * the add button and the edit icon open the same screen for that entry through
 * UIHelper.showAddBaoEActivity.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.GetSupportDemandResBeanListBean;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.utils.TextStyleUtils;

import java.util.List;

public class BaoXianBaoZhangCommAdapter extends SimpleListAdapter<GetSupportDemandResBeanListBean> {

    public BaoXianBaoZhangCommAdapter(Context context, List<GetSupportDemandResBeanListBean> data) {
        super(context, data);
    }

    @Override

    public int getItemLayoutId() {
        return R.layout.item_baozhang_baoxian;
    }

    @Override
    public void convert(CommonViewHolder helper, GetSupportDemandResBeanListBean item, int position) {

        final GetSupportDemandResBeanListBean queryInsuranceProductListBean = item;


        helper.setText(R.id.item_baozhang_baoxian_name, queryInsuranceProductListBean.getName());

        // When Uitl.stringEques00 accepts the id, the operation area is shown and the add button
        // hidden. Otherwise it is the reverse, and only in that case is the amount text filled in.
        if (Uitl.stringEques00(queryInsuranceProductListBean.getId())) {
            helper.setVisible(R.id.item_baozhang_baoxian_caozuo);
            helper.setGone(R.id.item_baozhang_baoxian_add);
        } else {
            helper.setGone(R.id.item_baozhang_baoxian_caozuo);
            helper.setVisible(R.id.item_baozhang_baoxian_add);
            TextView item_baozhang_baoxian_jine = helper.getView(R.id.item_baozhang_baoxian_jine);
            // Passes the amount, the 万元 unit and two hex colours, so the number and its unit are
            // drawn in different colours.
            TextStyleUtils.setColoredText(item_baozhang_baoxian_jine, queryInsuranceProductListBean.getMoney(), "万元", "#29a7e1", "#333333");
        }

        TextView item_baozhang_baoxian_add = helper.getView(R.id.item_baozhang_baoxian_add);
        item_baozhang_baoxian_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler and the edit icon's handler pass the same bean, so both open the
                // screen on identical data.
                UIHelper.showAddBaoEActivity(mContext, queryInsuranceProductListBean);
            }
        });
        ImageView item_baozhang_baoxian_edittext = helper.getView(R.id.item_baozhang_baoxian_edittext);
        item_baozhang_baoxian_edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showAddBaoEActivity(mContext, queryInsuranceProductListBean);
            }
        });
    }
}
