/*
 * Lets the user pick how many years of contributions have been paid and stores that in the shared
 * plan object. A tap on the row opens a list dialog built from Uitl's fixed year options, and the
 * chosen entry goes into the text view. saveData reads the object stored under "yanglao_plan",
 * sets its year field from that text and saves the object again. This requires the object to exist
 * already, and it keeps every other field.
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

public class YangLaoSheBaoNianXianSelectFragment extends BaseFragment {

    private TextView yanglao_shebaonianxian_edittext;
    private LinearLayout yanglao_shebaonianxian_age_rel;

    public static YangLaoSheBaoNianXianSelectFragment newInstance(String name) {
        YangLaoSheBaoNianXianSelectFragment fragment = new YangLaoSheBaoNianXianSelectFragment();
        // Registration with FragmentMangagerUitl happens here, when the fragment is created rather
        // than when it is shown.
        FragmentMangagerUitl.getInstance().pushFragment(fragment);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yanglao_shebaonianxian_select, container, false);
        yanglao_shebaonianxian_edittext = (TextView) view.findViewById(R.id.yanglao_shebaonianxian_edittext);
        yanglao_shebaonianxian_age_rel = (LinearLayout) view.findViewById(R.id.yanglao_shebaonianxian_age_rel);
        // The row is the only click target; the text view is filled solely by the dialog.
        yanglao_shebaonianxian_age_rel.setOnClickListener(this);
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
            case R.id.yanglao_shebaonianxian_age_rel:
               showAgeSelect();
                break;

        }
    }
    private void fillUI() {

    }
    private void showAgeSelect() {
        // Held in a final local so the listener can look up the tapped position; picking the first
        // entry writes daiKuanQiXian[0].
        final String[] daiKuanQiXian = Uitl.getInstance().getSheBaoNianXian();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择您的已缴纳年限");
        builder.setItems(daiKuanQiXian, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                yanglao_shebaonianxian_edittext.setText(daiKuanQiXian[which]);
            }
        });
        builder.create().show();
    }


    /**
     * Saves the text view's current content unchecked and returns true. If nothing was picked, the
     * layout's initial text is what gets stored.
     */
    public boolean saveData() {
        LogUtil.debug(LogUtil.TAG,YangLaoSheBaoNianXianSelectFragment.class+" 收集性别  .");
        YangLaoCommitBean bean = (YangLaoCommitBean) ObjectFileStore.readObject(getActivity(), "yanglao_plan");
        bean.setYearPay(yanglao_shebaonianxian_edittext.getText().toString());
        ObjectFileStore.saveObject(getActivity(), bean, "yanglao_plan");
        return true;

    }

}
