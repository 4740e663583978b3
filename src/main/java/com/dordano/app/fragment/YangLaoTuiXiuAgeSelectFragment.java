/*
 * Lets the user pick a retirement age and stores it in the shared plan object. The list offered
 * depends on the age already saved in that object under "yanglao_plan", so the age must be stored
 * before the row is tapped. The chosen entry goes into the text view. saveData writes it back into
 * the same stored object as the retirement age and leaves the other fields intact.
 */
package com.dordano.app.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.YangLaoCommitBean;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ObjectFileStore;

public class YangLaoTuiXiuAgeSelectFragment extends BaseFragment {

    private TextView yanglao_tuixiuage_edittext;
    private LinearLayout yanglao_tuixiuage_age_rel;

    public static YangLaoTuiXiuAgeSelectFragment newInstance(String name) {
        YangLaoTuiXiuAgeSelectFragment fragment = new YangLaoTuiXiuAgeSelectFragment();
        // The fragment is pushed onto FragmentMangagerUitl as soon as it is constructed.
        FragmentMangagerUitl.getInstance().pushFragment(fragment);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yanglao_tuixiuage_select, container, false);
        yanglao_tuixiuage_edittext = (TextView) view.findViewById(R.id.yanglao_tuixiuage_edittext);
        yanglao_tuixiuage_age_rel = (LinearLayout) view.findViewById(R.id.yanglao_tuixiuage_age_rel);
        yanglao_tuixiuage_age_rel.setOnClickListener(this);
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
            case R.id.yanglao_tuixiuage_age_rel:
                showAgeSelect();
                break;

        }
    }

    private void fillUI() {

    }

    private void showAgeSelect() {
        // The stored plan is read on every tap, so a changed age is picked up the next time the
        // dialog opens.
        YangLaoCommitBean yangLaoCommitBean = (YangLaoCommitBean) ObjectFileStore.readObject(getActivity(), "yanglao_plan");
        LogUtil.debug(LogUtil.TAG,  YangLaoTuiXiuAgeSelectFragment.class+"  用户年"+yangLaoCommitBean.getAge());
        final String[] daiKuanQiXian;
        // The age is compared as a string: exactly "50" selects getYangLaoTuiXiuAgeNo50, and any
        // other value, such as "49" or "50.0", selects the general list.
        if (yangLaoCommitBean.getAge().equals("50")) {
            daiKuanQiXian = Uitl.getInstance().getYangLaoTuiXiuAgeNo50();
        } else {
            daiKuanQiXian = Uitl.getInstance().getYangLaoTuiXiuAge();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择您的退休年龄");
        builder.setItems(daiKuanQiXian, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                yanglao_tuixiuage_edittext.setText(daiKuanQiXian[which]);
            }
        });
        builder.create().show();
    }

    /**
     * Returns true with no validation; the stored object is read, given the text view's value as
     * retirement age, and saved back whole.
     */
    public boolean saveData() {
        LogUtil.debug(LogUtil.TAG,YangLaoTuiXiuAgeSelectFragment.class+" 收集性别  .");
        YangLaoCommitBean bean = (YangLaoCommitBean) ObjectFileStore.readObject(getActivity(), "yanglao_plan");
        bean.setRetireAge(yanglao_tuixiuage_edittext.getText().toString());
        ObjectFileStore.saveObject(getActivity(), bean, "yanglao_plan");
        return true;
    }

}
