/*
 * Shows the money from a successful red-envelope claim in a centered dialog and offers a way on to
 * the red pack screen. The constructor plays R.raw.alipay and fills in the amount from the
 * response's result data at once, so that data must already be present. The crah view opens the
 * red pack screen through UIHelper and then dismisses. The close view only dismisses.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.res.GetCourseContentsStudyMoneyRes;
import com.dordano.app.utils.UIHelper;

/**
 * 课程详情 第二个打开红包的弹窗
 */

public class RedPackTwoDialog extends Dialog {

    private Context mContext;
    /**
     * The same response object the first dialog received. Only getResultData().getMoney() is read
     * here.
     */
    private GetCourseContentsStudyMoneyRes mGetCourseContentsStudyMoneyRes;

    public RedPackTwoDialog(@NonNull Context context, GetCourseContentsStudyMoneyRes getCourseContentsStudyMoneyRes) {
        super(context, R.style.dialog);
        mContext = context;
        mGetCourseContentsStudyMoneyRes = getCourseContentsStudyMoneyRes;
        MediaPlayer mediaPlayer = MediaPlayer.create(mContext,R.raw.alipay);
        // Released on completion because the constructor drops its only reference to the player.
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
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_redpack_two_success, null);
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

        LinearLayout close = mView.findViewById(R.id.red_pack_2_popupwindows_close);
        TextView moneyView = mView.findViewById(R.id.red_pack_2_popupwindows_money);
        // crah is the only view here that leads onward. The close view, and a touch outside when
        // the caller has enabled setCanceledOnTouchOutside, just dismiss.
        TextView crah = mView.findViewById(R.id.red_pack_2_popupwindows_crah);

        crah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen is started with mContext first, and then the dialog dismisses itself.
                UIHelper.showRedPackActivity(mContext);
                RedPackTwoDialog.this.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RedPackTwoDialog.this.dismiss();
            }
        });

        // The amount is set as text with no formatting, so it appears exactly as getMoney returns
        // it.
        moneyView.setText(mGetCourseContentsStudyMoneyRes.getResultData().getMoney());
        super.setContentView(mView);
    }
}
