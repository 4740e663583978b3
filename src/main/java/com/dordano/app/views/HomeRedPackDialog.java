/*
 * Full-screen red-envelope popup that plays a sound and reports event code "11" as soon as it is
 * constructed, before it is shown. setCustomDialog then inflates popupwindows_home_red, stretches
 * the window to match the parent and wires two targets. Tapping the GIF image closes the dialog,
 * opens the code-login screen, posts a RedPackCloseEEvent on the default EventBus and reports
 * "21". The close view posts the same event, closes and reports "31". Subscribers to
 * RedPackCloseEEvent therefore hear of both exits, while only the image path navigates.
 */
package com.dordano.app.views;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.event.RedPackCloseEEvent;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.LogUtil;

import de.greenrobot.event.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class HomeRedPackDialog extends Dialog {



    private Context mContext;
    public HomeRedPackDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext=context;
        //播放音频
        MediaPlayer mPlayer = MediaPlayer.create(mContext, R.raw.open);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mPlayer.start();
        //弹窗展示PV
        MyAPI.updateRedEnvelopeEventPv("11", new ApiCallback() {
            @Override
            public void dataSuccess(String data) {

            }

            @Override
            public void dataFinish() {

            }

            @Override
            public void dataFailuer(int errorCode, String message) {
                // Only this callback does anything: it logs the class, the error code and the
                // message; failures never reach the user.
                LogUtil.error(LogUtil.TAG,HomeRedPackDialog.class+"\u63a5\u5415\u51fa\u9519"+errorCode+message);
            }
        });
        //界面布局
        setCustomDialog();
    }
    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_home_red, null);
        Window window=getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        params.gravity= Gravity.CENTER;
        // Fills the whole window, unlike the content-sized old-user popup.
        params.width= ViewGroup.LayoutParams.MATCH_PARENT;
        params.height=ViewGroup.LayoutParams.MATCH_PARENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setAttributes(params);
        GifImageView mImg=(GifImageView) mView.findViewById(R.id.home_popupwindows_img);
        // Kept as a plain View because only a click listener is set on it.
        View mImgClose = mView.findViewById(R.id.home_popupwindows_img_close);
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                UIHelper.showLoginByCodeHomeRedActivity(mContext);
                //关闭红包弹窗
                RedPackCloseEEvent myRedPackCloseEEvent =new RedPackCloseEEvent();
                // Posted after navigation has been started, so subscribers learn the popup closed
                // through the image path.
                EventBus.getDefault().post(myRedPackCloseEEvent);
                //点击红包弹窗PV
                MyAPI.updateRedEnvelopeEventPv("21", new ApiCallback() {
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
                //关闭红包弹窗
                RedPackCloseEEvent myRedPackCloseEEvent =new RedPackCloseEEvent();
                // On this path the close event is posted before dismiss, the reverse of the image
                // path's order.
                EventBus.getDefault().post(myRedPackCloseEEvent);
                dismiss();
                //点击X事件PV
                MyAPI.updateRedEnvelopeEventPv("31", new ApiCallback() {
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

        super.setContentView(mView);
    }


}
