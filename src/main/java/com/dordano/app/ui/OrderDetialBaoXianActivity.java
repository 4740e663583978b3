/*
 * Shows the detail of one order. setRootView inflates the layout and reads the order id and are_id
 * from the starting intent. initView sets up the title bar and starts getServerData, which sends
 * both values with the user's fpId. A successful reply is decrypted and stored in
 * getWorkBenchOrderDetailResBean, and fillUI then copies it into the bound views and the two
 * lists. Until that happens, every view keeps the content the layout gives it.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.FuJiaXianCommAdapter;
import com.dordano.app.adapter.ShouYiRenCommAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.GetWorkBenchOrderDetailResBean;
import com.dordano.app.bean.responbean.MasterBean;
import com.dordano.app.bean.responbean.MastorderlistBean;
import com.dordano.app.bean.responbean.OrderBean;
import com.dordano.app.bean.responbean.UsersubBean;
import com.dordano.app.res.GetWorkBenchOrderDetailRes;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.MyLinearLayoutManager;
import com.cp.mylibrary.custom.TitleBarView;


/**
 * 订单-保险类的订单详情
 */

public class OrderDetialBaoXianActivity extends BaseActivity {


    /**
     * Extra keys the launcher puts in the intent; setRootView reads both with getString, so a
     * missing key leaves null in the matching field and that null is sent with the request.
     */
    public static final String ORDER_ID = "order_id";
    public static final String ARE_ID = "are_id";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_orderdetial_baoxian);

        // Precondition: the starting intent must carry extras, since getExtras returns null when
        // it has none and the next line calls getString on the result.
        Bundle extras = getIntent().getExtras();
        order_id = extras.getString(ORDER_ID);
        are_id = extras.getString(ARE_ID);

    }

    @BindView(id = R.id.orderdetial_baoxian_title)
    private TitleBarView orderdetial_baoxian_title;
    @BindView(id = R.id.orderdetial_baoxian_id)
    private TextView orderdetial_baoxian_id;
    @BindView(id = R.id.orderdetial_baoxian_date)
    private TextView orderdetial_baoxian_date;
    @BindView(id = R.id.orderdetial_baoxian_type)
    private TextView orderdetial_baoxian_type;
    @BindView(id = R.id.orderdetial_baoxian_name)
    private TextView orderdetial_baoxian_name;
    @BindView(id = R.id.orderdetial_baoxian_phone)
    private TextView orderdetial_baoxian_phone;

    @BindView(id = R.id.orderdetial_baoxian_hetong)
    private TextView orderdetial_baoxian_hetong;
    @BindView(id = R.id.orderdetial_baoxian_pro_name)
    private TextView orderdetial_baoxian_pro_name;
    @BindView(id = R.id.orderdetial_baoxian_baofei)
    private TextView orderdetial_baoxian_baofei;
    @BindView(id = R.id.orderdetial_baoxian_nianqi)
    private TextView orderdetial_baoxian_nianqi;
    @BindView(id = R.id.orderdetial_baoxian_jiaofeitype)
    private TextView orderdetial_baoxian_jiaofeitype;
    @BindView(id = R.id.orderdetial_baoxian_shenxiao_date)
    private TextView orderdetial_baoxian_shenxiao_date;
    @BindView(id = R.id.orderdetial_baoxian_baoe)
    private TextView orderdetial_baoxian_baoe;

    @BindView(id = R.id.orderdetial_baoxian_fujiahetonghao)
    private TextView orderdetial_baoxian_fujiahetonghao;
    @BindView(id = R.id.orderdetial_baoxian_fujiahe_proname)
    private TextView orderdetial_baoxian_fujiahe_proname;
    @BindView(id = R.id.orderdetial_baoxian_fujiahe_baofei)
    private TextView orderdetial_baoxian_fujiahe_baofei;
    @BindView(id = R.id.orderdetial_baoxian_fujiahe_nianqi)
    private TextView orderdetial_baoxian_fujiahe_nianqi;
    @BindView(id = R.id.orderdetial_baoxian_fujiahe_jiaofeitype)
    private TextView orderdetial_baoxian_fujiahe_jiaofeitype;
    @BindView(id = R.id.orderdetial_baoxian_fujiahe_baoe)
    private TextView orderdetial_baoxian_fujiahe_baoe;

    @BindView(id = R.id.orderdetial_baoxian_toubaoren_name)
    private TextView orderdetial_baoxian_toubaoren_name;
    @BindView(id = R.id.orderdetial_baoxian_toubaoren_id)
    private TextView orderdetial_baoxian_toubaoren_id;
    @BindView(id = R.id.orderdetial_baoxian_toubaoren_phone)
    private TextView orderdetial_baoxian_toubaoren_phone;
    @BindView(id = R.id.orderdetial_baoxian_toubaoren_address)
    private TextView orderdetial_baoxian_toubaoren_address;

    @BindView(id = R.id.orderdetial_baoxian_beibaoren_name)
    private TextView orderdetial_baoxian_beibaoren_name;
    @BindView(id = R.id.orderdetial_baoxian_beibaoren_id)
    private TextView orderdetial_baoxian_beibaoren_id;
    @BindView(id = R.id.orderdetial_baoxian_beibaoren_phone)
    private TextView orderdetial_baoxian_beibaoren_phone;

    @BindView(id = R.id.orderdetial_baoxian_jujianfei)
    private TextView orderdetial_baoxian_jujianfei;

    /**
     * Filled in fillUI by two adapters: the first shows the getAddorderlist entries, the second
     * the getBeneficiarylist entries.
     */
    @BindView(id = R.id.orderdetial_baoxian_fujiaoxian_recyclerview)
    private RecyclerView orderdetial_baoxian_fujiaoxian_recyclerview;
    @BindView(id = R.id.orderdetial_baoxian_shouyiren_recycler)
    private RecyclerView orderdetial_baoxian_shouyiren_recycler;

    /**
     * Field initializers run during construction, before setRootView, so the values read from the
     * extras replace these empty defaults and are not overwritten by them.
     */
    private String order_id = "";
    private String are_id = "";

    /**
     * Holds the last usable reply; it is assigned only in dataSuccess and read only by fillUI,
     * which runs right after the assignment.
     */
    private GetWorkBenchOrderDetailResBean getWorkBenchOrderDetailResBean;

    @Override
    protected void initView() {
        super.initView();

        orderdetial_baoxian_title.setTitleStr("订单详情");
        orderdetial_baoxian_title.setTitleBackFinshActivity(this);

        // The request is asynchronous, so the views are filled later from the callback, not here.
        getServerData();

    }

    /**
     * 请求数据
     */
    private void getServerData() {

        waitDialog.show();
        if (getUserBase(this) != null) {
            // The logged-in user's fpId, order_id and are_id select the order; with no logged-in
            // user no request is sent.
            MyAPI.getWorkBenchOrderDetail(getUserBase(this).getFpId(), order_id, are_id, new ApiCallback() {
                @Override
                public void dataSuccess(String data) {
                    // ServerDataDeal decrypts the reply and parses it into
                    // GetWorkBenchOrderDetailRes; a null result or a missing resultData skips
                    // fillUI and leaves the screen as laid out.
                    GetWorkBenchOrderDetailRes getWorkBenchOrderDetailRes = ServerDataDeal.decryptDataAndDeal(
                            OrderDetialBaoXianActivity.this, data, GetWorkBenchOrderDetailRes.class);
                    if (getWorkBenchOrderDetailRes != null && getWorkBenchOrderDetailRes.getResultData() != null) {
                        getWorkBenchOrderDetailResBean = getWorkBenchOrderDetailRes.getResultData();
                        fillUI();
                    }

                }

                // Nothing is done on failure, so the views keep the layout's content.
                @Override
                public void dataFailuer(int httpStatusCode, String strResult) {

                }

                @Override
                public void dataFinish() {
                    // Closes the wait dialog that getServerData showed before the request.
                    waitDialog.dismiss();
                }
            });
        }
    }

    /**
     * 填充UI
     */
    private void fillUI() {

        // fillUI expects order, client, mastorderlist, master and usersub all to be present in the
        // reply, since each one is dereferenced without a null check.
        OrderBean order = getWorkBenchOrderDetailResBean.getOrder();
        orderdetial_baoxian_id.setText("订单号:"+order.getOrderNum());
        orderdetial_baoxian_date.setText("时间:"+order.getCreatedate());
        // Four known status strings each pick a text colour and a rounded background; any other
        // status keeps the layout's styling and only gets its text below. For example "已结佣" gives
        // color_1c8be1 with round_corners_bai_nei_lan_wai. The checks are separate ifs, but the
        // four strings differ, so at most one branch applies.
        if(order.getOrderStatus().equals("待审核"))
        {
            orderdetial_baoxian_type.setTextColor(getResources().getColor(R.color.color_fda100));
            orderdetial_baoxian_type.setBackground(getResources().getDrawable(R.drawable.round_corners_bai_nei_huang_wai));
        }
        if(order.getOrderStatus().equals("已结佣"))
        {
            orderdetial_baoxian_type.setTextColor(getResources().getColor(R.color.color_1c8be1));
            orderdetial_baoxian_type.setBackground(getResources().getDrawable(R.drawable.round_corners_bai_nei_lan_wai));
        }
        if(order.getOrderStatus().equals("预约中"))
        {
            orderdetial_baoxian_type.setTextColor(getResources().getColor(R.color.color_0a922a));
            orderdetial_baoxian_type.setBackground(getResources().getDrawable(R.drawable.round_corners_bai_nei_lv_wai));
        }
        if(order.getOrderStatus().equals("失败"))
        {
            orderdetial_baoxian_type.setTextColor(getResources().getColor(R.color.color_e95514));
            orderdetial_baoxian_type.setBackground(getResources().getDrawable(R.drawable.round_corners_bai_nei_dahuang_wai));
        }

        // The status text is set after the styling whatever branch matched, so an unknown status
        // is still shown.
        orderdetial_baoxian_type.setText(order.getOrderStatus());
        orderdetial_baoxian_name.setText(getWorkBenchOrderDetailResBean.getClient().getClientName());
        orderdetial_baoxian_phone.setText(getWorkBenchOrderDetailResBean.getClient().getClientPhone());

        // The main contract's values are passed straight to setText, with no formatting or prefix,
        // unlike the order number and date above.
        MastorderlistBean mastorderlist = getWorkBenchOrderDetailResBean.getMastorderlist();
        orderdetial_baoxian_hetong.setText(mastorderlist.getContNum());
        orderdetial_baoxian_pro_name.setText(mastorderlist.getArtName());
        orderdetial_baoxian_baofei.setText(mastorderlist.getEveryPrice());
        orderdetial_baoxian_baoe.setText(mastorderlist.getAmountCovered());
        orderdetial_baoxian_nianqi.setText(mastorderlist.getCensusLimitYear());
        orderdetial_baoxian_jiaofeitype.setText(mastorderlist.getCensusCycle());
        orderdetial_baoxian_shenxiao_date.setText(mastorderlist.getEffectDate());

        // Each RecyclerView gets its own layout manager instance, because a RecyclerView
        // LayoutManager can be attached to only one RecyclerView at a time.
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        FuJiaXianCommAdapter fuJiaXianCommAdapter = new FuJiaXianCommAdapter(this, getWorkBenchOrderDetailResBean.getAddorderlist());
        orderdetial_baoxian_fujiaoxian_recyclerview.setLayoutManager(myLinearLayoutManager);
        orderdetial_baoxian_fujiaoxian_recyclerview.setAdapter(fuJiaXianCommAdapter);

        // The master values fill the toubaoren views and the usersub values below fill the
        // beibaoren views.
        MasterBean master = getWorkBenchOrderDetailResBean.getMaster();
        orderdetial_baoxian_toubaoren_name.setText(master.getName());
        orderdetial_baoxian_toubaoren_id.setText(master.getCardNum());
        orderdetial_baoxian_toubaoren_phone.setText(master.getPhone());
        orderdetial_baoxian_toubaoren_address.setText(master.getAddress());

        UsersubBean usersub = getWorkBenchOrderDetailResBean.getUsersub();
        orderdetial_baoxian_beibaoren_name.setText(usersub.getName());
        orderdetial_baoxian_beibaoren_id.setText(usersub.getCardNum());
        orderdetial_baoxian_beibaoren_phone.setText(usersub.getPhone());

        MyLinearLayoutManager myLinearLayoutManager2 = new MyLinearLayoutManager(this);
        ShouYiRenCommAdapter shouYiRenCommAdapter = new ShouYiRenCommAdapter(this, getWorkBenchOrderDetailResBean.getBeneficiarylist());
        orderdetial_baoxian_shouyiren_recycler.setLayoutManager(myLinearLayoutManager2);
        orderdetial_baoxian_shouyiren_recycler.setAdapter(shouYiRenCommAdapter);

        // The commission value is shown as returned, with no formatting.
        orderdetial_baoxian_jujianfei.setText(getWorkBenchOrderDetailResBean.getCommission());

    }
}
