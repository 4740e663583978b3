/*
 * Screen shown after a withdrawal that asks the user to complete their profile and passes the
 * withdrawal amount on to the user info screen. It registers with EventBus in onCreate,
 * unregisters in onDestroy, and closes itself when a UserChangeUserHeadEvent arrives.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.event.UserChangeUserHeadEvent;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.custom.TitleBarView;

import de.greenrobot.event.EventBus;

/**
 * 提现后继续完成资料
 */
public class WithderCheckInfoActivity extends BaseActivity {


    @BindView(id = R.id.check_info_title, click = true)
    private TitleBarView check_info_title;


    @BindView(id = R.id.check_info_contiune, click = true)
    private Button check_info_contiune;

    @BindView(id = R.id.check_info_name_img)
    private ImageView check_info_name_img;


    /**
     * Extra key carrying the withdrawal amount.
     */
    public static final String TIXIAN_TI = "tixian_ti";

    private String tixian_money = "";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_wither_after_check_info);
    }
    
    @Override
    protected void initView() {
        super.initView();
        check_info_title.setTitleBackFinshActivity(this);
        check_info_title.setTitleStr("完善资料");


        Bundle bundle = getIntent().getExtras();

        // Read once here and forwarded unchanged when the continue button is clicked.
        tixian_money = bundle.getString(TIXIAN_TI);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.check_info_contiune:
                UIHelper.showUserInfoActivity(this, tixian_money);

                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lets onEvent receive the profile change; it must be matched by the
        // unregister call in onDestroy so the bus stops delivering events to a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到修改头像的事件后关闭本页面
     */
    public void onEvent(UserChangeUserHeadEvent event) {
        finish();

    }
}
