package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.MessageNoticeAdapter;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.database.MessageDataBaseUtils;
import com.dordano.app.res.MessageNoticeRes;

import java.io.Serializable;
import java.util.List;

/**
 * Shows the notices passed in the arguments. Read state is kept in a local database keyed by each
 * notice's noeID, not in the list itself.
 */
public class MessageNoticeFragment extends BaseFragment implements MessageNoticeAdapter.onReadClickListener {

    private List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean> list;
    private TextView tv_number;
    private TextView tv_set_read;
    private ListView lv;
    private MessageNoticeAdapter adapter;
    private MessageDataBaseUtils utils;
    private View view_head;

    public static MessageNoticeFragment newInstance(List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean> list) {
        MessageNoticeFragment fragment = new MessageNoticeFragment();
        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so the List implementation passed in must be
        // serializable or this throws ClassCastException.
        bundle.putSerializable("list", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        list = (List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean>) bundle.getSerializable("list");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = inflater.inflate(com.dordano.app.R.layout.fragment_message_notice, null);
        view_head = LayoutInflater.from(getActivity()).inflate(R.layout.layout_message_head,null);
        lv = (ListView) view.findViewById(R.id.lv_fragment);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        View layout_empty = view.findViewById(R.id.layout_empty);
        tv_number = (TextView) view_head.findViewById(R.id.tv_number);
        tv_set_read = (TextView) view_head.findViewById(R.id.tv_set_read);
        // The header is added before setAdapter, which older ListView versions require.
        lv.addHeaderView(view_head);
        MessageDataBaseUtils optionCity = new MessageDataBaseUtils(getActivity());
        adapter = new MessageNoticeAdapter(getActivity(), optionCity, list,this);
        lv.setAdapter(adapter);
        lv.setEmptyView(layout_empty);
        tv_set_read.setOnClickListener(this);
        utils = new MessageDataBaseUtils(getActivity());
        setReadNumberAndState();
    }

    /**
     * 未读消息的个数和消息的状态
     */
    public void setReadNumberAndState() {
        // Notices without a noeID are never counted as unread. For example, 3 unread gives "3条".
        int count = 0;
        boolean isAllRead = true;
        for (int i = 0; i < list.size(); i++) {
            String noeID = list.get(i).getNoeID();
            if (noeID != null) {
                boolean isRead = utils.searchMessageIsRead(noeID);
                if(!isRead){
                    count++;//未读的消息个数
                    isAllRead = false;//当前页面不需要删除<全部标记已读>按钮

                }

            }
        }
        tv_number.setText(count+"条");
        if(isAllRead){
            // Removes the header, and with it the mark-all button, when nothing is unread. Nothing
            // in this class adds it back.
            lv.removeHeaderView(view_head);
        }
    }

    /**
     * 更新数据
     */
    public void updateData() {
        // The adapter is null until initView runs. Visibility callbacks that arrive earlier do
        // nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            setReadNumberAndState();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updateData();
        }
    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_set_read://全部标记已读
                // The header goes first, then every notice with a noeID is marked read in the
                // database.
                lv.removeHeaderView(view_head);
                for (int i = 0; i < list.size(); i++) {
                    String noeID = list.get(i).getNoeID();
                    if (noeID != null) {
                      utils.setMessageIsRead(noeID);
                      adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // utils is null if the view was never created.
        if(utils !=null){
            utils.closeDataBase();
        }
    }

    @Override
    public void setOnReadClickLisnter() {
        setReadNumberAndState();
    }
}
