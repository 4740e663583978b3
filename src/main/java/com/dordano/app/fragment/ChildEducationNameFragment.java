/*
 * One step of the child education plan: it collects the name the user wants to be called. saveData
 * checks that the name is not empty, then stores the name and the logged-in user's id in the
 * shared ChildEducationCommitBean under "child_education_plan" in ObjectFileStore.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.ChildEducationCommitBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ObjectFileStore;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

public class ChildEducationNameFragment extends BaseFragment {

    /**
     * param1 is unused. The new fragment is registered with FragmentMangagerUitl before it is
     * returned.
     */
    public static ChildEducationNameFragment newInstance(String param1) {
        ChildEducationNameFragment fragment = new ChildEducationNameFragment();
        FragmentMangagerUitl.getInstance().pushFragment(fragment);
        return fragment;
    }

    private EditText chehu_editext;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.child_education_name_select, container, false);

        chehu_editext = (EditText)view.findViewById(R.id.chehu_editext);
        return view;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        fillUI();
        return super.onCreateAnimation(transit, enter, nextAnim);
    }



    private void fillUI() {


    }




    /**
     * An empty name shows a toast and returns false before the bean is read, so the stored plan is
     * left unchanged. Otherwise the name and the userId of the current login user are copied into
     * the bean, and the bean is written back under the same key.
     */
    public boolean saveData() {
        LogUtil.d(LogUtil.TAG, String.valueOf(ChildEducationNameFragment.class) + "收集险种资料1的数据 .");
        if(StringUtils.isEmpty(chehu_editext.getText().toString())){
            ToastUtils.showLongToast(getActivity(), "请输入称呼");
            return false;
        }
        User localUser = UserManageUtil.getLoginUser(getActivity());
        ChildEducationCommitBean educationCommitBean =
                (ChildEducationCommitBean) ObjectFileStore.getObject(getActivity(), "child_education_plan");
        educationCommitBean.setName(chehu_editext.getText().toString());
        educationCommitBean.setUserId(localUser.getUserId());
        ObjectFileStore.putObject(getActivity(), educationCommitBean, "child_education_plan");
        return true;
    }
}
