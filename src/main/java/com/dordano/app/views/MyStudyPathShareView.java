/*
 * Builds a white vertical card of views once in the constructor and keeps it off screen.
 * setShareData writes the user's texts and a QR image of the share URL into the card, then calls
 * share either at once or from the head-image load callback. share measures the card at the screen
 * width with free height, lays it out, draws it into a new bitmap and passes that bitmap to
 * ShareDialogCard with the Activity kept from the constructor. The card has no parent, so this
 * manual measure and layout pass is what gives its children sizes and positions.
 */
package com.dordano.app.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.res.QueryGiveCardStudyRes;
import com.dordano.app.utils.QRCodeUtils;
import com.cp.mylibrary.utils.BitmapUtil2;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Builds the "my study path" share card (head, nickname, company, study days, lessons and the
 * QR code of the share URL) in a detached layout, renders it to a bitmap and opens the share
 * dialog with it. Like ShareCityCardView, the view itself draws nothing.
 */
public class MyStudyPathShareView extends View {

    private Activity mContext;
    private LinearLayout card;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvCompany;
    private TextView tvDays;
    private TextView tvCourses;
    private ImageView ivCode;

    /** context must be an Activity: the share dialog needs one. */
    public MyStudyPathShareView(Context context) {
        super(context);
        // The cast runs before initView, so any non-Activity context makes the constructor throw
        // ClassCastException.
        mContext = (Activity) context;
        initView(context);
    }

    private void initView(Context context) {
        // The card is never added to this view or to a window; it exists only to be drawn into a
        // bitmap.
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setBackgroundColor(Color.WHITE);
        int pad = dp(20);
        card.setPadding(pad, pad, pad, pad);

        ivHead = new ImageView(context);
        // The head box is a fixed 72dp square, so a square head bitmap rounded with half its width
        // as radius shows as a circle.
        card.addView(ivHead, new LinearLayout.LayoutParams(dp(72), dp(72)));
        tvName = text(context, 18, "#333333");
        tvCompany = text(context, 14, "#666666");
        tvDays = text(context, 15, "#333333");
        tvCourses = text(context, 15, "#333333");
        // The addView order is the card's top-to-bottom order: head, name, company, days, lessons,
        // QR code, then the tip.
        card.addView(tvName);
        card.addView(tvCompany);
        card.addView(tvDays);
        card.addView(tvCourses);
        ivCode = new ImageView(context);
        // The QR bitmap is generated at 500 by 500 pixels and scaled by the ImageView into this
        // 150dp box.
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(dp(150), dp(150));
        codeParams.topMargin = dp(16);
        card.addView(ivCode, codeParams);
        TextView tip = text(context, 12, "#999999");
        tip.setText("长按识别二维码，和我一起学习");
        card.addView(tip);
    }

    /**
     * Fills the card and opens the share dialog with its picture; with a head image the dialog
     * opens once the head has loaded (a failed load shares the card without it). Null data does
     * nothing.
     */
    public void setShareData(QueryGiveCardStudyRes res) {
        if (res == null || res.getResultData() == null) {
            return;
        }
        QueryGiveCardStudyRes.QueryGiveCardStudyResBean bean = res.getResultData();
        tvName.setText(bean.getNickName());
        tvCompany.setText(bean.getCompanyName());
        tvDays.setText("已坚持学习 " + bean.getStudyDays() + " 天");
        tvCourses.setText("累计学习 " + bean.getPitchNumber() + " 节课");
        if (!StringUtils.isEmpty(bean.getShareUrl())) {
            // A null QR bitmap or an empty share URL sets no new code image, and the card is still
            // shared.
            Bitmap code = QRCodeUtils.generateBitmap(bean.getShareUrl(), 500, 500);
            if (code != null) {
                ivCode.setImageBitmap(code);
            }
        }
        // Without a head image the card is shared straight away, with an empty head box.
        if (StringUtils.isEmpty(bean.getHeadImage())) {
            share();
            return;
        }
        // The load is asynchronous, so share runs later from the callback. A failed load still
        // shares, but a cancelled load shares nothing and no dialog opens.
        ImageLoader.getInstance().loadImage(bean.getHeadImage(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                share();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // A null bitmap on completion keeps the head box empty but still shares.
                if (bitmap != null) {
                    ivHead.setImageBitmap(BitmapUtil2.toRoundCorner(bitmap, bitmap.getWidth() / 2f));
                }
                share();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    private void share() {
        // The bitmap is taken at share time, so it shows whatever the card holds when the callback
        // fires.
        Bitmap bitmap = convertViewToBitmap();
        LogUtil.log(LogUtil.TAG, MyStudyPathShareView.class + "分享的图片  " + bitmap);
        new ShareDialogCard(mContext, bitmap, "1").show();
    }

    /** Lays the detached card out at its content size and draws it into a new bitmap. */
    private Bitmap convertViewToBitmap() {
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        // EXACTLY at the screen width fixes the card's width, and the UNSPECIFIED height lets it
        // grow to fit its content.
        card.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Without this layout pass, the detached children keep zero bounds and draw nothing.
        card.layout(0, 0, card.getMeasuredWidth(), card.getMeasuredHeight());
        // Bitmap.createBitmap throws for a zero width or height, so each side is at least one
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(card.getMeasuredWidth(), 1),
                Math.max(card.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
        card.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    private TextView text(Context context, int sp, String color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(4), 0, dp(4));
        return tv;
    }

    private int dp(int dp) {
        // The cast truncates, so dp(72) at density 1.33 gives 95 pixels rather than 95.76.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }
}
