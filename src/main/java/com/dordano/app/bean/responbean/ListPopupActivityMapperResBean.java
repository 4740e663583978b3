/*
 * Wraps a list of ListPopupActivityBean entries. Unlike the coupon listing, its getter returns
 * null, not an empty list, when none has been set.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class ListPopupActivityMapperResBean extends MyEntity {

    private List<ListPopupActivityBean> listPopupActivity;

    public List<ListPopupActivityBean> getListPopupActivity() {
        return listPopupActivity;
    }

    public void setListPopupActivity(List<ListPopupActivityBean> listPopupActivity) {
        this.listPopupActivity = listPopupActivity;
    }
}
