/*
 * Collects where the child will study and what it will cost, for university and for graduate
 * study. fillUI reads the shared plan bean: an education target of "0" hides the graduate rows.
 * Empty cost pairs are then filled from MyAPI.getTuitionCost, and picking a country in either
 * dialog fetches costs again for that level. Requests share one loading dialog, and
 * pendingRequests counts how many are outstanding. saveData requires all four amounts and writes
 * them, plus the two country ids, back to the bean stored under "child_education_plan".
 */
package com.dordano.app.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.ChildEducationCommitBean;
import com.dordano.app.res.GetTuitionRes;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.RadixPointLimitTwoEditText;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ObjectFileStore;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

/*孩子想去的教育阶段的信息*/
public class ChildPlanCountryEducationFragment extends BaseFragment {

    /**
     * param1 is unused. The fragment is pushed to FragmentMangagerUitl on creation.
     */
    public static ChildPlanCountryEducationFragment newInstance(String param1) {
        ChildPlanCountryEducationFragment fragment = new ChildPlanCountryEducationFragment();
        FragmentMangagerUitl.getInstance().pushFragment(fragment);
        return fragment;
    }


    /**
     * Show the chosen country names. saveData turns these display names back into ids with
     * Uitl.getCountryID.
     */
    private TextView child_paln_education_country_edittext;
    private TextView child_paln_education_graduate_edittext;
    /**
     * Row containers. The graduate row and its two cost rows are hidden together when the
     * education target is "0".
     */
    private LinearLayout child_paln_education_graduate_rel;
    private LinearLayout child_paln_education_graduate_tuition_rel;
    private LinearLayout child_paln_education_graduate_alimony_rel;
    private LinearLayout child_paln_education_country_rel;
    /**
     * Editable amount fields. The university pair is filled with education type "0" and the
     * graduate pair with type "1".
     */
    private RadixPointLimitTwoEditText child_education_university_tuition_exittext;
    private RadixPointLimitTwoEditText child_education_university_alimony_exittext;
    private RadixPointLimitTwoEditText child_education_graduate_tuition_exittext;
    private RadixPointLimitTwoEditText child_education_graduate_alimony_exittext;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.child_plan_education_country_select, container, false);
        child_paln_education_country_edittext = (TextView)view.findViewById(R.id.child_paln_education_country_edittext);
        child_paln_education_graduate_edittext = (TextView)view.findViewById(R.id.child_paln_education_graduate_edittext);
        child_paln_education_graduate_rel = (LinearLayout)view.findViewById(R.id.child_paln_education_graduate_rel);
        // The whole row, not the inner TextView, opens the country dialog.
        child_paln_education_graduate_rel.setOnClickListener(this);
        child_paln_education_graduate_tuition_rel = (LinearLayout)view.findViewById(R.id.child_paln_education_graduate_tuition_rel);
        child_paln_education_graduate_alimony_rel = (LinearLayout)view.findViewById(R.id.child_paln_education_graduate_alimony_rel);
        child_paln_education_country_rel= (LinearLayout)view.findViewById(R.id.child_paln_education_country_rel);
        child_paln_education_country_rel.setOnClickListener(this);
        child_education_university_tuition_exittext = (RadixPointLimitTwoEditText)view.findViewById(R.id.child_education_university_tuition_exittext);
        child_education_university_alimony_exittext = (RadixPointLimitTwoEditText)view.findViewById(R.id.child_education_university_alimony_exittext);
        child_education_graduate_tuition_exittext = (RadixPointLimitTwoEditText)view.findViewById(R.id.child_education_graduate_tuition_exittext);
        child_education_graduate_alimony_exittext = (RadixPointLimitTwoEditText)view.findViewById(R.id.child_education_graduate_alimony_exittext);
        return view;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // fillUI runs whenever an enter animation is created for this fragment. So the bean is
        // read again each time, and it picks up the education target saved by the previous step.
        if (enter) {
            fillUI();
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }



    private void fillUI() {
        ChildEducationCommitBean educationCommitBean =
                (ChildEducationCommitBean) ObjectFileStore.getObject(getActivity(), "child_education_plan");
        // The code comes from ChildTopEducationTargetFragment.saveData: "大学" is stored as "0" and
        // any other label as "1". For example, choosing "大学" there hides all three graduate rows
        // here.
        if (educationCommitBean.getEducationTarget().equals("0")) {
            child_paln_education_graduate_rel.setVisibility(View.GONE);
            child_paln_education_graduate_tuition_rel.setVisibility(View.GONE);
            child_paln_education_graduate_alimony_rel.setVisibility(View.GONE);
        } else {
            child_paln_education_graduate_rel.setVisibility(View.VISIBLE);
            child_paln_education_graduate_tuition_rel.setVisibility(View.VISIBLE);
            child_paln_education_graduate_alimony_rel.setVisibility(View.VISIBLE);
        }
        // Both lookups start with country id "1", but the country TextViews are not filled here.
        // Each pair is fetched only while both of its fields are empty. Graduate costs are fetched
        // even when their rows are hidden, and saveData still requires those fields to be filled.
        if (StringUtils.isEmpty(child_education_university_tuition_exittext.getText().toString())
                && StringUtils.isEmpty(child_education_university_alimony_exittext.getText().toString())) {
            getTuitionAndAlimonyByChountryId("1", "0",
                    child_education_university_tuition_exittext, child_education_university_alimony_exittext);
        }
        if (StringUtils.isEmpty(child_education_graduate_tuition_exittext.getText().toString())
                && StringUtils.isEmpty(child_education_graduate_alimony_exittext.getText().toString())) {
            getTuitionAndAlimonyByChountryId("1", "1",
                    child_education_graduate_tuition_exittext, child_education_graduate_alimony_exittext);
        }
    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.child_paln_education_country_rel:
                showUniversityEducationCountryDialog();
            break;
            case R.id.child_paln_education_graduate_rel:
                showGraduateEducationCountryDialog();
                break;

        }
    }

    /**
     * Picking an item first sets the university country text and then maps that text back to an id
     * through getCountryID. The costs for that id and type "0" are fetched and overwrite whatever
     * the user typed into the university fields.
     */
    private void showUniversityEducationCountryDialog() {
        final String[] daiKuanQiXian = Uitl.getInstance().getTopEducationCountry();
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setTitle("计划到哪个国家就学?");
        builder.setItems(daiKuanQiXian, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                child_paln_education_country_edittext.setText(daiKuanQiXian[which]);
                String countryId = Uitl.getInstance().getCountryID(child_paln_education_country_edittext.getText().toString());
                getTuitionAndAlimonyByChountryId(countryId, "0",
                        child_education_university_tuition_exittext, child_education_university_alimony_exittext);
            }
        });
        AlertDialog dialog=builder.create();
        dialog.show();
    }

    /**
     * Same flow as the university dialog, but for the graduate country, type "1" and the graduate
     * cost fields.
     */
    private void showGraduateEducationCountryDialog() {
        final String[] daiKuanQiXian = Uitl.getInstance().getTopEducationCountry();
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setTitle("计划到哪个国家就学?");
        builder.setItems(daiKuanQiXian, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                child_paln_education_graduate_edittext.setText(daiKuanQiXian[which]);
                String countryId = Uitl.getInstance().getCountryID(child_paln_education_graduate_edittext.getText().toString());
                getTuitionAndAlimonyByChountryId(countryId, "1",
                        child_education_graduate_tuition_exittext, child_education_graduate_alimony_exittext);
            }
        });
        AlertDialog dialog=builder.create();
        dialog.show();
    }

    //0 本科生 1研究生 ，学费和生活费
    private void getTuitionAndAlimonyByChountryId(String countryId, String educationType, final EditText tuiTionEditText, final EditText alimonyEditText) {
        // One loading dialog is created and reused. Each request shows it and dataFinish dismisses
        // it once no request is still pending.
        if (waitDialog==null) {
            waitDialog = ConfigDialogManager.showLoadingDialog(getActivity(), "加载中...");
        }
        // The count is raised before the request starts so that the matching dataFinish can lower
        // it. For example, fillUI starting both fetches makes it 2: the first finish leaves it at
        // 1 and the dialog stays up, and the second brings it to 0 and dismisses the dialog.
        pendingRequests++;
        waitDialog.show();
        MyAPI.getTuitionCost(countryId, educationType, new ApiCallback() {
            @Override
            public void dataSuccess(String responseData) {
                // The response is decrypted into GetTuitionRes. schoolMoney goes to the tuition
                // field and lifeMoney to the living-cost field that the caller passed in.
                GetTuitionRes tuitionRes = ServerDataDeal.decryptDataAndDeal(getActivity(), responseData,
                        GetTuitionRes.class);
                tuiTionEditText.setText(tuitionRes.getResultData().getSchoolMoney());
                alimonyEditText.setText(tuitionRes.getResultData().getLifeMoney());
            }

            @Override
            public void dataFailuer(int errorCode, String errorMsg) {
                // On failure only the server message is shown, and both fields keep their previous
                // text.
                ToastUtils.showLongToast(getActivity(), errorMsg);
            }
            @Override
            public void dataFinish() {
                // The count is clamped at zero so that an extra finish call cannot leave it
                // negative.
                pendingRequests--;
                if (pendingRequests <= 0) {
                    pendingRequests = 0;
                    waitDialog.dismiss();
                }
            }
        });
    }

    /**
     * Created on the first request and reused by every request after it.
     */
    private Dialog waitDialog;
    /**
     * Number of tuition requests that have started but not yet reached dataFinish.
     */
    private int pendingRequests;


    /**
     * Fails with a toast and returns false if any of the four amounts is empty, without touching
     * the bean. On success, each country id is whatever getCountryID returns for the country text
     * currently displayed.
     */
    public boolean saveData() {
        LogUtil.d(LogUtil.TAG, String.valueOf(ChildPlanCountryEducationFragment.class) + "收集险种资料1的数据 .");
        if (StringUtils.isEmpty(child_education_graduate_tuition_exittext.getText().toString())
                ||StringUtils.isEmpty(child_education_graduate_alimony_exittext.getText().toString())
                ||StringUtils.isEmpty(child_education_university_tuition_exittext.getText().toString())
                ||StringUtils.isEmpty(child_education_university_alimony_exittext.getText().toString())) {
            ToastUtils.showLongToast(getActivity(), "请输入正确的数据");
            return false;
        }
        ChildEducationCommitBean educationCommitBean =
                (ChildEducationCommitBean) ObjectFileStore.getObject(getActivity(), "child_education_plan");

        educationCommitBean.setPostgraduateTuition(child_education_graduate_tuition_exittext.getText().toString());
        educationCommitBean.setPostgraduateLivingCosts(child_education_graduate_alimony_exittext.getText().toString());
        educationCommitBean.setUniversityTuition(child_education_university_tuition_exittext.getText().toString());
        educationCommitBean.setUniversityLivingCosts(child_education_university_alimony_exittext.getText().toString());
        educationCommitBean.setUniversityCountry(Uitl.getInstance().getCountryID(child_paln_education_country_edittext.getText().toString()));
        educationCommitBean.setPostgraduateCountry(Uitl.getInstance().getCountryID(child_paln_education_graduate_edittext.getText().toString()));
        ObjectFileStore.putObject(getActivity(), educationCommitBean, "child_education_plan");
        return true;
    }
}
