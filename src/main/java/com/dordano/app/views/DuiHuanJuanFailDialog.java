/*
 * A full-screen dialog that reports a failed coupon exchange. It shows the message string passed
 * to the constructor and closes when the close text or close image is tapped. The layout is
 * inflated and the window is configured inside the constructor, so the dialog is ready to show as
 * soon as it is built.
 */
package com.dordano.app.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;

public class DuiHuanJuanFailDialog  extends Dialog {

    private Context mContext;
    /**
     * The failure message shown in fail_content. It must be assigned before setCustomDialog runs,
     * because that method reads it.
     */
    private String myCdkeyConversionCouponsRes;

    public DuiHuanJuanFailDialog(@NonNull Context context, String myCdkeyConversionCouponsRes) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.myCdkeyConversionCouponsRes=myCdkeyConversionCouponsRes;
        // Runs from the constructor, after the message field is set, so the content view exists
        // before any show() call.
        setCustomDialog();
    }

    private void setCustomDialog() {
        // The layout is inflated with a null parent, and setContentView at the end attaches it to
        // the dialog window.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_duihuanjuan_fail, null);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // MATCH_PARENT in both directions makes the dialog window cover the whole screen. Any
        // visible card comes from the layout inside it.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The window resizes when the soft keyboard appears, and the keyboard starts hidden when
        // the dialog opens.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialogWindow.setAttributes(lp);


        TextView fail_title= (TextView) mView.findViewById(R.id.fail_title);
        TextView fail_content= (TextView) mView.findViewById(R.id.fail_content);
        fail_content.setText(myCdkeyConversionCouponsRes);
        TextView fail_close= (TextView) mView.findViewById(R.id.fail_close);
        ImageView fail_close_img= (ImageView) mView.findViewById(R.id.fail_close_img);
        // Both the image and the text close control just dismiss the dialog, with no other result
        // reported to the caller.
        fail_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        fail_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        super.setContentView(mView);
    }
}
