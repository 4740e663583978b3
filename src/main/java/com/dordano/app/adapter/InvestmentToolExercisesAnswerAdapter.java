/*
 * Shows each answer bean as one TextView cell reading the option, ". " and the content. getView
 * reuses a TextView handed back as convertView, or builds one with 14sp text, 10dp padding and
 * full width. It then resets the text, selected state and both colors on each call, so a recycled
 * cell never keeps another row's look. The adapter reads the caller's list directly, so a
 * selection change shows after notifyDataSetChanged.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordano.app.res.InvestmentToolExreciseAnswerBean;

import java.util.List;

/**
 * The options of one exercise question, one cell each ("A. …"). A selected option shows white
 * text on blue; the others dark text on grey. Selection is kept in the beans by the caller.
 */
public class InvestmentToolExercisesAnswerAdapter extends BaseAdapter {

    private Context mContext;
    private List<InvestmentToolExreciseAnswerBean> mList;

    public InvestmentToolExercisesAnswerAdapter(Context context, List<InvestmentToolExreciseAnswerBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public InvestmentToolExreciseAnswerBean getItem(int position) {
        // Unlike getCount, this has no guard for a null list. The list view asks only for
        // positions below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            tv = new TextView(mContext);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Converts 10dp to pixels for the screen; for example, 30px at density 3.0.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    mContext.getResources().getDisplayMetrics());
            tv.setPadding(pad, pad, pad, pad);
            // AbsListView.LayoutParams is the params type a list parent expects for its cells.
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        InvestmentToolExreciseAnswerBean bean = getItem(position);
        String content = bean.getContent() == null ? "" : bean.getContent();
        tv.setText(bean.getOption() + ". " + content);
        // setSelected also updates state-based drawables. The explicit colors below set the look
        // without relying on them.
        tv.setSelected(bean.isSelect());
        if (bean.isSelect()) {
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundColor(Color.parseColor("#0084ff"));
        } else {
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setBackgroundColor(Color.parseColor("#f7f7f8"));
        }
        return tv;
    }
}
