/*
 * A full-screen confirmation dialog for deleting one job-number entry. Cancel only dismisses the
 * dialog. Confirm shows a WaitDialog and calls MyAPI.deleteJobnum with the entry's id, then
 * decrypts the reply through ServerDataDeal. Result code "0000" counts as success: a toast is
 * shown, an AddWorkNumberEvent is posted on the default EventBus so subscribers can reload, and
 * the dialog closes. Any other code shows the server's message and leaves the dialog open. The
 * wait dialog is closed from dataFinish.
 */
package com.dordano.app.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.event.AddWorkNumberEvent;
import com.dordano.app.res.GetMyJobnumListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.WaitDialog;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 删除工号
 */

public class WorkNumberSettingDeleteDialog extends Dialog {

    private Context mContext;
    private GetMyJobnumListRes.GetMyJobnumListResBeanBean myListPopupActivityBean;

    /**
     * The entry must be non-null, because confirm reads its id.
     */
    public WorkNumberSettingDeleteDialog(@NonNull Context context, GetMyJobnumListRes.GetMyJobnumListResBeanBean getMyListResBean) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.myListPopupActivityBean = getMyListResBean;
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_work_number_delete, null);
        final Window dialogWindow = getWindow();
        // Window attributes are set while building the dialog, before the content view is
        // attached. The dialog fills the screen and keeps the soft keyboard hidden.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        TextView  dialog_delete_cancle = (TextView) mView.findViewById(R.id.dialog_delete_cancle);
        TextView  dialog_delete_commit = (TextView) mView.findViewById(R.id.dialog_delete_commit);

        dialog_delete_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        dialog_delete_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final WaitDialog waitDialog = new WaitDialog(mContext);
                waitDialog.show();
                MyAPI.deleteJobnum(myListPopupActivityBean.getId(), new ApiCallback() {
                    @Override
                    public void dataSuccess(String str) {
                        MySerEncyiBean testEncyiBean = ServerDataDeal.decryptDataRes(mContext, str);
                        // Any code other than "0000" shows the server message, and the dialog
                        // stays open so confirm can be tapped again.
                        if (testEncyiBean.getData().getResultCode().equals("0000")) {
                            ToastUtils.showLongToast(mContext,"删除成功");
                            AddWorkNumberEvent addWorkNumberEvent = new AddWorkNumberEvent();
                            // The same event type that signals an add is posted here, so
                            // subscribers handling adds also react to deletions.
                            EventBus.getDefault().post(addWorkNumberEvent);
                            dismiss();
                        }else {
                            ToastUtils.showLongToast(mContext,testEncyiBean.getData().getResultMessage());
                        }
                    }
                    @Override
                    public void dataFailuer(int code, String msg) {
                        // On transport failure only msg is shown, and the dialog stays open.
                        ToastUtils.showLongToast(mContext, msg);
                    }
                    @Override
                    public void dataFinish() {
                        waitDialog.dismiss();
                    }
                });
            }
        });
        // The content view is attached only after both buttons are wired.
        super.setContentView(mView);
    }
}
