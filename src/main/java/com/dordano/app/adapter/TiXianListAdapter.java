/*
 * Binds withdrawal rows for a RecyclerBaseAdapter whose base class decides when the default holder
 * methods run. Each row shows the amount prefixed with a minus sign, the time, a fixed method
 * label with the account number, and a status code mapped to text and colour.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.res.ListCourseContentsStudyMoneyConversionRes;
import com.cp.mylibrary.adapter.RecyclerBaseAdapter;
import com.cp.mylibrary.utils.LogUtil;

public class TiXianListAdapter extends RecyclerBaseAdapter<ListCourseContentsStudyMoneyConversionRes.ListCourseContentsStudyMoneyConversionResBean> {
    public TiXianListAdapter(Context context, int mode) {
        super(context, mode);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row's XML layout params, which
        // a null parent would drop.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tixian_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ListCourseContentsStudyMoneyConversionRes.ListCourseContentsStudyMoneyConversionResBean s, int position) {
        // Only holders made by onCreateDefaultViewHolder are filled; any other holder passed in is
        // left as it is.
        if (holder instanceof ViewHolder) {
            ViewHolder mHolder = (ViewHolder) holder;
            LogUtil.debug(LogUtil.TAG,TiXianListAdapter.class+"   来设计数据    "+s.getConversionStatus());
            mHolder.item_tixian_money.setText("-"+s.getAmount());
            mHolder.item_tixian_time.setText(s.getCreateTime());
            // Only the conversion number varies in the method label. For example, number 1234
            // gives the fixed label followed by "  (1234)".
            mHolder.item_tixian_type.setText("支付宝" +"  ("+s.getConversionNumber()+")");
            // The code must be non-null, since a switch on a null String throws
            // NullPointerException. Codes other than "1", "2" and "3" leave the state text and
            // colour as a previous bind set them.
            switch (s.getConversionStatus()){
                case "1":
                    mHolder.item_tixian_state.setText("提现中");
                    // Colours are resolved through getColor(int) on the resources of the mContext
                    // held by the base class.
                    mHolder.item_tixian_state.setTextColor(mContext.getResources().getColor(R.color.color_ff9600));
                    break;
                case "2":
                    mHolder.item_tixian_state.setText("已到账");
                    mHolder.item_tixian_state.setTextColor(mContext.getResources().getColor(R.color.color_0084FF));
                    break;
                case "3":
                    mHolder.item_tixian_state.setText("提现失败");
                    mHolder.item_tixian_state.setTextColor(mContext.getResources().getColor(R.color.color_FF0000));
                    break;
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The four row text views are looked up once per holder, so binding does not search the
         * view tree again.
         */
        TextView item_tixian_money,item_tixian_time,item_tixian_type,item_tixian_state;
        public ViewHolder(View view) {
            super(view);
            item_tixian_money = (TextView) view.findViewById(R.id.item_tixian_money);
            item_tixian_time = (TextView) view.findViewById(R.id.item_tixian_time);
            item_tixian_type= (TextView) view.findViewById(R.id.item_tixian_type);
            item_tixian_state = (TextView) view.findViewById(R.id.item_tixian_state);
        }
    }
}
