/*
 * One step of a multi-step retirement plan form, used to pick an age. newInstance registers each
 * new instance with FragmentMangagerUitl. Tapping the row opens a list dialog built from
 * Uitl.getYangLaoAge and shows the chosen entry. saveData copies the displayed text into the
 * YangLaoCommitBean stored under "yanglao_plan".
 */
package com.dordano.app.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.YangLaoCommitBean;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ObjectFileStore;

public class RetireAgeSelectFragment extends BaseFragment {
    private TextView yanglao_age_edittext;
    private RelativeLayout yanglao_age_age_rel;

    public static RetireAgeSelectFragment newInstance(String clientId) {
        RetireAgeSelectFragment cpFragment = new RetireAgeSelectFragment();
        // Registered with FragmentMangagerUitl as soon as it is created, before it is attached
        // anywhere.
        FragmentMangagerUitl.getInstance().pushFragment(cpFragment);
        return cpFragment;

    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        View view = inflater.inflate(R.layout.yanglao_age_select, container, false);
        yanglao_age_edittext = (TextView) view.findViewById(R.id.yanglao_age_edittext);
        yanglao_age_age_rel = (RelativeLayout) view.findViewById(R.id.yanglao_age_age_rel);
        yanglao_age_age_rel.setOnClickListener(this);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        fillUI();
    }


    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.yanglao_age_age_rel:
                showAgeSelect();
            default:
                break;

        }
    }

    private void showAgeSelect() {
        // The dialog and its click listener share this one array, so which is a direct index into
        // it.
        final String [] daiKuanQiXian = Uitl.getInstance().getYangLaoAge();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择您的年龄");
        builder.setItems(daiKuanQiXian, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                yanglao_age_edittext.setText(daiKuanQiXian[which]);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    private void fillUI() {

    }

    /**
     * Expects a YangLaoCommitBean to have been written under "yanglao_plan" by an earlier step. It
     * always returns true.
     */
    public boolean saveData() {
        LogUtil.d(LogUtil.TAG,RetireAgeSelectFragment.class+" 收集性别  .");
        YangLaoCommitBean yangLaoCommitBean = (YangLaoCommitBean) ObjectFileStore.read(getActivity(), "yanglao_plan");
        // Saves whatever text the view shows. If no age was picked, that is the text the layout
        // gave it.
        yangLaoCommitBean.setAge(yanglao_age_edittext.getText().toString());
        ObjectFileStore.write(getActivity(), yangLaoCommitBean, "yanglao_plan");
        return true;
    }

}
