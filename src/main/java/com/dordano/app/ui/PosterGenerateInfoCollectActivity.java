/*
 * Collects the text, times and optional twoCode image for one poster template, then hands them to
 * the poster generation screen. initView caps each input field's length and wires its counter,
 * builds the photo picker and reads the template bean from the Intent, finishing at once if it is
 * absent. Start and end times come from DateTimePicker dialogs, and an end is accepted only if it
 * is at least 30 minutes after the stored start. The image path arrives through onActivityResult
 * and upImage. The commit button checks the required fields before building a
 * GeneratePosterInfoBean and opening the next screen with it and the template.
 */
package com.dordano.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.mybean.GeneratePosterInfoBean;
import com.dordano.app.bean.responbean.PosterMarketingListBean;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.datechoosewell.DateTimePicker;
import com.cp.mylibrary.utils.BitmapUtil2;
import com.cp.mylibrary.utils.DateUtils;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.PhotoPickerHelper;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

import java.util.Date;

/**
 * 填写海报信息的界面
 */
public class PosterGenerateInfoCollectActivity extends BaseActivity {

    /**
     * Extras key for the Serializable PosterMarketingListBean that initView reads. A missing value
     * makes the screen toast and close.
     */
    public static final String POSTER_BEAN = "poster_bean";
    @BindView(id = R.id.poster_item_title_textview)
    private TextView poster_item_title_textview;
    @BindView(id = R.id.poster_item_title_edittext)
    private EditText poster_item_title_edittext;
    @BindView(id = R.id.poster_item_master_textview)
    private TextView poster_item_master_textview;
    @BindView(id = R.id.poster_item_master_edittext)
    private EditText poster_item_master_edittext;
    @BindView(id = R.id.poster_item_present_textview)
    private TextView poster_item_present_textview;
    @BindView(id = R.id.poster_item_present_edittext)
    private EditText poster_item_present_edittext;
    @BindView(id = R.id.poster_item_share_client_textview)
    private TextView poster_item_share_client_textview;
    @BindView(id = R.id.poster_item_share_client_edittext)
    private EditText poster_item_share_client_edittext;
    @BindView(id = R.id.poster_item_address_textview)
    private TextView poster_item_address_textview;
    @BindView(id = R.id.poster_item_address_edittext)
    private EditText poster_item_address_edittext;
    @BindView(id = R.id.poster_item_linkman_textview)
    private TextView poster_item_linkman_textview;
    @BindView(id = R.id.poster_item_linkman_edittext)
    private EditText poster_item_linkman_edittext;
    @BindView(id = R.id.poster_item_callphone_textview)
    private TextView poster_item_callphone_textview;
    @BindView(id = R.id.poster_item_callphone_edittext)
    private EditText poster_item_callphone_edittext;
    @BindView(id = R.id.poster_item_start_time_textview, click = true)
    private TextView poster_item_start_time_textview;
    @BindView(id = R.id.poster_item_end_time_textview, click = true)
    private TextView poster_item_end_time_textview;
    @BindView(id = R.id.poster_item_other_textview)
    private TextView poster_item_other_textview;
    @BindView(id = R.id.poster_item_other_edittext)
    private EditText poster_item_other_edittext;
    @BindView(id = R.id.poster_item_twocode_add, click = true)
    private ImageView poster_item_twocode_add;
    @BindView(id = R.id.poster_generate_collect_back, click = true)
    private ImageView poster_generate_collect_back;
    @BindView(id = R.id.poster_generate_collect_commit, click = true)
    private ImageView poster_generate_collect_commit;
    @BindView(id = R.id.poster_generate_collect_model_img)
    private ImageView poster_generate_collect_model_img;
    @BindView(id = R.id.vMasker)
    private View vMasker;

    /**
     * Stays empty until upImage decodes a picked image. It is passed to the bean unchanged, so an
     * empty string reaches the next screen when no image was chosen.
     */
    private String twoCodeImagePath = "";//二维码头像的路径
    private PhotoPickerHelper cameraAndSelectPicUtil;
    private PosterMarketingListBean posterMarketingListBean;//从海报界面传递的图片信息

