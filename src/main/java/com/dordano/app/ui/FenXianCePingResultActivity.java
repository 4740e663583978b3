/*
 * Shows a risk test result passed in from the previous screen and lets the user retest or move on.
 * setRootView reads the result bean and plan id from the intent extras before initView uses them
 * to fill the text and image. Retest closes this screen and the FengXianCePing1 instance on the
 * stack, then starts FengXianCePing1 again with the same plan id. The commit button closes this
 * screen and opens the income form for that plan.
 */
package com.dordano.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.AddRiskInfoResBean;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ActivityStack;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.kymjs.kjframe.ui.BindView;

public class FenXianCePingResultActivity extends BaseActivity {
    //测评结果
    @BindView(id= R.id.fenxian_ceping_result_title)
    private TitleBarView fenxian_ceping_result_title;

    @BindView(id= R.id.fenxian_ceping_result_tag)
    private TextView fenxian_ceping_result_tag;

    @BindView(id= R.id.fenxian_ceping_result_img)
    private ImageView fenxian_ceping_result_img;

    @BindView(id= R.id.fenxian_ceping_result_content)
    private TextView fenxian_ceping_result_content;


    @BindView(id= R.id.fenxian_ceping_result_commit,click= true)
    private Button fenxian_ceping_result_commit;

    private AddRiskInfoResBean fenXianCePinJieGuoBeanRes;
    public static final String FENXISAN="fenxian";
    public static final String PLAN_ID="plan_id";
    private String plan_id="";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_fengxian_result);
        // The extras must carry the result bean under FENXISAN, because initView calls getType on
        // it without a null check.
        Bundle bundle= getIntent().getExtras();
        fenXianCePinJieGuoBeanRes = (AddRiskInfoResBean)bundle.getSerializable(FENXISAN);
        plan_id= bundle.getString(PLAN_ID);
    }

    @Override
    protected void initView() {
        super.initView();
        fenxian_ceping_result_title.setTitleBackFinshActivity(FenXianCePingResultActivity.this);
        fenxian_ceping_result_title.setTitleStr("测试结果");
        fenxian_ceping_result_title.setMenuTextStr("重测");
        fenxian_ceping_result_title.setMenuTextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both this screen and FengXianCePing1 are closed before the new test starts, so
                // the old instance is not left on the stack behind it.
                finish();
                ActivityStack.getInstance().finishActivity(FengXianCePing1.class);
                UIHelper.showFengXianCePing1(FenXianCePingResultActivity.this,plan_id);
            }
        });

        if(UserManageUtil.getLoginUser(FenXianCePingResultActivity.this)!=null){
        }
        String type=fenXianCePinJieGuoBeanRes.getType();
        fenxian_ceping_result_content.setText(type);
        // Universal Image Loader loads the image asynchronously from the address returned by
        // getImg.
        ImageLoader.getInstance().displayImage(fenXianCePinJieGuoBeanRes.getImg(),fenxian_ceping_result_img);


    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.fenxian_ceping_result_commit://去填写
                // This screen is finished before the form opens, so back from the form skips the
                // result.
                finish();
                UIHelper.showShouRuZiLiaoTianXieActivity(FenXianCePingResultActivity.this,plan_id);
                break;
        }
    }


}
