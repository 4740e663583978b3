/*
 * Lists property entries as item_fuzhai_one rows showing a name, an amount, an edit icon and a
 * delete icon. Editing opens the property screen with the row's plan id and entry id. Deleting
 * shows a confirmation dialog, and confirm calls MyAPI.delHouseInfo for the logged-in user. When
 * the decrypted result code is "0000", a DeleteZhaiWuEvent goes out on the default EventBus. One
 * dialog field is shared by all rows.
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

public class ZhaiWuFangCommAdapter extends SimpleListAdapter<ZhaiWuBean> {
    public ZhaiWuFangCommAdapter(Context context, List<ZhaiWuBean> mList) {
        super(context, mList);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_fuzhai_one;
    }

    @Override
    public void convert(CommonViewHolder holder, final ZhaiWuBean itemData, int position) {
        ImageView edit = (ImageView) holder.getView(R.id.item_fuzhai_edit);
        ImageView delete = (ImageView) holder.getView(R.id.item_fuzhai_delete);
        TextView money=(TextView) holder.getView(R.id.item_fuzhai_money);
        holder.setText(R.id.item_fuzhai_name,itemData.getName());
        // Sends the amount plus the 万元 unit text to the library helper, together with the colors
        // #29a7e1 and #333333.
        TextStyleUtils.setTwoColorText(money,itemData.getMoney(),"万元","#29a7e1","#333333");
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final itemData is captured here, so the tap sends this row's plan id and
                // entry id.
                UIHelper.showAddFangChanActivity(mContext,itemData.getPlanId(), itemData.getId());
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh dialog into the field. A field is used because the
                // button listener defined inside this call must reach a dialog that exists only
                // after build() returns.
                deleteAllDialog = ConfigDialogManager.createTwoButtonDialog(mContext, "提示", "是否删除该房产？", "确认",
                        "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The clicked view's id selects the action, and an unmatched id
                                // leaves the dialog open and does nothing.
                                switch (v.getId()) {
                                    case R.id.base_config_dialog_cannel_btn_b:
                                        deleteAllDialog.dismiss();
                                        break;
                                    case R.id.base_config_dialog_sure_btn_b:
                                        // The dialog is dismissed before the request, so it is
                                        // gone by the time the reply arrives.
                                        deleteAllDialog.dismiss();
                                        MyAPI.delHouseInfo(UserManageUtil.getLoginUser(mContext).getUserId(), itemData.getPlanId(), itemData.getId(), new ApiCallback() {
                                                    @Override
                                                    public void dataSuccess(String response) {
                                                        // A "0000" code is the only case that posts the
                                                        // event. Other codes end with no event or message,
                                                        // while failed requests are handled in dataFailuer.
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
                                                        // Errors are written to the log, and the user is
                                                        // told the property was not deleted.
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
     * Holds the latest dialog from any row's delete tap. The button listener dismisses whatever it
     * holds at click time.
     */
    private Dialog deleteAllDialog;
}
