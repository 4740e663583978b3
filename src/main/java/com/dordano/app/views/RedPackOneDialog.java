/*
 * Offers an unopened course red envelope in a centered dialog and claims it on a tap. The
 * constructor plays R.raw.open and builds the view. The response passed in supplies the envelope
 * id for the claim and is later handed unchanged to RedPackTwoDialog, which shows its money. A tap
 * on the image sends the claim: a success code opens the second dialog, any other result shows a
 * toast, and this dialog closes once the request finishes. Two other views close it without
 * claiming.
 */
package com.dordano.app.views;

import android.app.Activity;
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

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.res.GetCourseContentsStudyMoneyRes;
import com.dordano.app.res.UpdateCourseContentsStudyMoneyRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.ToastUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * 课程详情 第一个打开红包的弹窗
 */

public class RedPackOneDialog extends Dialog {

    private Context mContext;
    /**
     * Kept from construction for both the claim request and the follow-up dialog, so its result
     * data must carry the envelope id and the money.
     */
    private GetCourseContentsStudyMoneyRes mGetCourseContentsStudyMoneyRes;

    public RedPackOneDialog(@NonNull Context context, GetCourseContentsStudyMoneyRes getCourseContentsStudyMoneyRes) {
        super(context, R.style.dialog);
        mContext = context;
        mGetCourseContentsStudyMoneyRes = getCourseContentsStudyMoneyRes;
        // The open sound plays once, and the player is released in its completion listener because
        // the constructor keeps no reference to it.
        MediaPlayer mediaPlayer = MediaPlayer.create(mContext,R.raw.open);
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
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_redpack_success, null);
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

        LinearLayout close = mView.findViewById(R.id.red_pack_popupwindows_close);
        View closeV = mView.findViewById(R.id.red_pack_popupwindows_close_view);
        GifImageView png = mView.findViewById(R.id.red_pack_popupwindows_img);

        png.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image is swapped to the spinning one and the view is disabled before the
                // request, so further taps send nothing and one dialog makes at most one claim.
                png.setImageResource(R.drawable.red_pack_zhuan);
                png.setEnabled(false);
                // A tap on the image sends one claim request for the red envelope id in the
                // stored response.
                MyAPI.updateCourseContentsStudyMoney(UserManageUtil.getLoginUser(mContext).getUserId(),
                        mGetCourseContentsStudyMoneyRes.getResultData().getRedEnvelopeId(),
                        new ApiCallback() {
                            @Override
                            public void dataSuccess(String jsonStr) {
                                // The reply is decoded through ServerDataDeal, which takes an
                                // Activity, so mContext must be an Activity for this cast to
                                // succeed.
                                UpdateCourseContentsStudyMoneyRes res = ServerDataDeal.decryptDataAndDeal((Activity) mContext, jsonStr, UpdateCourseContentsStudyMoneyRes.class);
                                // Only the result code "0000" counts as a successful claim. For
                                // example, any other code shows the server's resultMessage and
                                // opens no second dialog.
                                if (res.getResultCode().equals("0000")) {
                                    RedPackTwoDialog dialog = new RedPackTwoDialog(mContext, mGetCourseContentsStudyMoneyRes);
                                    // Touching outside the money dialog closes it.
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.show();
                                } else {
                                    ToastUtils.showLongToast(mContext, res.getResultMessage());
                                }
                            }

                            @Override
                            public void dataFinish() {
                                // Dismissing here, rather than in each branch, closes this dialog
                                // after a success and after a failure alike. The money dialog is a
                                // separate window and stays open.
                                RedPackOneDialog.this.dismiss();
                            }

                            // The failure callback shows the message. dataFinish then closes.
                            @Override
                            public void dataFailuer(int resultFlag, String msg) {
                                ToastUtils.showLongToast(mContext, msg);
                            }
                        });
            }
        });

        // Both close targets only dismiss the dialog, and no claim request is sent from them.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RedPackOneDialog.this.dismiss();
            }
        });

        closeV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedPackOneDialog.this.dismiss();
            }
        });

        super.setContentView(mView);
    }
}
