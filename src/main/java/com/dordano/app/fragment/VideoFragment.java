/*
 * Shows one course video from the VideoResponseBean passed in the fragment arguments: title,
 * learner count, HTML details, a cover image and up to two action buttons. initView uses the
 * bean's flags to decide which of the product and exercise buttons appear, and widgetClick routes
 * taps on the cover, share, product and exercise views. myInitData fetches share data and builds
 * mDialog, so sharing works only after that request succeeds. The product button runs a server
 * request under a loading dialog, then opens a product detail screen. Playback starts directly or
 * after a confirmation dialog, depending on the network type.
 */
package com.dordano.app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.ShareResponseBean;
import com.dordano.app.bean.responbean.VideoResponseBean;
import com.dordano.app.res.ProductInformationRes;
import com.dordano.app.res.ShareResponse;
import com.dordano.app.ui.LoginActivity;
import com.dordano.app.utils.GotoDetailUtils;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.StringUtils;

public class VideoFragment extends BaseFragment {
    /**
     * Course and video details, restored from the "data" argument in onCreateView; every later
     * method reads from it.
     */
    private VideoResponseBean data;
    private TextView tv_title;
    private TextView tv_number;
    private TextView tv_share;
    private TextView tv_content;
    private ImageView iv_video;
    private String video_url;
    private TextView tv_look_product;
    private TextView tv_goto_answer;

    /**
     * Stays null until the share request in myInitData succeeds; share() checks for that.
     */
    private ShareDialog mDialog;
    /**
     * Loading dialog built in initView; whether it is showing also serves as the guard against
     * overlapping product requests.
     */
    private Dialog dialog_look_product;

