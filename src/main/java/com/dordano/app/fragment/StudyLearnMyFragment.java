/*
 * Shows a logged-in user's learning page: a header of study stats and card-collection progress
 * above a paged list of purchased courses. When there is no logged-in user it shows a login panel
 * instead. On first load it tries the disk cache through CacheUtil, and goes to the server only if
 * both cached parts are present or not. A refresh runs requestData, which fills the header and
 * then chains into requestListData for the course page given by page. Both paths end in
 * fillUIList, which merges the staged rows in newList into the adapter's list. A LoginEvent from
 * EventBus resets paging and reloads from the start.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.MainActivity;
import com.dordano.app.R;
import com.dordano.app.adapter.StudyLearnMyAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.LoginEvent;
import com.dordano.app.interf.FragmentLifecycle;
import com.dordano.app.res.StudyLearnMyCourseListRes;
import com.dordano.app.res.StudyLearnMyInforForCourseRes;
import com.dordano.app.res.StudyLearnMyRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.utils.XRecyclerView;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.CacheUtil;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StudyLearnMyFragment extends BaseFragment implements FragmentLifecycle {

    private LinearLayout ll_login;
    private ImageView iv_login;
    private XRecyclerView rlv;
    private View view_head;
    private StudyLearnMyAdapter adapter;
    /**
     * Backing list shared with the adapter; fillUIList is the only place that changes it after
     * creation.
     */
    private List<StudyLearnMyRes.MyListBean> list;
    /**
     * Staging buffer: fillUI may add a RIFA row and fillUIList adds course rows, then fillUIList
     * moves them into list and empties it.
     */
    private List<StudyLearnMyRes.MyListBean> newList;
    private TextView tv_learn_days;
    private TextView tv_learn_courses;
    private TextView tv_learn_red_pack;
    private TextView tv_learn_today;
    private TextView tv_learn_all_right;
    private TextView tv_learn_all;
    private static  onSelectFragmentListener listener;
    private TextView tv_learn_time;
    private TextView tv_learn_time_text;
    private TextView tv_learn_time_min;
    private TextView tv_learn_time_min_text;
    private TextView tv_learn_all_card;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy; EventBus delivers LoginEvent to
        // onEvent only while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_study_learn_my, null);
        rlv = (XRecyclerView) view.findViewById(R.id.rlv_fragment);
        ll_login = (LinearLayout) view.findViewById(R.id.ll_login);
        iv_login = (ImageView) view.findViewById(R.id.iv_login);
        return view;
    }
    /**
     * 已购课程缓存,追加模式
     */
    private String alread_cache= "lcs_alread_buy_cache";
    /**
     * RIFA 已购课程缓存
     */
    private String alread_rifa_cache= "lcs_rifi_buy_cache";
    @Override
    public void initView(View view) {
        super.initView(view);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_view_study_learn_my, null);
        emptyView.findViewById(R.id.tv_join).setOnClickListener(this);
        // Shown by the XRecyclerView when the adapter has no rows; its tv_join button is routed
        // through widgetClick.
        rlv.setEmptyView(emptyView);
        view_head = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_view_study_learn_my, null);
        tv_learn_days = (TextView) view_head.findViewById(R.id.tv_learn_days);
        tv_learn_courses = (TextView) view_head.findViewById(R.id.tv_learn_courses);
        tv_learn_red_pack = (TextView) view_head.findViewById(R.id.tv_learn_red_pack);
        tv_learn_today = (TextView) view_head.findViewById(R.id.tv_learn_today);
        tv_learn_all_right = (TextView) view_head.findViewById(R.id.tv_learn_all_right);
        tv_learn_all = (TextView) view_head.findViewById(R.id.tv_learn_all);
        tv_learn_time = (TextView) view_head.findViewById(R.id.tv_learn_time);
        tv_learn_time_text = (TextView) view_head.findViewById(R.id.tv_learn_time_text);
        tv_learn_time_min = (TextView) view_head.findViewById(R.id.tv_learn_time_min);
        tv_learn_time_min_text = (TextView) view_head.findViewById(R.id.tv_learn_time_min_text);
        tv_learn_all_card = (TextView) view_head.findViewById(R.id.tv_learn_all_card);
        tv_learn_all_card.setOnClickListener(this);

        // The header holds every stat TextView, so fillUI can update it without touching adapter
        // rows.
        rlv.addHeaderView(view_head);
        rlv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                User userInfor = UserManageUtil.getLoginUser(getActivity());
                if (userInfor!=null){
                    if (NetworkUtil.isNetworkAvailable(getActivity())){
                        //有网络
                        page=0;
                        requestData(userInfor);
                    }else{
                        //没有网络
                        ToastUtils.showLongToast(getActivity(),"没有可用的网络");
                        // With no network, no request is made, so the spinner has to be stopped
                        // here.
                        rlv.setRefreshing(false);
                    }
                }else{
                    rlv.setRefreshing(false);
                }

            }

            @Override
            public void onLoadMore() {
                User userInfor = UserManageUtil.getLoginUser(getActivity());
                if (userInfor!=null){
                    if (NetworkUtil.isNetworkAvailable(getActivity())){
                        //有网络
                        page++;
                        // Load-more fetches only the course list; the header from the earlier
                        // requestData call stays as it is.
                        requestListData(userInfor);
                    }else{
                        //没有网络
                        ToastUtils.showLongToast(getActivity(),"没有可用的网络");
                    }
                }else{
                    // Without a user there is nothing to load, so the pending refresh or load-more
                    // indicator is stopped.
                    rlv.setRefreshing(false);
                }

            }
        });
        iv_login.setOnClickListener(this);
    }


    @Override
    public void myInitData() {
        super.myInitData();
        list = new ArrayList();
        newList = new ArrayList();
        adapter = new StudyLearnMyAdapter(getActivity(),list);
        // The adapter is attached before getServerData, so cached or fetched rows appear as soon
        // as notifyDataSetChanged runs.
        rlv.verticalLayoutManager().setAdapter(adapter);
        getServerData();
    }

    /**
     * 分页
     */
    private int page=0;
    /**
     * 获取服务器数据
     */
    private void getServerData() {
        User userInfor = UserManageUtil.getLoginUser(getActivity());
        // Returns early when the views are not bound yet, which can happen because onEvent can
        // call this before inflaterView has run.
        if (rlv==null|ll_login==null){
            return;
        }
        if (userInfor==null){
            rlv.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
            // Hides the empty view as well, so it does not show behind the login panel.
            rlv.getRecyclerView().setEmptyViewGone();
        }else{
            rlv.setVisibility(View.VISIBLE);
            ll_login.setVisibility(View.GONE);
             //取缓存数据
           studyLearnMyInforForCourseRes = (StudyLearnMyInforForCourseRes) CacheUtil.get(getActivity()).getAsObject(alread_rifa_cache);
            // Course pages are cached under the base key plus the page number, e.g. page 0 reads
            // "lcs_alread_buy_cache0".
            StudyLearnMyCourseListRes courseListRes = (StudyLearnMyCourseListRes) CacheUtil.get(getActivity()).getAsObject(alread_cache+page);
            // Both the header and the course page must be cached to skip the network; if either is
            // missing, requestData fetches both again.
            if (studyLearnMyInforForCourseRes!=null&&courseListRes!=null){
                fillUI();
                fillUIList(courseListRes);
            }else{
                requestData(userInfor);
            }
        }
    }
    /**
     * Header data, set from the cache in getServerData or from the server in requestData; fillUI
     * reads it and relies on getResultData being non-null.
     */
    private StudyLearnMyInforForCourseRes studyLearnMyInforForCourseRes;

    private void requestData(final User userInfor) {
        MyAPI.queryCourseUserHome(userInfor.getUserId(), userInfor.getUserPhone(), new ApiCallback() {
            @Override
            public void dataSuccess(String json) {
                studyLearnMyInforForCourseRes = ServerDataDeal.decryptDataAndDeal(getActivity(), json, StudyLearnMyInforForCourseRes.class);
                if (studyLearnMyInforForCourseRes!=null&&studyLearnMyInforForCourseRes.getResultData()!=null){
                    // Only responses with non-null resultData are cached, so a cached header
                    // always has the resultData that fillUI needs.
                    CacheUtil.get(getActivity()).put(alread_rifa_cache,studyLearnMyInforForCourseRes);
                    fillUI();
                    // The course list is requested only after the header succeeds, so any RIFA row
                    // from fillUI is already in newList when fillUIList merges.
                    requestListData(userInfor);
                }else{
                    ToastUtils.showLongToast(getActivity(),"数据有误");
                    // On a bad response the chain stops here, so the refresh indicator is closed
                    // here rather than in requestListData.
                    rlv.refreshComlete();
                }
            }

            @Override
            public void dataFailuer(int code, String msg) {
                // Failure ends the chain as well, since requestListData is never reached.
                rlv.refreshComlete();
            }

            @Override
            public void dataFinish() {

            }
        });
    }

    private void fillUI() {
        // An "N" login flag from the server clears the local login and switches to the login
        // panel, leaving the stats untouched.
        if (studyLearnMyInforForCourseRes.getResultData().getIsLogin().equals("N")){
            UserManageUtil.loginUserExit(getActivity());
            rlv.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
            rlv.getRecyclerView().setEmptyViewGone();
        }else{
            tv_learn_courses.setText(studyLearnMyInforForCourseRes.getResultData().getPitchNumber());
            tv_learn_days.setText(studyLearnMyInforForCourseRes.getResultData().getStudyDays());
            tv_learn_red_pack.setText(studyLearnMyInforForCourseRes.getResultData().getMoneyDaySum());
            // A RIFA row is staged only when the server returns at least one RIFA course; it
            // carries the whole header result for the adapter to render.
            if (studyLearnMyInforForCourseRes.getResultData().getListCourseRIFA()!=null&&studyLearnMyInforForCourseRes.getResultData().getListCourseRIFA().size()>0){
                StudyLearnMyRes.MyListBean myListBean = new StudyLearnMyRes.MyListBean();
                myListBean.setType(StudyLearnMyAdapter.ITEM_TYPE.ITEM_TYPE_RIFA.ordinal());
                myListBean.setInforRes(studyLearnMyInforForCourseRes.getResultData());
                newList.add(myListBean);
            }
            tv_learn_all.setText(studyLearnMyInforForCourseRes.getResultData().getCardCount()+"/30");
            // Cards still needed out of 30, e.g. a card count of "12" gives 18, shown in orange in
            // the next message.
            int less = 30 - StringUtils.toInt(studyLearnMyInforForCourseRes.getResultData().getCardCount());

            // Three cases by prize flag and count: prize "N" under 30 cards shows how many are
            // left; prize "N" at exactly "30" shows a clickable message that opens the card page;
            // prize "Y" shows that the prize is already won. Any other flag leaves the text
            // unchanged.
            if (studyLearnMyInforForCourseRes.getResultData().getCardPrize().equals("N")&&!studyLearnMyInforForCourseRes.getResultData().getCardCount().equals("30")){
                String text = "还差<font color=\"#FF9600\">"+less+"</font>张卡片即可赢得终级大奖";
                tv_learn_all_right.setText(Html.fromHtml(text));
            }else if (studyLearnMyInforForCourseRes.getResultData().getCardPrize().equals("N")&&studyLearnMyInforForCourseRes.getResultData().getCardCount().equals("30")){
                tv_learn_all_right.setText("恭喜你已集齐所有学习卡，去兑换奖品吧");
                tv_learn_all_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.showMyCardCityActivity(getActivity());
                    }
                });
            }else if (studyLearnMyInforForCourseRes.getResultData().getCardPrize().equals("Y")){
                tv_learn_all_right.setText("恭喜你已获得该期奖品");
            }
            if (studyLearnMyInforForCourseRes.getResultData().getCardCount().equals("30")){
                tv_learn_today.setText("你已经集齐所有卡片");

            }

            // Called for every count, including 30, after the line above, and passes the card name
            // to Uitl for tv_learn_today.
            Uitl.getInstance().getHomeShowText(getActivity(), tv_learn_today, studyLearnMyInforForCourseRes.getResultData().getCardName());

            // Study-time texts for today are filled by Uitl from its own data, not from the header
            // response.
            Uitl.getInstance().getHomeToDayStudyText(getActivity(),tv_learn_time,tv_learn_time_text,tv_learn_time_min,tv_learn_time_min_text);
        }
    }

    /**
     * Turns one page of courses into audio rows, merges all staged rows into the adapter list, and
     * keeps the RIFA row last.
     */
    private void fillUIList(StudyLearnMyCourseListRes courseListRes) {
        if (courseListRes!=null&&courseListRes.getResultData()!=null&&courseListRes.getResultData().getCourseList()!=null){
            List<StudyLearnMyCourseListRes.ResultDataBean.CourseListBean> courseList = courseListRes.getResultData().getCourseList();
            for (StudyLearnMyCourseListRes.ResultDataBean.CourseListBean bean : courseList) {
                StudyLearnMyRes.MyListBean myListBeann = new StudyLearnMyRes.MyListBean();
                myListBeann.setType(StudyLearnMyAdapter.ITEM_TYPE.ITEM_TYPE_AUDIO.ordinal());
                myListBeann.setListBean(bean);
                newList.add(myListBeann);
            }
            // An empty page turns off load-more; a non-empty page turns it back on.
            if (courseList.size()==0){
                rlv.setCanLoadMore(false);
            }else{
                rlv.setCanLoadMore(true);

            }
            // Pages hold up to 20 courses, so a short page is the last one; e.g. 7 courses shows
            // the end message, while exactly 20 leaves load-more open.
            if (courseList.size()<20){
                rlv.loadMoreNoData("已经全部加载完");
            }
        }
        // Page 0 replaces the list; later pages append to it.
        if ( page == 0) {
            list.clear();
        }
        list.addAll(newList);
        // Moves the first RIFA row to the end, e.g. [RIFA, A, B] becomes [A, B, RIFA]; when page 1
        // appends C it becomes [A, B, RIFA, C] and then [A, B, C, RIFA].
        for (int i = 0; i < list.size(); i++) {
            StudyLearnMyRes.MyListBean myListBeann = list.get(i);
            if (myListBeann.getType()==StudyLearnMyAdapter.ITEM_TYPE.ITEM_TYPE_RIFA.ordinal()){
                list.remove(i);
                list.add(myListBeann);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        // Emptied after the merge so the same staged rows are not added again by the next page.
        newList.clear();
    }

    private void requestListData(final User userInfor) {

        MyAPI.queryHomeCourseList(userInfor.getUserId(), page + "", userInfor.getUserPhone(), new ApiCallback() {
            @Override
            public void dataSuccess(String json) {
                StudyLearnMyCourseListRes courseListRes = ServerDataDeal.decryptDataAndDeal(getActivity(), json, StudyLearnMyCourseListRes.class);
                //添加缓存
                CacheUtil.get(getActivity()).put(alread_cache+page,courseListRes);
                fillUIList(courseListRes);
            }
            @Override
            public void dataFinish() {
                // Runs once the request ends, stopping the refresh or load-more indicator for this
                // step of the chain.
                rlv.refreshComlete();
            }

            @Override
            public void dataFailuer(int code, String msg) {
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page; page never goes below 0.
                if (page > 0) {
                    page--;
                }
            }
        });
    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.iv_login:
                UIHelper.showLogin(getActivity());
                break;
            case R.id.tv_join:
                // Switches the main tab host to the tab at index 1.
                MainActivity.mTabHost.setCurrentTab(1);
                break;
            case R.id.tv_learn_all_card:
                UIHelper.showMyCardCityActivity(getActivity());
                break;
        }
    }

    @Override
    public void onPauseFragment() {
        LogUtil.info(LogUtil.TAG, "onPauseFragment");
    }

    @Override
    public void onResumeFragment() {
        LogUtil.info(LogUtil.TAG, "onResumeFragment");
    }

    /**
     * Called by EventBus for each posted LoginEvent; resetting page first makes getServerData read
     * the first cached page and fillUIList replace the list.
     */
    public void onEvent(LoginEvent event){
        page = 0;
        getServerData();
    }

    /**
     * A single no-argument callback; the static listener field is typed with it.
     */
    public interface onSelectFragmentListener{
        /**
         * 回调fragment
         */
        public void onSelectFragment();
    }
}
