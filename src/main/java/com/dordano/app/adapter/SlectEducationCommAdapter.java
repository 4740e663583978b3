/*
 * Lists education-cost settings grouped by country. Each country row holds a nested list of its
 * stage rows, drawn by SlectEducationCommTwoAdapter, plus an expand toggle and a delete button.
 * Deleting removes the country from the adapter's list, flattens the education rows of every
 * remaining country into one list, and sends that list to MyAPI.editEducationConfig for the
 * logged-in user. A result code other than "0000", or a failed call, puts the country back at its
 * old position and redraws the list.
 */
package com.dordano.app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.GetEducationConfigRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.MyLinearLayoutManager;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.dialog.WaitDialog;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SlectEducationCommAdapter extends SimpleListAdapter<GetEducationConfigRes.GetEducationConfigResBeanBeanCountry> {

    /**
     * Holds the confirm dialog most recently created by any row's delete button; the button
     * listener dismisses whatever it holds.
     */
    private Dialog deleteAllDialog ;

    public SlectEducationCommAdapter(Context mContext, List<GetEducationConfigRes.GetEducationConfigResBeanBeanCountry> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public void convert(final CommonViewHolder holder, final GetEducationConfigRes.GetEducationConfigResBeanBeanCountry queryInsuranceProductListBean, int position) {
        // The title is a fixed prefix followed by the country name.
        holder.setText(R.id.item_elect_education_country,"教育费用参数调整表-" + queryInsuranceProductListBean.getCountry());
        final RecyclerView item_elect_education_recyclerview=(RecyclerView) holder.getView(R.id.item_elect_education_recyclerview);
        MyLinearLayoutManager myLinearLayoutManager=new MyLinearLayoutManager(mContext);
        // A new inner adapter and layout manager are built every time a row is bound. The inner
        // adapter gets this country's education rows to display, and also the whole outer list
        // from getData(), which it flattens when saving an edit.
        SlectEducationCommTwoAdapter slectEducationCommTwoAdapter=new SlectEducationCommTwoAdapter(mContext,queryInsuranceProductListBean.getEducationList(),getData());
        item_elect_education_recyclerview.setLayoutManager(myLinearLayoutManager);
        item_elect_education_recyclerview.setAdapter(slectEducationCommTwoAdapter);
        // The inner list does not scroll by itself; it moves with the outer list.
        item_elect_education_recyclerview.setNestedScrollingEnabled(false);

        final TextView item_elect_education_expond=(TextView) holder.getView(R.id.item_elect_education_expond);
        item_elect_education_expond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle state is read from the button's own text. "展开" means collapsed, so a
                // tap shows the inner list and switches the text to "收起"; any other text hides the
                // list and switches it back.
                if(item_elect_education_expond.getText().toString().equals("展开")){
                    item_elect_education_expond.setText("收起");
                    item_elect_education_recyclerview.setVisibility(View.VISIBLE);
                }else{
                    item_elect_education_expond.setText("展开");
                    item_elect_education_recyclerview.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 删除
         */
        final ImageView item_elect_education_delete=(ImageView) holder.getView(R.id.item_elect_education_delete);
        item_elect_education_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAllDialog= ConfigDialogManager.showTwoButtonDialog(mContext, "提示", "是否删除？", "确认", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.base_config_dialog_cannel_btn_b:
                                deleteAllDialog.dismiss();
                                break;
                            case R.id.base_config_dialog_sure_btn_b:
                                deleteAllDialog.dismiss();
                                // The index is taken before removal so a rollback can reinsert at
                                // the same spot. Example: with countries X, Y, Z, deleting Y gives
                                // 1, and reinserting at min(1, 2) = 1 restores X, Y, Z.
                                final int removedIndex = mDatas.indexOf(queryInsuranceProductListBean);
                                mDatas.remove(queryInsuranceProductListBean);
                                User user= UserManageUtil.getLoginUser(mContext);
                                // Without a logged-in user, no wait dialog is shown and nothing is
                                // sent.
                                if(user!=null){
                                    List<GetEducationConfigRes.GetEducationConfigResBeanBean> myData=new ArrayList<>();
                                    // The request carries education rows, not countries. For
                                    // example, if X holds 2 rows and Z holds 3 after Y is removed,
                                    // 5 rows are sent, X's first. Y's rows are simply absent from
                                    // the list.
                                    for(GetEducationConfigRes.GetEducationConfigResBeanBeanCountry bean :mDatas){
                                        List<GetEducationConfigRes.GetEducationConfigResBeanBean> myData22=bean.getEducationList();
                                        myData.addAll(myData22) ;
                                    }

                                    // The cast requires mContext to be an Activity; the wait
                                    // dialog is closed in dataFinish.
                                    final WaitDialog waitDialog= ConfigDialogManager.showWaitDialog((Activity) mContext,"删除中...");
                                    waitDialog.show();
                                    MyAPI.editEducationConfig(user.getUserId(), myData, new ApiCallback() {
                                        @Override
                                        public void dataSuccess(String json) {
                                            MySerEncyiBean mySerEncyiBean= ServerDataDeal.decryptDataRes(mContext,json);
                                            if(mySerEncyiBean.getData().getResultCode().equals("0000")){
                                                ToastUtils.showLongToast(mContext,"删除成功");
                                                // The country stays removed and the list is redrawn
                                                // without it.
                                                notifyDataSetChanged();
                                            }else{
                                                // Any code other than "0000" shows the server's
                                                // result message. The country is put back and the
                                                // list redrawn.
                                                ToastUtils.showLongToast(mContext,mySerEncyiBean.getData().getResultMessage());
                                                mDatas.add(Math.min(removedIndex, mDatas.size()), queryInsuranceProductListBean);
                                                notifyDataSetChanged();
                                            }
                                        }

                                        @Override
                                        public void dataFailuer(int code, String msg) {
                                            ToastUtils.showLongToast(mContext,"删除失败");
                                            // The same reinsertion as the non-"0000" branch, but
                                            // with a generic failure toast instead of the server's
                                            // message.
                                            mDatas.add(Math.min(removedIndex, mDatas.size()), queryInsuranceProductListBean);
                                            notifyDataSetChanged();
                                        }

                                        @Override
                                        public void dataFinish() {
                                            // Closed here for every reply, not in either result
                                            // branch.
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
        // The row layout must contain the country title, nested RecyclerView, expand toggle and
        // delete button looked up in convert.
        return R.layout.item_elect_education;
    }

}
