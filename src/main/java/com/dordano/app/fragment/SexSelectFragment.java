/*
 * Lets the user pick one of two sex options by tapping text buttons and stores the code on the
 * plan object saved under "guihua_plan". Clicks reach widgetClick, which sets the sex string and
 * swaps backgrounds and text colours so that only the chosen option is highlighted. saveData
 * copies the current code into the stored GuiHuaCommitBean and writes it back.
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

public class SexSelectFragment extends BaseFragment {

    private TextView sex_select_man_text, sex_select_woman_text;

    /**
     * The code is "1" for the man option and "0" for the woman option. It starts at "1", so that
     * value is saved if neither option is tapped.
     */
    private String sex = "1";

    public static SexSelectFragment newInstance(String param) {
        SexSelectFragment fragment = new SexSelectFragment();
        FragmentMangagerUitl.getInstance().pushFragment(fragment);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.baozhang_sex_select, container, false);
        sex_select_man_text = (TextView) view.findViewById(R.id.sex_select_man_text);
        sex_select_woman_text = (TextView) view.findViewById(R.id.sex_select_woman_text);
        sex_select_woman_text.setOnClickListener(this);
        sex_select_man_text.setOnClickListener(this);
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
        // Each case sets both views, so switching between options always leaves exactly one
        // highlighted: blue background with white text for the chosen one, and grey with 666666
        // text for the other.
        switch (v.getId()) {
            case R.id.sex_select_man_text:
                sex = "1";
                sex_select_man_text.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
                sex_select_woman_text.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
                sex_select_man_text.setTextColor(getResources().getColor(R.color.white_cp_util));
                sex_select_woman_text.setTextColor(getResources().getColor(R.color.color_666666));
                break;
            case R.id.sex_select_woman_text:
                sex = "0";
                sex_select_man_text.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
                sex_select_woman_text.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
                sex_select_man_text.setTextColor(getResources().getColor(R.color.color_666666));
                sex_select_woman_text.setTextColor(getResources().getColor(R.color.white_cp_util));
                break;
        }
    }


    private void fillUI() {

    }


    /**
     * This is a read-modify-write on the shared "guihua_plan" bean. It always returns true because
     * the code has a default value.
     */
    public boolean saveData() {
        LogUtil.d(LogUtil.TAG, SexSelectFragment.class + " 收集性别  .");
        GuiHuaCommitBean baoZhangCommitBean = (GuiHuaCommitBean) ObjectFileStore.read(getActivity(), "guihua_plan");
        baoZhangCommitBean.setSex(sex);
        ObjectFileStore.write(getActivity(), baoZhangCommitBean, "guihua_plan");
        return true;
    }
}
