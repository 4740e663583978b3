/*
 * Offers an unopened red envelope for the news flow and claims it on a tap. It follows the same
 * steps as the course dialog but calls a different endpoint and uses a different decoder. The
 * constructor plays R.raw.open and builds the view from popupwindows_redpack_success. The stored
 * response gives the envelope id for the claim and is passed unchanged to RedPackTwoDialog on
 * success. A result other than "0000" shows a toast, and this dialog dismisses when the request
 * finishes. Two other views dismiss it without a claim.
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
 * 第一个打开红包的弹窗
 */

public class RedPackOneDialogNews extends Dialog {

    private Context mContext;
    /**
     * Typed as the course response. Only its envelope id is read here, and the next dialog reads
     * its money.
     */
    private GetCourseContentsStudyMoneyRes mGetCourseContentsStudyMoneyRes;

    public RedPackOneDialogNews(@NonNull Context context, GetCourseContentsStudyMoneyRes getCourseContentsStudyMoneyRes) {
        super(context, R.style.dialog);
        mContext = context;
        mGetCourseContentsStudyMoneyRes = getCourseContentsStudyMoneyRes;
        MediaPlayer mediaPlayer = MediaPlayer.create(mContext,R.raw.open);
        // The player is released in its completion listener, since no reference to it outlives the
        // constructor.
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
                // The tapped view is disabled first, before the image change and the request, so a
                // second tap cannot start another claim.
                view.setEnabled(false);
                png.setImageResource(R.drawable.red_pack_zhuan);
                // The first tap sends one claim to the news red-envelope endpoint, using the id
                // from the stored response.
                MyAPI.updateNewsRedEnvelopeInfo(UserManageUtil.getLoginUser(mContext).getUserId(),
                        mGetCourseContentsStudyMoneyRes.getResultData().getRedEnvelopeId(),
                        new ApiCallback() {
                            @Override
                            public void dataSuccess(String jsonStr) {
                                // This reply goes through decryptDataAndDealNoSecret, not the
                                // decoder the course dialog uses. mContext must still be an
                                // Activity for the cast.
                                UpdateCourseContentsStudyMoneyRes res = ServerDataDeal.decryptDataAndDealNoSecret((Activity) mContext, jsonStr, UpdateCourseContentsStudyMoneyRes.class);
                                // For example, a reply with code "0000" opens the money dialog,
                                // and any other code shows its resultMessage as a long toast.
                                if (res.getResultCode().equals("0000")) {
                                    RedPackTwoDialog dialog = new RedPackTwoDialog(mContext, mGetCourseContentsStudyMoneyRes);
                                    // The money dialog closes on a touch outside it.
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.show();
                                } else {
                                    ToastUtils.showLongToast(mContext, res.getResultMessage());
                                }
                            }

                            @Override
                            public void dataFinish() {
                                // Dismissing here closes this dialog after either outcome. The
                                // money dialog shown on success is a separate window.
                                RedPackOneDialogNews.this.dismiss();
                            }

                            // The failure shows the message. dataFinish then closes.
                            @Override
                            public void dataFailuer(int resultFlag, String msg) {
                                ToastUtils.showLongToast(mContext, msg);
                            }
                        });
            }
        });

        // Both close views only dismiss, so closing without tapping the image sends no request.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RedPackOneDialogNews.this.dismiss();
            }
        });

        closeV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedPackOneDialogNews.this.dismiss();
            }
        });

        super.setContentView(mView);
    }
}
