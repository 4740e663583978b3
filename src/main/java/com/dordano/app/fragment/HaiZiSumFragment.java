/*
 * Lets the user pick a child count of one, two or three from three tappable labels, and writes the
 * choice into a planning record stored on disk. The labels are bound in inflaterView with this
 * fragment as their click listener. widgetClick sends each tap to a show method that sets childSum
 * and restyles all three labels. The chosen label gets the round_corners_lan background and white
 * text, and the other two get the round_corners_hui background and color_666666 text. saveData
 * reads the record stored under "guihua_plan", sets its child value and writes it back under the
 * same key, so an earlier step must have saved that record.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.GuiHuaCommitBean;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ObjectFileStore;

public class HaiZiSumFragment extends BaseFragment {
    private TextView haizi_sum_one;
    private TextView haizi_sum_two;
    private TextView haizi_sum_three;

    /**
     * Starts at "1" while no label is highlighted, so saving without a tap records a count of one.
     */
    private String childSum = "1";

    /**
     * Each instance is pushed onto the fragment manager utility's stack; param1 is never read.
     */
    public static HaiZiSumFragment newInstance(String param1) {
        HaiZiSumFragment fragment = new HaiZiSumFragment();
        FragmentMangagerUitl.getInstance().pushFragment(fragment);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.baozhang_haizisum_select, container, false);

        haizi_sum_one = (TextView) view.findViewById(R.id.haizi_sum_one);
        haizi_sum_two = (TextView) view.findViewById(R.id.haizi_sum_two);
        haizi_sum_three = (TextView) view.findViewById(R.id.haizi_sum_three);

        // Passing this requires the fragment to be a View.OnClickListener, which comes from
        // BaseFragment.
        haizi_sum_one.setOnClickListener(this);
        haizi_sum_two.setOnClickListener(this);
        haizi_sum_three.setOnClickListener(this);

        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);


    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // fillUI runs on every transition animation request, both entering and exiting, before the
        // default animation is returned.
        fillUI();
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        // Ids other than the three labels fall to default and change nothing.
        switch (v.getId()) {
            case R.id.haizi_sum_one:

                showChildOne();

                break;

            case R.id.haizi_sum_two:

                showChildTwo();

                break;
            case R.id.haizi_sum_three:

                showChildThree();

                break;
            default:
                break;
        }
    }

    private void fillUI() {

    }

    /**
     * Each show method restyles all three labels, not just the chosen one, so exactly one stays
     * highlighted whatever was picked before.
     */
    private void showChildOne() {
        childSum = "1";

        haizi_sum_one.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
        haizi_sum_two.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        haizi_sum_three.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));

        haizi_sum_one.setTextColor(getResources().getColor(R.color.white_cp_util));
        haizi_sum_two.setTextColor(getResources().getColor(R.color.color_666666));
        haizi_sum_three.setTextColor(getResources().getColor(R.color.color_666666));
    }

    private void showChildTwo() {
        childSum = "2";

        haizi_sum_two.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
        haizi_sum_one.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        haizi_sum_three.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));

        haizi_sum_two.setTextColor(getResources().getColor(R.color.white_cp_util));
        haizi_sum_one.setTextColor(getResources().getColor(R.color.color_666666));
        haizi_sum_three.setTextColor(getResources().getColor(R.color.color_666666));
    }

    private void showChildThree() {
        childSum = "3";

        haizi_sum_three.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
        haizi_sum_two.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        haizi_sum_one.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));

        haizi_sum_three.setTextColor(getResources().getColor(R.color.white_cp_util));
        haizi_sum_two.setTextColor(getResources().getColor(R.color.color_666666));
        haizi_sum_one.setTextColor(getResources().getColor(R.color.color_666666));
    }

    /**
     * 收集数据保存
     */
    public boolean saveData() {
        // The two log lines differ only in the class name printed.
        LogUtil.debug(LogUtil.TAG, HaiZiSumFragment.class + "收集险种资料1的数据 .");
        LogUtil.debug(LogUtil.TAG, JiaTingJieGouFragment.class + "收集险种资料1的数据 .");

        // The cast expects a GuiHuaCommitBean under this key, and setChild is called on it
        // directly, so the record must already exist.
        GuiHuaCommitBean guiHuaCommitBean = (GuiHuaCommitBean) ObjectFileStore.readObject(getActivity(), "guihua_plan");
        guiHuaCommitBean.setChild(childSum);
        ObjectFileStore.saveObject(getActivity(), guiHuaCommitBean, "guihua_plan");

        // Returns true whenever the write call returns normally.
        return true;
    }

}
