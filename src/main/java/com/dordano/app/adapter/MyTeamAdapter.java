/*
 * Binds team member rows, each of which can expand into a nested list of sub-members. The expanded
 * state lives in each bean's activated flag and is mirrored onto the switch icon and the nested
 * list's visibility, so a recycled row restores it. Expanding fetches sub-members by fpID through
 * MyAPI.getMyTeamLists and caches them on the bean with setNewList. The result is attached only if
 * the nested list is still tagged with the same bean.
 */
package com.dordano.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.MyTeamReponseBean;
import com.dordano.app.res.MyTeamResponse;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.MyRecycleView;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.api.ApiCallback;

import java.util.List;

public class MyTeamAdapter extends ListBaseAdapter<MyTeamReponseBean.MyTeamListBean> {
    public MyTeamAdapter(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.item_myteam;
    }
    @Override
    public void convert(final CommonViewHolder holder, final MyTeamReponseBean.MyTeamListBean bean, final int position) {
            holder.setText(R.id.tv_name,bean.getName());
            holder.setText(R.id.tv_number,bean.getPhone());
            holder.setImage(R.id.my_img_head,bean.getLogoImage());
            final ImageView iv_swich = holder.getConvertView().findViewById(R.id.iv_switch);
            final MyRecycleView lv = holder.getConvertView().findViewById(R.id.lv_fragment);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            //设置布局管理器
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            lv.setLayoutManager(layoutManager);
            lv.setHasFixedSize(true);
            // The tag links the nested list to the bean it currently shows; the network callback
            // checks it to avoid filling a row that has since been recycled for another member.
            lv.setTag(R.id.lv_fragment, bean);

        // A row already expanded at bind time reuses the cached getNewList with no network call;
        // collapsing never clears that cache.
        if (bean.isActivated()){
            iv_swich.setActivated(true);
            mDatas.get(position).setActivated(true);
            lv.setVisibility(View.VISIBLE);
            List<MyTeamReponseBean.MyTeamListBean> subLists= bean.getNewList();
            MySecondTeamAdapter myTeamAdapter = new MySecondTeamAdapter(mContext,subLists,1);
            lv.setAdapter(myTeamAdapter);
        }else {
            iv_swich.setActivated(false);
            mDatas.get(position).setActivated(false);
            lv.setVisibility(View.GONE);
        }

        // A null hasLevel throws. INVISIBLE rather than GONE keeps the switch's space, so rows
        // with and without it stay aligned.
        if (bean.getHasLevel().equals("1")){
            iv_swich.setVisibility(View.VISIBLE);
        }else {
            iv_swich.setVisibility(View.INVISIBLE);
        }


        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showPersonInforActivity(bean,mContext);
            }
        });


        iv_swich.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen from the icon's activated state, which the bind above
                // copied from the bean.
                if (iv_swich.isActivated()){
                    iv_swich.setActivated(false);
                    mDatas.get(position).setActivated(false);
                    lv.setVisibility(View.GONE);
                }else {
                    iv_swich.setActivated(true);
                    mDatas.get(position).setActivated(true);
                    lv.setVisibility(View.VISIBLE);
                    UserManageUtil.getLoginUser(mContext);
                    // Every expansion fetches again. An empty list, a failure or a null response
                    // leaves the nested list's adapter unchanged, and the failure and finish
                    // callbacks do nothing.
                    MyAPI.getMyTeamLists(bean.getFpID() , new ApiCallback() {
                        @Override
                        public void dataSuccess(String resData) {
                            MyTeamResponse myTeamResponse = ServerDataDeal.decryptDataAndDeal((Activity) mContext, resData, MyTeamResponse.class);
                            if (myTeamResponse != null&& myTeamResponse.getResultData() != null && mContext != null) {
                                List<MyTeamReponseBean.MyTeamListBean> lists = myTeamResponse.getResultData().getMyTeamList();
                                if (lists != null && lists.size() > 0) {
                                    bean.setNewList(lists);
                                    // This is a reference comparison: the results go on screen
                                    // only while this list view still belongs to the same bean,
                                    // but they are cached on the bean either way.
                                    if (lv.getTag(R.id.lv_fragment) == bean) {
                                        MySecondTeamAdapter myTeamAdapter = new MySecondTeamAdapter(mContext,lists, 1);
                                        lv.setAdapter(myTeamAdapter);
                                    }
                                }
                            }
                        }

                        @Override
                        public void dataFailuer(int ret_sub, String msg) {

                        }

                        @Override
                        public void dataFinish() {

                        }
                    });
                }
            }
        });
    }
}
