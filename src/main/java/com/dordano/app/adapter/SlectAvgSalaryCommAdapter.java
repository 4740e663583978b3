/*
 * Lists average-salary settings with one row per city, showing the before and after values. Each
 * row can be deleted, or its after value edited in a dialog. Both actions first change the
 * adapter's own list, then send the whole list to MyAPI.editAvgSalaryConfig for the logged-in
 * user, so the server receives the full remaining set rather than a single change. A decrypted
 * result code of "0000" counts as success. Any other code, or a failed call, undoes the local
 * change. A successful edit also posts a CanShuTiaoZhenDeleteEvent on the default EventBus.
 */
package com.dordano.app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.CanShuTiaoZhenDeleteEvent;
import com.dordano.app.res.GetAvgSalaryConfigRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.UnderLineTextView;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.RadixPointLimitTwoEditText;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.dialog.WaitDialog;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SlectAvgSalaryCommAdapter extends SimpleListAdapter<GetAvgSalaryConfigRes.GetAvgSalaryConfigResBean> {

    /**
     * One field is shared by every row. Each delete tap replaces it, and the confirm listener
     * dismisses whatever dialog it holds at click time, which is the one most recently created.
     */
    private Dialog deleteAllDialog ;
    /**
     * Holds the last edit dialog opened from any row; every tap on an after value builds a new
     * one.
     */
    private ChangePreDialog changePreDialog ;

    public SlectAvgSalaryCommAdapter(Context mContext, List<GetAvgSalaryConfigRes.GetAvgSalaryConfigResBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public void convert(CommonViewHolder holder, final GetAvgSalaryConfigRes.GetAvgSalaryConfigResBean queryInsuranceProductListBean, int position) {
        holder.setText(R.id.avg_salary_city,queryInsuranceProductListBean.getCityName());
        holder.setText(R.id.avg_salary_befor,queryInsuranceProductListBean.getBeforeAvgSalary());
        // Only the after value can be edited, so only it is an UnderLineTextView with a click
        // handler; the before value is plain text.
        UnderLineTextView avg_salary_after=(UnderLineTextView) holder.getView(R.id.avg_salary_after);
        avg_salary_after.getTextView().setText(queryInsuranceProductListBean.getAfterAvgSalary());
        avg_salary_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current after value, which it uses to prefill the input
                // and to restore on failure. It also receives the row's city code, not its display
                // name, as the key for finding the rows to change.
                changePreDialog = new ChangePreDialog(mContext,queryInsuranceProductListBean.getAfterAvgSalary(),queryInsuranceProductListBean.getCity());
                changePreDialog.showDialog(changePreDialog);
            }
        });
        final ImageView avg_salary_delete=(ImageView) holder.getView(R.id.avg_salary_delete);
        avg_salary_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons share one listener, and the switch below tells them apart by view
                // id.
                deleteAllDialog= ConfigDialogManager.showTwoButtonDialog(mContext, "提示", "是否删除？", "确认", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.base_config_dialog_cannel_btn_b:
                                deleteAllDialog.dismiss();
                                break;
                            case R.id.base_config_dialog_sure_btn_b:
                                deleteAllDialog.dismiss();
                                // The row leaves mDatas before the request, so the list sent holds
                                // only the remaining rows. A failure or a code other than "0000" puts it back.
                                final int removedIndex = mDatas.indexOf(queryInsuranceProductListBean);
                                mDatas.remove(queryInsuranceProductListBean);
                                User user= UserManageUtil.getLoginUser(mContext);
                                // Without a logged-in user, no wait dialog is shown and no request
                                // is sent.
                                if(user!=null){
                                    // The cast requires mContext to be an Activity; the wait
                                    // dialog stays up until dataFinish.
                                    final WaitDialog waitDialog= ConfigDialogManager.showWaitDialog((Activity) mContext,"删除中...");
                                    waitDialog.show();
                                    MyAPI.editAvgSalaryConfig(user.getUserId(), mDatas, new ApiCallback() {
                                        @Override
                                        public void dataSuccess(String json) {
                                            MySerEncyiBean mySerEncyiBean= ServerDataDeal.decryptDataRes(mContext,json);
                                            // Only the exact result code "0000" means success. The
                                            // row stays removed and the list is redrawn without
                                            // it.
                                            if(mySerEncyiBean.getData().getResultCode().equals("0000")){
                                                ToastUtils.showLongToast(mContext," 删除成功");
                                                notifyDataSetChanged();
                                            }else{
                                                // Example: with rows A, B, C, deleting B gives
                                                // removedIndex 1 and leaves A, C. Here B goes back
                                                // at min(1, 2) = 1, restoring A, B, C. The min
                                                // clamps the index to the current size so add()
                                                // stays in range.
                                                mDatas.add(Math.min(removedIndex, mDatas.size()), queryInsuranceProductListBean);
                                                notifyDataSetChanged();
                                            }
                                        }

                                        @Override
                                        public void dataFailuer(int code, String msg) {
                                            // A call that fails outright gets the same reinsertion
                                            // as a non-"0000" code, plus a failure toast.
                                            ToastUtils.showLongToast(mContext,"删除失败");
                                            mDatas.add(Math.min(removedIndex, mDatas.size()), queryInsuranceProductListBean);
                                            notifyDataSetChanged();
                                        }

                                        @Override
                                        public void dataFinish() {
                                            // The wait dialog is closed here, not in either branch
                                            // above.
                                            waitDialog.dismiss();
                                        }
                                    });
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }).getMainDialog();
                deleteAllDialog.show();
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        // The row layout must contain the avg_salary_city, avg_salary_befor, avg_salary_after and
        // avg_salary_delete views that convert looks up.
        return R.layout.item_slect_avg_salary;
    }

    /**
     * 修改数值
     */
    class ChangePreDialog extends Dialog {
        /**
         * Kept apart from Dialog.getContext(); used for toasts and the login lookup.
         */
        private Context mContext;
        private RadixPointLimitTwoEditText change_pre_edittext ;
        /**
         * The value shown when the dialog opens; it is written back into the matching rows if
         * saving fails.
         */
        private String myPre ;
        /**
         * The city code that the confirm handler compares with each row's getCity().
         */
        private String myType ;

        /**
         * The whole view is built here in the constructor, so the dialog is complete before
         * showDialog is called.
         */
        public ChangePreDialog(@NonNull Context context,String myPre,String myType) {
            super(context, R.style.dialog);
            mContext=context;
            this.myPre=myPre ;
            this.myType=myType ;
            setCustomDialog();
        }

        private void setCustomDialog() {
            // Inflated with a null parent because setContentView attaches it at the end of this
            // method.
            View mView = LayoutInflater.from(getContext()).inflate(R.layout.change_pre_dialog, null);
            Window win=super.getWindow();
            WindowManager.LayoutParams params=win.getAttributes();
            params.gravity= Gravity.CENTER;
            params.width= ViewGroup.LayoutParams.MATCH_PARENT;
            params.height=ViewGroup.LayoutParams.MATCH_PARENT;
            // STATE_HIDDEN keeps the keyboard closed when the window first appears, and
            // ADJUST_RESIZE shrinks the window once the keyboard opens so the input stays visible.
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            win.setAttributes(params);

            TextView change_pre_cancel = mView.findViewById(R.id.change_pre_cancel);
            TextView change_pre_confirm=mView.findViewById(R.id.change_pre_confirm);
            TextView change_pre_tag=mView.findViewById(R.id.change_pre_tag);
            // Unit label shown beside the input; it is not part of the text that gets saved.
            change_pre_tag.setText("元");
            change_pre_edittext=mView.findViewById(R.id.change_pre_edittext);

            change_pre_edittext.setText(myPre);
            // Puts the cursor after the prefilled text, so typing continues from the end.
            change_pre_edittext.setSelection(change_pre_edittext.length());

            change_pre_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            change_pre_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String change_pre=change_pre_edittext.getText().toString();
                    // When Uitl.stringEques00 returns true, the input is refused with a toast and
                    // the dialog stays open for another try.
                    if(Uitl.stringEques00(change_pre)){
                        ToastUtils.showLongToast(mContext,"请输入正确的数值");
                        return ;
                    }
                    // Every row whose city matches gets the new value, not only the tapped row, so
                    // rows that share a city change together.
                    for(GetAvgSalaryConfigRes.GetAvgSalaryConfigResBean item:mDatas){
                        if(item.getCity().equals(myType)){
                            item.setAfterAvgSalary(change_pre);
                        }
                    }
                    User user= UserManageUtil.getLoginUser(mContext);
                    if(user!=null){
                        // Sends the full mDatas, now holding the edited value.
                        MyAPI.editAvgSalaryConfig(user.getUserId(), mDatas, new ApiCallback() {
                            @Override
                            public void dataSuccess(String json) {
                                MySerEncyiBean mySerEncyiBean= ServerDataDeal.decryptDataRes(mContext,json);
                                if(mySerEncyiBean.getData().getResultCode().equals("0000")){
                                    ToastUtils.showLongToast(mContext,"修改成功");
                                    CanShuTiaoZhenDeleteEvent canShuTiaoZhenDeleteEvent=new CanShuTiaoZhenDeleteEvent() ;
                                    // Posted only after the server accepts the change, telling
                                    // default-EventBus subscribers the settings changed.
                                    EventBus.getDefault().post(canShuTiaoZhenDeleteEvent);
                                }else{
                                    // A non-"0000" code reuses the failure handler, so the toast
                                    // and rollback live in one place; that handler does not read
                                    // the code 0 or the message.
                                    dataFailuer(0,mySerEncyiBean.getData().getResultMessage());
                                }
                            }

                            @Override
                            public void dataFailuer(int code, String msg) {
                                // The rows go back to the value the dialog opened with.
                                ToastUtils.showLongToast(mContext,"修改失败");
                                for(GetAvgSalaryConfigRes.GetAvgSalaryConfigResBean item:mDatas){
                                    if(item.getCity().equals(myType)){
                                        item.setAfterAvgSalary(myPre);
                                    }
                                }
                            }

                            @Override
                            public void dataFinish() {

                            }
                        });
                        // Closes as soon as the request starts, so the reply handlers run after
                        // the dialog is gone. Without a user, the dialog stays open.
                        dismiss();
                    }

                }
            });

            // The content is set last, after every child view has been wired.
            super.setContentView(mView);

        }

        /**
         * Callers pass this same instance, which receives the delayed keyboard request.
         */
        public void showDialog(final ChangePreDialog changeDialog) {
            super.show();
            // The keyboard is requested 200 ms after show() on the dialog's decor view, once the
            // window is on screen. Until then STATE_HIDDEN keeps it closed.
            changeDialog.getWindow().getDecorView().postDelayed(new Runnable() {
                public void run() {
                    changeDialog.showKeyboard();
                }
            }, 200);
        }

        /**
         * Makes the edit text focusable, focuses it, and asks the input method to show the
         * keyboard; it does nothing if the view is null.
         */
        public void showKeyboard() {
            if (change_pre_edittext != null) {
                //设置可获得焦点
                change_pre_edittext.setFocusable(true);
                change_pre_edittext.setFocusableInTouchMode(true);
                //请求获得焦点
                change_pre_edittext.requestFocus();
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) change_pre_edittext.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(change_pre_edittext, 0);
            }
        }
    }
}
