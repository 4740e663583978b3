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
import com.dordano.app.res.GetInviteUserRegisterMoneyListRes;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.JsonUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.SharedPrefUtils;

/**
 * 自己红包记录   再次拆开红包的弹窗
 */

public class RedPackHomeRawadTwoDialog extends Dialog {

    private Context mContext;
    private GetInviteUserRegisterMoneyListRes.MoneyBean moneyStr;

    /**
     * Both the sound and the view are set up here, so the sound plays when the dialog is created,
     * even if show() is never called.
     */
    public RedPackHomeRawadTwoDialog(@NonNull Context context, GetInviteUserRegisterMoneyListRes.MoneyBean money) {
        super(context, R.style.dialog);
        mContext = context;
        moneyStr = money;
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
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_home_redpack_rawad_two_success, null);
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
        // The gravity and size changes only reach the window once the attributes are set back.
        dialogWindow.setAttributes(layoutParams);

        View close = mView.findViewById(R.id.red_pack_2_popupwindows_money_close);
        TextView moneyView = mView.findViewById(R.id.red_pack_2_popupwindows_money);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing pops the next queued red pack. The list is stored as JSON under
                // "home_red_record" and its first entry is the one just opened. That entry is
                // removed, the next one is shown in a new dialog, and the shorter list is written
                // back. Each close therefore moves the queue on by exactly one.
                String saveRedData =SharedPrefUtils.getValue(mContext,"home_red_record","");
                GetInviteUserRegisterMoneyListRes getInviteUserRegisterMoneyListRes = JsonUtils.parseJson(saveRedData,GetInviteUserRegisterMoneyListRes.class);
                LogUtil.d(LogUtil.TAG,RedPackHomeRawadTwoDialog.class+" 红包的数量 ： "+getInviteUserRegisterMoneyListRes.getResultData().getMoneyList().size());
                // With no entry after the opened one nothing is shown and nothing is written back.
                // The event report and the dismiss below still run.
                if (getInviteUserRegisterMoneyListRes.getResultData().getMoneyList().size() > 1 ){
                    getInviteUserRegisterMoneyListRes.getResultData().getMoneyList().remove(getInviteUserRegisterMoneyListRes.getResultData().getMoneyList().get(0));
                    new HomeRedRawadPackDialog(mContext,getInviteUserRegisterMoneyListRes.getResultData().getMoneyList().get(0)).show();
                    String json = JsonUtils.toJson(getInviteUserRegisterMoneyListRes);
                    SharedPrefUtils.putValue(mContext,"home_red_record",json);
                }
                // Event "31" is reported on every close. All callbacks are empty, so the result is
                // ignored.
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

                // This dismiss runs right after the request is queued and does not wait for the
                // server reply.
                RedPackHomeRawadTwoDialog.this.dismiss();
            }
        });

        // Shows the amount of the bean passed in, not an amount from the stored queue.
        moneyView.setText(moneyStr.getMoney());
        super.setContentView(mView);
    }
}
