/*
 * Records whether the user has social insurance by using a toggle with a "no" label and a "yes"
 * label. The toggle listener keeps the string flag benRenSheBao in step with the switch and
 * highlights the label that matches its state. saveData copies that flag into the
 * YangLaoCommitBean stored under "yanglao_plan" and writes it back. saveData always returns true,
 * because a toggle always has a value.
 */
package com.dordano.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.YangLaoCommitBean;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.cp.mylibrary.custom.ToggleButton;
import com.cp.mylibrary.utils.ObjectFileStore;
import com.cp.mylibrary.utils.LogUtil;

public class RetireSocialSecurityFragment extends BaseFragment {

    private ToggleButton shebao_yanglao_tog ;
    private TextView shebao_yanglao_tog_text_no ,shebao_yanglao_tog_text_yes ;
    /**
     * Holds "1" until the toggle changes. Turning the toggle on sets it to "0", and turning it off
     * sets it back to "1".
     */
    private String benRenSheBao="1" ;

    public static RetireSocialSecurityFragment newInstance(String param) {
        RetireSocialSecurityFragment fragment = new RetireSocialSecurityFragment();
        FragmentMangagerUitl.getInstance().pushFragment(fragment);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yanglao_shebao_select, container, false);
        shebao_yanglao_tog_text_no = (TextView) view.findViewById(R.id.shebao_yanglao_tog_text_no) ;
        shebao_yanglao_tog_text_yes = (TextView) view.findViewById(R.id.shebao_yanglao_tog_text_yes) ;
        shebao_yanglao_tog = (ToggleButton) view.findViewById(R.id.shebao_yanglao_tog) ;
        // When the toggle is on, the flag is "0", the "no" label becomes dark (#4d4d4d) and the
        // "yes" label grey (#999999). When it is off, the flag is "1" and the colours swap, so the
        // dark label always shows the current choice.
        shebao_yanglao_tog.setOnToggleChanged(new ToggleButton.ToggleListener() {
            @Override
            public void onToggle(boolean on) {
                LogUtil.d(LogUtil.TAG,RetireSocialSecurityFragment.class+" 社保形状"+on);
                if(on){
                    benRenSheBao="0";
                    shebao_yanglao_tog_text_no.setTextColor(Color.parseColor("#4d4d4d"));
                    shebao_yanglao_tog_text_yes.setTextColor(Color.parseColor("#999999"));
                }else{
                    benRenSheBao="1";
                    shebao_yanglao_tog_text_yes.setTextColor(Color.parseColor("#4d4d4d"));
                    shebao_yanglao_tog_text_no.setTextColor(Color.parseColor("#999999"));
                }

            }
        });
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // fillUI runs on every transition animation for this fragment, before the base class
        // returns the animation.
        fillUI();
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    private void fillUI() {

    }

    /**
     * No validation is done. If the user never touched the toggle, the default "1" is stored.
     */
    public boolean saveData(){
        LogUtil.d(LogUtil.TAG,RetireSocialSecurityFragment.class+"收集险种资料1的数据 .");
        YangLaoCommitBean baoZhangCommitBean = (YangLaoCommitBean) ObjectFileStore.read(getActivity(),"yanglao_plan");
        baoZhangCommitBean.setIsSocialSecurity(benRenSheBao);
        ObjectFileStore.write(getActivity(),baoZhangCommitBean,"yanglao_plan");
        return true ;
    }

}
