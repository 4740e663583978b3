/*
 * Empty-state panel for the coupon list. It inflates its layout into itself and exposes the
 * message text, a second text (the go-to-center link) and the picture, so callers can set content
 * and click actions.
 */
package com.dordano.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;

public class NoCouponListViewBg extends RelativeLayout {

    private TextView no_coupon_text,no_coupon_gocenter;
    private ImageView no_coupon_img;

    /**
     * Every constructor calls initView, so the panel is built the same way from code or from XML
     * inflation.
     */
    public NoCouponListViewBg(Context context) {
        super(context);
        initView(context);
    }

    public NoCouponListViewBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NoCouponListViewBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root adds the layout's views as children of this panel. The ids
        // looked up next must exist in that layout, or the getters return null.
        View view = View.inflate(context, R.layout.no_coupon, this);
        initTitleView(view);
    }

    private void initTitleView(View view) {
        no_coupon_text = view.findViewById(R.id.no_coupon_text);
        no_coupon_gocenter = view.findViewById(R.id.no_coupon_gocenter);
        no_coupon_img = view.findViewById(R.id.no_coupon_img);
    }

    public ImageView getImageView() {
        return no_coupon_img;
    }

    public TextView getTextView() {
        return no_coupon_text;
    }

    /**
     * Callers attach their own click handling to this text, since the panel sets no listeners
     * itself.
     */
    public TextView getTextViewGoCenter() {
        return no_coupon_gocenter;
    }

}
