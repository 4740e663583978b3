/*
 * A plain ListView adapter that renders a customer's policy records from the list it is given,
 * reusing inflated rows through the VH holder. Each row shows product name, cycle, premium with
 * currency, effective and expiry dates, and a status badge. The badge label and colors come from a
 * chain of known status codes, and an unknown code hides the badge. Tapping a row opens a no-title
 * web view for that record's detail, but only when a user is logged in, because the logged-in
 * user's fpId is part of the address.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.MyCustomerProductResponseBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;

import java.util.List;

public class MyCustomerProductAdapter extends BaseAdapter {
    /**
     * The context is used to inflate rows, resolve colors and drawables, look up the logged-in
     * user and start the web view.
     */
    private Context contxte;
    /**
     * The backing list is held by reference, so changes to it appear only after the adapter is
     * told its data changed.
     */
    private List<MyCustomerProductResponseBean.CustomerProListBean> list;


    public MyCustomerProductAdapter(Context contxte, List<MyCustomerProductResponseBean.CustomerProListBean> list) {
        this.contxte = contxte;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, since rows carry no stable key of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final VH vh;
        // The first use of a row inflates the layout and caches its views in a VH set as the tag.
        // Recycled rows read that tag back and skip the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(contxte).inflate(R.layout.item_mycustomer_product, null);
            vh = new VH();
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            vh.tv_cycle = (TextView) convertView.findViewById(R.id.tv_cycle);
            vh.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            vh.tv_date1 = (TextView) convertView.findViewById(R.id.tv_date1);
            vh.tv_date2 = (TextView) convertView.findViewById(R.id.tv_date2);
            vh.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            vh.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(vh);
        } else {
            vh = (VH) convertView.getTag();
        }

        final MyCustomerProductResponseBean.CustomerProListBean bean = list.get(position);

        // Concatenating with an empty string turns any value into text; a null value appears as
        // the text "null" instead of failing.
        vh.tv_name.setText(bean.getArtName() + "");
        vh.tv_cycle.setText(bean.getCensusCycle() + "");
        vh.tv_money.setText("保费:" + bean.getSumAmountCovered() + bean.getCurrencyType());
        vh.tv_date1.setText("生效日期:" + bean.getInsuranceDate());
        vh.tv_date2.setText("到期时间:" + bean.getContractDate());


        // The status goes through the same conversion, so a missing status becomes "null", matches
        // no code and lands in the hidden-badge branch.
        String type = bean.getStatus() + "";
        // The badge is reset to visible first, because a recycled row may still have it hidden
        // from an earlier unknown status.
        vh.tv_type.setVisibility(View.VISIBLE);
        // Each known code sets a label and one of three matching text color and background pairs.
        // For example, "00100003" shows 完成签单 with the color_2ca6e0 pair, and "00100008" shows 预约草稿
        // with the color_0a922a pair.
        if (type.equals("00020010")) {  //已失效
            //设置字体为eb7446
            vh.tv_type.setTextColor(ContextCompat.getColor(contxte, R.color.color_eb7446));
            vh.tv_type.setBackground(ContextCompat.getDrawable(contxte, R.drawable.drawable_eb7446));
            vh.tv_type.setText("已失效");
        } else if (type.equals("00100008")) {  //预约草稿
            vh.tv_type.setTextColor(ContextCompat.getColor(contxte, R.color.color_0a922a));
            vh.tv_type.setBackground(ContextCompat.getDrawable(contxte, R.drawable.drawable_0a922a));
            vh.tv_type.setText("预约草稿");
        } else if (type.equals("00100001")) {  //预约中
            vh.tv_type.setTextColor(ContextCompat.getColor(contxte, R.color.color_0a922a));
            vh.tv_type.setBackground(ContextCompat.getDrawable(contxte, R.drawable.drawable_0a922a));

            vh.tv_type.setText("预约中");
        } else if (type.equals("00100003")) {  //完成签单
            vh.tv_type.setTextColor(ContextCompat.getColor(contxte, R.color.color_2ca6e0));
            vh.tv_type.setBackground(ContextCompat.getDrawable(contxte, R.drawable.drawable_2ca6e0));

            vh.tv_type.setText("完成签单");
        } else if (type.equals("00100004")) {  //照会中
            vh.tv_type.setTextColor(ContextCompat.getColor(contxte, R.color.color_0a922a));
            vh.tv_type.setBackground(ContextCompat.getDrawable(contxte, R.drawable.drawable_0a922a));

            vh.tv_type.setText("照会中");
        } else if (type.equals("00100002")) {   //预约成功
            vh.tv_type.setTextColor(ContextCompat.getColor(contxte, R.color.color_2ca6e0));
            vh.tv_type.setBackground(ContextCompat.getDrawable(contxte, R.drawable.drawable_2ca6e0));

            vh.tv_type.setText("预约成功");
        } else if (type.equals("00020006")) {   //已生效

            vh.tv_type.setTextColor(ContextCompat.getColor(contxte, R.color.color_2ca6e0));
            vh.tv_type.setBackground(ContextCompat.getDrawable(contxte, R.drawable.drawable_2ca6e0));

            vh.tv_type.setText("已生效");
        } else {  //未知
            vh.tv_type.setVisibility(View.GONE);
        }



        // A new listener is set on every bind so it captures the current bean. The detail address
        // combines the record's clientId and orrID with the logged-in user's fpId, and when no
        // user is logged in the tap is ignored.
        vh.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = UserManageUtil.getLoginUser(contxte);
                if (user != null) {
                    String url = "https://app.example/planner/orderDetail/apply.html?type=4&clientId=" + bean.getClientId() + "&orrID=" + bean.getOrrID() + "&fpID=" + user.getFpId();
                    UIHelper.showWebViewNoTitle(contxte, "", url, "", "", "", "", "", "");
                }

            }
        });

        return convertView;
    }

    /**
     * Caches one row's views, so each inflated row looks them up only once.
     */
    static class VH {
        LinearLayout ll_item;
        TextView tv_name;
        TextView tv_cycle;
        TextView tv_money;
        TextView tv_date1;
        TextView tv_date2;
        TextView tv_type;
    }
}