    /**
     * A parsable form of the chosen start, kept apart from the displayed text. An empty value
     * means no start is chosen yet, and the end picker is then refused.
     */
    private String startSelectTime = "";//开始时间

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_poster_generate_collect);
    }

    @Override
    protected void initView() {
        super.initView();
        // Each call gives a field its own cap, and the paired TextView shows "count/cap", for
        // example "3/15" for the title. The counter only changes after the first edit.
        setTextChangeListener(poster_item_title_edittext, poster_item_title_textview, 15);
        setTextChangeListener(poster_item_master_edittext, poster_item_master_textview, 14);
        setTextChangeListener(poster_item_address_edittext, poster_item_address_textview, 18);
        setTextChangeListener(poster_item_share_client_edittext, poster_item_share_client_textview, 14);
        setTextChangeListener(poster_item_present_edittext, poster_item_present_textview, 14);
        setTextChangeListener(poster_item_other_edittext, poster_item_other_textview, 20);
        setTextChangeListener(poster_item_linkman_edittext, poster_item_linkman_textview, 4);
        setTextChangeListener(poster_item_callphone_edittext, poster_item_callphone_textview, 20);
        // The helper shares vMasker and reports its steps back through this activity's
        // onActivityResult. It must exist before any widgetClick reaches the image case.
        cameraAndSelectPicUtil = new PhotoPickerHelper(PosterGenerateInfoCollectActivity.this, PosterGenerateInfoCollectActivity.this, vMasker);
        // getExtras() is assumed non-null here. Only a null bean is handled: the screen toasts and
        // finishes before fillUI can use it.
        posterMarketingListBean = (PosterMarketingListBean) getIntent().getExtras().getSerializable(POSTER_BEAN);
        if (posterMarketingListBean == null) {
            ToastUtils.showLongToast(this, "数据有误");
            finish();
            return;
        }
        fillUI();
    }

    private void fillUI() {
        // Shows the template's example picture, with default_750_400 as the fallback drawable.
        ImageLoaderHelper.displayImageWithDefault(posterMarketingListBean.getPosterExample(), poster_generate_collect_model_img, R.drawable.default_750_400);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.poster_generate_collect_back:
                finish();
                break;
            case R.id.poster_item_start_time_textview: {
                DateTimePicker dateTimePicker = new DateTimePicker(PosterGenerateInfoCollectActivity.this, new DateTimePicker.OnDateTimeSelectListener() {
                    @Override
                    public void getDateTime(String time, String week, boolean is24Hour) {
                        // The view shows the raw picker text. startSelectTime keeps a form that
                        // DateUtils.parseDateTimeStrict can read, built from the current year, the
                        // day part with 月 turned into "-" and 日 removed (so "3月5日" becomes "3-5"),
                        // the second picker value, and ":00".
                        poster_item_start_time_textview.setText(time + " " + week);
                        String stime = time.replace("月", "-").replace("日", "");
                        startSelectTime = DateUtils.currentYear() + "-" + stime + " " + week + ":00";
                        // Clears any earlier end, which may no longer lie 30 minutes after the new
                        // start. The user must pick the end again.
                        poster_item_end_time_textview.setText("");
                    }
                });
                dateTimePicker.setTitle("开始时间");
                dateTimePicker.show();
                break;
            }
            case R.id.poster_item_end_time_textview: {
                // Returns before a picker is built, so an end can never be chosen without a start
                // to compare against.
                if (StringUtils.isEmpty(startSelectTime)) {
                    ToastUtils.showLongToast(PosterGenerateInfoCollectActivity.this, "请先选择开始时间");
                    return;
                }
                DateTimePicker dateTimePicker = new DateTimePicker(PosterGenerateInfoCollectActivity.this, new DateTimePicker.OnDateTimeSelectListener() {
                    @Override
                    public void getDateTime(String time, String week, boolean is24Hour) {
                        String etime = time.replace("月", "-").replace("日", "");
                        // Built the same way as startSelectTime, so both strings parse under the
                        // same format and their difference is meaningful.
                        String selectTime = DateUtils.currentYear() + "-" + etime + " " + week + ":00";
                        LogUtil.debug(LogUtil.TAG, PosterGenerateInfoCollectActivity.class + " 选择的时间 " + selectTime + ",," + startSelectTime);
                        Date selectTime_Date = DateUtils.parseDateTimeStrict(selectTime);
                        Date startSelectTime_Date = DateUtils.parseDateTimeStrict(startSelectTime);
                        // The millisecond difference divided by 60,000 gives whole minutes, with
                        // truncation. For a 14:00 start, a 14:45 end gives 45, 14:20 gives 20, and
                        // 13:50 gives -10.
                        long interval = (selectTime_Date.getTime() - startSelectTime_Date.getTime()) / (60 * 1000);
                        //大于等于30分钟才有效
                        LogUtil.debug(LogUtil.TAG, PosterGenerateInfoCollectActivity.class + "两个小时差" + interval);
                        if (interval < 0) {
                            ToastUtils.showLongToast(PosterGenerateInfoCollectActivity.this, "请先选择正确的结束时间");
                            poster_item_end_time_textview.setText("");
                        } else {
                            // Together this rejects 0 through 29 minutes. Exactly 30 is accepted,
                            // so 14:00 to 14:30 passes and 14:00 to 14:29 fails.
                            if ((interval > 0 && interval < 30) || interval == 0) {
                                ToastUtils.showLongToast(PosterGenerateInfoCollectActivity.this, "活动间隔时间需大于30分钟");
                                poster_item_end_time_textview.setText("");
                            } else {
                                // Only an accepted end is shown. Rejected ends leave the view
                                // empty, and commitGeneratePoster then treats the form as
                                // incomplete.
                                poster_item_end_time_textview.setText(time + " " + week);
                            }
                        }
                    }
                });
                dateTimePicker.setTitle("结束时间");
                dateTimePicker.show();
                break;
            }
            case R.id.poster_item_twocode_add:
                // Opens the helper's picker popup anchored on the image button. The chosen image
                // comes back later through onActivityResult.
                cameraAndSelectPicUtil.createPopupWindow(poster_item_twocode_add);
                break;
            case R.id.poster_generate_collect_commit:
                commitGeneratePoster();
                break;
        }
    }

    //校验必填信息后跳转到海报生成界面
    private void commitGeneratePoster() {
        // Title, master, address, start and end are required. The present, share client, linkman,
        // phone and other fields may be empty, and their empty strings are copied into the bean.
        if (StringUtils.isEmpty(poster_item_title_edittext.getText().toString()) ||
                StringUtils.isEmpty(poster_item_master_edittext.getText().toString())
                || StringUtils.isEmpty(poster_item_address_edittext.getText().toString())
                || StringUtils.isEmpty(poster_item_start_time_textview.getText().toString())
                || StringUtils.isEmpty(poster_item_end_time_textview.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入必填信息");
            return;
        } else {
            //跳转到查看生成到的海报信息
            GeneratePosterInfoBean generatePosterInfoBean = new GeneratePosterInfoBean();
            generatePosterInfoBean.setTitle(poster_item_title_edittext.getText().toString());
            generatePosterInfoBean.setMaster(poster_item_master_edittext.getText().toString());
            generatePosterInfoBean.setPresent(poster_item_present_edittext.getText().toString());
            generatePosterInfoBean.setShare_client(poster_item_share_client_edittext.getText().toString());
            generatePosterInfoBean.setAddress(poster_item_address_edittext.getText().toString());
            generatePosterInfoBean.setLinkman(poster_item_linkman_edittext.getText().toString());
            generatePosterInfoBean.setOther(poster_item_other_edittext.getText().toString());
            generatePosterInfoBean.setCallphone(poster_item_callphone_edittext.getText().toString());
            // Both times are copied as displayed, not in the parsed startSelectTime form.
            generatePosterInfoBean.setStartTime(poster_item_start_time_textview.getText().toString());
            generatePosterInfoBean.setEndTime(poster_item_end_time_textview.getText().toString());
            generatePosterInfoBean.setTwocode(twoCodeImagePath);
            // Sends the filled bean together with the template bean, so the next screen has the
            // entered data and the chosen template.
            UIHelper.showPosterGenerateAndShareActivity(PosterGenerateInfoCollectActivity.this, generatePosterInfoBean, posterMarketingListBean);
        }
    }

    /**
     * 输入框字数限制
     */
    private void setTextChangeListener(final EditText editText, final TextView text, final int maxLength) {
        // The LengthFilter stops input beyond maxLength, so the counter never passes the cap.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
                int number = s.length();
                text.setText(number + "/" + maxLength);
                // The test reduces to number >= maxLength. Any edit that leaves the text at the
                // cap shows the toast again.
                if (number == maxLength || number >= maxLength) {
                    ToastUtils.showLongToast(PosterGenerateInfoCollectActivity.this, "已经达到最大输入量了哦~");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. Request code 0 treats the helper's file as the
        // finished image. Code 1 asks the helper to crop or show with no Uri, and code 2 passes
        // the Uri returned in data.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    upImage();
                    break;
                case 1:
                    cameraAndSelectPicUtil.cropOrShow(null, true);
                    break;
                case 2:
                    cameraAndSelectPicUtil.cropOrShow(data.getData(), true);

                    break;
            }
        }

    }

    private void upImage() {
        // The bitmap is decoded from the helper's file, while the stored value is the helper's
        // separate path.
        Bitmap imageBitmap = BitmapUtil2.loadBitmap(cameraAndSelectPicUtil
                .getImageFile());
        // 裁剪好的图片路径
        String imagePath = cameraAndSelectPicUtil.getImagePath();
        LogUtil.debug(LogUtil.TAG, UserInfoActivity.class + "   选择完图片 的路径   " + imagePath);
        // The path is kept only when decoding succeeds. On failure the previous path and preview
        // stay, and the toast reports the error.
        if (imageBitmap != null) {
            twoCodeImagePath = imagePath;
            poster_item_twocode_add.setImageBitmap(imageBitmap);
        } else {
            ToastUtils.showLongToast(PosterGenerateInfoCollectActivity.this, "图像不存在，上传失败");
        }
    }
}
