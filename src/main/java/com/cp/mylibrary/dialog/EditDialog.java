/*
 * A dialog with a title, a message, one text input and cancel and confirm buttons, built from a
 * fixed layout in the constructor. The content is set once through super.setContentView, and the
 * public setContentView overloads do nothing, so the layout cannot be replaced. Callers attach
 * behaviour through the listener setters, read input through getEditText and call show()
 * themselves.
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

public class EditDialog extends Dialog {
    private EditText editText;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleView;
    private TextView contentView;

    /**
     * @param title       标题
     * @param content     内容
     */
    public EditDialog(Context context,String title,String content) {
        super(context, R.style.dialog_common);
        // Must run before the setText calls, because it assigns the view fields they use.
        initViews();
        titleView.setText(title);
        contentView.setText(content);
    }

    private void initViews(){
        View mLinearLayout = LayoutInflater.from(getContext()).inflate(R.layout.dilog_edittext, null);
        titleView = (TextView)mLinearLayout.findViewById(R.id.edittext_dialog_dialog_title);
        contentView = (TextView)mLinearLayout.findViewById(R.id.edittext_dialog_dialog_txt);
        editText = (EditText) mLinearLayout.findViewById(R.id.edit_my_config_dialog_txt);
        cancelButton = (TextView) mLinearLayout.findViewById(R.id.edittext_dialog_dialog_cannel_btn_b);
        confirmButton = (TextView)mLinearLayout.findViewById(R.id.edittext_dialog_dialog_sure_btn_b);

        // Calls super directly, because this class's own setContentView overloads ignore their
        // arguments.
        super.setContentView(mLinearLayout);
    }

    /**
     * Returned as a View, so callers cast it to EditText to read the text.
     */
    public View getEditText() {
        return editText;
    }


    /**
     * Ignores the call, so the layout from initViews stays in place; the two overloads below do
     * the same.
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
     * Clicking does not dismiss the dialog by itself; the listener must do it.
     */
    public void setConfirmListener(View.OnClickListener onConfirmListener){
        confirmButton.setOnClickListener(onConfirmListener);
    }

    public void setCancelListener(View.OnClickListener onConfirmListener){
        cancelButton.setOnClickListener(onConfirmListener);
    }



}
