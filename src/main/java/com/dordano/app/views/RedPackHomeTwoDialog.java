/*
 * Shows the amount of a red pack that has just been opened again, in a centered dialog, with the
 * amount passed in as a ready-made string. The constructor plays the R.raw.alipay sound and builds
 * the view, so the sound starts as soon as the object exists, before show() is called. Closing
 * reports an event to the server and then dismisses the dialog.
 */
package com.dordano.app.views;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.cp.mylibrary.api.ApiCallback;

/**
 * 再次拆开红包的弹窗
 */

public class RedPackHomeTwoDialog extends Dialog {

    private Context mContext;
    /**
     * Text put into the money view as it is, with no parsing or formatting here.
     */
    private String getMoney;

    public RedPackHomeTwoDialog(@NonNull Context context, String money) {
        super(context, R.style.dialog);
        mContext = context;
        getMoney = money;
        // The player releases itself when playback ends. The constructor keeps no reference to it,
        // so nothing else can stop or release it.
        MediaPlayer mediaPlayer = MediaPlayer.create(mContext,R.raw.alipay);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_home_redpack_two_success, null);
        //获取窗体
        Window dialogWindow = getWindow();
        //获取窗体参数
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //自动弹出键盘问题解决
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialogWindow.setAttributes(layoutParams);

        View close = mView.findViewById(R.id.red_pack_2_popupwindows_money_close);
        TextView moneyView = mView.findViewById(R.id.red_pack_2_popupwindows_money);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event report is sent with the fixed code "31" and every callback is empty,
                // so its outcome is ignored and the dismiss below runs at once without waiting for
                // a reply.
                MyAPI.updateRedEnvelopeEventPv("31", new ApiCallback() {
                    @Override
                    public void dataSuccess(String jsonStr) {
                    }

                    @Override
                    public void dataFinish() {

                    }

                    @Override
                    public void dataFailuer(int resultFlag, String msg) {

                    }
                });
                RedPackHomeTwoDialog.this.dismiss();
            }
        });

        moneyView.setText(getMoney);
        super.setContentView(mView);
    }
}
