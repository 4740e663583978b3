/*
 * Shows one course's progress toward a certificate above a paged list of that course's subjects.
 * Loading happens in two steps. First, requestITData fetches the user's course info, stores the
 * course id, study count and certification flag, and redraws the progress header. Only in its
 * dataFinish does it request the subject list for that course id, and it clears isFirst there.
 * After the first load, later pages go straight to the subject list, and each onResume refreshes
 * the progress again. The header's last icon leads to the certificate, the certification request,
 * or a dialog, depending on the stored flags.
 */
package com.dordano.app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.KeTangXiaoJieAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.QueryCourseSubjectsListBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.QueryCourseSubjectsListRes;
import com.dordano.app.res.StudyLearnMyInforRes;
import com.dordano.app.utils.AppStartImageDialog;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.StringUtils;

import org.kymjs.kjframe.ui.BindView;

import java.util.List;

public class RIFAActivity extends BaseListActivity {

    @BindView(id= R.id.view_title)
    private TitleBarView view_title;

    /**
     * Header views assigned in getHeadView. setStudyNum and the progress callback write to them,
     * so they must not run before the header is created.
     */
    private ImageView iv_5,iv_8,iv_10;
    private ProgressBar pb;
    private TextView tv_total_num;

    /**
     * Course id taken from the progress response. It stays empty until then and is used for both
     * the subject-list request and the certification request.
     */
    private String id = "";
    /**
     * True until the first progress request finishes. While true, milestone dialogs stay hidden,
     * onResume skips refreshing, and requestData always goes through the progress request.
     */
    private boolean isFirst=true;
    /**
     * Number of completed sections parsed from the last progress response.
     */
    private int number=0;
    private AppStartImageDialog appStartDialog;

    private String isCourseAuth="N";//是否已获得认证 Y已认证 N未认证
    private String isCanRequest="N";//是否可以申请认证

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

