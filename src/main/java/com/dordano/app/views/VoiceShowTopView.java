/*
 * Shows up to six VoiceShowView slots, three in an upper row and three in a lower one, each filled
 * from a list of VoiceViewPagerBean items, and opens the free-listen list for a slot's course when
 * it is tapped. A constructor stores the list and then calls initView, which inflates the layout
 * into this view and hands off to initTitleView. initTitleView looks up the six slots and
 * registers this class as the click listener on each. It then binds slot k to list index k-1 for
 * every index the list has, and hides the remaining slots. onClick maps each slot id back to the
 * same index, so the binding and the click mapping must stay aligned.
 */
package com.dordano.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.VoiceViewPagerBean;
import com.dordano.app.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class VoiceShowTopView extends RelativeLayout implements View.OnClickListener {


    /**
     * Read once during initialisation to decide which slots are bound, and read again on every
     * click. Replacing the list later does not re-bind the slots, but clicks will index into the
     * new list.
     */
    public List<VoiceViewPagerBean> mBeanList;


    /* 上 */
    private VoiceShowView voice_show_top_1;
    private VoiceShowView voice_show_top_2;
    private VoiceShowView voice_show_top_3;

    /* 下 */
    private VoiceShowView voice_show_top_4;
    private VoiceShowView voice_show_top_5;
    private VoiceShowView voice_show_top_6;


    private Context mContext;

    /**
     * The list must be assigned before initView, because initTitleView switches on its size. A
     * null list throws NullPointerException at size().
     */
    public VoiceShowTopView(Context context, List<VoiceViewPagerBean> object) {
        super(context);

        this.mBeanList = object;
        this.mContext = context;

        initView(context);
    }



    /**
     * An inflated layout starts with an empty list. Size 0 matches no case, so no slot is bound or
     * hidden here.
     */
    public VoiceShowTopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mBeanList = new ArrayList<VoiceViewPagerBean>();
        this.mContext = context;

        initView(context);
    }

    public VoiceShowTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mBeanList = new ArrayList<VoiceViewPagerBean>();
        this.mContext = context;

        initView(context);
    }

    private void initView(Context context) {
        View title = View.inflate(context, R.layout.voice_show_top_view, this);
        initTitleView(title);
    }

    private void initTitleView(View view) {
        this.voice_show_top_1 = (VoiceShowView) view.findViewById(R.id.voice_show_top_1);
        this.voice_show_top_2 = (VoiceShowView) view.findViewById(R.id.voice_show_top_2);
        this.voice_show_top_3 = (VoiceShowView) view.findViewById(R.id.voice_show_top_3);
        this.voice_show_top_4 = (VoiceShowView) view.findViewById(R.id.voice_show_top_4);
        this.voice_show_top_5 = (VoiceShowView) view.findViewById(R.id.voice_show_top_5);
        this.voice_show_top_6 = (VoiceShowView) view.findViewById(R.id.voice_show_top_6);

        // Listeners are attached to all six slots before setGone runs. Registering a click
        // listener makes a view clickable again, so doing it after setGone would undo
        // setClickable(false).
        this.voice_show_top_1.setOnClickListener(this);
        this.voice_show_top_2.setOnClickListener(this);
        this.voice_show_top_3.setOnClickListener(this);
        this.voice_show_top_4.setOnClickListener(this);
        this.voice_show_top_5.setOnClickListener(this);
        this.voice_show_top_6.setOnClickListener(this);


        // With four beans, for example, slots 1–4 get indices 0–3, and slots 5 and 6 are hidden
        // and made non-clickable. Size 0, or any size above 6, matches no case, so no slot is
        // touched.
        switch (mBeanList.size()) {
            case 1:
                setData(voice_show_top_1, 0);
                setGone(voice_show_top_2);
                setGone(voice_show_top_3);
                setGone(voice_show_top_4);
                setGone(voice_show_top_5);
                setGone(voice_show_top_6);

                break;
            case 2:
                setData(voice_show_top_1, 0);
                setData(voice_show_top_2, 1);
                setGone(voice_show_top_3);
                setGone(voice_show_top_4);
                setGone(voice_show_top_5);
                setGone(voice_show_top_6);
                break;
            case 3:
                setData(voice_show_top_1, 0);
                setData(voice_show_top_2, 1);
                setData(voice_show_top_3, 2);

                setGone(voice_show_top_4);
                setGone(voice_show_top_5);
                setGone(voice_show_top_6);
                break;
            case 4:

                setData(voice_show_top_1, 0);
                setData(voice_show_top_2, 1);
                setData(voice_show_top_3, 2);
                setData(voice_show_top_4, 3);


                setGone(voice_show_top_5);
                setGone(voice_show_top_6);
                break;
            case 5:

                setData(voice_show_top_1, 0);
                setData(voice_show_top_2, 1);
                setData(voice_show_top_3, 2);
                setData(voice_show_top_4, 3);
                setData(voice_show_top_5, 4);

                setGone(voice_show_top_6);
                break;
            case 6:

                setData(voice_show_top_1, 0);
                setData(voice_show_top_2, 1);
                setData(voice_show_top_3, 2);
                setData(voice_show_top_4, 3);
                setData(voice_show_top_5, 4);
                setData(voice_show_top_6, 5);

                break;
        }


    }


    /**
     * A null bean at this position leaves the slot untouched rather than hiding it.
     */
    private void setData(VoiceShowView v, int pisition) {
        // Callers pass only indices below the list size, so get() stays in range.
        VoiceViewPagerBean voiceViewPagerBean = mBeanList.get(pisition);
        if (voiceViewPagerBean != null) {
            v.setVoiceData(voiceViewPagerBean);
            // View.VISIBLE is 0, which is the value setVisibilityM treats as show.
            v.setVisibilityM(View.VISIBLE);
        }


    }

    private void setGone(VoiceShowView v) {
        // VoiceShowView hides its child views here, not itself.
        v.setVisibilityM(View.GONE);
        // The slot container stays in place, so this keeps a tap on an empty slot from reaching
        // onClick and indexing past the end of the list.
        v.setClickable(false);
    }

    @Override
    public void onClick(View view ) {

        // Slot n reads index n-1, matching the indices used when binding. Hidden slots are
        // non-clickable, so they do not arrive here.
        switch (view.getId()){

            case R.id.voice_show_top_1:
                UIHelper.showFreeListenListActivity(mContext,mBeanList.get(0).getCoursesId());
                break;
            case R.id.voice_show_top_2:
                UIHelper.showFreeListenListActivity(mContext,mBeanList.get(1).getCoursesId());
                break;
            case R.id.voice_show_top_3:
                UIHelper.showFreeListenListActivity(mContext,mBeanList.get(2).getCoursesId());
                break;
            case R.id.voice_show_top_4:
                UIHelper.showFreeListenListActivity(mContext,mBeanList.get(3).getCoursesId());
                break;
            case R.id.voice_show_top_5:
                UIHelper.showFreeListenListActivity(mContext,mBeanList.get(4).getCoursesId());
                break;
            case R.id.voice_show_top_6:
                UIHelper.showFreeListenListActivity(mContext,mBeanList.get(5).getCoursesId());
                break;
        }




    }

}
