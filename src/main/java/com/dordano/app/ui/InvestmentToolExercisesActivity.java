/*
 * Lists practice exercises for a course and product. initView gives the RecyclerView a vertical
 * linear layout. initData reads the course and product ids from the intent and asks the server for
 * the exercise list. When the decrypted reply holds at least one course, a new
 * InvestmentToolExercisesAdapter is built from the reply's result and the course list and
 * attached; otherwise the list stays empty. A failure shows the server's message as a toast.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.dordano.app.R;
import com.dordano.app.adapter.InvestmentToolExercisesAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.res.InvestmentToolExerciseRes;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.EmptyLayout;
import com.cp.mylibrary.custom.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资工具练习题
 */
public class InvestmentToolExercisesActivity extends BaseActivity {
    @BindView(id = R.id.view_title)
    private TitleBarView view_title;
    @BindView(id = R.id.rlv_activity)
    private RecyclerView rlv;
    @BindView(id = R.id.error_layout)
    private EmptyLayout emptyLayout;

    /**
     * Both ids stay null if the intent lacks these extras, and are then passed to practiceList as
     * null.
     */
    private String course_id;
    private String    product_id;
    public static final String COURSE_ID = "COURSE_ID";
    public static final String PRODUCT_ID = "PRODUCT_ID";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_investment_tool_exercise);
    }

    @Override
    public void initView() {
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("投资工具练习题");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        //rlv设置布局管理器
        rlv.setLayoutManager(mLayoutManager);
    }

    @Override
    public void initData() {
        if(getIntent()!=null){
            course_id = getIntent().getStringExtra(InvestmentToolExercisesActivity.COURSE_ID);
            product_id = getIntent().getStringExtra(InvestmentToolExercisesActivity.PRODUCT_ID);
        }
        //练习题接口
        MyAPI.practiceList(course_id,product_id,new ApiCallback() {
            @Override
            public void dataSuccess(String s) {
                InvestmentToolExerciseRes investmentToolExerciseRes=ServerDataDeal.decryptDataAndDeal
                        (InvestmentToolExercisesActivity.this, s,InvestmentToolExerciseRes.class);

                // A raw list handed to the adapter, filled only when the checks below pass.
                List coures=new ArrayList<>();
                // Each link is checked, so a missing reply, missing result data or empty course
                // list skips building the adapter.
                if(investmentToolExerciseRes!=null &&investmentToolExerciseRes.getResultData()!=null
                        &&investmentToolExerciseRes.getResultData().getStudyCoursesList()!=null
                        &&investmentToolExerciseRes.getResultData().getStudyCoursesList().size()>0){//判断返回数据是否为空
                    coures.addAll(investmentToolExerciseRes.getResultData().getStudyCoursesList());
                    coures.add(investmentToolExerciseRes.getResultData().getStudyCoursesList().get(0));
                    // Each good reply builds a new adapter rather than updating an existing one.
                    InvestmentToolExercisesAdapter adapter=new InvestmentToolExercisesAdapter(InvestmentToolExercisesActivity.this,
                            investmentToolExerciseRes.getResultData().getResult(),coures) ;
                    rlv.setAdapter(adapter);
                }
            }

            @Override
            public void dataFinish() {
                // The empty layout is hidden from the finish callback rather than from
                // dataSuccess, so hiding does not depend on the reply holding data.
                emptyLayout.setVisibility(View.GONE);
            }

            @Override
            public void dataFailuer(int i, String s) {
                // s is the failure message from ApiCallback and is shown as it is.
                Toast.makeText(InvestmentToolExercisesActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
