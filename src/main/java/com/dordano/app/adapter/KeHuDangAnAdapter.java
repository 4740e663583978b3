/*
 * Shows one row per plan record and lets the user delete a record after confirming. The delete
 * button builds a two-button dialog into the deleteAllDialog field. Its confirm branch closes the
 * dialog, shows a wait dialog, and calls MyAPI.delPlanInfo with the logged-in user's id and the
 * record's plan id. The reply is decrypted, and only result code "0000" removes the record from
 * getData() and redraws the list. Any other code shows the server's message instead. dataFinish
 * always closes the wait dialog.
 */
package com.dordano.app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.bean.responbean.GetuserPlanListResBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.dialog.WaitDialog;
import com.cp.mylibrary.utils.ToastUtils;

/**
 * 客户档案
 */
public class KeHuDangAnAdapter extends ListBaseAdapter<GetuserPlanListResBean> {
    /**
     * The inner button listener dismisses the dialog through this field. It is assigned from
     * create() before show(), so it is set before any button can be pressed.
     */
    private Dialog deleteAllDialog;

    /**
     * The context must be an Activity, because the delete path casts mContext to Activity for the
     * wait dialog.
     */
    public KeHuDangAnAdapter(Context context) {
        this.mContext= context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_kehudangan;
    }

    @Override
    public void convert(CommonViewHolder holder, final GetuserPlanListResBean chiCangJiLvBean, int position) {
        // The empty-string prefix turns the name into text, so a null name shows as "null".
        holder.setText(R.id.item_kehudangan_name,""+chiCangJiLvBean.getName());
        holder.setText(R.id.item_kehudangan_number,"档案编号: "+chiCangJiLvBean.getNumber());
        holder.setText(R.id.item_kehudangan_sex,"性别: "+chiCangJiLvBean.getSex());
        holder.setText(R.id.item_kehudangan_age,"年龄: "+chiCangJiLvBean.getAge());
        holder.setText(R.id.item_kehudangan_add,"所在地区: "+chiCangJiLvBean.getCityName());
        holder.setText(R.id.item_kehudangan_time,"完成时间: "+chiCangJiLvBean.getEditDate());

        //删除
        holder.getView(R.id.item_kehudangan_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAllDialog = ConfigDialogManager.showTwoButtonDialog(mContext, "提示", "是否删除该报告？", "确认","取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog reports both buttons to this one listener, and the listener
                        // tells them apart by view id.
                        switch (v.getId()) {
                            case R.id.base_config_dialog_cannel_btn_b:
                                deleteAllDialog.dismiss();
                                break;
                            case R.id.base_config_dialog_sure_btn_b:

                                deleteAllDialog.dismiss();
                                //删除操作
                                final User user = UserManageUtil.getLoginUser(mContext);
                                final WaitDialog waitDialog = ConfigDialogManager.showWaitDialog((Activity) mContext, "删除中...");
                                waitDialog.show();
                                MyAPI.delPlanInfo(user.getUserId(),chiCangJiLvBean.getPlanId(), new ApiCallback() {
                                    @Override
                                    public void dataSuccess(String responseInfo) {
                                        MySerEncyiBean mySerBean = ServerDataDeal.decryptDataRes(mContext, responseInfo);
                                        // The comparison is "0000".equals-style on the server
                                        // string, so the record is removed only for that exact
                                        // code.
                                        if (mySerBean.getData().getResultCode().equals("0000")) {
                                            ToastUtils.showLongToast(mContext, "删除成功");

                                            // Removes the bean captured for this row by object
                                            // equality, then notifies the adapter so the row
                                            // disappears.
                                            getData().remove(chiCangJiLvBean);
                                            notifyDataSetChanged();
                                        } else {
                                            ToastUtils.showLongToast(mContext, mySerBean.getData().getResultMessage());
                                        }
                                    }

                                    @Override
                                    public void dataFailuer(int code, String msg) {

                                    }

                                    @Override
                                    public void dataFinish() {
                                        waitDialog.dismiss();
                                    }
                                });

                                break;
                            default:
                                break;
                        }
                    }

                }).create();
                deleteAllDialog.show();
            }
        });
    }
}
