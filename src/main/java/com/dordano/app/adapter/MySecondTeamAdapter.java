/*
 * Renders one level of a team hierarchy as a RecyclerView list, where each member row can expand
 * into a nested list of that member's own team. The level passed in picks the head badge image,
 * and each nested adapter is created with level plus one. Expanded state lives on the bean through
 * setActivated, so a row rebound after scrolling rebuilds its child list from the bean's cached
 * newList. Expanding a row also fetches that member's team from the server; on success the result
 * is cached on the bean and the child adapter is replaced.
 */
package com.dordano.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.MyTeamReponseBean;
import com.dordano.app.res.MyTeamResponse;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.MyRecycleView;
import com.cp.mylibrary.api.ApiCallback;

import java.util.List;

public class MySecondTeamAdapter extends RecyclerView.Adapter<MySecondTeamAdapter.VH> {
    /**
     * Members at this level. Each item carries both its expanded flag and its cached child list.
     */
    private List<MyTeamReponseBean.MyTeamListBean> list;
    private Context context;
    /**
     * Depth of this list as given by the caller. It drives the head image and is incremented for
     * each child list.
     */
    private int level;


    public MySecondTeamAdapter(Context context, List<MyTeamReponseBean.MyTeamListBean> list, int level) {
        this.list = list;
        this.context = context;
        this.level = level;
    }

    @Override
    public MySecondTeamAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_second_myteam, parent, false);
        MySecondTeamAdapter.VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {

        final MyTeamReponseBean.MyTeamListBean bean = list.get(position);

        holder.tv_name.setText(bean.getName() + "");

        // Only levels 1 through 12 have a badge image, so any other level sets none here. For
        // example, a list created with level 12 gives its children level 13.
        if (level == 1) {
            holder.iv_head.setImageResource(R.drawable.img_level1);
        } else if (level == 2) {
            holder.iv_head.setImageResource(R.drawable.img_level2);
        } else if (level == 3) {
            holder.iv_head.setImageResource(R.drawable.img_level3);
        } else if (level == 4) {
            holder.iv_head.setImageResource(R.drawable.img_level4);
        } else if (level == 5) {
            holder.iv_head.setImageResource(R.drawable.img_level5);
        } else if (level == 6) {
            holder.iv_head.setImageResource(R.drawable.img_level6);
        } else if (level == 7) {
            holder.iv_head.setImageResource(R.drawable.img_level7);
        } else if (level == 8) {
            holder.iv_head.setImageResource(R.drawable.img_level8);
        } else if (level == 9) {
            holder.iv_head.setImageResource(R.drawable.img_level9);
        } else if (level == 10) {
            holder.iv_head.setImageResource(R.drawable.img_level10);
        } else if (level == 11) {
            holder.iv_head.setImageResource(R.drawable.img_level11);
        } else if (level == 12) {
            holder.iv_head.setImageResource(R.drawable.img_level12);
        }


        // A fresh vertical layout manager is set on the nested list on every bind.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.lv.setLayoutManager(manager);
        holder.lv.setHasFixedSize(true);
        // Tags the nested list with the bound bean, so the asynchronous response below can tell
        // whether this holder still shows the same member.
        holder.lv.setTag(R.id.lv_fragment, bean);
        // Restores state from the bean. An expanded row immediately gets a child adapter built
        // from the cached newList, without a network call.
        if (bean.isActivated()) {
            holder.iv_switch.setActivated(true);
            list.get(position).setActivated(true);
            holder.lv.setVisibility(View.VISIBLE);
            List<MyTeamReponseBean.MyTeamListBean> list1 = bean.getNewList();
            int level2 = level + 1;
            MySecondTeamAdapter adapter2 = new MySecondTeamAdapter(context, list1, level2);
            holder.lv.setAdapter(adapter2);
        } else {
            holder.iv_switch.setActivated(false);
            list.get(position).setActivated(false);
            holder.lv.setVisibility(View.GONE);
        }

        // Only members whose hasLevel is "1" show the expand toggle; INVISIBLE keeps its space so
        // the names stay aligned.
        if(bean.getHasLevel().equals("1")){
            holder.iv_switch.setVisibility(View.VISIBLE);
        }else {
            holder.iv_switch.setVisibility(View.INVISIBLE);
        }


        // Tapping the name opens the member's profile screen, passing the whole bean.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showPersonInforActivity(bean, context);
            }
        });


        holder.iv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle's activated state decides the action. Collapsing only hides the child
                // list and keeps the cached data on the bean.
                if (holder.iv_switch.isActivated()) {
                    holder.iv_switch.setActivated(false);
                    list.get(position).setActivated(false);
                    holder.lv.setVisibility(View.GONE);
                } else {
                    holder.iv_switch.setActivated(true);
                    list.get(position).setActivated(true);
                    holder.lv.setVisibility(View.VISIBLE);

                    UserManageUtil.getLoginUser(context);
                    // Expanding always requests the member's team by fpID, even when a cached list
                    // exists. The child list is shown first and filled in when the response
                    // arrives.
                    MyAPI.getMyTeamLists(bean.getFpID(), new ApiCallback() {
                        @Override
                        public void dataSuccess(String data) {
                            // The raw response is decrypted and parsed into MyTeamResponse. A null
                            // result or missing resultData leaves the child list as it was.
                            MyTeamResponse response = ServerDataDeal.decryptDataAndDeal((Activity) context, data, MyTeamResponse.class);
                            if (response != null && response.getResultData() != null && context != null) {
                                List<MyTeamReponseBean.MyTeamListBean> list2 = response.getResultData().getMyTeamList();
                                // A null or empty team list is ignored, so the row stays expanded
                                // with its previous child adapter, or with none.
                                if (list2 != null && list2.size() > 0) {
                                    bean.setNewList(list2);
                                    // If the holder has meanwhile been rebound to another member,
                                    // the tag differs and only the bean's cache is updated. That
                                    // data is then used the next time the member is bound while
                                    // expanded.
                                    if (holder.lv.getTag(R.id.lv_fragment) == bean) {
                                        MySecondTeamAdapter adapter2 = new MySecondTeamAdapter(context, list2, level + 1);
                                        holder.lv.setAdapter(adapter2);
                                    }
                                }
                            }
                        }

                        // Failures and completion are ignored, and the row stays expanded.
                        @Override
                        public void dataFailuer(int errorCode, String errorMsg) {

                        }

                        @Override
                        public void dataFinish() {

                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner (non-static) holder; lv is the nested MyRecycleView that hosts the child level.
     */
    class VH extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name;
        private MyRecycleView lv;
        private ImageView iv_switch;
        private RelativeLayout ll_item;

        public VH(View view) {
            super(view);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            lv = (MyRecycleView) view.findViewById(R.id.lv_fragment);
            iv_switch = (ImageView) view.findViewById(R.id.iv_switch);
            ll_item = (RelativeLayout) view.findViewById(R.id.ll_item);

        }
    }
}
