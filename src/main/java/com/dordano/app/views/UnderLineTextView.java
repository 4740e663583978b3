/*
 * A compound view that inflates the underline text layout directly into itself and exposes the
 * inner TextView so callers can set its text or style.
 */
package com.dordano.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;

public class UnderLineTextView extends RelativeLayout{
	private TextView under_line_textview_id;

	public UnderLineTextView(Context context) {
		super(context);
		initView(context);
	}
	public UnderLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public UnderLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// Passing this as root attaches the inflated children to this RelativeLayout, and the
		// returned view is this same layout.
		View view = View.inflate(context, R.layout.under_line_textview, this);
		initTitleView(view);
	}
	/**
	 * 查找View
	 * 
	 * @param view
	 */
	private void initTitleView(View view) {
		under_line_textview_id= (TextView) view.findViewById(R.id.under_line_textview_id);
	}

	/**
	 * 获取TextView 对象
	 * @return
     */
	public TextView getTextView(){
		return under_line_textview_id;
	}

	
	
}
