/*
 * Binds activity calendar entries to RecyclerView rows showing date, time, title and speaker. A
 * header appears only on the first row, and the date background is chosen by weekday. The static
 * ViewHolder looks the row views up once, and they are reused on every bind.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.res.GetActCalendarListRes;
import com.cp.mylibrary.adapter.RecyclerBaseAdapter;
import com.cp.mylibrary.utils.DateUtils;
import com.cp.mylibrary.utils.LogUtil;

public class CalendarAdapter extends RecyclerBaseAdapter<GetActCalendarListRes.CalendarDD> {

    public CalendarAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_calendar with the parent for layout params but without attaching it,
        // leaving the attaching to RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, GetActCalendarListRes.CalendarDD item, int position) {

        if (holder instanceof ViewHolder) {

            GetActCalendarListRes.CalendarDD bean = item;
            ((ViewHolder) holder).calendar_date.setText(bean.getActDate());
            ((ViewHolder) holder).calendar_time.setText(bean.getMiDate());
            ((ViewHolder) holder).calendar_title.setText("主题:" + bean.getTitle());
            ((ViewHolder) holder).calendar_speaker.setText("主讲人:" + bean.getSpeaker());

            // Both branches set visibility because holders are recycled: a holder that showed the
            // header at position 0 must hide it when it is rebound to another position.
            if (position == 0) {
                ((ViewHolder) holder).calendar_title_top.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).calendar_title_top.setVisibility(View.GONE);
            }

            // The activity date string is parsed with DateUtils and turned into a weekday number.
            // A value of 6 or 7 selects the orange background, and any other value the default
            // one.
            int weekDay = DateUtils.dayOfWeek(DateUtils.parseSafely(bean.getActDate(), DateUtils.dateFormatter.get()));
            LogUtil.d(LogUtil.TAG, CalendarAdapter.class + "星期几 ：" + weekDay);
            if (weekDay == 6 || weekDay == 7) {
                ((ViewHolder) holder).calendar_date_bg.setBackgroundResource(R.drawable.calendar_bg_orange);


            } else {
                ((ViewHolder) holder).calendar_date_bg.setBackgroundResource(R.drawable.calendar_bg);
            }


        }
    }

    /**
     * Caches the row's views once per inflated item, so binding only sets text, visibility and
     * background.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView calendar_title_top;

        TextView calendar_date;

        TextView calendar_time;

        TextView calendar_title;

        TextView calendar_speaker;

        LinearLayout calendar_date_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            calendar_title_top = itemView.findViewById(R.id.calendar_title_top);
            calendar_date = itemView.findViewById(R.id.calendar_date);
            calendar_time = itemView.findViewById(R.id.calendar_time);
            calendar_title = itemView.findViewById(R.id.calendar_title);
            calendar_speaker = itemView.findViewById(R.id.calendar_speaker);

            calendar_date_bg = itemView.findViewById(R.id.calendar_date_bg);

        }
    }
}
