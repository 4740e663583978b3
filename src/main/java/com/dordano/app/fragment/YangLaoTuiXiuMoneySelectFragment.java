/*
 * Takes an expected living cost as free numeric input and stores it in the shared plan object
 * under "yanglao_plan". There is no picker; saveData checks the entry, and on rejection shows a
 * toast and returns false without writing.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.YangLaoCommitBean;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.custom.RadixPointLimitTwoEditText;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ObjectFileStore;
import com.cp.mylibrary.utils.ToastUtils;

public class YangLaoTuiXiuMoneySelectFragment extends BaseFragment {

    /**
     * Holds the money value despite its name.
     */
    private RadixPointLimitTwoEditText yanglao_tuixiuage_edittext;

    public static YangLaoTuiXiuMoneySelectFragment newInstance(String name) {
        YangLaoTuiXiuMoneySelectFragment fragment = new YangLaoTuiXiuMoneySelectFragment();
        FragmentMangagerUitl.getInstance().pushFragment(fragment);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yanglao_tuixiumoney_select, container, false);
        yanglao_tuixiuage_edittext = (RadixPointLimitTwoEditText) view.findViewById(R.id.yanglao_tuixiuage_edittext);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        fillUI();
    }

    private void fillUI() {

    }

    public boolean saveData() {
        LogUtil.debug(LogUtil.TAG,YangLaoTuiXiuMoneySelectFragment.class+" 收集性别  .");
        YangLaoCommitBean bean = (YangLaoCommitBean) ObjectFileStore.readObject(getActivity(), "yanglao_plan");
        String editValue = yanglao_tuixiuage_edittext.getText().toString();
        // On rejection the method returns before the setter, so the stored object stays unchanged
        // and false tells the caller the step is not complete.
        if (Uitl.stringEques00(editValue)) {
            ToastUtils.showLongToast(getActivity(), "请输入正确的值");
            return false;
        }
        // Accepted input is stored as typed, as a string, in the expected living cost field.
        bean.setExpectLiveCosts(editValue);
        ObjectFileStore.saveObject(getActivity(), bean, "yanglao_plan");
        return true;
    }

}
