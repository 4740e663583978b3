/*
 * Shows the increase-record detail page with a title bar whose back button finishes it. Its one
 * action, the invite text, opens the speed-increase screen.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.View;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.custom.TitleBarView;

/**
 * 提速详情
 */
public class IncreaseDetailActivity extends BaseActivity {

    @BindView(id = R.id.view_title)
    private TitleBarView view_title;

    /**
     * click = true makes the binding route taps on this view to widgetClick.
     */
    @BindView(id = R.id.tv_invite, click = true)
    private TextView tv_invite;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_increase_detail);
    }

    @Override
    protected void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("增员记录");
    }

    /**
     * 点击事件
     * */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.tv_invite:
                // This page always passes 0 as the second argument.
                UIHelper.showSpeedIncreaseActivity(this,0);
                break;
        }
    }
}
