/*
 * Shows a horizontal list of courses for one of four study categories, chosen by a type string
 * from "0" to "3". newInstance stores the type in the fragment arguments, and onCreateView reads
 * it back before the base class builds the view. inflaterView sets up the horizontal list with a
 * hidden empty view, and myInitData sends the request that matches the type. The shared
 * responseHandler decodes the reply, picks the list for the same type, and either installs an
 * adapter or shows the empty view. A type outside "0" to "3" sends no request, so the list stays
 * blank.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.adapter.StudyNavigationHeadAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.StudyResBean;
import com.dordano.app.res.StudyRes;
import com.dordano.app.res.StudyResponse;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.views.HorizontalRecyclerViewForEmpty;
import com.cp.mylibrary.api.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public class StudyNavigationFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the category and onCreateView reads it back.
     */
    public final static String TYPE = "type";
    private HorizontalRecyclerViewForEmpty rlv_item_study_navigation_head;
    /**
     * Holds "" until onCreateView replaces it with the argument value; both myInitData and
     * responseHandler compare against it.
     */
    private String type = "";

    public static StudyNavigationFragment newInstance(String type) {
        StudyNavigationFragment studyNavigationFragment = new StudyNavigationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        studyNavigationFragment.setArguments(bundle);
        return studyNavigationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the arguments set by newInstance rather than from a constructor field, because
        // Android keeps fragment arguments when it re-creates the fragment.
        type = getArguments().getString(TYPE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_study_navigation, null);
        rlv_item_study_navigation_head = (HorizontalRecyclerViewForEmpty) view.findViewById(R.id.rlv_item_study_navigation_head);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rlv_item_study_navigation_head.setLayoutManager(layoutManager);

        // The empty view is registered but hidden at once, so nothing shows while the request is
        // running; only a successful reply with no courses makes it visible.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_study, null);
        rlv_item_study_navigation_head.setEmptyView(emptyView);
        rlv_item_study_navigation_head.setEmptyViewGone();
        return view;
    }

    @Override
    public void myInitData() {
        super.myInitData();
        // Each category code maps to its own list endpoint, and all four share responseHandler.
        if (type.equals("0")) {
            MyAPI.newcomerSetSailList(responseHandler);
        } else if (type.equals("1")) {
            MyAPI.advancedTrainingList(responseHandler);
        } else if (type.equals("2")) {
            MyAPI.organizationDevelopmentList(responseHandler);
        } else if (type.equals("3")) {
            MyAPI.teamManagementList(responseHandler);
        }
    }

    /**
     * One callback serves all four requests and relies on type to choose which list of the result
     * to read. dataFinish and dataFailuer do nothing, so after a failure the list stays blank and
     * the empty view stays hidden.
     */
    private ApiCallback responseHandler = new ApiCallback() {
        @Override
        public void dataFinish() {

        }

        @Override
        public void dataFailuer(int statusCode, String errorMessage) {

        }

        @Override
        public void dataSuccess(String response) {
            // A null response or null resultData skips every step below, leaving the view
            // unchanged.
            StudyResponse studyResponse = ServerDataDeal.decryptDataAndDeal(getActivity(), response, StudyResponse.class);
            List<StudyRes> resAllList = new ArrayList();
            if (studyResponse != null && studyResponse.getResultData() != null) {
                StudyResBean studyResBean = studyResponse.getResultData();
                // Only the list matching the current type is taken, and only when it is non-null
                // and non-empty, so resAllList ends with zero or one entry.
                if (type.equals("0") && studyResBean.getNewcomerSetSailList() != null && studyResBean.getNewcomerSetSailList().size() > 0) {
                    StudyRes beanList = new StudyRes("TYPE_COURSE_LIST", studyResBean.getNewcomerSetSailList());
                    resAllList.add(beanList);
                } else if (type.equals("1") && studyResBean.getAdvancedTrainingList() != null && studyResBean.getAdvancedTrainingList().size() > 0) {
                    StudyRes beanList = new StudyRes("TYPE_COURSE_LIST", studyResBean.getAdvancedTrainingList());
                    resAllList.add(beanList);
                } else if (type.equals("2") && studyResBean.getOrganizationDevelopmentList() != null && studyResBean.getOrganizationDevelopmentList().size() > 0) {
                    StudyRes beanList = new StudyRes("TYPE_COURSE_LIST", studyResBean.getOrganizationDevelopmentList());
                    resAllList.add(beanList);
                } else if (type.equals("3") && studyResBean.getTeamManagementList() != null && studyResBean.getTeamManagementList().size() > 0) {
                    StudyRes beanList = new StudyRes("TYPE_COURSE_LIST", studyResBean.getTeamManagementList());
                    resAllList.add(beanList);
                }

                // For example, type "2" with an empty organizationDevelopmentList leaves
                // resAllList empty, so the empty view is shown instead of an adapter.
                if (resAllList.size() > 0) {
                    StudyNavigationHeadAdapter studyNavigationHeadAdapter = new StudyNavigationHeadAdapter(getActivity(), resAllList.get(0).getBeanList());
                    rlv_item_study_navigation_head.setAdapter(studyNavigationHeadAdapter);
                } else {
                    rlv_item_study_navigation_head.setEmptyViewVisiable();
                }
            }
        }
    };

}
