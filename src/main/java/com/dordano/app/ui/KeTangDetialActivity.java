/*
 * Shows a course's details screen: a header with the title, section count, progress and an action
 * button, above a paged list of the course's sections. The course id arrives as an intent extra in
 * setRootView. It drives two requests: the details request in getServerTop, run again on every
 * onStart, and the section-list request in requestData, whose reply is read by parseList.
 * getHeadView builds the header and stores its text views, which getServerTop fills later, so the
 * header must exist before the details reply arrives. The loaded details are kept in resultData,
 * and the header button reads them to open either the first section or the one the server names.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordano.app.R;
import com.dordano.app.adapter.KeTangXiaoJieAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.QueryCourseDetailsBean;
import com.dordano.app.bean.responbean.QueryCourseSubjectsListBean;
import com.dordano.app.res.QueryCourseDetailsRes;
import com.dordano.app.res.QueryCourseSubjectsListRes;
import com.dordano.app.utils.AppStartImageDialog;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;

import java.util.List;

/**
 * 课堂详情
 */
public class KeTangDetialActivity extends BaseListActivity {


    @BindView(id = R.id.listview_refresh_title)
    private TitleBarView listview_refresh_title;// 标题
    /**
     * Wait dialog shown when the details request starts and dismissed in dataFinish; each onStart
     * replaces it with a new one.
     */
    private Dialog waitDialog;
    /**
     * Course id taken from the intent extra and sent with both the details request and every page
     * request.
     */
    private String kecheng_id = "";

    /**
     * Last successful details reply. It stays null until one arrives, which is how dataFailuer
     * decides whether to close the screen; the header button reads its course id and button value.
     */
    private QueryCourseDetailsBean resultData;
//课程id
    public static final String KECHENG_ID = "kecheng_id";

    /**
     * Header views found in getHeadView and filled in getServerTop's success handler.
     */
    private TextView ketang_xiaojie_title;
    private TextView ketang_xiaojie_content;
    private TextView ketang_xiaojie_button;
    private TextView ketang_xiaojie_seekbar_value;

