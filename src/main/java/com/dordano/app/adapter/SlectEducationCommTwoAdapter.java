/*
 * Draws the education stage rows of one country: the stage name, the before entrance and inflation
 * rates, and the editable after rates, each followed by "%". Tapping an after rate opens a dialog
 * that edits either the entrance or the inflation value, chosen by the strings "entrance" and
 * "inflation". On confirm, the dialog writes the new value into the matching rows of this
 * adapter's list. It then flattens the education lists of every country in the list passed at
 * construction and sends them to MyAPI.editEducationConfig. A "0000" result posts a
 * CanShuTiaoZhenDeleteEvent; other results, or a failed call, write the dialog's starting value
 * back into those rows.
 */
package com.dordano.app.adapter;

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
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.CanShuTiaoZhenDeleteEvent;
import com.dordano.app.res.GetEducationConfigRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.UnderLineTextView;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.RadixPointLimitTwoEditText;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SlectEducationCommTwoAdapter extends SimpleListAdapter<GetEducationConfigRes.GetEducationConfigResBeanBean> {

    /**
     * Holds the last edit dialog opened from any row; every tap builds a new one.
     */
    private ChangePreDialog changePreDialog ;
    private Dialog deleteAllDialog ;
    /**
     * The outer country list, read only when flattening the rows to send after an edit.
     */
    private List<GetEducationConfigRes.GetEducationConfigResBeanBeanCountry> myAllEducationData ;

    public SlectEducationCommTwoAdapter(Context mContext, List<GetEducationConfigRes.GetEducationConfigResBeanBean> mDatas, List<GetEducationConfigRes.GetEducationConfigResBeanBeanCountry> data) {
        super(mContext, mDatas);
        myAllEducationData=data ;
    }

    @Override
    public void convert(CommonViewHolder holder, final GetEducationConfigRes.GetEducationConfigResBeanBean queryInsuranceProductListBean, int position) {
        // The stage is stored as a string and converted to an int. Codes 1 to 6 map to
        // kindergarten through graduate school, and any other value sets no label text.
        int myState= StringUtils.toInt(queryInsuranceProductListBean.getStage());
        switch (myState){
            case 1 :
                holder.setText(R.id.item_elect_education_two_state,"幼儿园");
                break;
            case 2 :
                holder.setText(R.id.item_elect_education_two_state,"小学");
                break;
            case 3 :
                holder.setText(R.id.item_elect_education_two_state,"初中");
                break;
            case 4 :
                holder.setText(R.id.item_elect_education_two_state,"高中");
                break;
            case 5 :
                holder.setText(R.id.item_elect_education_two_state,"大学");
                break;
            case 6 :
                holder.setText(R.id.item_elect_education_two_state,"研究生");
                break;
            default:
                break ;
        }
        // The "%" is added for display only; the edit dialog is prefilled with the raw getter
        // value.
        holder.setText(R.id.item_elect_education_before_entrance,queryInsuranceProductListBean.getBeforeEntrance() + "%");
        holder.setText(R.id.item_elect_education_before_inflation,queryInsuranceProductListBean.getBeforeInflation() + "%");
        UnderLineTextView item_elect_education_after_entrance = (UnderLineTextView) holder.getView(R.id.item_elect_education_after_entrance);
        item_elect_education_after_entrance.getTextView().setText(queryInsuranceProductListBean.getAfterEntrance() + "%");
        item_elect_education_after_entrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are the current after-entrance value (used for prefill and
                // rollback), the stage string (the key for matching rows), and the field selector.
                changePreDialog = new ChangePreDialog(mContext,queryInsuranceProductListBean.getAfterEntrance(),queryInsuranceProductListBean.getStage(),"entrance");
                changePreDialog.showDialog(changePreDialog);
            }
        });
        UnderLineTextView item_elect_education_after_inflation = (UnderLineTextView) holder.getView(R.id.item_elect_education_after_inflation);
        item_elect_education_after_inflation.getTextView().setText(queryInsuranceProductListBean.getAfterInflation() + "%");
        item_elect_education_after_inflation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the entrance handler, except it passes the after-inflation value and the
                // "inflation" selector.
                changePreDialog = new ChangePreDialog(mContext,queryInsuranceProductListBean.getAfterInflation(),queryInsuranceProductListBean.getStage(),"inflation");
                changePreDialog.showDialog(changePreDialog);
            }
        });


    }




    @Override
    public int getItemLayoutId() {
        // The row layout must contain the stage label and the four rate views looked up in
        // convert.
        return R.layout.item_elect_education_two;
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
         * Holds the stage string; rows whose getStage() equals it are the ones changed.
         */
        private String myPre ;
        /**
         * "entrance" selects the after-entrance field; any other value selects after-inflation.
         */
        private String myType ;
        /**
         * The value shown when the dialog opens; it is restored into the matching rows on failure.
         */
        private String myInit ;


        /**
         * The second argument is the starting value and the third is the stage key, matching the
         * order used by convert.
         */
        public ChangePreDialog(@NonNull Context context, String myInit, String myPre, String myType) {
            super(context, R.style.dialog);
            mContext=context;
            this.myPre=myPre ;
            this.myType=myType ;
            this.myInit=myInit ;
            setCustomDialog();
        }

        private void setCustomDialog() {
            View mView = LayoutInflater.from(getContext()).inflate(R.layout.change_pre_dialog, null);
            Window win=super.getWindow();
            WindowManager.LayoutParams params=win.getAttributes();
            params.gravity= Gravity.CENTER;
            params.width= ViewGroup.LayoutParams.MATCH_PARENT;
            params.height=ViewGroup.LayoutParams.MATCH_PARENT;
            // STATE_HIDDEN keeps the keyboard closed when the window first appears, and
            // ADJUST_RESIZE shrinks the window once the keyboard opens.
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            win.setAttributes(params);

            TextView change_pre_cancel = mView.findViewById(R.id.change_pre_cancel);
            TextView change_pre_confirm=mView.findViewById(R.id.change_pre_confirm);
            change_pre_edittext=mView.findViewById(R.id.change_pre_edittext);

            change_pre_edittext.setText(myInit);
            // Puts the cursor after the prefilled value.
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
                    // Example: "12.5%" becomes "12.5" before checking and saving, so a typed
                    // percent sign is accepted.
                    String change_pre=change_pre_edittext.getText().toString().replace("%","");
                    // When Uitl.stringEques00 returns true, the input is refused and the dialog
                    // stays open.
                    if(Uitl.stringEques00(change_pre)){
                        ToastUtils.showLongToast(mContext,"请输入正确的数值");
                        return ;
                    }
                    float myNum=StringUtils.toFloat(change_pre);
                    // Values above 100 are refused: 100.5 fails, while exactly 100 passes.
                    if(myNum>100){
                        ToastUtils.showLongToast(mContext,"请输入正确的数值");
                        return ;
                    }

                    // Every row in this country with the same stage gets the value, and only the
                    // field chosen by myType changes.
                    for(GetEducationConfigRes.GetEducationConfigResBeanBean item:mDatas){
                        if(item.getStage().equals(myPre)){
                            if(myType.equals("entrance")){
                                item.setAfterEntrance(change_pre);
                            }else{
                                item.setAfterInflation(change_pre);
                            }
                        }
                    }
                    User user= UserManageUtil.getLoginUser(mContext);
                    if(user!=null){
                        List<GetEducationConfigRes.GetEducationConfigResBeanBean> myData=new ArrayList<>();
                        // The sent list holds every country's rows in the order of
                        // myAllEducationData, so a single edit resubmits the whole configuration.
                        for(GetEducationConfigRes.GetEducationConfigResBeanBeanCountry bean :myAllEducationData){
                            List<GetEducationConfigRes.GetEducationConfigResBeanBean> myData22=bean.getEducationList();
                            myData.addAll(myData22) ;
                        }

                        MyAPI.editEducationConfig(user.getUserId(), myData, new ApiCallback() {
                            @Override
                            public void dataSuccess(String json) {
                                MySerEncyiBean mySerEncyiBean= ServerDataDeal.decryptDataRes(mContext,json);
                                if(mySerEncyiBean.getData().getResultCode().equals("0000")){
                                    ToastUtils.showLongToast(mContext,"修改成功");
                                    CanShuTiaoZhenDeleteEvent canShuTiaoZhenDeleteEvent=new CanShuTiaoZhenDeleteEvent() ;
                                    // Posted only after the server accepts the change.
                                    EventBus.getDefault().post(canShuTiaoZhenDeleteEvent);
                                }else{
                                    // A non-"0000" code reuses the failure handler for the toast
                                    // and rollback; the server's message passed here is not
                                    // displayed.
                                    dataFailuer(0,mySerEncyiBean.getData().getResultMessage());
                                }
                            }

                            @Override
                            public void dataFailuer(int code, String msg) {
                                // The rows go back to the value the dialog opened with.
                                ToastUtils.showLongToast(mContext,"修改失败");
                                // The rollback touches only this adapter's rows with the same
                                // stage, and only the field that was being edited.
                                for(GetEducationConfigRes.GetEducationConfigResBeanBean item:mDatas){
                                    if(item.getStage().equals(myPre)){
                                        if(myType.equals("entrance")){
                                            item.setAfterEntrance(myInit);
                                        }else{
                                            item.setAfterInflation(myInit);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void dataFinish() {

                            }
                        });
                        // Closes as soon as the request starts. Without a user, the dialog stays
                        // open.
                        dismiss();
                    }

                }
            });

            // The content is set last, after every child view has been wired.
            super.setContentView(mView);

        }

        public void showDialog(final ChangePreDialog changeDialog) {
            super.show();
            // Opens the keyboard 200 ms after show(), once the window is on screen; STATE_HIDDEN
            // keeps it closed until then.
            changeDialog.getWindow().getDecorView().postDelayed(new Runnable() {
                public void run() {
                    changeDialog.showKeyboard();
                }
            }, 200);
        }

        /**
         * Focuses the edit text and asks the input method to show the keyboard; it does nothing if
         * the view is null.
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
