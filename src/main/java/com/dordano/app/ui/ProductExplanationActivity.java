/*
 * Shows a paged list of product-explanation courses, built on BaseListActivity. requestData asks
 * the server for page mCurrentPage and passes the base class's responseHandler. parseList decrypts
 * the response into course items, which CourseListAdapter2 displays.
 */
package com.dordano.app.ui;

import android.graphics.Color;

import com.dordano.app.R;
import com.dordano.app.adapter.CourseListAdapter2;
import com.dordano.app.api.MyAPI;
import com.dordano.app.res.CourseResponse;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;

import org.kymjs.kjframe.ui.BindView;

import java.util.List;

public class ProductExplanationActivity extends BaseListActivity{

    @BindView(id= R.id.view_title)
    private TitleBarView view_title;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_professional_knowledge2);
    }

    @Override
    public void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("产品讲解");

        // Dividers are removed and the list gets a light grey background.
        mListView.setDividerHeight(0);
        mListView.setBackgroundColor(Color.parseColor("#F7F7F8"));
        // These image and text settings give the error layout its own empty-state look when there
        // are no products.
        mErrorLayout.setNoDataImg(R.drawable.no_data);
        mErrorLayout.setNoDataContent("暂无相关产品");
    }

    @Override
    protected void requestData() {
        // The page number is sent as a string. "4" is a fixed second argument passed as given.
        MyAPI.productExplanationList(""+mCurrentPage,"4",responseHandler);
    }

    @Override
    protected List parseList(String responseStr) {
        CourseResponse courseResponse = ServerDataDeal.decryptDataAndDeal(this,responseStr, CourseResponse.class);
        // Decrypts the response into CourseResponse and returns its study course list for the
        // current page.
        return courseResponse.getResultData().getStudyCoursesList();
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        // The "1" argument is passed to CourseListAdapter2 as given.
        return new CourseListAdapter2(this,"1");
    }

}
