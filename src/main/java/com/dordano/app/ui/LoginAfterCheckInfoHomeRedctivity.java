/*
 * Variant of the profile prompt that shares its layout and settles the home red packet step on
 * leaving. Both non-continue exits, the skip link and the custom back click, call
 * Uitl.homeRedDelWith before finishing. Continuing instead opens the home-red user info screen
 * with an empty string and closes this one.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.custom.TitleBarView;


public class LoginAfterCheckInfoHomeRedctivity extends BaseActivity {
    @BindView(id = R.id.check_info_title, click = true)
    private TitleBarView check_info_title;
    @BindView(id = R.id.check_info_name_img)
    private ImageView check_info_name_img;
    @BindView(id = R.id.check_info_next, click = true)
    private TextView check_info_next;
    @BindView(id = R.id.check_info_contiune, click = true)
    private Button check_info_contiune;
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_login_after_check_info);
    }
    @Override
    protected void initView() {
        super.initView();
        check_info_title.setTitleBackFinshActivity(this);
        // This click runs Uitl.homeRedDelWith before finishing, so backing out is handled the same
        // way as the skip link.
        check_info_title.setTitleBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uitl.homeRedDelWith(LoginAfterCheckInfoHomeRedctivity.this);
                finish();
            }
        });
        check_info_title.setTitleStr("完善资料");
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.check_info_contiune:
                // Continuing does not call homeRedDelWith here; it only opens the home-red user
                // info screen and finishes.
                UIHelper.showUserInfoHomeRedActivity(this,"");
                finish();
                break;
            case R.id.check_info_next:
                //处理领取红包
                Uitl.homeRedDelWith(this);
                finish();
                break;
        }
    }
}
