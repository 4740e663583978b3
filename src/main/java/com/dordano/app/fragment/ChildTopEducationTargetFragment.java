/*
 * Lets the user choose the child's highest education target from a dialog list. saveData encodes
 * the choice as "0" for "大学" or "1" for anything else in the shared ChildEducationCommitBean,
 * stored under "child_education_plan" in ObjectFileStore. ChildPlanCountryEducationFragment reads
 * that code to decide whether its graduate-study rows are shown.
 */
package com.dordano.app.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.ChildEducationCommitBean;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ObjectFileStore;

public class ChildTopEducationTargetFragment extends BaseFragment {

    /**
     * param1 is unused. The fragment is registered with FragmentMangagerUitl when it is created.
     */
    public static ChildTopEducationTargetFragment newInstance(String param1) {
        ChildTopEducationTargetFragment fragment = new ChildTopEducationTargetFragment();
        FragmentMangagerUitl.getInstance().pushFragment(fragment);
        return fragment;
    }

    private TextView child_top_education_target_edittext;
    private LinearLayout child_top_education_target_rel;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.child_top_education_target_select, container, false);
        child_top_education_target_edittext = (TextView)view.findViewById(R.id.child_top_education_target_edittext);
        child_top_education_target_rel= (LinearLayout)view.findViewById(R.id.child_top_education_target_rel);
        // The row is the click target, and its id is handled in widgetClick.
        child_top_education_target_rel.setOnClickListener(this);
        return view;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // fillUI is empty and runs on both enter and exit animations.
        fillUI();
        return super.onCreateAnimation(transit, enter, nextAnim);
    }



    private void fillUI() {


    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.child_top_education_target_rel:
                showTopEducationTargetDialog();
                break;
        }
    }

    /**
     * The chosen label is copied into the TextView as shown. It is converted to a code only later,
     * in saveData.
     */
    private void showTopEducationTargetDialog() {
        final String[] daiKuanQiXian = Uitl.getInstance().getTopEducationTarget();
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择孩子的最高教育目标");
        builder.setItems(daiKuanQiXian, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                child_top_education_target_edittext.setText(daiKuanQiXian[which]);

            }
        });
        AlertDialog dialog=builder.create();
        dialog.show();
    }

    public boolean saveData() {
        LogUtil.d(LogUtil.TAG, String.valueOf(ChildTopEducationTargetFragment.class) + "收集险种资料1的数据 .");
        // Only the exact text "大学" becomes "0". Every other text becomes "1", including one left
        // unchanged because nothing was picked. For example, choosing a graduate-level label
        // stores "1", and the next step then shows its graduate rows.
        String educationTarget = child_top_education_target_edittext.getText().toString();
        if (educationTarget.equals("大学")) {
            educationTarget="0";
        } else {
            educationTarget="1";
        }
        // The bean must already exist under this key. The target is set on it and the bean is
        // written back, and the method returns true without any validation.
        ChildEducationCommitBean educationCommitBean =
                (ChildEducationCommitBean) ObjectFileStore.getObject(getActivity(), "child_education_plan");
        educationCommitBean.setEducationTarget(educationTarget);
        ObjectFileStore.putObject(getActivity(), educationCommitBean, "child_education_plan");
        return true;
    }
}
