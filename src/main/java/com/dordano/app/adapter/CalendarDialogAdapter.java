/*
 * Binds activity calendar entries to compact RecyclerView rows for a dialog. Each row shows time,
 * title and speaker as raw text, with no labels, header or weekday colouring. The static
 * ViewHolder looks the row views up once.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.res.GetActCalendarListRes;
import com.cp.mylibrary.adapter.RecyclerBaseAdapter;

public class CalendarDialogAdapter extends RecyclerBaseAdapter<GetActCalendarListRes.CalendarDD> {

    public CalendarDialogAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, leaving the attaching to
        // RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_calendar, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, GetActCalendarListRes.CalendarDD item, int position) {

        // Only holders built as this adapter's ViewHolder are bound; any other holder is left
        // untouched.
        if (holder instanceof ViewHolder) {

            GetActCalendarListRes.CalendarDD bean = item;
            ((ViewHolder) holder).calendar_dialog_time.setText(bean.getMiDate());
            ((ViewHolder) holder).calendar_dialog_title.setText(bean.getTitle());
            ((ViewHolder) holder).calendar_dialog_speaker.setText(bean.getSpeaker());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView calendar_dialog_time;

        TextView calendar_dialog_title;

        TextView calendar_dialog_speaker;


        public ViewHolder(View itemView) {
            super(itemView);

            calendar_dialog_time = itemView.findViewById(R.id.calendar_dialog_time);
            calendar_dialog_title = itemView.findViewById(R.id.calendar_dialog_title);
            calendar_dialog_speaker = itemView.findViewById(R.id.calendar_dialog_speaker);
        }
    }
}
