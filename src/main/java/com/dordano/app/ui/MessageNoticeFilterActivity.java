/*
 * Filter-result screen that shows the notices from the "search_data" extra whose pubTime falls
 * within a start and end date passed as strings. Both bounds are inclusive. initView only sets the
 * title bar, and initData does the filtering into the list that backs MessageNoticeAdapter.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.MessageNoticeAdapter;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.database.MessageDataBaseUtils;
import com.dordano.app.res.MessageNoticeRes;
import com.dordano.app.utils.MyNumberUtils;
import com.cp.mylibrary.custom.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class MessageNoticeFilterActivity extends BaseActivity implements MessageNoticeAdapter.onReadClickListener {
    @BindView(id = R.id.view_title)
    private TitleBarView view_title;
    @BindView(id = R.id.lv_fragment)
    ListView lv;
    @BindView(id = R.id.layout_empty)
    View view_empty;
    @BindView(id = R.id.tv_date)
    private TextView tv_date;
    /**
     * The adapter is built around this list, so filtering adds to it in place and then calls
     * notifyDataSetChanged instead of setting a new adapter.
     */
    private List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean> search_list;
    private MessageNoticeAdapter adapter;
    public static final String STRING_START = "string_start";
    public static final String STRING_END = "string_end";
    private String string_start;
    private String string_end;
    private List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean> list;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_message_notice_filter);
    }

    @Override
    public void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("筛选结果");
    }

    @Override
    public void initData() {
        super.initData();
        search_list = new ArrayList<>();
        MessageDataBaseUtils dataBaseUtils = new MessageDataBaseUtils(MessageNoticeFilterActivity.this);
        adapter = new MessageNoticeAdapter(MessageNoticeFilterActivity.this, dataBaseUtils, search_list, this);
        lv.setAdapter(adapter);
        // When no notice falls in the range, the list stays empty and the empty layout is shown
        // instead.
        lv.setEmptyView(view_empty);
        string_start = getIntent().getStringExtra(STRING_START);
        string_end = getIntent().getStringExtra(STRING_END);
        // The "search_data" extra must be present, because the loop below reads its size without a
        // null check.
        list = (List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean>) getIntent().getSerializableExtra("search_data");
        tv_date.setText(string_start + " ~ " + string_end);
        // The start string is converted with string2DateStart and the end string with
        // string2DateEnd, and these give the lower and upper bounds compared against each notice's
        // time.
        long date_start = MyNumberUtils.string2DateStart(string_start);
        long date_end = MyNumberUtils.string2DateEnd(string_end);
        for (int j = 0; j < list.size(); j++) {
            long time = MyNumberUtils.string2Date(list.get(j).getPubTime());
            // Both ends are inclusive, so a notice whose converted time equals either bound is
            // kept.
            if (time >= date_start && time <= date_end) {
                search_list.add(list.get(j));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The activity registers itself as the adapter's read listener, but this callback takes no
     * action.
     */
    @Override
    public void setOnReadClickLisnter() {
    }
}
