/*
 * A settings hub with two image buttons, each opening its own parameter screen; the title bar's
 * back action closes it.
 */
package com.dordano.app.ui;

import android.view.View;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.custom.TitleBarView;

import org.kymjs.kjframe.ui.BindView;

public class FavoritesSettingHomeActivity extends BaseActivity{
    @BindView(id= R.id.activity_favorites_setting_titlebar)
    private TitleBarView activity_favorites_setting_titlebar;

    /**
     * Both images are bound with click = true, so taps reach widgetClick.
     */
    @BindView(id=R.id.favorites_one_img,click = true)
    private ImageView favorites_one_img;
    @BindView(id=R.id.favorites_two_img,click = true)
    private ImageView favorites_two_img;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_favorites_setting);
    }
    @Override
    protected void initView() {
        super.initView();
        activity_favorites_setting_titlebar.setTitleStr("参数设置");
        activity_favorites_setting_titlebar.setTitleBackFinshActivity(FavoritesSettingHomeActivity.this);

    }
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            // Neither case finishes this screen, so back from the opened screen returns here.
            case R.id.favorites_two_img:    //投资产品
                UIHelper.showTouZiChanPinXinXiActivity(FavoritesSettingHomeActivity.this);
                break;
            case R.id.favorites_one_img:    //理财产规划
                UIHelper.showLiCaiGuiHuaCanShuSheZhiActivity(FavoritesSettingHomeActivity.this);
                break;
        }
    }
}
