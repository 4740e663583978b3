/*
 * A card that inflates a title, a cover image, a text line and a mask image into itself.
 * setVoiceData fills the card from a VoiceViewPagerBean: it loads the cover from its URL with
 * rounded corners and rounds the mask's current bitmap. setVisibilityM shows or hides the title,
 * cover and mask together, but never the text line or the card itself. setVoiceData needs the
 * layout to give the mask a bitmap drawable.
 */
package com.dordano.app.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.VoiceViewPagerBean;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.utils.BitmapUtil2;

public class VoiceShowView extends RelativeLayout {

    private TextView voice_show_title;
    private ImageView voice_show_img;
    private TextView voice_show_text;
    private ImageView voice_show_img_mask;


    public VoiceShowView(Context context) {
        super(context);

        initView(context);
    }



    public VoiceShowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public VoiceShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        View title = View.inflate(context, R.layout.voice_show_view, this);
        initTitleView(title);
    }

    private void initTitleView(View view) {

        this.voice_show_title = (TextView) view.findViewById(R.id.voice_show_title);
        this.voice_show_img = (ImageView) view.findViewById(R.id.voice_show_img);

        this.voice_show_text = (TextView) view.findViewById(R.id.voice_show_text);
        this.voice_show_img_mask = (ImageView) view.findViewById(R.id.voice_show_img_mask);
    }

    /**
     * Only 0 (View.VISIBLE) shows the views. Any other value, INVISIBLE included, sets them to
     * GONE.
     */
    public void setVisibilityM( int status ) {

        if(status == 0){
            voice_show_title.setVisibility(VISIBLE);
            voice_show_img.setVisibility(VISIBLE);
            voice_show_img_mask.setVisibility(VISIBLE);
        }else {
            voice_show_title.setVisibility(GONE);
            voice_show_img.setVisibility(GONE);
            voice_show_img_mask.setVisibility(GONE);
        }

    }


    public void setVoiceData(VoiceViewPagerBean voiceViewPagerBean){

        this.voice_show_title.setText(voiceViewPagerBean.getTitle());
        this.voice_show_text.setText(voiceViewPagerBean.getVideoPv());

        // The cast needs the mask to hold a BitmapDrawable. setImageBitmap below wraps its result
        // in one, so each later call rounds the already-rounded bitmap again.
        Drawable drawable=voice_show_img_mask.getDrawable();
        BitmapDrawable drawable1=(BitmapDrawable)drawable;
        Bitmap bitmap=drawable1.getBitmap();
        voice_show_img_mask.setImageBitmap(BitmapUtil2.toRoundedBitmap(bitmap, 8.0F));

        // Shows default_100_100 until the cover image loads. The 8 passed here matches the 8.0F
        // used to round the mask.
        Uitl.getInstance().loadImageByUrlRound(R.drawable.default_100_100,voiceViewPagerBean.getCoverImg(), voice_show_img, 8);


    }

}
