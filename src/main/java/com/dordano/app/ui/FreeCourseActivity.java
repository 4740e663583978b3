/*
 * Free-course list screen, built as a fragment on BaseListFragment. On setup, getDataServer
 * fetches the featured courses once and groups them three per page for a VoiceCycleViewPager
 * banner. The banner container's height is set before the pages are handed to VoiceInitUtil. Below
 * the banner, the base class drives a paged grid: requestData asks listFreeCoursesAll for
 * currentPage with the shared mHandler, and parseList turns each reply into items. Tapping an item
 * opens that course's free-listen list. userID is read once in initView and used by both requests;
 * it stays empty for a guest.
 */
package com.dordano.app.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dordano.app.R;
import com.dordano.app.adapter.FreeListCoursesRecyclerAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.bean.responbean.VoiceViewPagerBean;
import com.dordano.app.bean.responbean.VoiceViewPagerListBean;
import com.dordano.app.res.ListFreeCoursesAllRes;
import com.dordano.app.res.ListFreeCoursesChoicenessRes;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.utils.VoiceInitUtil;
import com.dordano.app.views.VoiceCycleViewPager;
import com.cp.mylibrary.adapter.RecyclerBaseAdapter;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.base.BaseListFragment;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.dialog.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class FreeCourseActivity extends BaseListFragment {
    private VoiceCycleViewPager free_course_fragment_home_viewpager_content;
    private FrameLayout free_course_fragment_top_banner_rel;
    private WaitDialog waitDialog;
    private String userID = "";
    public static FreeCourseActivity newInstance(String param1) {
        FreeCourseActivity freeCourseActivity = new FreeCourseActivity();
        FragmentMangagerUitl.getInstance().pushFragment(freeCourseActivity);
        return freeCourseActivity;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_free_course, container, false);
        return v;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        free_course_fragment_top_banner_rel = (FrameLayout) view.findViewById(R.id.free_course_fragment_top_banner_rel);
        // A guest has no user, so userID stays "" and both requests are sent with it.
        User user = UserManageUtil.getLoginUser(getActivity());
        if (user != null) {
            userID = user.getUserId();
        }
        getDataServer();
        // mAdapter comes from the base class via getRecyclerAdapter. Passing this routes item taps
        // to onItemClick below.
        mAdapter.setOnItemClickListener(this);
    }

    private void getDataServer() {
        waitDialog = ConfigDialogManager.showLoadingDialog(getActivity(), "加载中...");
        waitDialog.show();
        MyAPI.listFreeCoursesChoiceness(userID, new ApiCallback() {
            @Override
            public void dataSuccess(String response) {
                ListFreeCoursesChoicenessRes listFreeCoursesChoicenessRes = ServerDataDeal.decryptDataAndDeal(getActivity(), response, ListFreeCoursesChoicenessRes.class);
                List<VoiceViewPagerListBean> voiceViewPagerBeans = new ArrayList();
                List<VoiceViewPagerBean> voiceViewPagerBeans1 = listFreeCoursesChoicenessRes.getResultData().getListFreeCourses();
                int pageSize = 3;
                int pageSizeNow = 0;
                int viewPageSize = 0;
                // The page count is the item count divided by 3, rounded up. For example, 7
                // courses give 7 % 3 = 1, so 7 / 3 + 1 = 3 pages; 6 courses give exactly 2; an
                // empty list gives 0 pages.
                if (voiceViewPagerBeans1.size() % pageSize > 0) {
                    // 页面数
                    viewPageSize = (voiceViewPagerBeans1.size() / pageSize) + 1;
                } else {
                    // 页面数
                    viewPageSize = voiceViewPagerBeans1.size() / pageSize;
                }
                for (int k = 0; k < viewPageSize; k++) {
                    VoiceViewPagerListBean voiceViewPagerBean = new VoiceViewPagerListBean();
                    // Page k takes indices k*3 to k*3+2. With 7 courses, page 2 takes index 6;
                    // pageSizeNow then reaches 7 and the loop stops before reading index 7.
                    for (int i = 0; i < pageSize; i++) {
                        VoiceViewPagerBean voiceViewPagerBean1;
                        // Both branches compute the same index, since k*pageSize is 0 on the first
                        // page.
                        if (k == 0) {
                            voiceViewPagerBean1 = voiceViewPagerBeans1.get(i);
                        } else {
                            voiceViewPagerBean1 = voiceViewPagerBeans1.get(k * pageSize + i);
                        }
                        // A null entry ends the current page early without counting toward
                        // pageSizeNow.
                        if (voiceViewPagerBean1 == null)
                            break;
                        pageSizeNow++;
                        voiceViewPagerBean.getBeanList().add(voiceViewPagerBean1);
                        if (pageSizeNow == voiceViewPagerBeans1.size()) {
                            break;
                        }
                    }
                    voiceViewPagerBeans.add(voiceViewPagerBean);
                }
                // The banner is a fragment looked up in the activity's platform FragmentManager,
                // not the support one.
                free_course_fragment_home_viewpager_content = (VoiceCycleViewPager) getActivity().getFragmentManager().findFragmentById(R.id.free_course_fragment_home_viewpager_content);
                int tuiJianHeight = Uitl.getTuiJianBannerHeight(750, 350);
                // The cast requires the banner container's parent to be a LinearLayout. Only the
                // height is changed; the width stays as set in the layout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) free_course_fragment_top_banner_rel.getLayoutParams();
                layoutParams.height = tuiJianHeight;
                free_course_fragment_top_banner_rel.setLayoutParams(layoutParams);
                VoiceInitUtil voiceInitUtil = new VoiceInitUtil();
                voiceInitUtil.initVoiceShowViewPager(getActivity(), true, 2000, voiceViewPagerBeans, free_course_fragment_home_viewpager_content, imageCycleViewListener);
            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }

            @Override
            public void dataFailuer(int error, String message) {
                // getActivity() is null once the fragment is detached, so the toast is skipped
                // then. dataFinish still closes the dialog.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Banner page taps are handed here and do nothing.
     */
    private VoiceCycleViewPager.ImageCycleViewListener imageCycleViewListener = new VoiceCycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(VoiceViewPagerListBean voiceViewPagerBean, int postion, View imageView) {

        }
    };

    @Override
    protected RecyclerBaseAdapter getRecyclerAdapter() {
        FreeListCoursesRecyclerAdapter adapter = new FreeListCoursesRecyclerAdapter(getActivity(), 2);
        return adapter;
    }

    @Override
    protected void onItemClick(Object bean, int position) {
        super.onItemClick(bean, position);
        // Grid items must be VoiceViewPagerBean objects. Their course id is passed to the
        // free-listen list screen.
        VoiceViewPagerBean voiceViewPagerBean = (VoiceViewPagerBean)bean;
        UIHelper.showFreeListenListActivity(getActivity(), voiceViewPagerBean.getCoursesId());
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Three columns, so a page of 12 items fills four rows.
        return new GridLayoutManager(getActivity(), 3);
    }

    @Override
    protected int getPageSize() {
        return 12;
    }

    @Override
    protected void requestData() {
        // currentPage and mHandler belong to BaseListFragment. The reply comes back through
        // mHandler to parseList.
        MyAPI.listFreeCoursesAll(userID, currentPage + "", mHandler);
    }

    @Override
    protected List parseList(String response) {
        ListFreeCoursesAllRes listFreeCoursesAllRes = ServerDataDeal.decryptDataAndDeal(getActivity(), response, ListFreeCoursesAllRes.class);
        // The returned list goes back to the base class as the items for the requested page.
        return listFreeCoursesAllRes.getResultData().getListFreeCourses();
    }
}
