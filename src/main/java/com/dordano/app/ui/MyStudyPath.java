/*
 * Shows the user's study record: avatar, name, company, study days, course count, today's study
 * time and a QR code of a share link, plus a share action. initView starts getServerData. Its
 * callback stores the decoded reply in queryGiveCardStudyRes and calls fillUI only when the reply
 * and its result data are both present. The share click passes that same stored reply to
 * MyStudyPathShareView.
 */
package com.dordano.app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.res.QueryGiveCardStudyRes;
import com.dordano.app.utils.QRCodeUtils;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.MyStudyPathShareView;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ScreenUtils;
import com.cp.mylibrary.utils.StringUtils;

import org.kymjs.kjframe.ui.BindView;

/**
 * description:我的学习历程
 */
public class MyStudyPath extends BaseActivity {
    @BindView(id = R.id.activity_my_study_path_titlebar)
    private TitleBarView activity_my_study_path_titlebar;

    @BindView(id = R.id.my_study_path_all)
    private LinearLayout my_study_path_all;

    @BindView(id = R.id.my_study_path_head)
    private ImageView my_study_path_head;
    @BindView(id = R.id.my_study_path_name)
    private TextView my_study_path_name;
    @BindView(id = R.id.my_study_path_company)
    private TextView my_study_path_company;
    @BindView(id = R.id.my_study_path_days)
    private TextView my_study_path_days;
    @BindView(id = R.id.my_study_path_courses)
    private TextView my_study_path_courses;
    @BindView(id = R.id.my_study_path_code)
    private ImageView my_study_path_code;
    @BindView(id = R.id.my_study_path_share, click = true)
    private TextView my_study_path_share;

    @BindView(id = R.id.tv_learn_time)
    private TextView tv_learn_time;
    @BindView(id = R.id.tv_learn_time_min)
    private TextView tv_learn_time_min;

    @BindView(id = R.id.tv_learn_time_min_text)
    private TextView tv_learn_time_min_text;

    @BindView(id = R.id.tv_learn_time_text)
    private TextView tv_learn_time_text;


    /**
     * Last decoded reply; it stays null until the request returns and is also null when decoding
     * yields nothing.
     */
    private QueryGiveCardStudyRes queryGiveCardStudyRes;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.my_study_path);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_my_study_path_titlebar.setTitleStr("我的学习历程");
        activity_my_study_path_titlebar.setTitleBackFinshActivity(this);
        getServerData();

    }

    private void getServerData() {
        // Shown before the request; dataFinish dismisses it.
        waitDialog.show();
        MyAPI.queryGiveCardStudy(UserManageUtil.getUserId(this), new ApiCallback() {
            @Override
            public void dataSuccess(String result) {
                queryGiveCardStudyRes = ServerDataDeal.decryptDataAndDeal(MyStudyPath.this, result, QueryGiveCardStudyRes.class);
                // Both checks guard fillUI, which reads the result data without checking it again.
                if (queryGiveCardStudyRes != null && queryGiveCardStudyRes.getResultData() != null)
                    fillUI();
            }

            @Override
            public void dataFailuer(int statuCode, String message) {

            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }
        });
    }

    //填充UI
    private void fillUI() {
        QueryGiveCardStudyRes.QueryGiveCardStudyResBean resultData = queryGiveCardStudyRes.getResultData();
        // Side length for the avatar, computed by Uitl from the screen height and width.
        int headImageHeight = Uitl.getInstance().getHeadImageHeight(ScreenUtils.getScreenHeight(mContext), ScreenUtils.getScreenWidth(mContext));
        LogUtil.debug(LogUtil.TAG, MyStudyPathShareView.class + "  返回的头像高度 " + headImageHeight);

        // The cast requires the avatar's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) my_study_path_head.getLayoutParams();
        // Width and height take the same value, so the avatar is square.
        layoutParams.width = headImageHeight;
        layoutParams.height = headImageHeight;
        my_study_path_head.setLayoutParams(layoutParams);

        // With an empty URL no load starts, and the view keeps the image from the layout.
        if (!StringUtils.isEmpty(resultData.getHeadImage()))
            Uitl.getInstance().loadImageByUrlRound(R.drawable.default_head, resultData.getHeadImage(), my_study_path_head, 100);
        my_study_path_name.setText(resultData.getNickName());
        my_study_path_company.setText(resultData.getCompanyName());
        my_study_path_days.setText(resultData.getStudyDays());
        my_study_path_courses.setText(resultData.getPitchNumber());

        // Today's study time fills four views and does not read resultData.
        Uitl.getInstance().getHomeToDayStudyText(this, tv_learn_time, tv_learn_time_text, tv_learn_time_min, tv_learn_time_min_text);

        // QR code of the share URL at 500 by 500 pixels; when generation returns null, the code
        // view is left as it was.
        Bitmap bitmap = QRCodeUtils.generateBitmap(resultData.getShareUrl(), 500, 500);
        if (bitmap != null) {
            my_study_path_code.setImageBitmap(bitmap);
        }

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.my_study_path_share:
                // Passes the stored reply as it stands, even when nothing has loaded yet.
                new MyStudyPathShareView(this).setShareData(queryGiveCardStudyRes);
                break;
        }
    }


}
