/*
 * Lists ordinary debt entries as item_fuzhai_one rows with a name, an amount, a delete icon and an
 * edit icon. Delete asks for confirmation in a two-button dialog. Confirming sends
 * MyAPI.delDebtInfo for the logged-in user, and a decrypted result code of "0000" posts a
 * DeleteZhaiWuEvent on the default EventBus. Edit opens the screen for other debts with the row's
 * plan id and entry id. The dialog lives in one field shared by all rows.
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

/**
 * 用于普通债务
 */
public class ZhaiWuCommAdapter extends SimpleListAdapter<ZhaiWuBean> {
    public ZhaiWuCommAdapter(Context context, List<ZhaiWuBean> mList) {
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
        // The amount and the 万元 unit text go to the library helper with the colors #29a7e1 and
        // #333333.
        TextStyleUtils.setTwoColorText(money,itemData.getMoney(),"万元","#29a7e1","#333333");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is rebuilt on each delete tap and kept in the field. The button
                // listener cannot use a local here, since the dialog is only assigned after
                // build() returns, by which time the listener already exists.
                deleteAllDialog = ConfigDialogManager.createTwoButtonDialog(mContext, "提示", "是否删除该债务？", "确认",
                        "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Matching is by button view id, so a click from any other id
                                // falls through and keeps the dialog showing.
                                switch (v.getId()) {
                                    case R.id.base_config_dialog_cannel_btn_b:
                                        deleteAllDialog.dismiss();
                                        break;
                                    case R.id.base_config_dialog_sure_btn_b:
                                        // Dismissing first closes the dialog at once, whatever the
                                        // server later answers.
                                        deleteAllDialog.dismiss();
                                        // The user id is read from the stored login user when
                                        // confirm is pressed, not when the row is bound.
                                        MyAPI.delDebtInfo(UserManageUtil.getLoginUser(mContext).getUserId(), itemData.getPlanId(), itemData.getId(), new ApiCallback() {
                                                    @Override
                                                    public void dataSuccess(String response) {
                                                        // The event is posted only for "0000". Other result
                                                        // codes produce neither an event nor a message, and
                                                        // request errors reach dataFailuer instead.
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
                                                        // Failures are logged and a short message is shown
                                                        // to the user.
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
        // Setting this listener after the delete listener makes no difference, since each icon has
        // its own listener.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showAddOtherZhaiWuActivity(mContext,itemData.getPlanId(),itemData.getId());
            }
        });
    }
    /**
     * Overwritten by each delete tap on any row. The confirm and cancel buttons dismiss whatever
     * dialog it holds at click time.
     */
    private Dialog deleteAllDialog;
}
