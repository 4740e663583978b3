/*
 * Shows a full-screen dialog announcing a card the user just received, filled from a
 * ToGiveCardResBean. It sizes the head image as a square based on the screen size, loads the popup
 * image and a round head image, and shows the nickname, card name and study days. Share posts a
 * RecordPlayTimeEvent on the default EventBus, hands the data to a new ShareCityCardView and
 * closes the dialog. The card button opens the card city screen and leaves the dialog open. Close
 * only dismisses.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.event.RecordPlayTimeEvent;
import com.dordano.app.res.ToGiveCardRes;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * @ClassName: CityCardDialog
 * @Description: 获得卡片的弹层
 */

public class CityCardDialog extends Dialog {

    private Context mContext;
    /**
     * Must not be null, because its fields are read while the constructor builds the view.
     */
    private ToGiveCardRes.ToGiveCardResBean mToGiveCardRes;

    public CityCardDialog(@NonNull Context context, ToGiveCardRes.ToGiveCardResBean toGiveCardRes) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mToGiveCardRes = toGiveCardRes;
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(
                R.layout.popupwindows_citycard, null);
        final Window dialogWindow = getWindow();
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity= Gravity.CENTER;
        lp.width=ViewGroup.LayoutParams.MATCH_PARENT;//宽
        lp.height=ViewGroup.LayoutParams.MATCH_PARENT;//高
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialogWindow.setAttributes(lp);

        final ImageView mPopImg = (ImageView) mView.findViewById(R.id.card_popupwindows_img);
        final ImageView mHeadImg = (ImageView) mView.findViewById(R.id.citycard_head);
        final TextView mNickTV = (TextView) mView.findViewById(R.id.citycard_name);
        final TextView mDayTV = (TextView) mView.findViewById(R.id.citycard_company);
        final TextView mHowDaysTV = (TextView) mView.findViewById(R.id.city_card_day);

        /**分享**/
        final TextView mShareBtn = (TextView) mView.findViewById(R.id.city_card_share);

        final TextView mToCard = (TextView) mView.findViewById(R.id.city_card_to_card);
        /**根据屏幕大小算出头像的高宽**/
        int mLogoWH = Uitl.getInstance().getHeadImageHeightCardCity(ScreenUtils.getScreenWidth(mContext),ScreenUtils.getScreenHeight(mContext));
        LogUtil.log(LogUtil.TAG,
                ShareCityCardView.class + "  返回的头像高度 " + mLogoWH);
        // This cast requires the head image's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams mLP = (LinearLayout.LayoutParams) mHeadImg.getLayoutParams();
        mLP.width = mLogoWH;
        mLP.height = mLogoWH;
        mHeadImg.setLayoutParams(mLP);

        ImageLoader.getInstance().displayImage(mToGiveCardRes.getPopImgUrl(), mPopImg);
        Uitl.getInstance().loadImageByUrlRound(R.drawable.default_head, mToGiveCardRes.getHeadImage(), mHeadImg, 100);
        mNickTV.setText(mToGiveCardRes.getNickName());
        // The card name is appended to a fixed prefix string.
        mDayTV.setText("刚刚在示例应用上获得"+mToGiveCardRes.getCardName());
        mHowDaysTV.setText(mToGiveCardRes.getStudyDays());
        /**关闭**/
        ImageView huodong_popupwindows_close = (ImageView)mView.findViewById(R.id.huodong_popupwindows_close);
        huodong_popupwindows_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                CityCardDialog.this.dismiss();
            }
        });

        mShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted on the default EventBus before the share view is created; the dialog is
                // dismissed only after the share view has received the data.
                EventBus.getDefault().post(new RecordPlayTimeEvent());
                /**开启分享**/
                ShareCityCardView mShareCityCardView = new ShareCityCardView(mContext);
                mShareCityCardView.setShareData(mToGiveCardRes);
                dismiss();
            }

        });
        mToCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike share and close, this button doesn't dismiss the dialog, so it stays open
                // when the card city screen is shown.
                UIHelper.showMyCardCityActivity(mContext);
            }

        });

        super.setContentView(mView);
    }

}
