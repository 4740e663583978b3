/*
 * A white overlay that shows one of four states over a list: a loading spinner with text, a
 * network error message whose tap is forwarded to a retry listener, an empty-data view, or
 * nothing. init creates all built-in child views inside the vertical mContent column, and
 * setErrorType alone decides which of them are visible. mErrorState records the current state. The
 * whole-layer click handler reads it, and so does refreshNoData, which reapplies the empty-data
 * state when its image, text, button or custom view changes while it is showing.
 */
package com.cp.mylibrary.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表的空白/加载中/出错提示层，盖在列表上面。
 * setErrorType：NETWORK_ERROR 网络出错（点击重试），NETWORK_LOADING 加载中，NODATA 没有数据，
 * HIDE_LAYOUT 隐藏。
 */
public class EmptyLayout extends FrameLayout {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private LinearLayout mContent;
    private ProgressBar mProgress;
    private ImageView mImage;
    private TextView mMessage;
    private TextView mButton;
    private View mNoDataView;

    /**
     * Starts as NETWORK_LOADING, matching the setErrorType call at the end of init.
     */
    private int mErrorState = NETWORK_LOADING;
    /**
     * 0 means no image; setErrorType then keeps mImage hidden in the empty-data state.
     */
    private int mNoDataImgRes;
    private String mNoDataContent = "暂无数据";
    private OnClickListener mLayoutClickListener;

    public EmptyLayout(Context context) {
        super(context);
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Converts dp to pixels for the current screen density, truncating any fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        // Being clickable makes the overlay consume touches in every state, so the list underneath
        // cannot be tapped through it.
        setClickable(true);

        mContent = new LinearLayout(getContext());
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mProgress = new ProgressBar(getContext());
        mContent.addView(mProgress, new LinearLayout.LayoutParams(dp(40), dp(40)));

        mImage = new ImageView(getContext());
        mContent.addView(mImage, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mMessage = new TextView(getContext());
        mMessage.setTextColor(Color.parseColor("#999999"));
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp(12);
        mContent.addView(mMessage, messageParams);

        mButton = new TextView(getContext());
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mButton.setGravity(Gravity.CENTER);
        mButton.setPadding(dp(24), dp(8), dp(24), dp(8));
        // Stays hidden until setNoDataButton gives it text for the empty-data state.
        mButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(20);
        mContent.addView(mButton, buttonParams);

        // One fixed listener covers the whole layer and forwards only in the error state, so taps
        // while loading or empty do nothing.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mErrorState == NETWORK_ERROR && mLayoutClickListener != null) {
                    mLayoutClickListener.onClick(v);
                }
            }
        });
        setErrorType(NETWORK_LOADING);
    }

    /** 网络出错时点击整个层的回调，一般是重新加载 */
    public void setOnLayoutClickListener(OnClickListener listener) {
        mLayoutClickListener = listener;
    }

    /**
     * Each call first makes the layer and mContent visible and hides any custom empty view, then
     * turns on only what the new state needs, so the result never depends on the previous state.
     * Any value other than the first three constants, HIDE_LAYOUT included, hides the whole layer
     * but is still stored in mErrorState.
     */
    public void setErrorType(int type) {
        mErrorState = type;
        setVisibility(View.VISIBLE);
        mContent.setVisibility(View.VISIBLE);
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.GONE);
        }
        switch (type) {
            case NETWORK_ERROR:
                mProgress.setVisibility(View.GONE);
                mImage.setVisibility(View.GONE);
                mMessage.setText("网络不给力，点击屏幕重新加载");
                mButton.setVisibility(View.GONE);
                break;
            case NETWORK_LOADING:
                mProgress.setVisibility(View.VISIBLE);
                mImage.setVisibility(View.GONE);
                mMessage.setText("加载中...");
                mButton.setVisibility(View.GONE);
                break;
            case NODATA:
                mProgress.setVisibility(View.GONE);
                // A custom empty view replaces the whole built-in column: image, text and button.
                if (mNoDataView != null) {
                    mContent.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                    break;
                }
                mImage.setVisibility(mNoDataImgRes != 0 ? View.VISIBLE : View.GONE);
                mMessage.setText(mNoDataContent);
                // The button shows only once setNoDataButton has given it non-empty text.
                mButton.setVisibility(mButton.getText().length() > 0 ? View.VISIBLE : View.GONE);
                break;
            case HIDE_LAYOUT:
            default:
                setVisibility(View.GONE);
                break;
        }
    }

    /** 无数据时的图片 */
    public void setNoDataImg(int resId) {
        mNoDataImgRes = resId;
        // A 0 id leaves the old picture in mImage, but the 0 stored in mNoDataImgRes keeps it
        // hidden.
        if (resId != 0) {
            mImage.setImageResource(resId);
        }
        refreshNoData();
    }

    /** 无数据时的文字 */
    public void setNoDataContent(String content) {
        // null is stored as an empty string, so setText never receives null.
        mNoDataContent = content == null ? "" : content;
        refreshNoData();
    }

    /** 无数据时文字的颜色，如 "#d3d3d3" */
    public void setNoDataContentColor(String color) {
        // mMessage is shared by all states, so this color also applies to the loading and error
        // text. Color.parseColor throws on a string it cannot parse.
        mMessage.setTextColor(Color.parseColor(color));
    }

    /** 无数据时显示的按钮：文字、文字颜色（如 "#ffffff"）、背景、点击 */
    public void setNoDataButton(String text, String textColor, Drawable background, OnClickListener listener) {
        mButton.setText(text);
        mButton.setTextColor(Color.parseColor(textColor));
        mButton.setBackgroundDrawable(background);
        mButton.setOnClickListener(listener);
        refreshNoData();
    }

    /** 用自定义的控件代替无数据时的图片和文字 */
    public void setNodataView(View noDataView) {
        // Removes the previous custom view first, so at most one is attached.
        if (mNoDataView != null) {
            removeView(mNoDataView);
        }
        mNoDataView = noDataView;
        if (noDataView != null) {
            // A view can have only one parent and addView throws if it already has one, so the
            // view is detached from any earlier container.
            if (noDataView.getParent() instanceof ViewGroup) {
                ((ViewGroup) noDataView.getParent()).removeView(noDataView);
            }
            // It is added after mContent and so is drawn above it. Passing null only removes the
            // old view, which brings back the built-in image and text.
            addView(noDataView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            noDataView.setVisibility(View.GONE);
        }
        refreshNoData();
    }

    private void refreshNoData() {
        // Reapplies only while the empty-data state is showing; in other states the new settings
        // take effect at the next setErrorType(NODATA).
        if (mErrorState == NODATA) {
            setErrorType(mErrorState);
        }
    }
}
