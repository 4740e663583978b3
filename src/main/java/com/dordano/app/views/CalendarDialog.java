/*
 * Shows a centered dialog with a date heading and that date's calendar entries. With exactly one
 * entry it fills a fixed single-entry layout with the entry's time, title and speaker. With any
 * other count it lists every entry in a one-column RecyclerView. The confirm button only dismisses
 * the dialog.
 */
package com.dordano.app.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.CalendarDialogAdapter;
import com.dordano.app.res.GetActCalendarListRes;
import com.cp.mylibrary.utils.ScreenUtils;

import java.util.List;

/**
 * @ClassName: CalendarDialog
 * @Description: 日历对话框
 */
public class CalendarDialog extends Dialog {

    private Context mContext;
    /**
     * Must not be null, because its size is read while the constructor builds the dialog.
     */
    private List<GetActCalendarListRes.CalendarDD> mCalendarDDList;
    private String mDate;
    public CalendarDialog(@NonNull Context context,String date, List<GetActCalendarListRes.CalendarDD> mCalendarDDs) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mCalendarDDList = mCalendarDDs;
        this.mDate= date;
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(
                R.layout.calendar_dialog, null);
        final Window dialogWindow = getWindow();
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity= Gravity.CENTER;
        // The width is the screen width minus 30 px and the height a fixed 400 px; both are raw
        // pixels, not scaled for screen density.
        lp.width=(int)(ScreenUtils.getScreenWidth()- 30.0F);//宽
        lp.height = 400;
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialogWindow.setAttributes(lp);

        TextView mDetermine = (TextView) mView.findViewById(R.id.calendar_dialog_commit);
        TextView mDateView = (TextView) mView.findViewById(R.id.calendar_dialog_date);

        mDateView.setText(mDate);
        RecyclerView mRecyclerView = (RecyclerView) mView.findViewById(R.id.calendar_dialog_ecyclerView);
        /** 只有一天  显示的布局**/
        LinearLayout mSingleLayout = (LinearLayout) mView.findViewById(R.id.calendar_dialog_one);
        // Only a size of exactly 1 uses the single layout. An empty list takes the list branch and
        // shows an empty RecyclerView.
        if (mCalendarDDList.size() == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mSingleLayout.setVisibility(View.VISIBLE);
            GetActCalendarListRes.CalendarDD calendarDD = mCalendarDDList.get(0);
            TextView mTimeTV = (TextView) mView.findViewById(R.id.calendar_dialog_time);
            TextView mTitleTV = (TextView) mView.findViewById(R.id.calendar_dialog_title);
            TextView mSpeakerTV = (TextView) mView.findViewById(R.id.calendar_dialog_speaker);
            mTimeTV.setText(calendarDD.getMiDate());
            mTitleTV.setText(calendarDD.getTitle());
            mSpeakerTV.setText(calendarDD.getSpeaker());
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mSingleLayout.setVisibility(View.GONE);
            /**adapter**/
            CalendarDialogAdapter adapter = new CalendarDialogAdapter(mContext, 2);
            adapter.addAll(mCalendarDDList);

            // A GridLayoutManager with one span lays the items out as a plain vertical list.
            final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
            // setHasFixedSize tells the RecyclerView that adapter changes don't alter its own
            // size. With nested scrolling off, it doesn't pass scrolls on to a parent.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);
        }
        mDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarDialog.this.dismiss();
            }
        });
        super.setContentView(mView);
    }

}
