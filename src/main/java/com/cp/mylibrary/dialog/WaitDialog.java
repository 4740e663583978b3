/*
 * A progress dialog that shows an indeterminate Wave spinner from the SpinKit library above a
 * message line. Every constructor builds the layout. Static helpers show, hide or dismiss an
 * instance that may be null and report through their return value whether it was null. Screen-size
 * detection is cached in a static field shared by all instances.
 */
package com.cp.mylibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cp.mylibrary.R;
import com.github.ybq.android.spinkit.style.Wave;

public class WaitDialog extends Dialog {
    private TextView messageView;
    private ProgressBar progressBar;
    private Context context;

    /**
     * Computed once from the first caller's context and then reused by every instance, so later
     * configuration changes are not reflected.
     */
    private static Boolean largeScreen = null;

    public WaitDialog(Context context){
        super(context);
        this.context = context;
        initView(context);
    }

    public WaitDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView(context);
    }

    protected WaitDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView(context);
    }

    /**
     * Returns true only when the argument is null and nothing was dismissed; for example, null
     * returns true and a live dialog returns false after dismiss.
     */
    public static boolean dismissSafely(WaitDialog waitDialog){
        boolean ret = true;
        if (waitDialog != null){
            waitDialog.dismiss();
            ret = false;
        }
        return ret;
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }


    /**
     * hide keeps the dialog object so it can be shown again, unlike dismiss; the return value
     * follows the same null convention.
     */
    public static boolean hideDialog(WaitDialog waitDialog){
        boolean ret = true;
        if(waitDialog != null){
            waitDialog.hide();
            ret = false;
        }
        return ret;
    }

    private void initView(Context mContext){
        // requestWindowFeature must precede setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate( R.layout.dialog_wait, null);
        messageView = (TextView) view.findViewById(R.id.waiting_tv);
        progressBar = (ProgressBar) view.findViewById(R.id.waiting_pb);

        // Replaces the ProgressBar's default indeterminate drawable with the SpinKit Wave
        // animation.
        Wave spinner = new Wave();
        progressBar.setIndeterminateDrawable(spinner);

        setContentView(view);
    }


    /**
     * Returns true when given null, and false after showing the dialog.
     */
    public static boolean showDialog(WaitDialog waitDialog){
        boolean ret = true;
        if (waitDialog != null){
            waitDialog.show();
            ret= false;
        }
        return ret;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        if (isLargeScreen()) {
        }

    }

    public boolean isLargeScreen()
    {
        if (largeScreen == null) {
            // Masks the size bits from screenLayout. Because the size constants rise from small to
            // xlarge, both LARGE and XLARGE give true.
            largeScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }
        return largeScreen.booleanValue();
    }

    public void setMessage(int resId){
        // messageView is assigned in initView, so the message can be set right after construction.
        messageView.setText(resId);
    }

    public void setMessage(String string){
        messageView.setText(string);
    }

    public void hideMessage(){
        // GONE removes the message line from the layout, leaving the spinner alone.
        messageView.setVisibility(View.GONE);
    }


}
