/*
 * Builds dialogs from the library's layouts and hands them back through one lazily created shared
 * manager. Each factory inflates a layout, fills its views, attaches listeners and stores the
 * dialog in the manager's main or secondary slot, so every call overwrites what the previous call
 * stored there. The input dialog also publishes its EditText through a static field, which lets
 * the caller's click listener read the typed text. The two-button, tip and loading factories show
 * their dialog at once. The input, edit, password and wait-dialog factories return it unshown.
 */
package com.cp.mylibrary.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mylibrary.R;
import com.cp.mylibrary.utils.ScreenUtils;
import com.cp.mylibrary.utils.StringUtils;

public class ConfigDialogManager {

    /**
     * Created lazily by getInstance with no locking; the static factories reassign it to the same
     * object.
     */
    private static ConfigDialogManager instance = null;
    /**
     * Holds the dialog from the latest input, two-button or tip factory; each such call replaces
     * it.
     */
    private Dialog mainDialog;
    /**
     * Holds the dialog from the latest showLoadingDialog call, separate from the main slot.
     */
    private Dialog secondaryDialog;
    /**
     * Static and reassigned by each showInputDialog call, so it refers to the EditText of the
     * newest input dialog even while an older one is still open.
     */
    public static EditText editText;



    public Dialog getMainDialog() {
        return mainDialog;
    }

    /**
     * Returns the same dialog as getMainDialog, as do build and createDialog. The result is null
     * until a factory has stored a dialog.
     */
    public Dialog create() {
        return getMainDialog();
    }

    public Dialog build() {
        return getMainDialog();
    }

    public Dialog createDialog() {
        return getMainDialog();
    }

    public void setMainDialog(Dialog mainDialog) {
        this.mainDialog = mainDialog;
    }

    /**
     * Returns the one shared manager, creating it on the first call.
     */
    public static ConfigDialogManager getInstance() {
        if (null == instance) {
            instance = new ConfigDialogManager();
        }
        return instance;
    }

    public Dialog getSecondaryDialog() {
        return secondaryDialog;
    }

    public void setSecondaryDialog(Dialog secondaryDialog) {
        this.secondaryDialog = secondaryDialog;
    }

    /**
     * Null until showInputDialog has run at least once.
     */
    public static EditText getEditText() {
        return editText;
    }


    /**
     * @param nickname 当前昵称
     *
     */
    public static ConfigDialogManager showInputDialog(Context context, String title, String content, String editContent, String nickname, String sure, String cannel, View.OnClickListener OnClick) {
        // The dialog is never shown here; the caller must call show() on the dialog returned by
        // getMainDialog, create or build.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View inflate = LayoutInflater.from(context).inflate(R.layout.base_config_dialog, null);
        TextView textViewTITLE = (TextView) inflate.findViewById(R.id.base_config_dialog_title);

        //内容
        TextView textViewTXT = (TextView)inflate.findViewById(R.id.base_config_dialog_txt);


        // When StringUtils.isEmpty reports the content as empty, the message line is removed from
        // the layout rather than left as a blank row. The nickname line below follows the same
        // rule.
        if (StringUtils.isEmpty(content)) {
            textViewTXT.setVisibility(View.GONE);
        } else {
            textViewTXT.setVisibility(View.VISIBLE);
            textViewTXT.setText(content);
        }

        TextView NiketextText = (TextView)inflate.findViewById(R.id.base_config_nickname_text);

        if (StringUtils.isEmpty(nickname)) {
            NiketextText.setVisibility(View.GONE);
        } else {
            NiketextText.setVisibility(View.VISIBLE);
            NiketextText.setText(nickname);
        }

        textViewTITLE.setText(title);
        //编辑
        editText = (EditText) inflate.findViewById(R.id.edit_config_dialog_txt);
        editText.setVisibility(View.VISIBLE);
        editText.setText(editContent);
        //取消按钮
        TextView buttoncCANNEL = (TextView)inflate.findViewById(R.id.base_config_dialog_cannel_btn_b);
        // An empty cancel label removes the cancel button, leaving only confirm.
        if (StringUtils.isEmpty(cannel)) {
            buttoncCANNEL.setVisibility(View.GONE);
        }else {
            buttoncCANNEL.setText(cannel);
        }

        //确定按钮
        TextView buttonSURE = (TextView)inflate.findViewById(R.id.base_config_dialog_sure_btn_b);
        // With no confirm label the button keeps the layout's default text and is made visible.
        if (!StringUtils.isEmpty(sure)) {
            buttonSURE.setText(sure);
        } else {
            buttonSURE.setVisibility(View.VISIBLE);
        }

        // Both buttons share one listener, so OnClick has to tell them apart by the clicked View,
        // for example by its id, and dismiss the dialog itself.
        buttonSURE.setOnClickListener(OnClick);
        buttoncCANNEL.setOnClickListener(OnClick);
        dialog.setView(inflate);
        Window window = dialog.getWindow();
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
//        清除标志以便弹出软键盘输入
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Replaces any dialog stored by an earlier call; the caller reaches this one through
        // getMainDialog.
        instance = getInstance();
        instance.setMainDialog(dialog);
        return instance;
    }


    //显示双按钮Dialog
    public static ConfigDialogManager showTwoButtonDialog(Context context, String title, String content, String sure, String cannel, View.OnClickListener OnClick) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View inflate = LayoutInflater.from(context).inflate(R.layout.base_config_dialog, null);
        TextView textViewTITLE = (TextView) inflate.findViewById(R.id.base_config_dialog_title);
        RelativeLayout relative = (RelativeLayout) inflate.findViewById(R.id.ll_popup);
        textViewTITLE.setText(title);
        //内容
        TextView textViewTXT = (TextView)inflate.findViewById(R.id.base_config_dialog_txt);
        // Unlike showInputDialog, the message line stays visible here even when content is empty.
        textViewTXT.setVisibility(View.VISIBLE);
        textViewTXT.setText(content);


