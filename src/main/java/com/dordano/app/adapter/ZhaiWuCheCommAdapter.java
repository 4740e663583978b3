/*
 * Lists car entries as item_fuzhai_one rows, each with a name, an amount, an edit icon and a
 * delete icon. Edit opens the car screen for the row's plan id and entry id. Delete first asks for
 * confirmation. On confirm it calls MyAPI.delCarInfo for the logged-in user, and on result code
 * "0000" it posts a DeleteZhaiWuEvent on the default EventBus for subscribers to react to. Every
 * row shares the one dialog field.
 */
package com.dordano.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.ZhaiWuBean;
import com.dordano.app.event.DeleteZhaiWuEvent;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.TextStyleUtils;
import com.cp.mylibrary.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ZhaiWuCheCommAdapter extends SimpleListAdapter<ZhaiWuBean> {
    public ZhaiWuCheCommAdapter(Context context, List<ZhaiWuBean> mList) {
        super(context, mList);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_fuzhai_one;
    }

    @Override
    public void convert(CommonViewHolder holder, final ZhaiWuBean itemData, int position) {
        ImageView edit = (ImageView) holder.getView(R.id.item_fuzhai_edit);
        ImageView  delete = (ImageView) holder.getView(R.id.item_fuzhai_delete);
        TextView money=(TextView) holder.getView(R.id.item_fuzhai_money);
        holder.setText(R.id.item_fuzhai_name,itemData.getName());
        // Passes the amount and the 万元 unit text, with the hex colors #29a7e1 and #333333, to the
        // library helper that styles the money view.
        TextStyleUtils.setTwoColorText(money,itemData.getMoney(),"万元","#29a7e1","#333333");
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemData is final so this listener can capture it, and both the plan id and the
                // entry id of this row are sent to the screen.
                UIHelper.showAddCarActivity(mContext,itemData.getPlanId(),itemData.getId());
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every delete tap and stored in the field. A local would
                // not work, because the button listener below refers to the dialog, which exists
                // only once build() returns.
                deleteAllDialog = ConfigDialogManager.createTwoButtonDialog(mContext, "提示", "是否删除该汽车？", "确认",
                        "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Buttons are told apart by view id, and any other id does nothing
                                // and leaves the dialog open.
                                switch (v.getId()) {
                                    case R.id.base_config_dialog_cannel_btn_b:
                                        deleteAllDialog.dismiss();
                                        break;
                                    case R.id.base_config_dialog_sure_btn_b:
                                        // The dialog closes before the request is sent, so the
                                        // user does not wait on the server reply.
                                        deleteAllDialog.dismiss();
                                        MyAPI.delCarInfo(UserManageUtil.getLoginUser(mContext).getUserId(), itemData.getPlanId(), itemData.getId(), new ApiCallback() {
                                                    @Override
                                                    public void dataSuccess(String response) {
                                                        // Only result code "0000" posts the event. Any other
                                                        // code ends silently with no message, while request
                                                        // failures go to dataFailuer.
                                                        if (ServerDataDeal.decryptDataRes(mContext, response).getData().getResultCode().equals("0000")) {
                                                            DeleteZhaiWuEvent deletezhaiwuevent = new DeleteZhaiWuEvent();
                                                            EventBus.getDefault().post(deletezhaiwuevent);
                                                        }
                                                    }

                                                    @Override
                                                    public void dataFinish() {

                                                    }

                                                    @Override
                                                    public void dataFailuer(int errorNo, String strError) {
                                                        // A failed request is logged and the user is told the
                                                        // delete failed.
                                                        LogUtil.log(LogUtil.TAG,ZhaiWuFangCommAdapter.class+"   删除房产聘问屯    "+errorNo+strError);
                                                        Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                        );
                                        break;
                                }
                            }
                        }).build();

                deleteAllDialog.show();
            }
        });
    }
    /**
     * Holds the dialog built by the latest delete tap on any row. The button listener reads it at
     * click time, so it dismisses whichever dialog was built last.
     */
    private Dialog deleteAllDialog;
}
