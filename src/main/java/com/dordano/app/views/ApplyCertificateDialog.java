/*
 * Shows a full-screen, centered dialog that offers a course certificate request. The constructor
 * stores the course id and the image choice before building the view, because setCustomDialog
 * reads both. Tapping the image opens the certificate request screen for that course and closes
 * the dialog; tapping the backdrop view or the close button only closes it.
 */
package com.dordano.app.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.utils.UIHelper;

/**
 * @ClassName: ApplyCertificateDialog
 * @Description: 申请证书弹层
 */

public class ApplyCertificateDialog extends Dialog {


    private Context mContext;
    private String mCourseId;
    private String mShowImage;

    public ApplyCertificateDialog(@NonNull Context context, String courseId, String showImage) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mCourseId = courseId;
        this.mShowImage = showImage;
        setCustomDialog();
    }

    /**
     * The window size must be set on the attributes and written back with setAttributes.
     * MATCH_PARENT in both directions makes the dialog cover the screen, so the backdrop view can
     * catch taps around the content.
     */
    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_apply_certificate, null);
        //获取dialog的window对象
        Window dialogWindow = getWindow();
        //获取对window属性的
        WindowManager.LayoutParams lp =dialogWindow.getAttributes();
        //居中显示
        lp.gravity= Gravity.CENTER;
        lp.width=ViewGroup.LayoutParams.MATCH_PARENT;//宽
        lp.height=ViewGroup.LayoutParams.MATCH_PARENT;//高
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialogWindow.setAttributes(lp);

        final ImageView trainRedump = (ImageView) mView.findViewById(R.id.popuwindows_apply_certificate_img);

        // Only the exact string "one" picks the first picture; any other value picks the second. A
        // null showImage throws NullPointerException here.
        if(mShowImage.equals("one")){
            trainRedump.setImageResource(R.drawable.apply_certificate_t);
        }else{
            trainRedump.setImageResource(R.drawable.apply_certificate_imgh);
        }

        ImageView tainClose = (ImageView)mView. findViewById(R.id.popuwindows_apply_certificate_close);

        View outside_ll = mView.findViewById(R.id.popuwindows_new_use_img_view);
        outside_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplyCertificateDialog.this.dismiss();
            }
        });
        /**立即参训*/
        trainRedump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Navigation uses the context passed to the constructor and runs before the dialog
                // is dismissed.
                UIHelper.showRequestCertificationForCourseActivity(mContext,mCourseId);
                ApplyCertificateDialog.this.dismiss();
            }
        });
        /**关闭**/
        tainClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ApplyCertificateDialog.this.dismiss();
            }
        });

        super.setContentView(mView);
    }


}