    @Override
     public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_listview_test);
        // The course id is read here, before any request is made, so the starting intent must
        // carry extras holding this key.
        kecheng_id = getIntent().getExtras().getString(KECHENG_ID);
         LogUtil.info(LogUtil.TAG, KeTangDetialActivity.class + " 收到的课程id  "+kecheng_id);
    }


    @Override
    public void initView() {

        super.initView();
        listview_refresh_title.setTitleBackFinshActivity(this);
        listview_refresh_title.setTitleStr("课程详情");
        mErrorLayout.setNoDataImg(R.drawable.wubaogao);
        mErrorLayout.setNoDataContent("还没有课堂哦");
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.info(LogUtil.TAG, KeTangDetialActivity.class + "  点击了第几个 : " + position);
                // List position 0 is not a section, so it is ignored, and later positions are
                // shifted down by one to index the adapter: tapping position 3 opens adapter item
                // 2.
                if (position!=0){

                    QueryCourseSubjectsListBean customerSchoolRoomsListBean = (QueryCourseSubjectsListBean) mAdapter.getItem((position - 1));
                    if (customerSchoolRoomsListBean != null) {
                        UIHelper.showKeTangKeChengDetialActivityB(KeTangDetialActivity.this, customerSchoolRoomsListBean.getCourseId(), customerSchoolRoomsListBean.getCourseSubjectsId());
                    }

                }


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the details request in onStart rather than initView reloads the header,
        // including the completed count, each time the screen comes back into view.
        getServerTop();
    }


    /**
     * 获取课程详情
     */
    private void getServerTop() {
        waitDialog = ConfigDialogManager.showWaitDialog(KeTangDetialActivity.this, "加载中...");
        // Without a logged-in user, an empty customer id is sent.
        String customerId = UserManageUtil.getLoginUser(this) != null ? UserManageUtil.getLoginUser(this).getUserId() : "";
        MyAPI.queryCourseDetails(kecheng_id, customerId, new ApiCallback() {
            @Override
            public void dataSuccess(String result) {


                QueryCourseDetailsRes queryCourseDetailsRes = ServerDataDeal.decryptDataAndDeal(KeTangDetialActivity.this, result, QueryCourseDetailsRes.class);
                // A reply that decryptDataAndDeal returns as null, or one without result data,
                // closes the screen.
                if (queryCourseDetailsRes != null && queryCourseDetailsRes.getResultData() != null) {
                    resultData = queryCourseDetailsRes.getResultData();

                    ketang_xiaojie_title.setText(queryCourseDetailsRes.getResultData().getCourseInfo().getTitle());
                    ketang_xiaojie_button.setText(queryCourseDetailsRes.getResultData().getButtonText());
                    // The button text chosen by the server picks the header style: "马上学习" gives a
                    // blue button and hides the progress line, while any other text gives an
                    // orange button and shows how many sections are done.
                    if (queryCourseDetailsRes.getResultData().getButtonText().equals("马上学习")) {
                        ketang_xiaojie_content.setText("共" + queryCourseDetailsRes.getResultData().getCourseInfo().getTotalSection() + "节  ");
                        ketang_xiaojie_button.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei));
                        ketang_xiaojie_seekbar_value.setVisibility(View.GONE);

                    } else {
                        ketang_xiaojie_content.setText("共" + queryCourseDetailsRes.getResultData().getCourseInfo().getTotalSection() + "节 | ");
                        ketang_xiaojie_button.setBackground(getResources().getDrawable(R.drawable.round_corners_orange_nei));
                        ketang_xiaojie_seekbar_value.setVisibility(View.VISIBLE);
                        ketang_xiaojie_seekbar_value.setText("已完成  " + queryCourseDetailsRes.getResultData().getCourseInfo().getStudyNum() + " 节");

                        // A dialog pops up only when the event planning type is "1" and course
                        // authorization is "N". It shows for a study count of exactly "5" or "8"
                        // by string match, or for any count above 9 after StringUtils.toInt, which
                        // passes "10" plus the course id: a count of 12 shows the "10" dialog,
                        // while 6 or 9 shows nothing.
                        if (queryCourseDetailsRes.getResultData().getCourseInfo().getEventPlanningType().equals("1")
                                &&
                                resultData.getIsCoursesAuth().equals("N")) {
                            if (queryCourseDetailsRes.getResultData().getCourseInfo().getStudyNum().equals("5")) {
                                AppStartImageDialog appStartImageDialog = new AppStartImageDialog(KeTangDetialActivity.this, "5");
                                appStartImageDialog.show();
                            } else if (queryCourseDetailsRes.getResultData().getCourseInfo().getStudyNum().equals("8")) {
                                AppStartImageDialog appStartImageDialog = new AppStartImageDialog(KeTangDetialActivity.this, "8");
                                appStartImageDialog.show();
                            } else if (StringUtils.toInt(queryCourseDetailsRes.getResultData().getCourseInfo().getStudyNum()) > 9) {
                                AppStartImageDialog appStartImageDialog = new AppStartImageDialog(KeTangDetialActivity.this, "10", kecheng_id);
                                appStartImageDialog.show();
                            }
                        }
                    }

                } else {
                    finish();
                }
            }

            // Failure shows the error and, with no details loaded yet, closes the screen; the wait
            // dialog is still closed in dataFinish.
            public void dataFailuer(int errno, String errmsg) {
                Toast.makeText(KeTangDetialActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                if (resultData == null) {
                    finish();
                }
            }

            public void dataFinish() {
                waitDialog.dismiss();
            }
        });

    }


    @Override
    public View getHeadView() {

        // Inflated without a parent; the four text views are kept in fields so getServerTop can
        // fill them once the details arrive.
        View head_inflate = LayoutInflater.from(this).inflate(R.layout.ketang_xiaojie_top, null);
        ketang_xiaojie_title = (TextView) head_inflate.findViewById(R.id.ketang_xiaojie_title);
        ketang_xiaojie_content = (TextView) head_inflate.findViewById(R.id.ketang_xiaojie_content);
        ketang_xiaojie_button = (TextView) head_inflate.findViewById(R.id.ketang_xiaojie_button);
        ketang_xiaojie_seekbar_value = (TextView) head_inflate.findViewById(R.id.ketang_xiaojie_seekbar_value);
        ketang_xiaojie_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch follows the button's current text, whatever getServerTop last set.
                // "马上学习" opens adapter item 0, the first section; any other text opens the section
                // id the server sent as the button value, together with the course id from
                // resultData.
                if (ketang_xiaojie_button.getText().toString().equals("马上学习")) {
                    QueryCourseSubjectsListBean customerSchoolRoomsListBean = (QueryCourseSubjectsListBean) mAdapter.getItem(0);
                    if (customerSchoolRoomsListBean != null) {
                        UIHelper.showKeTangKeChengDetialActivityB(KeTangDetialActivity.this, customerSchoolRoomsListBean.getCourseId(), customerSchoolRoomsListBean.getCourseSubjectsId());
                    }

                }else {
                    UIHelper.showKeTangKeChengDetialActivityB(KeTangDetialActivity.this, resultData.getCourseInfo().getCourseId(), resultData.getButtonVal());
                }


            }
        });
        return head_inflate;
    }

    @Override
    protected ListBaseAdapter getmAdapter() {

        KeTangXiaoJieAdapter myInformationAdapter = new KeTangXiaoJieAdapter(this);
        // Turns off the adapter's no-more footer for this list.
        myInformationAdapter.isShowNoMoreView(false);

        return myInformationAdapter;
    }


    @Override
    protected void requestData() {
        super.requestData();

        // The page number is sent as a string, so page 2 goes as "2"; the reply goes to
        // responseHandler, a field inherited from BaseListActivity.
        MyAPI.queryCourseSubjectsList(kecheng_id, mCurrentPage + "", responseHandler);


    }

    @Override
    protected List parseList(String data) {

        // Decrypts one page reply and returns its section list as the items for that page.
        QueryCourseSubjectsListRes queryCourseSubjectsListRes = ServerDataDeal.decryptDataAndDeal(KeTangDetialActivity.this, data, QueryCourseSubjectsListRes.class);
        LogUtil.info(LogUtil.TAG, JinZhangMiXiJActivity.class + "  分页返回  条数    " + queryCourseSubjectsListRes.getResultData().getCourseSubjectsList().size());
        return queryCourseSubjectsListRes.getResultData().getCourseSubjectsList();
    }


}
