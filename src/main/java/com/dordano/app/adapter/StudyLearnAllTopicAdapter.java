/*
 * Binds today-interactive entries into one item view that holds two layouts. Type "1" shows a
 * header card: its title and subtitle are cut into two lines at fixed character counts, and a
 * horizontal strip shows user avatars from TodayTopicUserHeadAdapter. Any other type shows a plain
 * list row with title, subtitle and creation date. Both layouts open the same web-view topic
 * screen with the entry's id and URL. Touches on the avatar strip are handed to the header's click
 * area, so avatars act as part of the card.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dordano.app.R;
import com.dordano.app.res.StudyLearnSelectRes;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.utils.StringUtils;

/**
 * 学习中心
 * 适配器
 * topic
 */
public class StudyLearnAllTopicAdapter extends ListBaseAdapter<StudyLearnSelectRes.ResultDataBean.TodayInteractiveBean> {


    public StudyLearnAllTopicAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void convert(CommonViewHolder helper, final StudyLearnSelectRes.ResultDataBean.TodayInteractiveBean bean, int position) {

        LinearLayout ll_head = (LinearLayout) helper.getView().findViewById(R.id.ll_head);
        LinearLayout ll_list = (LinearLayout) helper.getView().findViewById(R.id.ll_list);
        final LinearLayout ll_head_click = (LinearLayout) helper.getView().findViewById(R.id.ll_head_click);

        // The isEmpty check comes first so a null type never reaches equals; a null or empty type
        // falls through to the list layout.
        if (!StringUtils.isEmpty(bean.getType()) && bean.getType().equals("1")) {
            ll_head.setVisibility(View.VISIBLE);
            ll_list.setVisibility(View.GONE);

            // A null title becomes the text "null" here, and its length then drives the split
            // below.
            String title = "" + bean.getTitle();

            String title_str = "";
            // Titles under 12 characters get a trailing newline. Titles of 12 to 25 characters are
            // split after character 11. Longer ones keep characters 0–10, a newline, characters
            // 11–24 and "...". For example, a 30-character title becomes 11 + newline + 14 +
            // "...".
            if (title.length() > -1 && title.length() < 12) {
                title_str = title + "\n";
            } else if (title.length() > 11 && title.length() < 26) {
                title_str = title.substring(0, 11) + "\n" + title.substring(11, title.length());
                for (int i = 0; i < 25 - title.length(); i++) {
                    title_str = title_str + "";
                }
            } else {
                title_str = title.substring(0, 11) + "\n" + title.substring(11, 25) + "...";
            }
            String subtitle = "" + bean.getSubtitle();
            String subtitle_str = "";
            // Subtitles under 25 characters stay whole. Those of 25 to 47 characters are split
            // after character 24. For example, a 50-character one becomes characters 0–23, a
            // newline, characters 24–47 and "...".
            if (subtitle.length() > -1 && subtitle.length() < 25) {
                subtitle_str = subtitle;
            } else if (subtitle.length() > 24 && subtitle.length() < 48) {
                subtitle_str = subtitle.substring(0, 24) + "\n" + subtitle.substring(24, subtitle.length());
                for (int i = 0; i < 48 - subtitle.length(); i++) {
                    subtitle_str = subtitle_str + "";
                }
            } else {
                subtitle_str = subtitle.substring(0, 24) + "\n" + subtitle.substring(24, 48) + "...";
            }
            helper.setText(R.id.item_tv_title, title_str);
            helper.setText(R.id.item_tv_content, subtitle_str);

            // A new layout manager and avatar adapter are built on every bind, so a reused view
            // shows this row's getUserHeadImage list.
            RecyclerView rlv_item = (RecyclerView) helper.getView().findViewById(R.id.rlv_item);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlv_item.setLayoutManager(layoutManager);
            TodayTopicUserHeadAdapter adapter = new TodayTopicUserHeadAdapter(mContext, bean.getUserHeadImage());
            rlv_item.setAdapter(adapter);
            // Each touch on the avatar strip is forwarded to ll_head_click, so a tap there can
            // fire the header's click listener. The returned value decides whether the
            // RecyclerView's own touch handling is skipped.
            rlv_item.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return ll_head_click.onTouchEvent(event);
                }
            });

        } else {
            // Both visibilities are set in each branch because a reused view may still show the
            // other layout.
            ll_list.setVisibility(View.VISIBLE);
            ll_head.setVisibility(View.GONE);

            helper.setText(R.id.tv_list_head, bean.getTitle());
            helper.setText(R.id.tv_list_content, bean.getSubtitle());
            helper.setText(R.id.tv_date, bean.getCreateDate());
        }

        // Both listeners are attached whatever the type, but only the visible layout can receive
        // the tap. Both pass the same arguments, with the fixed page title "今日互动".
        ll_head_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showWebViewTopicActivity(mContext, bean.getTodayInteractiveId(), "今日互动", bean.getTodayInteractiveUrl(), bean.getTitle(), bean.getSubtitle(), bean.getTodayInteractiveUrl());
            }
        });
        ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showWebViewTopicActivity(mContext, bean.getTodayInteractiveId(), "今日互动", bean.getTodayInteractiveUrl(), bean.getTitle(), bean.getSubtitle(), bean.getTodayInteractiveUrl());
            }
        });

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_study_learn_selected_all_topic;
    }
}
