package com.dordano.app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dordano.app.R;
import com.dordano.app.adapter.GeRenZiZhiCommAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.QueryUserAptitudeBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.QueryUserAptitudeRes;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;

import org.kymjs.kjframe.ui.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资质：列出已上传的资质证书图片（queryUserAptitude）。
 */
public class GeRenZiZhiActivity extends BaseActivity {
    @BindView(id = R.id.gerenzizhi_title)
    private TitleBarView gerenzizhi_title;
    @BindView(id = R.id.gerenzizhi_recyclerview)
    private RecyclerView gerenzizhi_recyclerview;

    private GeRenZiZhiCommAdapter geRenZiZhiCommAdapter;
    private List<QueryUserAptitudeBean> aptitudeList = new ArrayList<QueryUserAptitudeBean>();

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_ge_ren_zi_zhi);
    }

    @Override
    protected void initView() {
        super.initView();
        gerenzizhi_title.setTitleBackFinshActivity(this);
        gerenzizhi_title.setTitleStr("我的资质");
        geRenZiZhiCommAdapter = new GeRenZiZhiCommAdapter(this, aptitudeList);
        gerenzizhi_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        gerenzizhi_recyclerview.setAdapter(geRenZiZhiCommAdapter);
        queryUserAptitude();
    }

    private void queryUserAptitude() {
        User user = getUserBase(this);
        if (user == null) {
            return;
        }
        waitDialog.show();
        MyAPI.queryUserAptitude(user.getUserId(), new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                QueryUserAptitudeRes res = ServerDataDeal.decryptDataAndDeal(GeRenZiZhiActivity.this, data, QueryUserAptitudeRes.class);
                // 失败时 decryptDataAndDeal 已提示，列表留空
                if (res == null || res.getResultData() == null || res.getResultData().getUserAptitude() == null) {
                    return;
                }
                aptitudeList.clear();
                aptitudeList.addAll(res.getResultData().getUserAptitude());
                geRenZiZhiCommAdapter.notifyDataSetChanged();
            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }

            @Override
            public void dataFailuer(int errorCode, String message) {
                LogUtil.log(LogUtil.TAG, GeRenZiZhiActivity.class + " queryUserAptitude 报错 " + errorCode + message);
            }
        });
    }
}
