/*
 * Event carrying one CourseSubjectsListBean, stored in the queryInsuranceProductListBean field and
 * exposed through a matching getter and setter; it is null until the setter is called.
 */
package com.dordano.app.event;

import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.cp.mylibrary.event.BaseEvent;

public class VideoPlayClickEvent extends BaseEvent {

    public CourseSubjectsListBean getQueryInsuranceProductListBean() {
        return queryInsuranceProductListBean;
    }

    public void setQueryInsuranceProductListBean(CourseSubjectsListBean queryInsuranceProductListBean) {
        this.queryInsuranceProductListBean = queryInsuranceProductListBean;
    }

    private CourseSubjectsListBean queryInsuranceProductListBean;
}
