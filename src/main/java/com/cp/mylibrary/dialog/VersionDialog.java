/*
 * A full-window dialog announcing an update, built entirely in the constructor from the version
 * layout. The constructor stores the texts and listener first, because initView reads those
 * fields. Confirm runs the caller's listener, while the close image dismisses the dialog by
 * itself.
 */
package com.cp.mylibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cp.mylibrary.R;

public class VersionDialog extends Dialog{
    private String title;
    private String  content;
    private Context context;
    private String  confirmText;
    private String  subText;
    private View.OnClickListener confirmListener;

    public VersionDialog(Context context, String title, String content ,String confirmText ,String subText,View.OnClickListener confirmListener) {
        // The fields must be set before initView, which reads title, content, confirmText and
        // confirmListener.
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
        this.title = title;
        this.confirmText=confirmText;
        this.subText=subText;
        this.confirmListener=confirmListener;
        initView();
    }


    private void initView(){
        View mLinearLayout = LayoutInflater.from(getContext()).inflate(R.layout.base_version_dialog, null);
        Window window = getWindow();
        WindowManager.LayoutParams lp =window.getAttributes();
        // Both dimensions fill the window. The soft keyboard starts hidden, and the window resizes
        // if the keyboard later appears.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setAttributes(lp);

        TextView textViewTITLE = (TextView) mLinearLayout.findViewById(R.id.base_version_dialog_title);
        textViewTITLE.setText(title);
        //内容
        TextView textViewTXT = (TextView)mLinearLayout.findViewById(R.id.base_version_dialog_txt);
        textViewTXT.setVisibility(View.VISIBLE);
        textViewTXT.setText(content);
        //取消按钮
        ImageView buttoncCANNEL = (ImageView)mLinearLayout.findViewById(R.id.base_version_dialog_cannel_btn);
        //确定按钮
        Button buttonSURE = (Button)mLinearLayout.findViewById(R.id.base_version_dialog_sure_btn);
        // Null keeps the layout's label; an empty string sets empty text.
        if (confirmText != null) {
            buttonSURE.setText(confirmText);
        }
        // Confirm does not dismiss the dialog; the listener decides.
        buttonSURE.setOnClickListener(confirmListener);
        buttoncCANNEL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VersionDialog.this.dismiss();
            }
        });

        super.setContentView(mLinearLayout);
    }
}
