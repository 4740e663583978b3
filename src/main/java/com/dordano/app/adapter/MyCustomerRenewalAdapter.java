/*
 * Reuses RenewalAdapter's rows for a customer's renewals by copying the given list into a new list
 * of RenewalResponseBean.OrderRenewalListBean.
 */
package com.dordano.app.adapter;

import android.content.Context;

import com.dordano.app.bean.responbean.MyCustomerDataResponseBean;
import com.dordano.app.bean.responbean.RenewalResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情页的续期列表：与续期管理的行相同（RenewalAdapter），数据来自客户资料。
 */
public class MyCustomerRenewalAdapter extends RenewalAdapter {

    public MyCustomerRenewalAdapter(Context context, List<MyCustomerDataResponseBean.ListBean> list) {
        super(context);
        // The copy needs a non-null list, and later changes to the caller's list are not seen.
        setData(new ArrayList<RenewalResponseBean.OrderRenewalListBean>(list));
    }
}
