/*
 * Shows six job-class choices as text buttons and stores the chosen index as a string on the plan
 * object saved under "guihua_plan". inflaterView finds the six TextViews and registers this
 * fragment as their click listener. widgetClick maps the clicked id to one of the showJob methods.
 * Each showJob method sets jobSelect to that index, gives the chosen view the blue rounded
 * background and white text, and resets the other five to the grey background and 666666 text, so
 * one option is highlighted at a time. saveData later copies jobSelect into the stored
 * GuiHuaCommitBean and writes it back.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.GuiHuaCommitBean;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.cp.mylibrary.utils.ObjectFileStore;
import com.cp.mylibrary.utils.LogUtil;

public class SelectJobFragment extends BaseFragment {

    /**
     * These are the six choice views. Their position in the name matches the index that is stored
     * for them.
     */
    private TextView select_job_0 ,select_job_1 ,select_job_2 ,select_job_3,select_job_4,select_job_5 ;

    /**
     * Index of the selected job as a string from "0" to "5". It starts at "0", so "0" is saved if
     * the user never taps an option.
     */
    private String jobSelect = "0";

    public static SelectJobFragment newInstance(String param) {
        SelectJobFragment fragment = new SelectJobFragment();
        FragmentMangagerUitl.getInstance().pushFragment(fragment);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.baozhang_selectjob_select, container, false);
        select_job_0 = (TextView) view.findViewById(R.id.select_job_0);
        select_job_1 = (TextView) view.findViewById(R.id.select_job_1);
        select_job_2 = (TextView) view.findViewById(R.id.select_job_2);
        select_job_3 = (TextView) view.findViewById(R.id.select_job_3);
        select_job_4 = (TextView) view.findViewById(R.id.select_job_4);
        select_job_5 = (TextView) view.findViewById(R.id.select_job_5);
        // The views are looked up again by id instead of reusing the fields above. The fragment
        // itself is the listener, and clicks are handled in the widgetClick override below.
        view.findViewById(R.id.select_job_0).setOnClickListener(this);
        view.findViewById(R.id.select_job_1).setOnClickListener(this);
        view.findViewById(R.id.select_job_2).setOnClickListener(this);
        view.findViewById(R.id.select_job_3).setOnClickListener(this);
        view.findViewById(R.id.select_job_4).setOnClickListener(this);
        view.findViewById(R.id.select_job_5).setOnClickListener(this);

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
        switch (v.getId()){
            case R.id.select_job_0:
                showJob0();
                break ;
            case R.id.select_job_1:
                showJob1();
                break ;
            case R.id.select_job_2:
                showJob2();
                break ;
            case R.id.select_job_3:
                showJob3();
                break ;
            case R.id.select_job_4:
                showJob4();
                break ;
            case R.id.select_job_5:
                showJob5();
                break ;
        }
    }

    private void fillUI() {

    }

    /**
     * Selects option 0: jobSelect becomes "0", select_job_0 gets the blue background and white
     * text, and select_job_1 through select_job_5 are reset to grey with 666666 text. Every
     * showJob method resets all five others, so selecting a new option also clears the old
     * highlight.
     */
    private  void showJob0(){
        jobSelect = "0";
        select_job_0.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
        select_job_1.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_2.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_3.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_4.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_5.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_0.setTextColor(getResources().getColor(R.color.white_cp_util));
        select_job_1.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_2.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_3.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_4.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_5.setTextColor(getResources().getColor(R.color.color_666666));
    }
    /**
     * Same pattern as showJob0 for index 1: only select_job_1 is highlighted, and jobSelect
     * becomes "1".
     */
    private  void showJob1(){
        jobSelect = "1";
        select_job_1.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
        select_job_0.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_2.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_3.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_4.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_5.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_1.setTextColor(getResources().getColor(R.color.white_cp_util));
        select_job_0.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_2.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_3.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_4.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_5.setTextColor(getResources().getColor(R.color.color_666666));
    }
    /**
     * Selects index 2 and clears the highlight from options 0, 1, 3, 4 and 5.
     */
    private  void showJob2(){
        jobSelect = "2";
        select_job_2.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
        select_job_0.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_1.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_3.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_4.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_5.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_2.setTextColor(getResources().getColor(R.color.white_cp_util));
        select_job_0.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_1.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_3.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_4.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_5.setTextColor(getResources().getColor(R.color.color_666666));
    }
    /**
     * Selects index 3. For example, tapping select_job_3 after select_job_1 turns 1 grey and 3
     * blue, and jobSelect goes from "1" to "3".
     */
    private  void showJob3(){
        jobSelect = "3";
        select_job_3.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
        select_job_0.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_1.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_2.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_4.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_5.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_3.setTextColor(getResources().getColor(R.color.white_cp_util));
        select_job_0.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_1.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_2.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_4.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_5.setTextColor(getResources().getColor(R.color.color_666666));
    }

    /**
     * Selects index 4 and clears the highlight from the other five options.
     */
    private  void showJob4(){
        jobSelect = "4";
        select_job_4.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
        select_job_0.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_1.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_2.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_3.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_5.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_4.setTextColor(getResources().getColor(R.color.white_cp_util));
        select_job_0.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_1.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_2.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_3.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_5.setTextColor(getResources().getColor(R.color.color_666666));
    }
    /**
     * Selects the last option, index 5, and clears the highlight from options 0 to 4.
     */
    private  void showJob5(){
        jobSelect = "5";
        select_job_5.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
        select_job_0.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_1.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_2.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_3.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_4.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        select_job_5.setTextColor(getResources().getColor(R.color.white_cp_util));
        select_job_0.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_1.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_2.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_3.setTextColor(getResources().getColor(R.color.color_666666));
        select_job_4.setTextColor(getResources().getColor(R.color.color_666666));
    }

    /**
     * Reads the GuiHuaCommitBean stored under "guihua_plan", sets its job class to jobSelect, and
     * writes it back, which keeps the fields stored by other steps. It always returns true because
     * a default index exists.
     */
    public boolean saveData(){
        LogUtil.d(LogUtil.TAG,SelectJobFragment.class+"收集险种资料1的数据 .");
        GuiHuaCommitBean baoZhangCommitBean = (GuiHuaCommitBean) ObjectFileStore.read(getActivity(),"guihua_plan");
        baoZhangCommitBean.setJobClass(jobSelect);
        ObjectFileStore.write(getActivity(),baoZhangCommitBean,"guihua_plan");
        return true ;
    }
}
