/*
 * Binds job-number account rows showing company, job number, password and login URL. Each row has
 * a button that opens the URL in a web view screen and one that opens a settings dialog for that
 * row. The adapter keeps only the most recently opened dialog, and closeDialog dismisses that one.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.res.GetMyJobnumListRes;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.views.WorkNumberSettingDialog;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;

public class WorkNumberListAdapter extends ListBaseAdapter<GetMyJobnumListRes.GetMyJobnumListResBeanBean> {

    public WorkNumberListAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * This is replaced on each settings tap, so earlier dialogs are no longer referenced here.
     */
    WorkNumberSettingDialog appStartDialog;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_work_number;
    }
    public void closeDialog(){

        // The field is null until the first settings tap, so closing before then does nothing.
        if (appStartDialog != null){
            appStartDialog.dismiss();
        }
    }
    @Override
    public void convert(CommonViewHolder holder, final GetMyJobnumListRes.GetMyJobnumListResBeanBean bean, int position) {

        holder.setText(R.id.wn_name, bean.getCompany());
        holder.setText(R.id.wn_1, "出单工号:" + bean.getJobNum());
        holder.setText(R.id.wn_2, "密        码:" + bean.getPassword());
        holder.setText(R.id.wn_3, "登录网址:" + bean.getUrl());
        TextView textView = (TextView) holder.getView(R.id.wn_url_click);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web screen gets this row's company and URL, plus an empty string as the last
                // argument.
                UIHelper.showWebViewActivityWorkNumber(mContext, bean.getCompany(), bean.getUrl(), "");
            }
        });

        TextView setting = (TextView) holder.getView(R.id.wn_setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built for the tapped row's bean each time rather than reused.
                appStartDialog = new WorkNumberSettingDialog(mContext, bean);
                appStartDialog.show();
            }
        });
    }
}
