/*
 * Shows a user's financial plans as rows with a name, an edit icon and a delete icon, and routes
 * each action by the plan's numeric type code. Deleting goes through a confirmation dialog and
 * then a type-specific MyAPI delete call. Only a reply whose decrypted result code is "0000" posts
 * a DeleteJiHuaEvent on the default EventBus, and the adapter never removes the row itself.
 * Editing opens a type-specific screen for types 0 to 2 and hands types 3 and 4 to Uitl's
 * resretBaoXianGuiHua with different flags. The logged-in user is read from UserManageUtil at
 * click time, not at bind time.
 */
package com.dordano.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.GetPlanListBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.DeleteJiHuaEvent;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LiCaiJiHuaHomeCommAdapter extends SimpleListAdapter<GetPlanListBean> {
    /**
     * Holds the most recently created confirm dialog. All rows share it and each delete tap
     * replaces it, so the button handler dismisses whatever this field holds when a button is
     * pressed.
     */
    private Dialog deleteAllDialog;
    public LiCaiJiHuaHomeCommAdapter(Context context, List<GetPlanListBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_licaijihua_home;
    }
    private Dialog tiShiDialog;
    @Override
    public void convert(CommonViewHolder helper, final GetPlanListBean item, int position) {


        // Only the plan name is written into the row's text view; no other field of the bean is
        // displayed.
        helper.setText(R.id.item_licaijihuahome_money, item.getName());
        final ImageView edit = (ImageView) helper.getView(R.id.item_licaijihuahome_edit);
        final ImageView delete = (ImageView) helper.getView(R.id.item_licaijihuahome_delete);

        // Type "4" rows never show the delete icon. Both branches set visibility so that a view
        // bound earlier to another item gets its state reset.
        if (item.getType().equals("4")) {
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
        }

        // A delete listener is attached only when the item's del flag is "0". Otherwise the icon
        // can still be visible for types other than 4, but tapping it does nothing.
        if (item.getDel().equals("0")) {
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog's single handler receives both buttons and tells them apart by
                    // view id. The created dialog is stored in the shared field before show, so
                    // that handler can dismiss it.
                    deleteAllDialog = ConfigDialogManager.createConfirmDialog(mContext, "提示", "是否删除该计划？", "确认", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.base_config_dialog_sure_btn_b:
                                    deleteAllDialog.dismiss();

                                    // The logged-in user is looked up only after confirmation, and
                                    // its user id goes with the plan id to every delete call.
                                    final User user = UserManageUtil.getLoginUser(mContext);

                                    // The type string is parsed to an int. Codes 0, 1, 2 and 3
                                    // each call their own delete endpoint, while 4 and any other
                                    // value do nothing after the dialog closes.
                                    switch (StringUtils.toInt(item.getType())) {
                                        case 0:
                                            //删除房产规划
                                            MyAPI.delHouseInfo(user.getUserId(), item.getPlanId(), item.getId(), new ApiCallback() {
                                                @Override
                                                public void dataSuccess(String result) {
                                                    // Success is judged by the decrypted result code,
                                                    // not by the callback alone. Any code other than
                                                    // "0000" ends silently, with no event and no
                                                    // message.
                                                    if (ServerDataDeal.decryptDataRes(mContext, result).getData().getResultCode().equals("0000")) {
                                                        // Posting the event is the only signal of success;
                                                        // refreshing the list is left to whoever subscribes
                                                        // to DeleteJiHuaEvent.
                                                        DeleteJiHuaEvent llEvent = new DeleteJiHuaEvent();
                                                        EventBus.getDefault().post(llEvent);
                                                    }
                                                }

                                                // Nothing runs here, because the confirm dialog was
                                                // already dismissed before the request started.
                                                @Override
                                                public void dataFinish() {

                                                }

                                                @Override
                                                public void dataFailuer(int status, String msg) {
                                                    // A failure is logged and shown, and the row stays.
                                                    // All four delete calls log the same class tag and
                                                    // message, so the log does not tell which plan type
                                                    // failed.
                                                    LogUtil.log(LogUtil.TAG, ZhaiWuFangCommAdapter.class + "   删除房产聘问屯    " + status + msg);
                                                    Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                                                }
                                            });


                                            break;
                                        case 1:
                                            //删除车辆规划
                                            MyAPI.delCarInfo(user.getUserId(), item.getPlanId(), item.getId(), new ApiCallback() {
                                                @Override
                                                public void dataSuccess(String result) {
                                                    if (ServerDataDeal.decryptDataRes(mContext, result).getData().getResultCode().equals("0000")) {
                                                        DeleteJiHuaEvent llEvent = new DeleteJiHuaEvent();
                                                        EventBus.getDefault().post(llEvent);
                                                    }
                                                }

                                                @Override
                                                public void dataFinish() {

                                                }

                                                @Override
                                                public void dataFailuer(int status, String msg) {
                                                    LogUtil.log(LogUtil.TAG, ZhaiWuFangCommAdapter.class + "   删除房产聘问屯    " + status + msg);
                                                    Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                            break;
                                        case 2:
                                            //删除梦想规划
                                            MyAPI.delDreamInfo(user.getUserId(), item.getPlanId(), item.getId(), new ApiCallback() {
                                                @Override
                                                public void dataSuccess(String result) {
                                                    if (ServerDataDeal.decryptDataRes(mContext, result).getData().getResultCode().equals("0000")) {
                                                        DeleteJiHuaEvent llEvent = new DeleteJiHuaEvent();
                                                        EventBus.getDefault().post(llEvent);
                                                    }
                                                }

                                                @Override
                                                public void dataFinish() {

                                                }

                                                @Override
                                                public void dataFailuer(int status, String msg) {
                                                    LogUtil.log(LogUtil.TAG, ZhaiWuFangCommAdapter.class + "   删除房产聘问屯    " + status + msg);
                                                    Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                                                }
                                            });


                                            break;
                                        case 3:
                                            //删除教育金规划
                                            MyAPI.delEducationInfo(user.getUserId(), item.getPlanId(), item.getChildId(), new ApiCallback() {
                                                @Override
                                                public void dataSuccess(String result) {
                                                    if (ServerDataDeal.decryptDataRes(mContext, result).getData().getResultCode().equals("0000")) {
                                                        DeleteJiHuaEvent llEvent = new DeleteJiHuaEvent();
                                                        EventBus.getDefault().post(llEvent);
                                                    }
                                                }

                                                @Override
                                                public void dataFinish() {

                                                }

                                                @Override
                                                public void dataFailuer(int status, String msg) {
                                                    LogUtil.log(LogUtil.TAG, ZhaiWuFangCommAdapter.class + "   删除房产聘问屯    " + status + msg);
                                                    Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                            break;
                                        // Type 4 sends no request, which matches the hidden delete
                                        // icon for such rows.
                                        case 4:
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                // Cancel only closes the dialog; the item and the list stay
                                // unchanged.
                                case R.id.base_config_dialog_cannel_btn_b:
                                    deleteAllDialog.dismiss();
                                    break;
                            }
                        }
                    }).create();

                    deleteAllDialog.show();
                }
            });
        } else {
            // Clearing the listener removes any delete handler left on this icon by an earlier
            // bind.
            delete.setOnClickListener(null);
        }

        // The edit listener is bound for every row, whatever the del flag or type.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Types 0, 1 and 2 open their own editing screen with the plan id and item id.
                // Types 3 and 4 share one Uitl call and differ only in the flag, "1" or "2". For
                // example, a row with type "2" opens showMengXiangJiHuaActivity.
                int type = StringUtils.toInt(item.getType());
                // Only the type 3 and type 4 branches use the user, passing its id along with the
                // whole item.
                final User user = UserManageUtil.getLoginUser(mContext);
                switch (type) {
                    case 0:
                        UIHelper.showMaiFangJiHuaActivity(mContext, item.getPlanId(), item.getId());
                        break;
                    case 1:
                        UIHelper.showMaiCheJiHuaActivity(mContext, item.getPlanId(), item.getId());
                        break;
                    case 2:
                        UIHelper.showMengXiangJiHuaActivity(mContext, item.getPlanId(), item.getId());
                        break;
                    case 3:

                        Uitl.getInstance().resretBaoXianGuiHua(mContext, user.getUserId(), item, "1");

                        break;
                    case 4:
                        Uitl.getInstance().resretBaoXianGuiHua(mContext, user.getUserId(), item, "2");

                        break;
                    default:
                        break;
                }
            }
        });
    }
}
