/*
 * Collects a form of address from one text field and stores it as the name on the plan object
 * saved under the key "yanglao_plan". inflaterView finds the field, and saveData later reads it.
 * saveData loads the stored YangLaoCommitBean, sets its name and writes it back, so an object must
 * already be stored under that key before it is called. Blank input shows a toast and leaves the
 * store untouched.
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
import com.dordano.app.bean.responbean.YangLaoCommitBean;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.cp.mylibrary.utils.ObjectFileStore;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.LogUtil;

public class RetireNameFragment extends BaseFragment {
    private EditText yanglao_chehu_editext ;

    /**
     * The param argument is not used; the new fragment is handed to the shared
     * FragmentMangagerUitl instance through pushFragment before it is returned.
     */
    public static RetireNameFragment newInstance(String param) {
        RetireNameFragment fragment = new RetireNameFragment();
        FragmentMangagerUitl.getInstance().pushFragment(fragment);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yanglao_chenhu_select, container, false);
        yanglao_chehu_editext = (EditText) view.findViewById(R.id.yanglao_chehu_editext) ;
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // fillUI runs each time a transition animation is created for this fragment, before the
        // base class chooses the animation.
        fillUI();
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    private void fillUI() {

    }

    /**
     * Returns false when the field is blank so the caller can stay on this step; it returns true
     * only after the bean has been written back.
     */
    public boolean saveData(){
        LogUtil.d(LogUtil.TAG,RetireNameFragment.class+"收集险种资料1的数据 .");
        if(StringUtils.isEmpty(yanglao_chehu_editext.getText().toString())){
            ToastUtils.showLongToast(getActivity(),"请输入称呼");
            return false ;
        }
        // This is a read-modify-write on the shared "yanglao_plan" object, so fields set by other
        // steps are kept.
        YangLaoCommitBean baoZhangCommitBean = (YangLaoCommitBean) ObjectFileStore.read(getActivity(),"yanglao_plan");
        baoZhangCommitBean.setName(yanglao_chehu_editext.getText().toString());
        ObjectFileStore.write(getActivity(),baoZhangCommitBean,"yanglao_plan");
        return true ;
    }

}