        mErrorLayout.setNoDataImg(R.drawable.wubaogao);
        mErrorLayout.setNoDataContent("还没有课程哦~");

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 第0项是列表头部
                if (position != 0) {
                    // Position 0 is the header, so the adapter index is position - 1. For example,
                    // position 3 opens item 2.
                    QueryCourseSubjectsListBean dta = (QueryCourseSubjectsListBean) mAdapter.getItem(position - 1);
                    if (dta != null) {
                        UIHelper.showKeTangKeChengDetialActivityB(RIFAActivity.this,dta.getCourseId(),dta.getCourseSubjectsId());
                    }
                }
            }
        });
    }

    /**
     * Maps completed sections to the header. At 5 or more the first marker fills, at 8 or more the
     * second also fills, and at 10 or more requests become possible and the bar is capped at 10.
     * For example, 12 shows progress 10 with both markers filled, while 7 shows progress 7 with
     * only the first filled.
     */
    private void setStudyNum(int num){
        // Reset on each call, so eligibility always reflects the latest count.
        isCanRequest = "N";
        if (num >= 10){
            isCanRequest = "Y";
            iv_5.setImageResource(R.drawable.img_progress_small_circle_selected);
            iv_8.setImageResource(R.drawable.img_progress_small_circle_selected);
            num = 10;
        }else if (num >= 8){
            iv_5.setImageResource(R.drawable.img_progress_small_circle_selected);
            iv_8.setImageResource(R.drawable.img_progress_small_circle_selected);
        }else if (num >= 5){
            iv_5.setImageResource(R.drawable.img_progress_small_circle_selected);
            iv_8.setImageResource(R.drawable.img_progress_small_circle_default);
        }else{
            iv_5.setImageResource(R.drawable.img_progress_small_circle_default);
            iv_8.setImageResource(R.drawable.img_progress_small_circle_default);
        }

        // Certification takes precedence: a certified user sees the view-certificate icon whatever
        // the count.
        if (isCourseAuth.equals("Y")){
            iv_10.setImageResource(R.drawable.img_progress_can_look_certificate);
        }else{
            if (isCanRequest.equals("Y")){
                iv_10.setImageResource(R.drawable.img_progress_can_request_certificate);
            }else{
                iv_10.setImageResource(R.drawable.img_progress_no_request_certificate);
            }
        }
        // The value passed is the capped count.
        pb.setProgress(num);
    }

    @Override
    public View getHeadView() {
        View view= LayoutInflater.from(this).inflate(R.layout.layout_head_rifa,null);
        iv_5 = (ImageView)view.findViewById(R.id.iv_5);
        iv_8 = (ImageView)view.findViewById(R.id.iv_8);
        iv_10 = (ImageView)view.findViewById(R.id.iv_10);
        pb = (ProgressBar)view.findViewById(R.id.pb_activity);
        tv_total_num = (TextView)view.findViewById(R.id.tv_total_num);

        // The branches mirror the icon chosen in setStudyNum and read the flags at click time, so
        // they follow the latest progress response.
        iv_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCourseAuth.equals("Y")){
                    UIHelper.showApplyCertificateActivity(RIFAActivity.this,"1");
                }else{
                    if (isCanRequest.equals("Y")){
                        UIHelper.showRequestCertificationForCourseActivity(RIFAActivity.this,id);
                    }else{
                        // Neither certified nor eligible: shows the dialog created with type "0".
                        appStartDialog = new AppStartImageDialog(RIFAActivity.this,"0");
                        if(!appStartDialog.isShowing()){
                            appStartDialog.show();
                        }
                    }
                }
            }
        });

        return  view;
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        KeTangXiaoJieAdapter adapter = new KeTangXiaoJieAdapter(this);
        adapter.isShowNoMoreView(false);
        return adapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On returning to the screen after the first load, this refreshes progress and, through
        // dataFinish, the current page of subjects. During the first load isFirst prevents a
        // second progress request.
        if (!isFirst) {
            requestITData();
        }
    }

    // 非首次加载且不是第一页时只请求课程列表，否则先请求学习进度
    @Override
    protected void requestData() {
        super.requestData();
        if (!isFirst && mCurrentPage != 0) {
            // Uses the course id saved by the last progress response.
            MyAPI.queryCourseSubjectsList(id, mCurrentPage + "", responseHandler);
        } else {
            requestITData();
        }
    }

    /**请求课程学习进度，完成后再请求课程列表*/
    private void requestITData(){
        User user = UserManageUtil.getLoginUser(this);
        // With no logged-in user, an empty user id is sent.
        MyAPI.queryAudioCourseHome(user != null ? user.getUserId() : "", new ApiCallback() {
            @Override
            public void dataSuccess(String s) {
                final StudyLearnMyInforRes res = ServerDataDeal.decryptDataAndDeal(RIFAActivity.this,s, StudyLearnMyInforRes.class);
                // A null response or null result data leaves id, number and the header unchanged.
                // dataFinish still requests the list with the previous id.
                if (res != null && res.getResultData() != null) {
                    id = res.getResultData().getCourseInfo().getCourseId();
                    // The study count arrives as a string and is parsed for both the header text
                    // and the progress bar.
                    number = Integer.parseInt(res.getResultData().getCourseInfo().getStudyNum());
                    isCourseAuth = res.getResultData().getIsCoursesAuth();
                    tv_total_num.setText("共" + res.getResultData().getCourseInfo().getTotalSection() + "节 | 已完成" + number + "节");
                    setStudyNum(number);
                    // Milestone dialogs apply only when the event planning type is "1" and the
                    // user is not certified. A count of exactly 5 shows dialog "5", exactly 8
                    // shows "8", and 9 or more shows "10". Counts below 5, 6 and 7 show none.
                    if (res.getResultData().getCourseInfo().getEventPlanningType().equals("1") && res.getResultData().getIsCoursesAuth().equals("N")) {
                        if (res.getResultData().getCourseInfo().getStudyNum().equals("5")) {
                            appStartDialog = new AppStartImageDialog(RIFAActivity.this, "5");
                            // The !isFirst check keeps milestone dialogs from appearing on the
                            // initial load; they show only on later refreshes.
                            if (!appStartDialog.isShowing() && !isFirst) {
                                appStartDialog.show();
                            }
                        } else if (res.getResultData().getCourseInfo().getStudyNum().equals("8")) {
                            appStartDialog = new AppStartImageDialog(RIFAActivity.this, "8");
                            if (!appStartDialog.isShowing() && !isFirst) {
                                appStartDialog.show();
                            }
                        } else if (StringUtils.toInt(res.getResultData().getCourseInfo().getStudyNum()) >= 9) {
                            appStartDialog = new AppStartImageDialog(RIFAActivity.this, "10");
                            if (!appStartDialog.isShowing() && !isFirst) {
                                appStartDialog.show();
                            }
                        }
                    }
                }
            }

            @Override
            public void dataFinish() {
                // The list request is made here, so the subject list is fetched only after the
                // progress call finishes and uses the id it stored.
                MyAPI.queryCourseSubjectsList(id, mCurrentPage + "", responseHandler);
                // Cleared only here, after the first progress round trip. From then on requestData
                // fetches later pages directly and onResume refreshes.
                isFirst = false;
            }

            @Override
            public void dataFailuer(int i, String s) {

            }
        });
    }

    @Override
    protected List parseList(String responseStr) {
        // Decrypts the subject-list response and returns its course subjects for the adapter.
        return ServerDataDeal.decryptDataAndDeal(this,responseStr, QueryCourseSubjectsListRes.class).getResultData().getCourseSubjectsList();
    }
}
