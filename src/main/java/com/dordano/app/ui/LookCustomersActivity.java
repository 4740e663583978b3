/*
 * Shows one article's summary for the logged-in user, with its view count, title and rounded icon,
 * and embeds LookCustomersFragment for that user id and article id. The summary is fetched again
 * on each onResume through getUserNewsCustomShare2. The decoded response is kept in bean, which
 * widgetClick later reads to open the article in a web view. Without a logged-in user, neither the
 * fragment nor the request is made.
 */
package com.dordano.app.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.fragment.LookCustomersFragment;
import com.dordano.app.res.UserNewsCustomShare;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.StringUtils;

import org.kymjs.kjframe.ui.BindView;

/**
 * 查看客户
 */
public class LookCustomersActivity extends BaseActivity{
    /**
     * Intent key for the article id; the same id keys the request, the fragment, the
     * shared-preference lookup and the web view.
     */
    public static final String ARTICLE_ID="ARTICLE_ID";
    @BindView(id = R.id.view_title)
    private TitleBarView view_title;

    @BindView(id = R.id.rl_activity,click = true)
    private RelativeLayout rl_activity;

    @BindView(id=R.id.tv_browse_number)
    private TextView tv_browse_numer;

    @BindView(id = R.id.tv_title)
    private TextView tv_title;

    @BindView(id = R.id.iv_activity)
    private ImageView iv;

    private UserNewsCustomShare bean;
    private String articleId;//当前文章id

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_look_customers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user= UserManageUtil.getLoginUser(this);
        if(user!=null)
            changeFragment(R.id.ll_activity, LookCustomersFragment.getInstance(user.getUserId(),articleId));
    }

    @Override
    protected void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("查看客户");
        articleId=getIntent().getStringExtra(ARTICLE_ID);
    }

    @Override
    public void initData() {
        super.initData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        User user= UserManageUtil.getLoginUser(this);
        // Runs on every resume, so the count and title refresh each time the user returns to this
        // screen.
        if(user!=null)
        MyAPI.getUserNewsCustomShare2(user.getUserId(), articleId, new ApiCallback() {
            @Override
            public void dataSuccess(String json) {
                // Each response replaces bean; if decoding yields null, later clicks on
                // rl_activity do nothing until a later successful response.
                bean= ServerDataDeal.decryptDataAndDealNoSecret(LookCustomersActivity.this,json,UserNewsCustomShare.class);
                if(bean!=null&&bean.getResultData()!=null&&bean.getResultData().getNewsInfo()!=null){
                    tv_browse_numer.setText("浏览量："+bean.getResultData().getNewsInfo().getPv());
                    tv_title.setText(bean.getResultData().getNewsInfo().getTitle());
                    // With no non-empty value stored under the article id key, the title uses the
                    // 333333 colour resource; otherwise it uses the 999999 resource.
                    if(StringUtils.isEmpty(SharedPrefUtils.getValue(mContext, articleId, ""))){
                        tv_title.setTextColor(ContextCompat.getColor(LookCustomersActivity.this, R.color.xiaoshutou_text_333333));
                    }else {
                        tv_title.setTextColor(ContextCompat.getColor(LookCustomersActivity.this, R.color.xiaoshutou_text_999999));
                    }
                    // default_200_110 is the placeholder image, and 8 is the corner value passed
                    // to the rounded loader.
                    Uitl.getInstance().loadImageByUrlRound(R.drawable.default_200_110,bean.getResultData().getNewsInfo().getIconUrl(),iv,8);
                }
            }

            @Override
            public void dataFinish() {

            }

            // Failures are ignored, so the views keep the values from any earlier successful
            // response.
            @Override
            public void dataFailuer(int statusCode, String msg) {

            }
        });
    }
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.rl_activity:
                //点击活动
                if(bean!=null&&bean.getResultData()!=null&&bean.getResultData().getNewsInfo()!=null)
                    UIHelper.showWebViewNewsActivity(mContext,bean.getResultData().getNewsInfo().getTitle(),bean.getResultData().getNewsInfo().getSubTitle(),bean.getResultData().getNewsInfo().getUrl(),articleId,bean.getResultData().getNewsInfo().getIconUrl());
                break;
        }
    }
}
