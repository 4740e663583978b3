package com.dordano.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView inside a ScrollView: it measures all its rows and takes their full height, so the
 * outer ScrollView does the scrolling.
 */
public class MyCustomerListView extends ListView {

    public MyCustomerListView(Context context) {
        super(context);
    }

    public MyCustomerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCustomerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
