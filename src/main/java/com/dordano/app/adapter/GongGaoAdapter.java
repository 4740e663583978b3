/*
 * Binds message list entries: the title, the publish time, and a marker shown only when
 * getStickNotice is "Y". Tapping a row greys its title at once, then fetches the message detail by
 * getNoeID through MyAPI, decrypts the response with ServerDataDeal and opens a web view on the
 * returned URL. The title's starting color list is kept as a view tag, so recycled rows can be
 * reset.
 */
package com.dordano.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.GetMessageListByTypeBean;
import com.dordano.app.res.GetMessageDetailRes;
import com.dordano.app.ui.ChongZhiJiLvActivity;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.LogUtil;

public class GongGaoAdapter extends ListBaseAdapter<GetMessageListByTypeBean> {

    public GongGaoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void convert(final CommonViewHolder viewHolder, final GetMessageListByTypeBean messageBean,final int position) {
        viewHolder.setText(R.id.item_gonggao_title,messageBean.getTitle());
        TextView titleView = (TextView) viewHolder.getView(R.id.item_gonggao_title);
        // Row views are recycled and a tap greys the title, so the first bind saves the title's
        // original ColorStateList under the view id as tag key, and every later bind of that view
        // restores it; without this, a greyed title would carry over to another message.
        Object defaultColors = titleView.getTag(R.id.item_gonggao_title);
        if (defaultColors == null) {
            titleView.setTag(R.id.item_gonggao_title, titleView.getTextColors());
        } else {
            titleView.setTextColor((ColorStateList) defaultColors);
        }
        viewHolder.setText(R.id.item_gonggao_time,messageBean.getPubTime());
        // Any value other than "Y" hides the marker with gone, so it takes no space in the row.
        if(messageBean.getStickNotice().equals("Y")){
            viewHolder.setVisible(R.id.item_gonggao_zhiding);
        }else{
            viewHolder.setGone(R.id.item_gonggao_zhiding);
        }
        RelativeLayout rel = (RelativeLayout) viewHolder.getView(R.id.item_gonggao_all_lin);
        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView title = (TextView) viewHolder.getView(R.id.item_gonggao_title);
                title.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
                MyAPI.getMessageDetail(messageBean.getNoeID(), new ApiCallback() {
                    @Override
                    public void dataSuccess(String response) {
                        // decryptDataAndDeal receives mContext cast to Activity, so this adapter
                        // needs an Activity context; when the result is null, no page is opened.
                        GetMessageDetailRes res = ServerDataDeal.decryptDataAndDeal((Activity) mContext, response, GetMessageDetailRes.class);
                        if(res!=null) {
                            UIHelper.showWebView(mContext, messageBean.getTitle(), res.getResultData().getMsgUrl(), "","","","","","","");
                        }
                    }

                    @Override
                    public void dataFinish() {

                    }

                    @Override
                    public void dataFailuer(int errorCode, String message) {
                        LogUtil.d(LogUtil.TAG,ChongZhiJiLvActivity.class+"  updateUserMessageSendRecordStatus 出错了 "+errorCode+message);
                    }
                });
            }
        });

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_gonggao;
    }
}
