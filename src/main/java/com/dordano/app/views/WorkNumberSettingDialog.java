/*
 * A full-screen dialog for adding or editing a job-number entry: company, job number, password and
 * URL. A null entry puts it in add mode. A non-null entry prefills the fields, enables the delete
 * button and turns a save into an edit by including the entry's id. Commit checks the four fields
 * in order and stops at the first empty one. It then builds a PageNowEncryData with the logged-in
 * user's fpId and sends it through MyAPI.updateJobnum. A "0000" result code shows a mode-specific
 * toast, posts AddWorkNumberEvent on the default EventBus and dismisses the dialog. Other codes or
 * a failure only show a message.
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
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.bean.requestbean.PageNowEncryData;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.AddWorkNumberEvent;
import com.dordano.app.res.GetMyJobnumListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.WaitDialog;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 设置工号
 */

public class WorkNumberSettingDialog extends Dialog {

    private Context mContext;
    private GetMyJobnumListRes.GetMyJobnumListResBeanBean myListPopupActivityBean;

    /**
     * Passing null selects add mode. Passing an existing entry selects edit mode.
     */
    public WorkNumberSettingDialog(@NonNull Context context, GetMyJobnumListRes.GetMyJobnumListResBeanBean getMyListResBean) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.myListPopupActivityBean = getMyListResBean;
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_work_number, null);
        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        final TextView dialog_number_title = (TextView) mView.findViewById(R.id.dialog_number_title);
        final EditText dialog_number_name_et = (EditText) mView.findViewById(R.id.dialog_number_name_et);
        final EditText dialog_number_id_et = (EditText) mView.findViewById(R.id.dialog_number_id_et);
        final EditText dialog_number_pw_et = (EditText) mView.findViewById(R.id.dialog_number_pw_et);
        final EditText dialog_number_url_et = (EditText) mView.findViewById(R.id.dialog_number_url_et);
        TextView  dialog_number_delete = (TextView) mView.findViewById(R.id.dialog_number_delete);
        TextView  dialog_number_commit = (TextView) mView.findViewById(R.id.dialog_number_commit);

        // The title and the delete button's background depend on the mode. Edit mode uses
        // commit_bg and add mode uses delete_bg.
        if (myListPopupActivityBean != null) {
            dialog_number_name_et.setText(myListPopupActivityBean.getCompany());
            dialog_number_id_et.setText(myListPopupActivityBean.getJobNum());
            dialog_number_pw_et.setText(myListPopupActivityBean.getPassword());
            dialog_number_url_et.setText(myListPopupActivityBean.getUrl());
            dialog_number_title.setText("设置工号");
            dialog_number_delete.setBackground(mContext.getResources().getDrawable(R.drawable.commit_bg));
        }else {
            dialog_number_title.setText("新增工号");
            dialog_number_delete.setBackground(mContext.getResources().getDrawable(R.drawable.delete_bg));
        }

        dialog_number_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In add mode delete does nothing. In edit mode it opens the delete dialog on top
                // of this one, and this dialog stays open underneath.
                if (myListPopupActivityBean != null)
                    new WorkNumberSettingDeleteDialog(mContext, myListPopupActivityBean).show();
            }
        });
        dialog_number_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are read when commit is tapped, so any edits after the dialog opened
                // are included.
                String company = dialog_number_name_et.getText().toString();
                String jobNum = dialog_number_id_et.getText().toString();
                String password = dialog_number_pw_et.getText().toString();
                String url = dialog_number_url_et.getText().toString();
                // Only the first empty field is reported. For example, with both company and URL
                // empty, only the first prompt appears.
                if (StringUtils.isEmpty(company)) {
                    ToastUtils.showLongToast(mContext,"请输入姓名");
                    return;
                }
                if (StringUtils.isEmpty(jobNum)) {
                    ToastUtils.showLongToast(mContext,"请输入工号");
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    ToastUtils.showLongToast(mContext,"请输入密码");
                    return;
                }
                if (StringUtils.isEmpty(url)) {
                    ToastUtils.showLongToast(mContext,"请输入网址");
                    return;
                }
                User loginUser = UserManageUtil.getLoginUser(mContext);
                PageNowEncryData log = new PageNowEncryData();
                // fpId comes from the user stored as logged in, not from any field in this dialog.
                log.setFpId(loginUser.getFpId());
                log.setCompany(company);
                log.setJobNum(jobNum);
                log.setPassword(password);
                log.setUrl(url);
                // The id is set only in edit mode. It is the only part of the payload that differs
                // between an add and an edit.
                if (myListPopupActivityBean != null)
                    log.setId(myListPopupActivityBean.getId());
                final WaitDialog waitDialog = new WaitDialog(mContext);
                waitDialog.show();
                MyAPI.updateJobnum(log, new ApiCallback() {
                    @Override
                    public void dataSuccess(String str) {
                        MySerEncyiBean testEncyiBean = ServerDataDeal.decryptDataRes(mContext, str);
                        if (testEncyiBean.getData().getResultCode().equals("0000")) {
                            // The success toast depends on the mode: the add message when there
                            // was no entry, the edit message otherwise.
                            if (myListPopupActivityBean == null)
                                ToastUtils.showLongToast(mContext,"添加成功");
                            else
                                ToastUtils.showLongToast(mContext,"修改成功");
                            AddWorkNumberEvent addWorkNumberEvent = new AddWorkNumberEvent();
                            // The same event type is posted after an add or an edit, so listeners
                            // reload the list either way.
                            EventBus.getDefault().post(addWorkNumberEvent);
                            dismiss();
                        }else {
                            ToastUtils.showLongToast(mContext,testEncyiBean.getData().getResultMessage());
                        }
                    }
                    @Override
                    public void dataFailuer(int code, String msg) {
                        // Falls back to a fixed save-failed text when the failure message is
                        // empty.
                        ToastUtils.showLongToast(mContext, StringUtils.isEmpty(msg) ? "保存失败" : msg);
                    }
                    @Override
                    public void dataFinish() {
                        // Closes the wait dialog that was shown before the request.
                        waitDialog.dismiss();
                    }
                });
            }

        });


        // The content view is attached only after every field and listener is set up.
        super.setContentView(mView);
    }
}
