/*
 * Full-screen popup that shows the image at a ListPopupActivityBean's URL, loaded through
 * Universal Image Loader. Tapping the image passes the context and the bean to
 * Uitl.goToTypeActivity and then dismisses; the close icon only dismisses.
 */
package com.dordano.app.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.ListPopupActivityBean;
import com.dordano.app.utils.Uitl;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HuoDongDialog extends Dialog {



    private Context mContext;
    /**
     * Supplies both the image URL and the data for the tap target; it is read in setCustomDialog,
     * so it must be non-null at construction.
     */
    private ListPopupActivityBean myListPopupActivityBean;

    public HuoDongDialog(@NonNull Context context, ListPopupActivityBean myListPopupActivityBean) {
        super(context, R.style.dialog);
        mContext = context;
        this.myListPopupActivityBean = myListPopupActivityBean;
        //界面布局
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_huodong, null);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setAttributes(params);
        ImageView mImg = (ImageView) mView.findViewById(R.id.huodong_popupwindows_img);
        // Loads asynchronously through the ImageLoader singleton, which must already be
        // initialised when this dialog is built.
        ImageLoader.getInstance().displayImage(myListPopupActivityBean.getImgUrl(), mImg);
        ImageView mImgClose = (ImageView) mView.findViewById(R.id.huodong_popupwindows_close);
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates before dismissing, the reverse of the order in the other popups.
                Uitl.getInstance().goToTypeActivity(mContext, myListPopupActivityBean);
                dismiss();
            }
        });
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        super.setContentView(mView);
    }


}
