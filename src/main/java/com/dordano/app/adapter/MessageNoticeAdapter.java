/*
 * Lists message notices, showing each notice's title and publish time and marking unread ones with
 * a dot and a darker title color. Read state lives in the MessageDataBaseUtils store, keyed by the
 * notice id as text. Tapping a row marks it read locally, tells the host through
 * onReadClickListener, then shows a wait dialog while MyAPI fetches the notice detail. If the
 * decrypted detail carries a message URL, a web view screen opens for it.
 */
package com.dordano.app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.database.MessageDataBaseUtils;
import com.dordano.app.res.MessageDetailResponse;
import com.dordano.app.res.MessageNoticeRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.LogUtil;

import java.util.List;

public class MessageNoticeAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is kept by reference, and getCount and getView read it directly, so a caller that
     * changes it must call notifyDataSetChanged.
     */
    private List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean> list;
    /**
     * May be null. With no database, a row keeps whatever dot and color its view already had, and
     * taps do nothing.
     */
    private MessageDataBaseUtils db;
    private onReadClickListener readClickListener;
    public MessageNoticeAdapter(Context context, MessageDataBaseUtils db,
                                List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean> list , onReadClickListener readClickListener){
        this.context = context;
        this.readClickListener = readClickListener;
        this.db = db;
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final VH vh;
        // Views are inflated once per recycled row and their children cached in a VH stored as the
        // tag, so later binds skip findViewById.
        if (convertView == null){
            vh = new VH();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_notice,null);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            vh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            vh.iv_dot = (ImageView) convertView.findViewById(R.id.iv_dot);
            vh.ll = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(vh);
        }else {
            vh = (VH) convertView.getTag();
        }

        final MessageNoticeRes.MessageNoticeResBean.ListNoticeBean bean = list.get(position);
        // Prefixing "" turns a null title or time into the text "null" rather than throwing.
        vh.tv_name.setText(""+bean.getTitle());
        vh.tv_date.setText(""+bean.getPubTime());

        // The id is turned into text for the database and API calls; an empty id skips both the
        // read-state styling and the click action.
        final String noeID = ""+bean.getNoeID();
        if(db != null) {
            if(!"".equals(noeID)){
                // Both branches set the dot and the color, so a recycled view never shows the read
                // state of a previous notice.
                if (db.searchMessageIsRead(noeID)) {
                    vh.iv_dot.setVisibility(View.INVISIBLE);
                    vh.tv_name.setTextColor(ContextCompat.getColor(context,R.color.xiaoshutou_text_999999));
                } else {
                    vh.iv_dot.setVisibility(View.VISIBLE);
                    vh.tv_name.setTextColor(ContextCompat.getColor(context,R.color.xiaoshutou_text_333333));
                }
            }

        }

        vh.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(db != null) {
                    if (!"".equals(noeID)) {

                        // The context is cast to Activity here and in the detail parsing, so the
                        // adapter needs an Activity context.
                        final Dialog dialog = ConfigDialogManager.createWaitDialog((Activity) context,"加载中...");
                        dialog.show();

                        // Read state is saved and the row restyled before the request, so a notice
                        // counts as read even if loading its detail fails.
                        db.setMessageIsRead(noeID);
                        vh.iv_dot.setVisibility(View.INVISIBLE);
                        vh.tv_name.setTextColor(ContextCompat.getColor(context,R.color.xiaoshutou_text_999999));

                        readClickListener.setOnReadClickLisnter();
                        MyAPI.getMessageDetail(noeID, new ApiCallback() {
                            @Override
                            public void dataSuccess(String result) {
                                LogUtil.log(LogUtil.TAG,ServerDataDeal.class + "  111生成的 json  "+ result.toString());
                                MessageDetailResponse res = ServerDataDeal.decryptDataAndDeal((Activity) context, result, MessageDetailResponse.class);
                                if (res != null) {
                                    if(res.getResultData() != null){
                                        // The web view opens only when decryption yields a result
                                        // with a non-null message URL. The same URL is passed
                                        // twice, along with the bean's title and the share_content
                                        // string.
                                        if(res.getResultData().getMsgUrl() != null){
                                            UIHelper.showWebViewMessageNoticeActivity(context,res.getResultData().getMsgUrl(),"",bean.getTitle(),res.getResultData().getMsgUrl()
                                                                                               , context.getString(R.string.share_content));
                                        }
                                    }
                                }
                            }
                            @Override
                            public void dataFinish() {
                                dialog.dismiss();
                            }

                            @Override
                            public void dataFailuer(int status, String msg) {

                            }
                        });
                    }

                }
            }
        });
        return convertView;
    }


    static class VH {
        TextView tv_name;
        ImageView iv_dot;
        TextView tv_date;
        LinearLayout ll;
    }

    /**
     * Called on every tap of a notice with a non-empty id while a database is set, before the
     * detail request starts.
     */
    public interface onReadClickListener {
        void setOnReadClickLisnter();
    }
}
