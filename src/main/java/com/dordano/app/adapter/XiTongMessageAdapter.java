/*
 * Binds system message entries into item_xitong_message rows, filling in the title, content and
 * creation date. It also sets the text color of the title and content from each message's status.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.QuerySysMessageListBean;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;

public class XiTongMessageAdapter extends ListBaseAdapter<QuerySysMessageListBean> {

    /**
     * Stores the context in the inherited mContext field. convert resolves its colors through it,
     * so it must be set before any row is bound.
     */
    public XiTongMessageAdapter(Context context) {
       this.mContext=context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_xitong_message;
    }

    @Override
    public void convert(CommonViewHolder holder, QuerySysMessageListBean itemData, int position) {
        TextView content = (TextView) holder.getView(R.id.item_xitongmessage_content);
        TextView title = (TextView) holder.getView(R.id.item_xitongmessage_title);
        // Status "0" gives both the title and the content color_333333, and any other value gives
        // xiaoshutou_text_999999. The status must not be null, since equals is called on it.
        if (itemData.getMessageStatus().equals("0")) {
            content.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else {
            content.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
            title.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
        }
        holder.setText(R.id.item_xitongmessage_content,itemData.getTitleContent());
        holder.setText(R.id.item_xitongmessage_time,itemData.getCreateDate());
        holder.setText(R.id.item_xitongmessage_title,itemData.getTitle());
    }
}