        //取消按钮
        TextView buttoncCANNEL = (TextView)inflate.findViewById(R.id.base_config_dialog_cannel_btn_b);
        // An empty cancel label removes the cancel button, so the dialog shows a single button.
        if (!StringUtils.isEmpty(cannel)) {
            buttoncCANNEL.setText(cannel);
        } else {
            buttoncCANNEL.setVisibility(View.GONE);
        }

        //确定按钮
        TextView buttonSURE = (TextView)inflate.findViewById(R.id.base_config_dialog_sure_btn_b);
        if (!StringUtils.isEmpty(sure)) {
            buttonSURE.setText(sure);
        } else {
            buttonSURE.setVisibility(View.VISIBLE);
        }

        // One listener serves both buttons; it must distinguish them by the clicked View.
        buttonSURE.setOnClickListener(OnClick);
        buttoncCANNEL.setOnClickListener(OnClick);
        // The dialog is shown before its window is sized and before setContentView swaps in the
        // inflated layout, which then replaces the AlertDialog's standard content.
        dialog.show();
        Window window = dialog.getWindow();
        //设置属性
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawable( context.getResources().getDrawable(R.drawable.rounded_bg_white));
        // Width is 70% of the width reported by ScreenUtils, truncated; for example, 1080 px gives
        // 756 px. The height stays as the window attributes already had it.
        lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.7);
        window.setAttributes(lp);
        dialog.setContentView(inflate);
        instance = getInstance();
        instance.setMainDialog(dialog);
        return instance;
    }


    /**
     * Alias that shows the dialog at once, because showTwoButtonDialog calls show().
     */
    public static ConfigDialogManager createTwoButtonDialog(Context context, String title, String content, String sure, String cannel, View.OnClickListener OnClick) {
        return showTwoButtonDialog(context, title, content, sure, cannel, OnClick);
    }

    /**
     * Same behaviour as createTwoButtonDialog.
     */
    public static ConfigDialogManager createConfirmDialog(Context context, String title, String content, String sure, String cannel, View.OnClickListener OnClick) {
        return showTwoButtonDialog(context, title, content, sure, cannel, OnClick);
    }

    //显示加载图片
    public static WaitDialog showLoadingDialog(Context context, String tip) {
        // Shown at once and not closed by touching outside; the back key can still cancel it,
        // because Dialog is cancelable by default.
        WaitDialog dialog = new WaitDialog(context, R.style.dialog_waiting);
        dialog.setMessage(tip);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        instance = getInstance();
        // Stored in the secondary slot, so it does not displace a dialog held in the main slot.
        instance.setSecondaryDialog(dialog);
        return dialog;
    }

    //显示编辑框
    public static Dialog createEditDialog(Context context, String title, String content) {
        // Returned unshown and not stored in the manager; the caller attaches listeners through
        // EditDialog's setters and calls show().
        return new EditDialog(context,title,content);
    }

    //显示修改密码编辑框
    public static Dialog createPasswordDialog(Context context, String title, String content,String content2,String hint) {
        // Also returned unshown and not stored.
        return new PasswordDialog(context,title,content,content2,hint);
    }


    //显示提示的Dialog
    public static ConfigDialogManager showTipDialog(Context context, String title, String content,  String sure, View.OnClickListener OnClick) {
        // A single-button notice built from the tip layout.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View inflate = LayoutInflater.from(context).inflate(R.layout.base_tishi_dialog, null);
        Window window = dialog.getWindow();
        // It is set before the dialog is shown.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView textViewTITLE = (TextView) inflate.findViewById(R.id.base_tishi_dialog_title);
        textViewTITLE.setText(title);
        //内容
        TextView textViewTXT = (TextView)inflate.findViewById(R.id.base_tishi_dialog_txt);
        textViewTXT.setVisibility(View.VISIBLE);
        textViewTXT.setText(content);

        //确定按钮
        TextView buttonSURE = (TextView)inflate.findViewById(R.id.base_tishi_dialog_sure_btn_b);
        if (!StringUtils.isEmpty(sure)) {
            buttonSURE.setText(sure);
        } else {
            buttonSURE.setVisibility(View.VISIBLE);
        }

        // The same listener must dismiss the dialog if it should close on confirm.
        buttonSURE.setOnClickListener(OnClick);
        dialog.show();
        // Runs after show(), so the tip layout replaces the AlertDialog's own content.
        dialog.setContentView(inflate);
        instance = getInstance();
        instance.setMainDialog(dialog);
        return instance;
    }

    /**
     * 成功后返回WAITDIALOG，异常返回NULL。
     *
     * @param context    当前活动
     * @param msgString 显示的消息
     */
    public static WaitDialog createWaitDialog(Activity context, String msgString) {
        // Unlike showLoadingDialog, the returned dialog is not shown and not stored in the
        // manager.
        return showWaitDialog(context, msgString);
    }

    /**
     * Returns null if building the dialog or setting its message throws; the exception is only
     * printed. WaitDialog's static show, hide and dismiss helpers accept that null.
     */
    public static WaitDialog showWaitDialog(Activity context, String msgString){
        WaitDialog waitDialog = null;
        try {
            waitDialog = new WaitDialog(context, R.style.dialog_waiting);
            waitDialog.setMessage(msgString);
        } catch (Exception e){
            e.printStackTrace();
        }
        return waitDialog;
    }
}
