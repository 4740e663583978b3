/*
 * Searches and filters message notices that the caller passes in, without querying a server.
 * initView reads the notice list from the SEARCH_DATA extra and binds the adapter to search_list.
 * It also wires the text box so the trailing button's label switches between cancel and search. A
 * submit from the keyboard or the button runs requestData, which refills search_list with the
 * notices whose title contains the text. initData builds start and end date pickers that keep
 * time_start and time_end in order, and tv_set hands the chosen month labels and the full list to
 * a filter screen.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.MessageNoticeAdapter;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.database.MessageDataBaseUtils;
import com.dordano.app.res.MessageNoticeRes;
import com.dordano.app.utils.MyViewUtils;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.views.MyDatePickerDialog;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ToastUtils;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SearchMessageNoticeActivity extends BaseActivity implements MessageNoticeAdapter.onReadClickListener {

    @BindView(id = R.id.et_activity)
    EditText et_activity;
    @BindView(id = R.id.lv_fragment)
    ListView lv;
    @BindView(id = R.id.activity_title, click = true)
    TitleBarView title_view;
    @BindView(id = R.id.tv_cancle, click = true)
    TextView tv_cancle;
    @BindView(id = R.id.layout_empty)
    View view_empty;
    private MessageNoticeAdapter adapter;
    private MyDatePickerDialog datePick_end;
    private MyDatePickerDialog datePick_start;
    private LinearLayout ll_date1, ll_date2;
    private TextView tv_date_end, tv_date_start, tv_set;
    /**
     * The last submitted text, used untrimmed when matching, so a search for " a" only matches
     * titles containing that leading space.
     */
    private String search_content = "";
    /**
     * Epoch milliseconds of the chosen dates; 0 means not chosen yet, which skips the range check
     * in the other picker.
     */
    private long time_end, time_start;
    /**
     * The full list from the intent, which this class only reads; search_list holds the filtered
     * subset the adapter shows.
     */
    private List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean> list;
    private List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean> search_list;
    public static final String SEARCH_DATA = "search_data";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_search_messagenotice);
    }

    @Override
    public void initView() {
        super.initView();
        // Unchecked cast of the serialized extra; the result is null when the caller sends no
        // SEARCH_DATA.
        list = (List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean>) getIntent().getSerializableExtra(SEARCH_DATA);
        search_list = new ArrayList<>();
        MessageDataBaseUtils messageDataBaseUtils = new MessageDataBaseUtils(this);
        // The adapter holds search_list itself, so results update by clearing and refilling that
        // list and then calling notifyDataSetChanged.
        adapter = new MessageNoticeAdapter(this,messageDataBaseUtils, search_list, this);
        lv.setAdapter(adapter);
        // view_empty shows whenever search_list is empty, including before the first search.
        lv.setEmptyView(view_empty);
        title_view.setTitleBackFinshActivity(this);
        et_activity.setImeOptions(EditorInfo.IME_ACTION_DONE);
        et_activity.requestFocus();
        et_activity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This label also sets the button's mode, because the tv_cancle click handler
                // compares it to decide between closing and searching.
                if (s != null && s.length() > 0) {
                    tv_cancle.setText("搜索");
                } else {
                    tv_cancle.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_activity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId is not checked, so any editor action starts a search, not only
                // IME_ACTION_DONE.
                search_content = v.getText().toString();
                MyViewUtils.setEditTextClose(SearchMessageNoticeActivity.this, et_activity);
                requestData();
                return true;
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Depends on the exact label text set by the text watcher, so changing one string
                // means changing the other too.
                if (tv_cancle.getText().toString().equals("取消"))
                    finish();
                else {
                    search_content = et_activity.getText().toString();
                    MyViewUtils.setEditTextClose(SearchMessageNoticeActivity.this, et_activity);
                    requestData();
                }
            }
        });
        // These views are looked up by hand with this activity as their click listener, and
        // widgetClick has a case for each of their ids.
        ll_date1 = (LinearLayout) findViewById(R.id.ll_date1);
        ll_date2 = (LinearLayout) findViewById(R.id.ll_date2);
        tv_date_start = (TextView) findViewById(R.id.tv_date_start);
        tv_date_end = (TextView) findViewById(R.id.tv_date_end);
        tv_set = (TextView) findViewById(R.id.tv_set);
        tv_set.setOnClickListener(this);
        ll_date1.setOnClickListener(this);
        ll_date2.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        Calendar startcalendar = Calendar.getInstance(Locale.CHINA);
        // Both bounds start at 0, so the first date picked in either dialog is accepted without a
        // range check.
        time_end = time_start = 0;
        //开始时间选择
        datePick_start = new MyDatePickerDialog(this,
                new MyDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The time of day is cleared, so the stored value is midnight and never
                        // later than an end picked on the same date.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        long result = calendar.getTime().getTime();
                        // A start later than an already chosen end is rejected with a toast, and
                        // the dialog stays open for another pick.
                        if (time_end != 0 && result > time_end){
                            ToastUtils.showLongToast(SearchMessageNoticeActivity.this, "请选择正确的区间");
                        }else{
                            time_start = result;
                            // The label shows only year and month, while time_start keeps the full
                            // day.
                            String month = MyViewUtils.setInt2String("" + (monthOfYear + 1));
                            tv_date_start.setText(year + "-" + month);
                            datePick_start.dismiss();
                        }

                    }
                }, startcalendar.get(Calendar.YEAR), startcalendar.get(Calendar.MONTH), startcalendar.get(Calendar.DAY_OF_MONTH));
        MyViewUtils.setDatePickerDividerColor(datePick_start.getDatePickerStart());
        //结束时间选择
        datePick_end = new MyDatePickerDialog(this,
                new MyDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        // Only the date fields are set, so the end keeps the current time of day;
                        // an end on the same date as the midnight start is therefore never earlier
                        // and is accepted.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        long result=calendar.getTime().getTime();
                        if (time_start != 0 && result < time_start){
                            ToastUtils.showLongToast(SearchMessageNoticeActivity.this, "请选择正确的区间");
                        }else{
                            time_end = result;
                            String month = MyViewUtils.setInt2String("" + (monthOfYear + 1));
                            tv_date_end.setText(year + "-" + month);
                            datePick_end.dismiss();
                        }

                    }
                }, startcalendar.get(Calendar.YEAR), startcalendar.get(Calendar.MONTH), startcalendar.get(Calendar.DAY_OF_MONTH));
        MyViewUtils.setDatePickerDividerColor(datePick_end.getDatePickerStart());
    }

    private void requestData() {
        // A blank or whitespace-only search leaves the current results and the refresh view
        // unchanged.
        if (!search_content.trim().equals("")) {
            findViewById(R.id.view_refresh).setVisibility(View.VISIBLE);
            search_list.clear();
            // Scans the whole list and matches by case-sensitive substring on each title.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getTitle().contains(search_content)) {
                    search_list.add(list.get(i));
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Required by MessageNoticeAdapter.onReadClickListener; nothing is done here.
     */
    @Override
    public void setOnReadClickLisnter() {

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.ll_date1:
                MyViewUtils.setEditTextClose(SearchMessageNoticeActivity.this, et_activity);
                if (!datePick_start.isShowing())
                    datePick_start.show();
                break;
            case R.id.ll_date2:
                MyViewUtils.setEditTextClose(SearchMessageNoticeActivity.this, et_activity);
                if (!datePick_end.isShowing())
                    datePick_end.show();
                break;
            case R.id.tv_set:
                String start = tv_date_start.getText().toString();
                String end = tv_date_end.getText().toString();
                // Both labels must be non-empty, and they are set only when a picker accepts a
                // date.
                if (start.equals("") || end.equals("")) {
                    ToastUtils.showLongToast(this, "请选择日期");
                } else {
                    // Passes the year-month labels rather than time_start and time_end.
                    UIHelper.showMessageNoticeFilterActivity(this, start, end, list);
                }
                break;
        }
    }

}
