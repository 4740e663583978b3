/*
 * Binds each house entry of a parameter-adjustment list to a row with its before and after price
 * and purchase year, and lets the user edit the after values or delete the entry. Edits are
 * written straight into the row's bean: the price through the inner ChangePreDialog, the year
 * through a list picker, and a delete removes the bean from the inherited data list. Every change
 * ends by posting a new CanShuTiaoZhenDeleteEvent on the default EventBus. No notify call is made
 * in this class, so that event is the only signal it sends after changing data.
 */
package com.dordano.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.event.CanShuTiaoZhenDeleteEvent;
import com.dordano.app.res.GetAdjustRes;
import com.dordano.app.views.UnderLineTextView;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AdjustHouseCommAdapter extends SimpleListAdapter<GetAdjustRes.HouseBean> {

    /**
     * Holds the delete confirmation dialog most recently built by a row's delete button, so the
     * listener inside that dialog can dismiss it.
     */
    private Dialog deleteAllDialog;

    public AdjustHouseCommAdapter(Context context, List<GetAdjustRes.HouseBean> data) {
        super(context, data);
    }

    @Override

    public int getItemLayoutId() {
        return R.layout.item_adjust_house;
    }

    @Override
    public void convert(CommonViewHolder helper, GetAdjustRes.HouseBean item, int position) {

        // Final copy of the row's item so the anonymous listeners below can capture it and write
        // their changes into the same bean object.
        final GetAdjustRes.HouseBean queryInsuranceProductListBean = item;

        helper.setText(R.id.item_adjust_houst_price_before, queryInsuranceProductListBean.getBeforeMoney());
        UnderLineTextView item_adjust_houst_price_after = helper.getView(R.id.item_adjust_houst_price_after);
        // The after price is shown with the 万元 unit appended, and the click handler strips it
        // again: a stored "120" shows as "120万元" and reopens the editor with "120".
        item_adjust_houst_price_after.getTextView().setText(queryInsuranceProductListBean.getAfterMoney() + "万元");
        item_adjust_houst_price_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The arguments are the current text without its unit as the prefilled value, a
                // type key that the confirm handler matches before storing, and the unit shown as
                // the tag beside the input.
                ChangePreDialog changePreDialog = new ChangePreDialog(mContext, item_adjust_houst_price_after.getTextView().getText().toString().replace("万元", ""), "item_adjust_houst_price_after", "万元", queryInsuranceProductListBean);
                changePreDialog.showDialog(changePreDialog);

            }
        });

        helper.setText(R.id.item_adjust_houst_date_before, queryInsuranceProductListBean.getBeforeBuyTime());

        LogUtil.d(LogUtil.TAG, AdjustHouseCommAdapter.class + " 购 房子 的时间 " + queryInsuranceProductListBean.getAfterBuyTime());

        UnderLineTextView item_adjust_houst_date_after = helper.getView(R.id.item_adjust_houst_date_after);

        item_adjust_houst_date_after.getTextView().setText(queryInsuranceProductListBean.getAfterBuyTime());
        item_adjust_houst_date_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds twenty year labels counting up by one from the fixed base in the loop, so
                // picker index 0 is the base year and index 19 is the base plus 19.
                final String[] buyYear = new String[20];
                for (int i = 0; i < 20; i++) {
                    buyYear[i] = "" + (i + 2018);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("请选择购买年份");

                builder.setItems(buyYear, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The chosen label string is stored as-is as the after purchase time.
                        queryInsuranceProductListBean.setAfterBuyTime(buyYear[which]);
                        CanShuTiaoZhenDeleteEvent canShuTiaoZhenDeleteEvent = new CanShuTiaoZhenDeleteEvent();
                        EventBus.getDefault().post(canShuTiaoZhenDeleteEvent);
                    }
                });
                AlertDialog dialog1 = builder.create();
                dialog1.show();
            }
        });
        helper.setText(R.id.item_adjust_houst_name, queryInsuranceProductListBean.getName());

        TextView item_adjust_houst_delete = helper.getView(R.id.item_adjust_houst_delete);
        item_adjust_houst_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a two-button dialog whose single listener receives clicks from both
                // buttons and tells them apart by view id.
                deleteAllDialog = ConfigDialogManager.showTwoButtonDialog(mContext, "提示", "是否删除？", "确认", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.base_config_dialog_cannel_btn_b:
                                deleteAllDialog.dismiss();
                                break;
                            case R.id.base_config_dialog_sure_btn_b:
                                deleteAllDialog.dismiss();
                                // Removes this row's bean from the inherited list, then posts the
                                // event so subscribers can react to the shorter list.
                                mDatas.remove(queryInsuranceProductListBean);
                                CanShuTiaoZhenDeleteEvent canShuTiaoZhenDeleteEvent = new CanShuTiaoZhenDeleteEvent();
                                EventBus.getDefault().post(canShuTiaoZhenDeleteEvent);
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

    /**
     * Full-screen dialog with one text field for editing a bean value; the value is written back
     * only on confirm, and only for the matching type key.
     */
    class ChangePreDialog extends Dialog {
        private Context mContext;
        private String myPre;
        private String myType;
        private String myTag;
        private GetAdjustRes.HouseBean myQueryInsuranceProductListBean;

        private EditText change_pre_edittext;

        public ChangePreDialog(@NonNull Context context, String myPre, String type, String myTag, GetAdjustRes.HouseBean myQueryInsuranceProductListBean) {
            super(context, R.style.dialog);

            this.mContext = context;
            this.myPre = myPre;
            this.myType = type;
            this.myTag = myTag;
            this.myQueryInsuranceProductListBean = myQueryInsuranceProductListBean;
            // The content is built in the constructor, so the views exist before showDialog calls
            // show.
            setCustomDialog();
        }

        private void setCustomDialog() {
            View mView = LayoutInflater.from(getContext()).inflate(R.layout.change_pre_dialog, null);

            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // The window resizes around the soft keyboard and opens with it hidden; showKeyboard
            // then opens it explicitly.
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            dialogWindow.setAttributes(lp);

            TextView change_pre_cancel = mView.findViewById(R.id.change_pre_cancel);
            TextView change_pre_confirm = mView.findViewById(R.id.change_pre_confirm);
            TextView change_pre_tag = mView.findViewById(R.id.change_pre_tag);
            change_pre_tag.setText(myTag);
            change_pre_edittext = mView.findViewById(R.id.change_pre_edittext);
            change_pre_edittext.setText(myPre);
            change_pre_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            change_pre_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String myInfo = change_pre_edittext.getText().toString();
                    // Only the after-price key stores the input, with any typed 万元 removed; for
                    // any other key nothing is stored, but the event is still posted and the
                    // dialog closed.
                    if (myType.equals("item_adjust_houst_price_after")) {
                        myQueryInsuranceProductListBean.setAfterMoney(myInfo.replace("万元", ""));
                    }
                    CanShuTiaoZhenDeleteEvent canShuTiaoZhenDeleteEvent = new CanShuTiaoZhenDeleteEvent();
                    EventBus.getDefault().post(canShuTiaoZhenDeleteEvent);
                    dismiss();
                }
            });
            super.setContentView(mView);
        }

        /**
         * The keyboard request is delayed 200 ms through the decor view so that it runs after the
         * window has been shown.
         */
        public void showDialog(final ChangePreDialog dialog) {
            super.show();
            dialog.getWindow().getDecorView().postDelayed(new Runnable() {
                public void run() {
                    dialog.showKeyboard();
                }
            }, 200);
        }

        public void showKeyboard() {
            // The focus flags are set before requestFocus so the field can take focus, then the
            // input method is asked to show the keyboard for it.
            if (change_pre_edittext != null) {
                change_pre_edittext.setFocusable(true);
                change_pre_edittext.setFocusableInTouchMode(true);
                change_pre_edittext.requestFocus();
                InputMethodManager imm = (InputMethodManager) change_pre_edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(change_pre_edittext, 0);
            }
        }
    }
}
