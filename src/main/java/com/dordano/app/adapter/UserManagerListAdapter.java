/*
 * Binds client rows with date, name, phone and remark, a call button, and a contact toggle that
 * follows the bean's relation flag. Flipping the toggle recolours its two labels, writes "Y" or
 * "N" into the bean, and, when a user is logged in, sends the new flag to the server. The reply is
 * only handed to the decrypt helper.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.QueryUserClientListResBeanBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.ToggleButton;
import com.cp.mylibrary.utils.IntentLauncher;

public class UserManagerListAdapter extends ListBaseAdapter<QueryUserClientListResBeanBean> {
    public UserManagerListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_usermangager;
    }

    @Override
    public void convert(CommonViewHolder holder, final QueryUserClientListResBeanBean chiCangJiLvBean, int position) {
        holder.setText(R.id.item_usermanager_date, chiCangJiLvBean.getCreateDate());
        holder.setText(R.id.item_usermanager_name, chiCangJiLvBean.getClientName());
        holder.setText(R.id.item_usermanager_phone, chiCangJiLvBean.getClientPhone());
        holder.setText(R.id.item_usermanager_beizhu, chiCangJiLvBean.getRemark());
        ImageView imageView = (ImageView) holder.getView(R.id.item_usermanager_call_phone);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The client's phone is read from the bound bean when the button is clicked and
                // handed to the dialer helper.
                IntentLauncher.dialNumber(mContext, chiCangJiLvBean.getClientPhone());
            }
        });
        final TextView item_usermanager_lianxi_tog_NO = (TextView) holder.getView(R.id.item_usermanager_lianxi_tog_NO);
        final TextView item_usermanager_lianxi_tog_Y = (TextView) holder.getView(R.id.item_usermanager_lianxi_tog_Y);
        ToggleButton toggle = (ToggleButton) holder.getView(R.id.item_usermanager_lianxi_tog);
        // Only an exact "Y" turns the toggle on; any other value, such as "N", turns it off. The
        // label for the active side is darkened and the other is greyed.
        if (chiCangJiLvBean.getRelation().equals("Y")) {
            toggle.turnOn();
            item_usermanager_lianxi_tog_Y.setTextColor(Color.parseColor("#333333"));
            item_usermanager_lianxi_tog_NO.setTextColor(Color.parseColor("#999999"));
        } else {
            toggle.turnOff();
            item_usermanager_lianxi_tog_NO.setTextColor(Color.parseColor("#333333"));
            item_usermanager_lianxi_tog_Y.setTextColor(Color.parseColor("#999999"));
        }
        // A new listener is set on every bind and captures this row's bean and labels, so a
        // recycled toggle reports to the row currently bound.
        toggle.setOnToggleChanged(new ToggleButton.ToggleListener() {
            @Override
            public void onToggle(boolean on) {
                String relation = "";
                // The same colouring as the initial state is applied here so the labels follow the
                // user's flip.
                if (on) {
                    relation = "Y";
                    item_usermanager_lianxi_tog_Y.setTextColor(Color.parseColor("#333333"));
                    item_usermanager_lianxi_tog_NO.setTextColor(Color.parseColor("#999999"));
                } else {
                    relation = "N";
                    item_usermanager_lianxi_tog_NO.setTextColor(Color.parseColor("#333333"));
                    item_usermanager_lianxi_tog_Y.setTextColor(Color.parseColor("#999999"));
                }
                // The bean is updated before the request, so the list keeps the new value whether
                // or not a request is sent.
                chiCangJiLvBean.setRelation(relation);
                User user = UserManageUtil.getLoginUser(mContext);
                // Without a logged-in user the change stays local and nothing is sent.
                if (user != null) {

                    MyAPI.updateUserClientInfoIsRelation(user.getUserId(), relation, chiCangJiLvBean.getClientId(), new ApiCallback() {
                        @Override
                        public void dataSuccess(String str) {
                            // The success body is passed with the context to decryptDataRes, and
                            // its result is not used here.
                            ServerDataDeal.decryptDataRes(mContext, str);
                        }

                        @Override
                        public void dataFinish() {
                        }

                        // Failure does nothing, so the bean and toggle keep the flipped value.
                        @Override
                        public void dataFailuer(int errorNo, String strMsg) {
                        }
                    });
                }
            }
        });
    }
}
