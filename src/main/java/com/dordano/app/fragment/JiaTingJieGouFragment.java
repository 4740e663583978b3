/*
 * Lets the user pick a family structure from four option buttons in a multi-step plan form whose
 * data lives in a GuiHuaCommitBean stored under the key "guihua_plan" by ObjectFileStore. Each
 * click runs one show method, which sets the jieGou code and highlights the chosen button while
 * greying the other three. fillUI reads the stored sex to label the shared single-parent button as
 * mother or father, and showDanShenMaMa picks code 3 or 2 from that label. saveData reads the bean
 * back, writes the code (and a zero child count for codes 0 and 4) and stores it again, so the
 * bean must already be saved under that key before fillUI or saveData runs.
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

public class JiaTingJieGouFragment extends BaseFragment {
    /**
     * Defaults to "0", so saveData stores the single option if the user never taps a button.
     */
    private String jieGou = "0";//[@"0":单身,@"1":已婚有娃,@"2":单身爸爸,@"3":单身妈妈,@"4":已婚无孩];

    //家庭结构方式
    private TextView jiatingjiegou_danshen_text;
    private TextView jiatingjiegou_danshen_mama_text;
    private TextView jiatingjiegou_yihunyouhai_text;
    private TextView jiatingjiegou_yihunwuhai_text;

    public static JiaTingJieGouFragment newInstance(String url) {
        JiaTingJieGouFragment view = new JiaTingJieGouFragment();
        // The new fragment is pushed onto the FragmentMangagerUitl stack as soon as it is created.
        FragmentMangagerUitl.getInstance().pushFragment(view);//添加入栈
        return view;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.baozhang_jiatingjiegou_select, container,false);
        //添加点击事件
        jiatingjiegou_yihunyouhai_text = (TextView) view.findViewById(R.id.jiatingjiegou_yihunyouhai_text);
        jiatingjiegou_danshen_mama_text = (TextView) view.findViewById(R.id.jiatingjiegou_danshen_mama_text);
        // The fragment itself is the click listener; widgetClick switches on these four ids.
        jiatingjiegou_yihunyouhai_text.setOnClickListener(this);
        jiatingjiegou_danshen_mama_text.setOnClickListener(this);


        jiatingjiegou_danshen_text = (TextView) view.findViewById(R.id.jiatingjiegou_danshen_text);
        jiatingjiegou_yihunwuhai_text = (TextView) view.findViewById(R.id.jiatingjiegou_yihunwuhai_text);

        jiatingjiegou_danshen_text.setOnClickListener(this);
        jiatingjiegou_yihunwuhai_text.setOnClickListener(this);

        return view;
    }



    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        // Runs each time the fragment manager asks for a transition animation, so the
        // single-parent label is refreshed from the stored sex whenever the fragment is shown.
        fillUI();

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.jiatingjiegou_danshen_text:
                //单身
                showDanShen();
                break;
            case R.id.jiatingjiegou_yihunwuhai_text:
                //已婚无孩
                showYiHunWuHai();
                break;
            case R.id.jiatingjiegou_danshen_mama_text:
                //单身妈妈/单身爸爸
                showDanShenMaMa();
                break;
            case R.id.jiatingjiegou_yihunyouhai_text:
                //已婚有孩
                showYiHunYouHai();
                break;
        }
    }

    private void fillUI(){
        GuiHuaCommitBean guiHuaCommitBean = (GuiHuaCommitBean)ObjectFileStore.read(getActivity(),"guihua_plan");
        String sex = guiHuaCommitBean.getSex();
        // Sex "0" gives the mother label; any other value gives the father label.
        if(sex.equals("0")){
            //妈妈
            jiatingjiegou_danshen_mama_text.setText("单身妈妈");
        }else{
            //爸爸
            jiatingjiegou_danshen_mama_text.setText("单身爸爸");
        }
    }

    /**
     * Each show method uses the same pattern: the chosen button gets the
     * round_corners_lan_nei_corners_25 background and white text, the other three get the
     * round_corners_hui_nei_corners_25 background and color_666666 text, so exactly one option
     * looks selected.
     */
    private void showDanShen(){
        jieGou = "0";

        jiatingjiegou_danshen_text.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
        jiatingjiegou_yihunwuhai_text.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        jiatingjiegou_danshen_mama_text.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        jiatingjiegou_yihunyouhai_text.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));

        jiatingjiegou_danshen_text.setTextColor(getResources().getColor(R.color.white_cp_util));
        jiatingjiegou_yihunwuhai_text.setTextColor(getResources().getColor(R.color.color_666666));
        jiatingjiegou_danshen_mama_text.setTextColor(getResources().getColor(R.color.color_666666));
        jiatingjiegou_yihunyouhai_text.setTextColor(getResources().getColor(R.color.color_666666));
    }

    private void showYiHunWuHai(){
        jieGou = "4";
        jiatingjiegou_yihunwuhai_text.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
        jiatingjiegou_danshen_text.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        jiatingjiegou_danshen_mama_text.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        jiatingjiegou_yihunyouhai_text.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));

        jiatingjiegou_yihunwuhai_text.setTextColor(getResources().getColor(R.color.white_cp_util));
        jiatingjiegou_danshen_text.setTextColor(getResources().getColor(R.color.color_666666));
        jiatingjiegou_danshen_mama_text.setTextColor(getResources().getColor(R.color.color_666666));
        jiatingjiegou_yihunyouhai_text.setTextColor(getResources().getColor(R.color.color_666666));

    }

    private void showDanShenMaMa(){

        // The code depends on the label fillUI set: the mother label gives "3", any other text
        // gives "2".
        if(jiatingjiegou_danshen_mama_text.getText().equals("单身妈妈")){
            //3是单身妈妈
            jieGou = "3";
        }else{
            //单身爸爸
            jieGou = "2";
        }

        jiatingjiegou_danshen_mama_text.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
        jiatingjiegou_danshen_text.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        jiatingjiegou_yihunwuhai_text.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        jiatingjiegou_yihunyouhai_text.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));

        jiatingjiegou_danshen_mama_text.setTextColor(getResources().getColor(R.color.white_cp_util));
        jiatingjiegou_danshen_text.setTextColor(getResources().getColor(R.color.color_666666));
        jiatingjiegou_yihunwuhai_text.setTextColor(getResources().getColor(R.color.color_666666));
        jiatingjiegou_yihunyouhai_text.setTextColor(getResources().getColor(R.color.color_666666));
    }

    private void showYiHunYouHai(){
        jieGou = "1";
        jiatingjiegou_yihunyouhai_text.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
        jiatingjiegou_danshen_text.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        jiatingjiegou_danshen_mama_text.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
        jiatingjiegou_yihunwuhai_text.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));

        jiatingjiegou_yihunyouhai_text.setTextColor(getResources().getColor(R.color.white_cp_util));
        jiatingjiegou_danshen_text.setTextColor(getResources().getColor(R.color.color_666666));
        jiatingjiegou_danshen_mama_text.setTextColor(getResources().getColor(R.color.color_666666));
        jiatingjiegou_yihunwuhai_text.setTextColor(getResources().getColor(R.color.color_666666));
    }

    public boolean saveData() {
        LogUtil.i(LogUtil.TAG,String.valueOf(JiaTingJieGouFragment.class) + "收集险种资料1的数据 .");

        // Reads the whole stored bean, changes only the family fields, and saves it back under the
        // same key, so fields from other steps are kept.
        GuiHuaCommitBean guiHuaCommitBean = (GuiHuaCommitBean)ObjectFileStore.read(getActivity(),"guihua_plan");

        /**
         * 当家庭结构为单身 与已婚无孩的时候  childes 为  （0 没有小孩）
         */
        if(jieGou.equals("0") || jieGou.equals("4")){
            guiHuaCommitBean.setChild("0");
        }

        guiHuaCommitBean.setFamilyStructure(jieGou);
        ObjectFileStore.save(getActivity(),guiHuaCommitBean,"guihua_plan");

        // Returns true on every path through this method.
        return true;
    }
}
