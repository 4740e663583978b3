/*
 * Lets the user pick a child's age from a dialog list and shows the choice in a clickable
 * TextView. saveData then writes that text into the shared ChildEducationCommitBean, which is
 * stored in ObjectFileStore under the key "child_education_plan" and read back from there.
 * newInstance registers each new fragment with FragmentMangagerUitl before returning it.
 */
package com.dordano.app.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.ChildEducationCommitBean;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ObjectFileStore;

public class ChildEducationAgeInputFragment extends BaseFragment {


    /**
     * param1 is not read. The fragment is pushed to FragmentMangagerUitl as soon as it is created.
     */
    public static ChildEducationAgeInputFragment newInstance(String param1) {
        ChildEducationAgeInputFragment fragment = new ChildEducationAgeInputFragment();
        FragmentMangagerUitl.getInstance().pushFragment(fragment);
        return fragment;
    }

    private TextView child_education_age_input_editext;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.child_education_age_input, container, false);
        child_education_age_input_editext = (TextView)view.findViewById(R.id.child_education_age_input_editext);
        // The fragment itself is the click listener, and the id of this view is handled in
        // widgetClick below.
        child_education_age_input_editext.setOnClickListener(this);
        return view;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
    }


    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.child_education_age_input_editext:
                showChildAgeDialog();
                break;
        }
    }

    /**
     * The dialog index maps straight into the array from Uitl: which = 0 writes the first label
     * into the TextView. The array is final so the anonymous listener can read it.
     */
    private void showChildAgeDialog() {
        final String[] daiKuanQiXian = Uitl.getInstance().getChildEducationAge();
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择孩子的年龄");
        builder.setItems(daiKuanQiXian, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                child_education_age_input_editext.setText(daiKuanQiXian[which]);
            }
        });
        AlertDialog dialog=builder.create();
        dialog.show();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // fillUI does nothing. It runs for both enter and exit animations.
        fillUI();
        return super.onCreateAnimation(transit, enter, nextAnim);
    }



    private void fillUI() {


    }




    /**
     * Reads the bean that an earlier step stored under "child_education_plan", overwrites its age
     * with the displayed text, and writes it back under the same key. There is no empty check, so
     * it returns true even if no age was picked, and the TextView's current text is stored.
     */
    public boolean saveData() {
        LogUtil.d(LogUtil.TAG, String.valueOf(ChildEducationAgeInputFragment.class) + "收集险种资料1的数据 .");
        ChildEducationCommitBean educationCommitBean =
                (ChildEducationCommitBean) ObjectFileStore.getObject(getActivity(), "child_education_plan");
        educationCommitBean.setAge(child_education_age_input_editext.getText().toString());
        ObjectFileStore.putObject(getActivity(), educationCommitBean, "child_education_plan");
        return true;
    }
}
