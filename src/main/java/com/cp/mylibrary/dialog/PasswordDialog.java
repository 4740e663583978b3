/*
 * A password-entry dialog with a title, two message lines, a hinted input field and cancel and
 * confirm buttons, all wired in the constructor from a fixed layout. The layout is set once
 * through super.setContentView, and the public setContentView overloads do nothing, so callers
 * cannot replace it. Callers attach click behaviour through the two listener setters, read the
 * input through getPasswordEditText, and show and dismiss the dialog themselves.
 */
package com.cp.mylibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cp.mylibrary.R;

public class PasswordDialog extends Dialog {
    private EditText passwordEditText;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleView;
    private TextView contentView;
    private TextView contentTwoView;

    /**
     * @param title       标题
     * @param content     内容
     * @param contentTwo  内容二
     * @param hint        提示
     */
    public PasswordDialog(Context context,String title,String content,String contentTwo,String hint) {
        super(context,R.style.dialog_common);
        // Must run before the setters below, because it assigns every view field.
        initViews();
        titleView.setText(title);
        contentView.setText(content);
        contentTwoView.setText(contentTwo);
        // The hint shows only while the field is empty.
        passwordEditText.setHint(hint);
    }

    private void initViews(){
        View mLinearLayout = LayoutInflater.from(getContext()).inflate(R.layout.dilog_pass_edittext, null);
        titleView = (TextView)mLinearLayout.findViewById(R.id.edittext_input_pass_dialog_title);
        contentView = (TextView)mLinearLayout.findViewById(R.id.edittext_input_pass_dialog_txt);
        contentTwoView = (TextView)mLinearLayout.findViewById(R.id.edittext_input_pass_dialog_txt_two);
        passwordEditText = (EditText) mLinearLayout.findViewById(R.id.edit_input_pass_dialog_txt);
        cancelButton = (TextView) mLinearLayout.findViewById(R.id.edittext_input_pass_dialog_cannel_btn_b);
        confirmButton = (TextView)mLinearLayout.findViewById(R.id.edittext_input_pass_dialog_sure_btn_b);

        // Calls super because this class's setContentView overloads ignore their arguments.
        super.setContentView(mLinearLayout);
    }

    /**
     * Returned as a View; callers cast it to EditText to read the password.
     */
    public View getPasswordEditText() {
        return passwordEditText;
    }


    /**
     * Ignored so the password layout cannot be replaced; the overloads below behave the same way.
     */
    @Override
    public void setContentView(int layoutResID) {
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    @Override
    public void setContentView(View view) {
    }

    /**
     * The listener must dismiss the dialog itself if it should close.
     */
    public void setConfirmListener(View.OnClickListener onConfirmListener){
        confirmButton.setOnClickListener(onConfirmListener);
    }

    public void setCancelListener(View.OnClickListener onConfirmListener){
        cancelButton.setOnClickListener(onConfirmListener);
    }
}
