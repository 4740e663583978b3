/*
 * Builds the "selected" course home page from one server call. The response lists page modules,
 * each with a sort value and a name. requestData sorts the modules by that value and turns each
 * known name into a typed list row for StudyLearnSelectedAdapter. A module becomes a row only when
 * its course list is non-empty, except "免费听听", which is always added. The data reloads on
 * pull-to-refresh and each time onResumeFragment is called; there is no paging.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.adapter.StudyLearnSelectedAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.StudyLearnSelectedBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.interf.FragmentLifecycle;
import com.dordano.app.res.StudyLearnSelectRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.IRecycleView;
import com.cp.mylibrary.api.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 精选
 */
public class StudyLearnSelectedFragment extends BaseFragment implements FragmentLifecycle{

    /**
     * Pull-to-refresh list view; load-more is left empty because all the data comes in one
     * response.
     */
    private IRecycleView rlv;
    /**
     * Backing list shared with the adapter; requestData clears and rebuilds it on each successful
     * response.
     */
    private List<StudyLearnSelectedBean> list;
    private StudyLearnSelectedAdapter adapter;

    public StudyLearnSelectedFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument Bundle, so getArguments returns a non-null Bundle for instances
     * made here.
     */
    public static StudyLearnSelectedFragment newInstance() {
        StudyLearnSelectedFragment fragment = new StudyLearnSelectedFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_study_learn_selected, null);
        rlv = (IRecycleView) view.findViewById(R.id.rlv_fragment);
        return view;
    }

    @Override
    public void myInitData() {
        super.myInitData();
        list = new ArrayList<>();
        adapter = new StudyLearnSelectedAdapter(getActivity(),list);
        rlv.verticalLayoutManager().setAdapter(adapter);
        // Refresh runs the same full reload as the first load.
        rlv.setOnIRecycleListener(new IRecycleView.OnIRecycleListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        requestData();
    }
    /**
     * Loads the home modules, sending empty user id and phone when no user is logged in, so the
     * page also works logged out.
     */
    private void requestData() {
        String userId="";
        String userPhone="";
        User userInfor = UserManageUtil.getLoginUser(getActivity());
        if (userInfor!=null){
            userId = userInfor.getUserId();
            userPhone = userInfor.getUserPhone();
        }
        //选课
        if (list!=null){
            MyAPI.queryCoursesHome( userId,userPhone,new ApiCallback() {
                @Override
                public void dataSuccess(String json) {
                    StudyLearnSelectRes selectRes = ServerDataDeal.decryptDataAndDeal(getActivity(), json, StudyLearnSelectRes.class);
                    // The list is cleared only after a usable response, so a failed or empty reply
                    // leaves the current rows on screen.
                    if (selectRes!=null&&selectRes.getResultData()!=null&&selectRes.getResultData().getHomePageManage()!=null){
                        list.clear();
                        List<StudyLearnSelectRes.ResultDataBean.HomePageManageBean> homePageManage = selectRes.getResultData().getHomePageManage();

                        //按 sort 排序
                        for (int i = 0; i < homePageManage.size()-1; i++) {//外循环是循环的次数
                            for (int j = i+1; j < homePageManage.size(); j++) {//内循环是 外循环一次比较的次数
                                int first = Integer.parseInt(homePageManage.get(i).getSort());
                                int second = Integer.parseInt(homePageManage.get(j).getSort());
                                if(first>second){
                                    StudyLearnSelectRes .ResultDataBean. HomePageManageBean temp = homePageManage.get(i);
                                    homePageManage.set(i, homePageManage.get(j));
                                    homePageManage.set(j, temp);
                                }
                            }
                        }
                        // Module order in the list follows the sorted order; module names not
                        // matched below are skipped, so the server can hide a module by leaving it
                        // out or renaming it.
                        for (int i = 0; i < homePageManage.size(); i++) {
                            String s = homePageManage.get(i).getModuleName();
                            if (s.equals("免费听听")){
                                StudyLearnSelectedBean selectedBean = new StudyLearnSelectedBean();
                                selectedBean.setTag(s);
                                // Added whatever the response's course lists hold; every row
                                // carries the whole resultData, and the adapter uses the type to
                                // pick a layout.
                                selectedBean.setType(StudyLearnSelectedAdapter.ITEM_TYPE.ITEM_TYPE_TOPIC.ordinal());
                                selectedBean.setDataBean(selectRes.getResultData());
                                list.add(selectedBean);
                            }else if (s.equals("RIFA")){
                                // The RIFA row has its own type and is added only when the RIFA
                                // course list is non-empty.
                                if (selectRes.getResultData().getListCourseRIFA()!=null&&selectRes.getResultData().getListCourseRIFA().size()>0){
                                    StudyLearnSelectedBean selectedBean = new StudyLearnSelectedBean();
                                    selectedBean.setTag(s);
                                    selectedBean.setType(StudyLearnSelectedAdapter.ITEM_TYPE.ITEM_TYPE_RIFA.ordinal());
                                    selectedBean.setDataBean(selectRes.getResultData());
                                    list.add(selectedBean);
                                }
                            }else if (s.equals("险商")){
                                if (selectRes.getResultData().getCoursesList1()!=null&&selectRes.getResultData().getCoursesList1().size()>0){
                                    StudyLearnSelectedBean selectedBean = new StudyLearnSelectedBean();
                                    selectedBean.setTag(s);
                                    // The six business-style modules share ITEM_TYPE_BUSINESS, and
                                    // each is checked against its own numbered course list (1 to
                                    // 6). The tag keeps the module name so the adapter can tell
                                    // which list to show.
                                    selectedBean.setType(StudyLearnSelectedAdapter.ITEM_TYPE.ITEM_TYPE_BUSINESS.ordinal());
                                    selectedBean.setDataBean(selectRes.getResultData());
                                    list.add(selectedBean);
                                }
                            }  else if (s.equals("财商")){
                                if (selectRes.getResultData().getCoursesList2()!=null&&selectRes.getResultData().getCoursesList2().size()>0){
                                    StudyLearnSelectedBean selectedBean = new StudyLearnSelectedBean();
                                    selectedBean.setTag(s);
                                    selectedBean.setType(StudyLearnSelectedAdapter.ITEM_TYPE.ITEM_TYPE_BUSINESS.ordinal());
                                    selectedBean.setDataBean(selectRes.getResultData());
                                    list.add(selectedBean);
                                }
                            } else if (s.equals("法商")){
                                if (selectRes.getResultData().getCoursesList3()!=null&&selectRes.getResultData().getCoursesList3().size()>0){
                                    StudyLearnSelectedBean selectedBean = new StudyLearnSelectedBean();
                                    selectedBean.setTag(s);
                                    selectedBean.setType(StudyLearnSelectedAdapter.ITEM_TYPE.ITEM_TYPE_BUSINESS.ordinal());
                                    selectedBean.setDataBean(selectRes.getResultData());
                                    list.add(selectedBean);
                                }
                            } else if (s.equals("税商")){
                                if (selectRes.getResultData().getCoursesList4()!=null&&selectRes.getResultData().getCoursesList4().size()>0){
                                    StudyLearnSelectedBean selectedBean = new StudyLearnSelectedBean();
                                    selectedBean.setTag(s);
                                    selectedBean.setType(StudyLearnSelectedAdapter.ITEM_TYPE.ITEM_TYPE_BUSINESS.ordinal());
                                    selectedBean.setDataBean(selectRes.getResultData());
                                    list.add(selectedBean);
                                }
                            } else if (s.equals("健商")){
                                if (selectRes.getResultData().getCoursesList5()!=null&&selectRes.getResultData().getCoursesList5().size()>0){
                                    if (selectRes.getResultData().getCoursesList5()!=null&&selectRes.getResultData().getCoursesList5().size()>0){
                                        StudyLearnSelectedBean selectedBean = new StudyLearnSelectedBean();
                                        selectedBean.setTag(s);
                                        selectedBean.setType(StudyLearnSelectedAdapter.ITEM_TYPE.ITEM_TYPE_BUSINESS.ordinal());
                                        selectedBean.setDataBean(selectRes.getResultData());
                                        list.add(selectedBean);
                                    }
                                }
                            } else if (s.equals("职场技能提升")){
                                if (selectRes.getResultData().getCoursesList6()!=null&&selectRes.getResultData().getCoursesList6().size()>0){
                                    StudyLearnSelectedBean selectedBean = new StudyLearnSelectedBean();
                                    selectedBean.setTag(s);
                                    selectedBean.setType(StudyLearnSelectedAdapter.ITEM_TYPE.ITEM_TYPE_BUSINESS.ordinal());
                                    selectedBean.setDataBean(selectRes.getResultData());
                                    list.add(selectedBean);
                                }
                            }
                        }
                        // A single refresh after all rows are built, so the list is never drawn
                        // half-built.
                        adapter.notifyDataSetChanged();
                    }
                }

                // On failure the previous rows stay, and dataFinish still stops the refresh
                // indicator.
                @Override
                public void dataFailuer(int code, String msg) {

                }

                @Override
                public void dataFinish() {
                    // Runs on success and failure alike, so the pull-to-refresh spinner always
                    // stops.
                    rlv.refreshComlete();
                }
            });
        }
    }

    @Override
    public void onPauseFragment() {

    }
    @Override
    public void onResumeFragment() {
        // Every resume triggers a full reload, so data changed on other screens shows up on
        // return.
        requestData();
    }
}