    /**
     * The bean travels as a Serializable under the key "data", so it goes through the arguments
     * bundle and is available again when the fragment is re-created.
     */
    public static VideoFragment newInstance(VideoResponseBean data) {
        VideoFragment videoFragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        videoFragment.setArguments(args);
        return videoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bean is read before the superclass call, so it is already set for anything that call
        // triggers; getArguments() returns null unless arguments were set, as newInstance does.
        data = (VideoResponseBean) getArguments().getSerializable("data");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        iv_video = (ImageView) view.findViewById(R.id.iv_video);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        tv_share = (TextView) view.findViewById(R.id.tv_share);
        tv_look_product = (TextView) view.findViewById(R.id.tv_look_product);
        tv_goto_answer = (TextView) view.findViewById(R.id.tv_goto_answer);
        // All four views use this fragment as their listener, and widgetClick tells them apart by
        // id.
        iv_video.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_look_product.setOnClickListener(this);
        tv_goto_answer.setOnClickListener(this);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tv_title.setText(data.getCoursesInfo().getTitle() + "");
        // An empty view count falls back to "0", so the label never shows an empty count before
        // the suffix.
        if(!StringUtils.isEmpty(data.getCoursesInfo().getPv())){
            tv_number.setText(data.getCoursesInfo().getPv() + "人已学习");
        }else{
            tv_number.setText("0" + "人已学习");
        }


        video_url = data.getVideoInfo().getShdMp4Url();


        //是否是产品宣传或练习
        String IsProductOrExercise = data.getIsProductOrExercise();
        // An empty type hides both action buttons, "1" is the product case and "2" the exercise
        // case; any other value leaves both buttons as the layout defines them.
        if (StringUtils.isEmpty(IsProductOrExercise)) {
            tv_goto_answer.setVisibility(View.GONE);
            tv_look_product.setVisibility(View.GONE);
        } else if (IsProductOrExercise.equals("1")) {
            //查看投资工具产品
            String IsProduct = data.getCoursesInfo().getIsProduct();//判断是否需要查看产品
            // The product button appears only when IsProduct is "Y", and the next check hides it
            // again when there is no product id, which lookProduct sends in its request. Example:
            // IsProduct "Y" with an empty product id ends with both buttons hidden.
            if (!StringUtils.isEmpty(IsProduct) && IsProduct.equals("Y")) {
                tv_look_product.setVisibility(View.VISIBLE);
                tv_goto_answer.setVisibility(View.GONE);
            }
            if (StringUtils.isEmpty(data.getCoursesInfo().getProductId())) {
                tv_look_product.setVisibility(View.GONE);
            }
        } else if (IsProductOrExercise.equals("2")) {
            //去答题
            if (data.getCoursesInfo().getFlag().equals("1")) {
                // Flag "1" shows the exercise button and makes it clickable; any other flag keeps
                // its layout visibility but greys it out and turns off clicks.
                tv_goto_answer.setVisibility(View.VISIBLE);
                tv_goto_answer.setClickable(true);
            }else {
                tv_goto_answer.setBackgroundResource(R.drawable.drawable_999999_5dp);
                tv_goto_answer.setClickable(false);
            }
            tv_look_product.setVisibility(View.GONE);
        }

        // Details are parsed as HTML so markup is interpreted rather than shown; empty details
        // leave the layout's text in place.
        if (!StringUtils.isEmpty(data.getCoursesInfo().getDetails())) {
            Spanned spanned = Html.fromHtml(data.getCoursesInfo().getDetails());
            tv_content.setText(spanned + "");
        }
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        ImageLoaderHelper.displayImageWithDefault(data.getCoursesInfo().getVideoImgUrl(), iv_video, R.drawable.img_default_690x290);
        // Created once per view set-up and reused by every product lookup; outside touches do not
        // dismiss it while a request is pending.
        dialog_look_product = ConfigDialogManager.showLoadingDialog(getActivity(), "加载中...");
        dialog_look_product.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_look_product:
                //查看产品
                lookProduct();
                break;
            case R.id.tv_share:
                //分享
                share();
                break;
            case R.id.iv_video:
                //播放
                playVideo();
                break;
            case R.id.tv_goto_answer:
                //去答题
                UIHelper.showInvestmentToolExercisesActivity(getActivity(), data.getCoursesInfo().getCoursesId(), data.getCoursesInfo().getProductId());
                break;
        }
    }

    /**
     * 查看产品
     */
    private void lookProduct() {
        // A showing dialog means a request is already under way, so repeated taps are ignored
        // until dataFinish dismisses it.
        if (!dialog_look_product.isShowing()) {
            dialog_look_product.show();
            MyAPI.productInformation(data.getCoursesInfo().getProductId(), new ApiCallback() {
                @Override
                public void dataFailuer(int errorCode, String msg) {

                }

                @Override
                public void dataSuccess(String response) {
                    // The response is decrypted and parsed into ProductInformationRes; a null
                    // result, missing result data or a detached fragment (getActivity() null) ends
                    // the handler without navigating.
                    ProductInformationRes res = ServerDataDeal.decryptDataAndDeal(getActivity(), response, ProductInformationRes.class);
                    if (res != null) {
                        if (res.getResultData() != null) {
                            if (getActivity() != null) {
                                ProductInformationRes.ResultDataBean resultData = res.getResultData();
                                // The server type is shifted down by one for the detail screen:
                                // "0" to "5" become "-1" to "4", so type 3 is passed as "2"; any
                                // other value passes through unchanged. Concatenating with ""
                                // makes the comparison work on a string form of the value.
                                String type = "" + resultData.getType();
                                if (type.equals("0")) {
                                    type = "-1";
                                } else if (type.equals("1")) {
                                    type = "0";
                                } else if (type.equals("2")) {
                                    type = "1";
                                } else if (type.equals("3")) {
                                    type = "2";
                                } else if (type.equals("4")) {
                                    type = "3";
                                } else if (type.equals("5")) {
                                    type = "4";
                                }
                                GotoDetailUtils.gotoProductPosterDetail(getActivity(), resultData.getArtName(), type, data.getCoursesInfo().getProductId(), resultData.getSprID(), resultData.getColorFigure());
                            }
                        }
                    }
                }

                // Only this callback dismisses the loading dialog; dataFailuer leaves that to this
                // method.
                @Override
                public void dataFinish() {
                    dialog_look_product.dismiss();
                }
            });
        }
    }

    private void share() {
        // mDialog is null until the share request succeeds, so taps before then, or after a failed
        // request, do nothing; a dialog already showing is not shown a second time.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void myInitData() {
        super.myInitData();
        // Inside this callback the parameter named data is the raw response string and hides the
        // bean field of the same name.
        MyAPI.getShareData(data.getCoursesInfo().getCoursesId(), new ApiCallback() {
            @Override
            public void dataFailuer(int errorCode, String msg) {

            }

            @Override
            public void dataSuccess(String data) {
                LogUtil.debug(LogUtil.TAG, LoginActivity.class + " 返回数据 " + data);
                // As in the product lookup, nothing is built when the response cannot be parsed,
                // carries no result data, or arrives after the fragment is detached.
                ShareResponse res = ServerDataDeal.decryptDataAndDeal(getActivity(), data, ShareResponse.class);
                if (res != null) {
                    if (res.getResultData() != null) {
                        if (getActivity() != null) {
                            ShareResponseBean resultData = res.getResultData();
                            // Each successful response builds a fresh ShareDialog and replaces any
                            // earlier one.
                            mDialog = new ShareDialog(getActivity(), getActivity());
                            mDialog.setCancelable(true);
                            mDialog.setCanceledOnTouchOutside(true);
                            mDialog.setTitle(R.string.share_to);
                            // Title, link and image come from the server; the body text is the
                            // app's share_content string.
                            mDialog.setShareContent(resultData.getTitle(), getString(R.string.share_content), resultData.getLineLink(), resultData.getImgUrl());
                        }
                    }
                }
            }

            @Override
            public void dataFinish() {

            }
        });
    }

    /**
     * Kept in a field so the anonymous button listener below can dismiss the dialog it belongs to;
     * replaced on each prompt.
     */
    private Dialog deleteAllDialog;

    private void playVideo() {
        if (data != null) {
            int networkType = NetworkUtil.getNetworkType(getActivity());
            // Network type 1 plays at once; any other value first shows the two-button prompt with
            // the non-WiFi message.
            if (networkType != 1) {
                deleteAllDialog = ConfigDialogManager.showTwoButtonDialog(getActivity(), "温馨提示",
                        "当前网络状态为非WIFI状态,是否继续播放？",
                        "继续播放",
                        "退出",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Both buttons close the dialog; only the confirm button then
                                // opens the player, passing the whole bean.
                                switch (view.getId()) {
                                    case R.id.base_config_dialog_cannel_btn_b:
                                        deleteAllDialog.dismiss();
                                        break;
                                    case R.id.base_config_dialog_sure_btn_b:
                                        deleteAllDialog.dismiss();
                                        UIHelper.showNEVideoPlayerActivityB(getActivity(), data);
                                        break;
                                }
                            }
                        }).create();
                deleteAllDialog.show();
            } else {
                UIHelper.showNEVideoPlayerActivityB(getActivity(), data);
            }
        }
    }
}
