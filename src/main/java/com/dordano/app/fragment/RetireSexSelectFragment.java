/*
 * Collects a number of years from a text field and stores it on the plan object saved under
 * "yanglao_plan". The field is found in inflaterView. saveData then rejects blank input, and also
 * any value outside 0 to 50, with a toast. Otherwise it reads the stored YangLaoCommitBean, sets
 * the years, and writes it back.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.YangLaoCommitBean;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.cp.mylibrary.utils.ObjectFileStore;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.LogUtil;

public class RetireSexSelectFragment extends BaseFragment {
    private EditText yanglao_tuixiu_money_edittext ;

    public static RetireSexSelectFragment newInstance(String param) {
        RetireSexSelectFragment fragment = new RetireSexSelectFragment();
        FragmentMangagerUitl.getInstance().pushFragment(fragment);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yanglao_sex_select, container, false);
        yanglao_tuixiu_money_edittext = (EditText) view.findViewById(R.id.yanglao_tuixiu_money_edittext) ;
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        fillUI();
    }

    private void fillUI() {

    }



    public boolean saveData(){
        // The blank check comes first, so the range test below never parses empty text.
        if(StringUtils.isEmpty(yanglao_tuixiu_money_edittext.getText().toString())){
            ToastUtils.showLongToast(getActivity(),"输入不能为空");
            return false ;
        }
        // Both ends of the range are inclusive: "0" and "50" pass, while "51" fails. The text is
        // read and parsed again for each bound.
        if(StringUtils.toInt(yanglao_tuixiu_money_edittext.getText().toString()) < 0 || StringUtils.toInt(yanglao_tuixiu_money_edittext.getText().toString()) > 50){
            ToastUtils.showLongToast(getActivity(),"请输入0-50之间的值");
            return false ;
        }
        LogUtil.d(LogUtil.TAG,RetireSexSelectFragment.class+" 收集性别  .");
        YangLaoCommitBean baoZhangCommitBean = (YangLaoCommitBean) ObjectFileStore.read(getActivity(),"yanglao_plan");
        // The raw field text is stored, not the parsed integer, so the bean receives exactly what
        // was typed.
        baoZhangCommitBean.setHowManyYears(yanglao_tuixiu_money_edittext.getText().toString());
        ObjectFileStore.write(getActivity(),baoZhangCommitBean,"yanglao_plan");
        return true ;
    }
}
