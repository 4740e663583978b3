/*
 * Binds each education stage of one child to a row showing the stage, the before country and the
 * after country. The after country can be changed from a list of country names, and a delete icon
 * appears on the final row only. Countries are stored as ids and shown as names, with Uitl
 * converting in both directions. A country change updates the row text and the bean directly,
 * while a delete removes the entry from mDatas and posts a CanShuTiaoZhenDeleteEvent.
 */
package com.dordano.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.event.CanShuTiaoZhenDeleteEvent;
import com.dordano.app.res.GetAdjustRes;
import com.dordano.app.utils.Uitl;
import com.dordano.app.views.UnderLineTextView;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AdjustChildEducationCommTwoAdapter extends SimpleListAdapter<GetAdjustRes.GetAdjustResBean.AdjustChildVoBean> {

    /**
     * Shared by all rows, this holds the dialog from the latest delete tap, and the button
     * listener dismisses it.
     */
    private Dialog deleteAllDialog;

    public AdjustChildEducationCommTwoAdapter(Context context, List<GetAdjustRes.GetAdjustResBean.AdjustChildVoBean> list) {
        super(context, list);
    }


    @Override
    public void convert(CommonViewHolder holder, final GetAdjustRes.GetAdjustResBean.AdjustChildVoBean queryInsuranceProductListBean, final int position) {

        //之前国家
        holder.setText(R.id.adjust_child_education_two_before, Uitl.getInstance().getCountryByID(queryInsuranceProductListBean.getBeforeCountry()));
        //现在国家
        final UnderLineTextView adjust_child_education_two_after = (UnderLineTextView) holder.getView(R.id.adjust_child_education_two_after);
        adjust_child_education_two_after.getTextView().setText(Uitl.getInstance().getCountryByID(queryInsuranceProductListBean.getAfterCountry()));
        adjust_child_education_two_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Country names come from Uitl. The picked index selects a name, and getCountryID
                // turns that name back into the id saved on the bean.
                final String[] daiKuanHuanKuanType = Uitl.getInstance().getCountry();
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
                alertBuilder.setTitle("请选择国家/地区");
                alertBuilder.setItems(daiKuanHuanKuanType, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击的是哪一个
                        LogUtil.log(LogUtil.TAG, AdjustChildEducationCommTwoAdapter.class + "点击的是哪一个" + which);

                        String selectCountry = daiKuanHuanKuanType[which];

                        // Unlike the delete path, this branch sets the row text itself and posts
                        // no event.
                        adjust_child_education_two_after.getTextView().setText(selectCountry);
                        queryInsuranceProductListBean.setAfterCountry(Uitl.getInstance().getCountryID(selectCountry));
                    }
                });
                alertBuilder.create().show();
            }
        });
        //删除
        final ImageView adjust_child_education_two_delete = (ImageView) holder.getView(R.id.adjust_child_education_two_delete);
        // Only the last row shows the delete icon. With three stages, position 2 shows it and
        // positions 0 and 1 hide it. INVISIBLE keeps the icon's space so the rows line up.
        if (mDatas.size() - 1 == position) {
            adjust_child_education_two_delete.setVisibility(View.VISIBLE);
        } else {
            adjust_child_education_two_delete.setVisibility(View.INVISIBLE);
        }

        //阶段
        holder.setText(R.id.adjust_child_education_two_stage, Uitl.getInstance().getStateById(queryInsuranceProductListBean.getStage()));

        adjust_child_education_two_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //--自定义弹窗-- 确认删除？ 否 是
                deleteAllDialog = ConfigDialogManager.showTwoButtonDialog(mContext, "提示", "是否删除？", "确认", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.base_config_dialog_sure_btn_b:
                                deleteAllDialog.dismiss();
                                // Removes by the position captured when this row was bound, then
                                // posts the event. No refresh is done here.
                                mDatas.remove(position);
                                CanShuTiaoZhenDeleteEvent canShuTiaoZhenDeleteEvent = new CanShuTiaoZhenDeleteEvent();
                                EventBus.getDefault().post(canShuTiaoZhenDeleteEvent);
                                break;
                            case R.id.base_config_dialog_cannel_btn_b:
                                deleteAllDialog.dismiss();
                                break;
                        }
                    }
                }).getMainDialog();
                // The dialog is stored in the field before show(), because the button listener
                // reads the field.
                deleteAllDialog.show();
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_adjust_child_education_two;
    }

}
