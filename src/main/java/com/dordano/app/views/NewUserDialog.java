/*
 * Shows a full-screen centred popup for new users: it inflates its layout, wires two close
 * targets, then asks the server for the registration-gift info. When that data arrives, the dialog
 * sizes the main image to the screen width, loads the image from the returned URL and makes a tap
 * on the image route by course id before dismissing. The content view is set only after the
 * request has been issued. The fields read inside the callbacks come from the same inflated view.
 */
package com.dordano.app.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.res.GetRegisterGiveCoursesInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.ScreenUtils;

/**
 * Desc:新人首弹窗弹窗
 */

public class NewUserDialog extends Dialog {
    /**
     * Kept so the callbacks can cast it to Activity for decryption, measure the screen and start
     * screens; it must therefore be an Activity context.
     */
    private Context mContext;

    /**
     * The dialog style is applied through the super constructor, and the whole layout and request
     * setup runs at construction time, so each new instance sends its own request.
     */
    public NewUserDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_new_user, null);
        //获得dialog的window窗口
        Window window = getWindow();
        //设置dialog在屏幕中间
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT in both directions makes the window fill the screen, so the layout itself
        // handles centring and the dimmed area.
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Hides the soft keyboard when shown and resizes the window if one appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setAttributes(lp);

        ImageView popuwindows_new_use_img = ((ImageView) mView.findViewById(R.id.popuwindows_new_use_img));
        ImageView popuwindows_new_use_close = ((ImageView) mView.findViewById(R.id.popuwindows_new_use_close));
        // This backdrop view and the close icon both dismiss. The main image gets its click
        // handler only once server data has arrived, so before that a tap on it does nothing.
        View popuwindows_new_use_img_view = mView.findViewById(R.id.popuwindows_new_use_img_view);

        popuwindows_new_use_img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewUserDialog.this.dismiss();
            }
        });

        popuwindows_new_use_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewUserDialog.this.dismiss();
            }
        });

        // All layout sizing, image loading and click routing for the image happen in dataSuccess;
        // the finish and failure callbacks do nothing, so on failure the image keeps its layout
        // size and has no click action.
        MyAPI.getRegisterGiveCoursesInfo(new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                final GetRegisterGiveCoursesInfoRes differentVisitingCardRes = ServerDataDeal.decryptDataAndDeal((Activity) mContext, data, GetRegisterGiveCoursesInfoRes.class);
                LinearLayout.LayoutParams integral_mall_img_lp = (LinearLayout.LayoutParams) popuwindows_new_use_img.getLayoutParams();
                // 图片按 625:875 的宽高比缩放
                integral_mall_img_lp.height = (ScreenUtils.getScreenWidth(mContext) - 50) * 875 / 625;
                // Width is the screen width minus 50 px. For example, a 1080 px screen gives width
                // 1030 and height 1030*875/625 = 1442.
                integral_mall_img_lp.width = ScreenUtils.getScreenWidth(mContext) - 50;
                popuwindows_new_use_img.setLayoutParams(integral_mall_img_lp);

                if (differentVisitingCardRes.getResultData().getCoursesId() != null) {
                    if (differentVisitingCardRes.getResultData().getCoursesId().equals("0")) {
                    }
                }
                // Shows the default drawable until the URL loads, or if it does not.
                ImageLoaderHelper.getInstance().displayImageWithDefault(differentVisitingCardRes.getResultData().getPopUpImgUrl(), popuwindows_new_use_img, R.drawable.default_200_110);

                // Routing by course id: null or "0" opens the coupon screen, and any other value
                // opens the main screen with "2". The dialog is dismissed after each choice.
                popuwindows_new_use_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (differentVisitingCardRes.getResultData().getCoursesId() != null) {
                            if (differentVisitingCardRes.getResultData().getCoursesId().equals("0")) {
                                UIHelper.showMyCouponActivity(mContext);
                            } else {
                                UIHelper.showMainActivity(mContext, "2");
                            }
                        } else {
                            UIHelper.showMyCouponActivity(mContext);
                        }
                        NewUserDialog.this.dismiss();
                    }
                });
            }

            @Override
            public void dataFinish() {
            }

            @Override
            public void dataFailuer(int status, String msg) {

            }
        });

        //设置dialog 的view
        super.setContentView(mView);


    }
}
