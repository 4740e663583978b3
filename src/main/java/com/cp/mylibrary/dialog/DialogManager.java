/*
 * An alternative dialog factory that builds AlertDialogs from the library's load, version and
 * config layouts, shows each one immediately and records it on a lazily created shared manager.
 * The loading dialog goes into the load slot. The version, config and edit-config dialogs all
 * share the confirm slot, so each of those calls overwrites the previous one. Every factory calls
 * show() before setContentView, so the inflated layout replaces the AlertDialog's standard
 * content. dismissDialog closes any stored dialog and does nothing for null or hidden ones.
 */
package com.cp.mylibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cp.mylibrary.R;

public class DialogManager {
    /**
     * Only the static factories obtain it, through the private getInstance.
     */
    private static DialogManager instance = null;
    private Dialog loadDialog;
    private Dialog tipDialog;
    /**
     * Shared by the version, config and edit-config dialogs; the latest call wins.
     */
    private Dialog confirmDialog;

    public Dialog getLoadDialog() {
        return loadDialog;
    }

    public void setLoadDialog(Dialog loadDialog) {
        this.loadDialog = loadDialog;
    }

    public Dialog getTipDialog() {
        return tipDialog;
    }

    public void setTipDialog(Dialog tipDialog) {
        this.tipDialog = tipDialog;
    }

    public Dialog getConfirmDialog() {
        return confirmDialog;
    }

    public void setConfirmDialog(Dialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    private static DialogManager getInstance() {
        if (null == instance) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * A loading dialog with no buttons; touching outside does not close it, but the back key can
     * still cancel it.
     */
    public static DialogManager showLoadDialog(Context context, String tip) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View inflate = LayoutInflater.from(context).inflate(R.layout.base_load_dialog, null);
        TextView textView = (TextView) inflate.findViewById(R.id.base_load_txt);
        textView.setText(tip);
        dialog.setCanceledOnTouchOutside(false);
        // Shown first so that setContentView then replaces the alert's standard content with the
        // load layout.
        dialog.show();
        dialog.setContentView(inflate);
        instance = getInstance();
        instance.setLoadDialog(dialog);
        return instance;
    }

    /**
     * Does nothing for a null or already hidden dialog, so it can be called repeatedly.
     */
    public static void dismissDialog(Dialog dialog) {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //显示版本升级的Dialog
    public static DialogManager showVersionDialog(Context context, String title, String content, String sure, String cannel, View.OnClickListener OnClick) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View inflate = LayoutInflater.from(context).inflate(R.layout.base_version_dialog, null);
        TextView textViewTITLE = (TextView) inflate.findViewById(R.id.base_version_dialog_title);
        textViewTITLE.setText(title);
        //内容
        TextView textViewTXT = (TextView)inflate.findViewById(R.id.base_version_dialog_txt);
        textViewTXT.setVisibility(View.VISIBLE);
        textViewTXT.setText(content);
        //取消按钮
        ImageView buttoncCANNEL = (ImageView)inflate.findViewById(R.id.base_version_dialog_cannel_btn);
        //确定按钮
        Button buttonSURE = (Button)inflate.findViewById(R.id.base_version_dialog_sure_btn);
        // Only null keeps the layout's label; an empty string sets empty text, unlike the isEmpty
        // checks in ConfigDialogManager.
        if (sure != null) {
            buttonSURE.setText(sure);
        }
        // One listener serves both controls and must tell them apart by the clicked View.
        buttonSURE.setOnClickListener(OnClick);
        buttoncCANNEL.setOnClickListener(OnClick);
        dialog.show();
        dialog.setContentView(inflate);
        instance = getInstance();
        instance.setConfirmDialog(dialog);
        return instance;
    }

    //显示设置的Dialog
    public static DialogManager showConfigDialog(Context context, String title, String content, String sure, String cannel, View.OnClickListener OnClick) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View inflate = LayoutInflater.from(context).inflate(R.layout.base_config_dialog, null);
        TextView textViewTITLE = (TextView) inflate.findViewById(R.id.base_config_dialog_title);
        textViewTITLE.setText(title);
        //内容
        TextView textViewTXT = (TextView)inflate.findViewById(R.id.base_config_dialog_txt);
        textViewTXT.setVisibility(View.VISIBLE);
        textViewTXT.setText(content);
        //取消按钮
        TextView buttoncCANNEL = (TextView)inflate.findViewById(R.id.base_config_dialog_cannel_btn_b);
        // Null leaves the layout's default label; no button is hidden in this variant.
        if (cannel != null) {
            buttoncCANNEL.setText(cannel);
        }
        //确定按钮
        TextView buttonSURE = (TextView)inflate.findViewById(R.id.base_config_dialog_sure_btn_b);
        if (sure != null) {
            buttonSURE.setText(sure);
        }
        buttonSURE.setOnClickListener(OnClick);
        buttoncCANNEL.setOnClickListener(OnClick);
        dialog.show();
        dialog.setContentView(inflate);
        instance = getInstance();
        instance.setConfirmDialog(dialog);
        return instance;
    }


    //显示设置的Dialog
    public static DialogManager showEditConfigDialog(Context context, String title, String content, String sure, String cannel, View.OnClickListener OnClick) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View inflate = LayoutInflater.from(context).inflate(R.layout.base_config_dialog, null);
        TextView textViewTITLE = (TextView) inflate.findViewById(R.id.base_config_dialog_title);
        textViewTITLE.setText(title);
        //内容
        EditText editTextTXT = (EditText) inflate.findViewById(R.id.edit_config_dialog_txt);
        editTextTXT.setVisibility(View.VISIBLE);
        editTextTXT.setText(content);
        //取消按钮
        TextView buttoncCANNEL = (TextView)inflate.findViewById(R.id.base_config_dialog_cannel_btn_b);
        if (cannel != null) {
            buttoncCANNEL.setText(cannel);
        }
        //确定按钮
        TextView buttonSURE = (TextView)inflate.findViewById(R.id.base_config_dialog_sure_btn_b);
        if (sure != null) {
            buttonSURE.setText(sure);
        }
        buttonSURE.setOnClickListener(OnClick);
        buttoncCANNEL.setOnClickListener(OnClick);
        dialog.show();
        dialog.setContentView(inflate);
        // Clears the not-focusable and alt-focusable-IM window flags so the soft keyboard can
        // serve the EditText in the swapped-in layout.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        instance = getInstance();
        instance.setConfirmDialog(dialog);
        return instance;
    }
}
