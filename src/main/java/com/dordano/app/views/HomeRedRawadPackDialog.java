/*
 * Full-screen reward red-envelope popup built for one MoneyBean, whose envelope id is sent to the
 * server. Construction plays the open sound, reports event code "61" and builds the view. Tapping
 * the GIF dismisses this dialog and asks the server for its time stamp. Only when that call
 * succeeds does it open RedPackHomeRawadTwoDialog with the same MoneyBean, while also calling
 * getInviteUserRegisterMoney with "2" and reporting "71". The close view instead dismisses, calls
 * getInviteUserRegisterMoney with "1" and reports "81". Both paths read the logged-in user's id
 * from UserManageUtil, so a user must be logged in before either target is tapped.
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
import com.dordano.app.res.GetInviteUserRegisterMoneyListRes;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;

import pl.droidsonroids.gif.GifImageView;

public class HomeRedRawadPackDialog extends Dialog {



    private Context mContext;
    /**
     * Envelope data passed on to the second dialog; its getRedEnvelopeId is sent with both server
     * calls. It is dereferenced in both click handlers, so it must be non-null whenever either is
     * tapped.
     */
    private GetInviteUserRegisterMoneyListRes.MoneyBean moneyStr;

    public HomeRedRawadPackDialog(@NonNull Context context, GetInviteUserRegisterMoneyListRes.MoneyBean moneyStr) {
        super(context, R.style.dialog);
        mContext = context;
        this.moneyStr = moneyStr;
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
        MyAPI.updateRedEnvelopeEventPv("61", new ApiCallback() {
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
        //界面布局
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_home_rawad_red, null);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setAttributes(params);
        GifImageView home_popupwindows_img = (GifImageView) mView.findViewById(R.id.home_popupwindows_img);
        View mImgClose = mView.findViewById(R.id.home_popupwindows_img_close);

        //打开红包
        home_popupwindows_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                home_popupwindows_img.setImageResource(R.drawable.rarwd_zhuan);
                //弹出开红包弹窗
                MyAPI.getSystemTimeStamp(new ApiCallback() {
                    @Override
                    public void dataSuccess(String data) {
                        // Built from mContext because this dialog was dismissed above, and handed
                        // the same MoneyBean.
                        RedPackHomeRawadTwoDialog mhDialog = new RedPackHomeRawadTwoDialog(mContext, moneyStr);
                        mhDialog.setCanceledOnTouchOutside(true);//点击屏幕其他地方pop消失
                        mhDialog.show();
                    }

                    @Override
                    public void dataFinish() {

                    }

                    @Override
                    public void dataFailuer(int errorCode, String message) {

                    }
                });

                // Sent without waiting for the time-stamp reply, so this request, the time-stamp
                // call and the "71" report can finish in any order; the open path sends "2", the
                // close path "1".
                MyAPI.getInviteUserRegisterMoney(UserManageUtil.getLoginUser(mContext).getUserId(), moneyStr.getRedEnvelopeId(), "2", new ApiCallback() {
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
                //点击开红包PV
                MyAPI.updateRedEnvelopeEventPv("71", new ApiCallback() {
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
                // Dismisses first; the server calls below do not depend on the dialog.
                dismiss();
                //关闭红包
                MyAPI.getInviteUserRegisterMoney(UserManageUtil.getLoginUser(mContext).getUserId(), moneyStr.getRedEnvelopeId(), "1", new ApiCallback() {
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
                //点击X事件PV
                MyAPI.updateRedEnvelopeEventPv("81", new ApiCallback() {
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
