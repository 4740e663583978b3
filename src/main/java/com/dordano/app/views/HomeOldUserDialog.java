/*
 * Shows a centered, content-sized popup from the popupwindows_home_old_user_success layout with
 * two tap targets. The constructor builds the whole view through setCustomDialog, so the dialog is
 * ready as soon as it is constructed and the caller only has to show it. Tapping the study area
 * closes the dialog, opens the free course screen and reports event code "41". Tapping the close
 * icon reports "51" and then closes. Both reports go through MyAPI.updateRedEnvelopeEventPv with
 * callbacks that ignore every result, so a failed report changes nothing on screen.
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
import android.widget.RelativeLayout;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.api.ApiCallback;

public class HomeOldUserDialog extends Dialog {



    /**
     * Context given by the caller; the study click hands it to UIHelper to open the next screen.
     */
    private Context mContext;
    public HomeOldUserDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext=context;
        //界面布局
        setCustomDialog();
    }
    private void setCustomDialog() {
        // Inflated with a null parent, so the layout root's own layout params are not applied; the
        // window attributes below set the size instead.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_home_old_user_success, null);
        Window window=getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        params.gravity= Gravity.CENTER;
        params.width= ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        // Resizes the window for the soft keyboard and keeps the keyboard hidden when the dialog
        // opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setAttributes(params);
        RelativeLayout mGoStudy=(RelativeLayout) mView.findViewById(R.id.old_user_popupwindows_go_study);
        ImageView mImgClose = (ImageView) mView.findViewById(R.id.old_user_popupwindows_close);
        mGoStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before navigating, so the popup is already closing when the free
                // course screen starts.
                dismiss();
                UIHelper.showFreeCourseHActivity(mContext);
                MyAPI.updateRedEnvelopeEventPv("41", new ApiCallback() {
                    @Override
                    public void dataSuccess(String data) {

                    }

                    @Override
                    public void dataFinish() {

                    }

                    @Override
                    public void dataFailuer(int errorCode, String message) {

                    }
                });
            }
        });
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击X事件PV
                MyAPI.updateRedEnvelopeEventPv("51", new ApiCallback() {
                    @Override
                    public void dataSuccess(String data) {

                    }
                    @Override
                    public void dataFinish() {

                    }
                    @Override
                    public void dataFailuer(int errorCode, String message) {

                    }
                });
                dismiss();
            }
        });

        // Installs the view only after both listeners are wired on it.
        super.setContentView(mView);
    }


}
