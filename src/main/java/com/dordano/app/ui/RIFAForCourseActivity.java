/*
 * Shows one course's subjects as a list, with a header that holds the section counts, a study
 * progress bar and a certificate button. requestData sends the course id and the logged-in user's
 * id and phone to the server, using empty strings when logged out. parseList decrypts the reply
 * into bean, posts a message to handler and returns the subject list. The handler fills the header
 * from bean and sets isFirst to false, so later resumes refresh the data. The certificate button's
 * click listener reads isCourseAuth and bean, so it acts on the last reply handled.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.RifaAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.RIFACourseForCourseListRes;
import com.dordano.app.utils.AppStartImageDialog;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.ApplyCertificateDialog;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.List;

/**
 * 课程rifa界面
 */
public class RIFAForCourseActivity extends
        BaseListActivity {

    /**
     * Intent extra key for the course id; requestData reads it again on every request.
     */
    public static final String COURSE_ID = "COURSE_ID";
    private String course_id = "";
    /**
     * Stays true until the handler has processed a reply, so onResume only re-requests after that.
     */
    private boolean isFirst = true;

    private TextView tv_total_num;
    private ImageView iv_10;
    private ProgressBar pb;
    /**
     * Parsed from the reply in the handler; total becomes the progress bar's maximum and number
     * its position.
     */
    private int total = 0;
    private int number = 0;
    /**
     * Copied from the reply's getIsApplyCertificate; "Y" switches the header image and click
     * action to viewing the certificate.
     */
    private String isCourseAuth = "N";
    private boolean is_dialog = false;


    @BindView(id = R.id.view_title)
    private TitleBarView view_title;
    /**
     * Built once, inside requestData, with the course id that is current at that first call.
     */
    private AppStartImageDialog requestDialog;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_rifa);
    }

    @Override
    public void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("RIFA");
        // Image and text for the error layout's no-data state when the list comes back empty.
        mErrorLayout.setNoDataImg(R.drawable.wubaogao);
        mErrorLayout.setNoDataContent("还没有课程哦~");

    }

    /**
     * 设置学习了多少篇
     *
     * @param studyNum
     */
    private void setStudyNum(int studyNum) {
        // Any value other than "Y" gets the request-certificate image. The progress is drawn
        // against the maximum the handler set, so with total 20 and studyNum 5 the bar is a
        // quarter full.
        if (isCourseAuth.equals("Y")) {
            iv_10.setImageResource(R.drawable.img_progress_can_look_certificate);
        } else {
            iv_10.setImageResource(R.drawable.img_progress_no_request_certificate);
        }
        pb.setProgress(studyNum);
    }

    @Override
    public View getHeadView() {

        // The header views are kept in fields because the handler and setStudyNum write to them
        // later.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_head_rifa_for_course, null);
        iv_10 = (ImageView) view.findViewById(R.id.iv_10);
        pb = (ProgressBar) view.findViewById(R.id.pb_activity);
        tv_total_num = (TextView) view.findViewById(R.id.tv_total_num);

        iv_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 请求证书 //查看证书
                User user = UserManageUtil.getLoginUser(RIFAForCourseActivity.this);
                // "Y" opens the certificate view. Otherwise a logged-out user is sent to login. A
                // logged-in user gets the apply dialog only when isCourseAuth is "N", a reply has
                // arrived and isBuy is "Y". Every other case, including a tap before the first
                // reply, shows the buy-first toast.
                if (isCourseAuth.equals("Y")) {
                    //查看证书
                    UIHelper.showApplyCertificateActivity(RIFAForCourseActivity.this, "1");
                } else {
                    // 申请证书
                    if (user == null) {
                        UIHelper.showLogin(RIFAForCourseActivity.this);
                        ToastUtils.showLongToast(RIFAForCourseActivity.this, "请先登录");
                    } else {
                        if (isCourseAuth.equals("N") && bean != null && bean.getResultData().getIsBuy().equals("Y")) {
                            ApplyCertificateDialog dialog = new ApplyCertificateDialog(RIFAForCourseActivity.this, course_id, "two");
                            dialog.show();
                        } else {
                            ToastUtils.showLongToast(RIFAForCourseActivity.this, "购买后才能申请证书");
                        }
                    }
                }
            }
        });
        return view;
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        RifaAdapter adapter = new RifaAdapter(this);
        // Hides the adapter's no-more footer at the end of the list.
        adapter.isShowNoMoreView(false);
        return adapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped; after the first reply has been handled, every return to
        // this screen fetches the data again.
        if (!isFirst) {
            requestData();
        }
    }

    RIFACourseForCourseListRes bean;

    @Override
    protected void requestData() {
        course_id = getIntent().getStringExtra(COURSE_ID);
        // The dialog is created only once, so it keeps the first course id even if later requests
        // read a different one.
        if (requestDialog == null) {
            requestDialog = new AppStartImageDialog(this, "10", course_id);

        }
        // When logged out, the request still goes out, with an empty user id and phone.
        String user_id = "";
        String mobile = "";
        User user = UserManageUtil.getLoginUser(this);
        if (user != null) {
            user_id = user.getUserId();
            mobile = user.getUserPhone();
        }
        MyAPI.queryCourseSubjectsRIFAList(user_id, course_id, mobile, responseHandler);
    }


    @Override
    protected List parseList(String response) {
        // Stored in a field so that the handler and the click listener can read the latest reply
        // after parseList returns.
        bean = ServerDataDeal.decryptDataAndDeal(this, response, RIFACourseForCourseListRes.class);
        // The header update is posted to handler rather than done here. handler runs on the thread
        // that created this activity, so the views are changed on the UI thread.
        handler.sendEmptyMessage(1);
        return bean.getResultData().getCourseSubjectsList();
    }


    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            isFirst = false;
            // 已学习多少篇 ，总共多少篇
            number = Integer.parseInt(bean.getResultData().getPitchNumber());
            total = Integer.parseInt(bean.getResultData().getTotalSection());
            pb.setMax(total);


            isCourseAuth = bean.getResultData().getIsApplyCertificate();

            // Logged-in users also see their studied count and the progress bar. With total 20, 12
            // updated and number 5 the text reads 共20节，已更新12节 (您已学习5节); when number is 0 it says
            // the user has not started.
            if (UserManageUtil.getLoginUser(RIFAForCourseActivity.this) != null) {
                // 共${totalSection}节<br>已更新${actualTotalSection}节<br>（您已学习25节）
                if (number != 0) {
                    tv_total_num.setText("共" + total + "节，已更新" + bean.getResultData().getCourseSubjectsNum() + "节 (您已学习" + number + "节)");
                } else {
                    tv_total_num.setText("共" + total + "节，已更新" + bean.getResultData().getCourseSubjectsNum() + "节 (您尚未开始学习)");
                }
                setStudyNum(number);
            } else {
                // Logged-out users get only the counts, using the raw total string, and the
                // progress bar is left unchanged.
                tv_total_num.setText("共" + bean.getResultData().getTotalSection() + "节，已更新" + bean.getResultData().getCourseSubjectsNum() + "节");
            }

            // This check runs each time the handler runs, so the apply dialog opens again after
            // every refresh while the course is bought and not yet applied for.
            if (isCourseAuth.equals("N") && bean.getResultData().getIsBuy().equals("Y") ) {
                ApplyCertificateDialog dialog = new ApplyCertificateDialog(RIFAForCourseActivity.this, course_id, "two");
                dialog.show();
            }
            return false;
        }
    });

}
