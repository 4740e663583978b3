/*
 * Centered dialog, three quarters of the screen wide, shown after sharing, with a button that
 * forwards to a listener the caller supplies. The constructor builds everything. The close icon
 * dismisses the dialog, while the confirm button only calls the listener and leaves dismissing to
 * it.
 */
package com.dordano.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dordano.app.R;
import com.cp.mylibrary.utils.StringUtils;

/**
 * 分享后完善信息提示的dialog
 */
public class ShareCompleteInformationDialog extends Dialog {


    private ongotoPersonalCenterListener listener;

    public ShareCompleteInformationDialog(Context context, int theme, String type, ongotoPersonalCenterListener listener) {
        super(context, theme);

        this.listener = listener;
        //获取当前Dialog所在的窗体
        Window dialogWindow = getWindow();
        //获取屏幕宽、高用
        WindowManager wm = dialogWindow.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        // Screen metrics are read before the content is set so that the width below can be derived
        // from them.
        wm.getDefaultDisplay().getMetrics(dm);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_complete_information, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvType = view.findViewById(R.id.tv_type);
        // A null or empty type keeps the text defined in the layout.
        if (!StringUtils.isEmpty(type)) {
            tvType.setText(type);
        }
        Button btnSure = view.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and the button then does nothing.
                if (listener != null) {
                    listener.gotoPersonalCenter();
                }
            }
        });

        setContentView(view);

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Integer arithmetic: on a 1080-pixel-wide screen, 1080 * 3 / 4 gives 810. Multiplying
        // first keeps 3/4 from truncating to 0.
        params.width = dm.widthPixels * 3 / 4;
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);


    }

    public interface ongotoPersonalCenterListener {
        //点击跳转到个人中心
        void gotoPersonalCenter();
    }
}
