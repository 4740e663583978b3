/*
 * Shows one lesson of an image-and-text course in a web view, with an audio play button, a share
 * action and a buy button. initView reads the course and lesson ids from the intent extras, wires
 * the title bar and requests the server timestamp once. Each onResume re-fetches the lesson info.
 * fillUI then loads the lesson's H5 page, picks the matching audio entry into myMusic and sets the
 * buy button. Play clicks go to the shared AudioPlayer, and EventBus events refresh the play icon
 * or reopen the purchase view after a coupon is chosen.
 */
package com.dordano.app.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.event.AudioPlayChangeEEvent;
import com.dordano.app.event.SelectCouponEEvent;
import com.dordano.app.music.AudioPlayer;
import com.dordano.app.music.Music;
import com.dordano.app.res.GetAudioCourseSubjectsInfoRes;
import com.dordano.app.res.GetSystemTimeStampRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.ProgressWebView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import org.kymjs.kjframe.ui.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文课堂详情界面
 */
public class KeTangImageAndTextWebViewActivity extends BaseActivity {

	public static ShareDialog mDialog;
	/**
	 * Extra keys read in initView; callers put the course id and the lesson id under them.
	 */
	public static final String COURSE_ID = "course_id";
	public static final String COURSE_SUB_ID = "course_sub_id";

	@BindView(id = R.id.ketang_webview_title)
	private TitleBarView ketang_webview_title;
	@BindView(id = R.id.ketang_webview_webview)
	private ProgressWebView ketang_webview_webview;
	@BindView(id = R.id.ketang_webview_paly, click = true)
	private ImageView ketang_webview_paly;
	@BindView(id = R.id.ketang_webview_ketang_title)
	private TextView ketang_webview_ketang_title;
	@BindView(id = R.id.ketang_webview_content_title)
	private TextView ketang_webview_content_title;
	@BindView(id = R.id.ketang_webview_ketang_time)
	private TextView ketang_webview_ketang_time;
	@BindView(id = R.id.ketang_webview_content_time)
	private TextView ketang_webview_content_time;
	@BindView(id = R.id.ketang_webview_gobuy, click = true)
	private TextView ketang_webview_gobuy;
	@BindView(id = R.id.myview_user)
	private View myview_user;
	/**
	 * Replaced by the intent extras; these ids are sent in the info request and also pick the
	 * matching entry in showPlayButtonState.
	 */
	private String course_id = "";
	private String course_sub_id = "";

	/**
	 * Set by getSystemTimeStampSS; both buy paths need it and its result data to be non-null
	 * before opening the purchase view.
	 */
	private GetSystemTimeStampRes getSystemTimeStampRes;
	/**
	 * Null until the first successful info response; the share click returns early until then.
	 */
	private GetAudioCourseSubjectsInfoRes.GetAudioCourseSubjectsInfoResBean getAudioCourseSubjectsInfoResBean;

	/**
	 * Replaced by the server's course list, which becomes the player's playlist when nothing is
	 * loaded yet.
	 */
	private List<Music> musicList = new ArrayList<>();
	private int playPosition = 0;
	/**
	 * The list entry whose course and lesson ids match this screen; it stays null until
	 * showPlayButtonState finds a match.
	 */
	private Music myMusic;

	@Override
	public void setRootView() {
		super.setRootView();
		// Resizes the layout for the soft keyboard and keeps the keyboard hidden when the screen
		// opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.ketang_image_and_text_webview);
	}

	@Override
	protected void initView() {
		super.initView();
		Bundle bundle = getIntent().getExtras();
		course_id = bundle.getString(COURSE_ID);
		course_sub_id = bundle.getString(COURSE_SUB_ID);
		ketang_webview_title.setTitleBarMenuImg(R.drawable.share_icon_lan);
		ketang_webview_title.getTitleBarMenuImg().setVisibility(View.VISIBLE);
		ketang_webview_title.setTitlebarMenuImgOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Share data comes from the loaded lesson info, so clicks before the first
					// response are ignored.
					if (getAudioCourseSubjectsInfoResBean == null) {
						return;
					}
					Uitl.getInstance().showShareCommDialog(KeTangImageAndTextWebViewActivity.this, getAudioCourseSubjectsInfoResBean.getCourseInfo().getTitle(),
							getAudioCourseSubjectsInfoResBean.getCourseInfo().getSubtitle(), getAudioCourseSubjectsInfoResBean.getCourseInfo().getCoverMinUrl()
							, getAudioCourseSubjectsInfoResBean.getCoursesShareUrl(), getAudioCourseSubjectsInfoResBean.getCourseInfo().getCourseId(),
							getAudioCourseSubjectsInfoResBean.getCourseInfo().getCourseSubjectsId(), getAudioCourseSubjectsInfoResBean.getCoursesShareCouponsInfo2().getMoney(), "课程分享");
				}
		});
		Uitl.setWebViewSetting(ketang_webview_webview);
		// Title bar back steps through the web view's history first and closes the screen only
		// when there is none.
		ketang_webview_title.setTitleBackClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ketang_webview_webview.canGoBack()) {
					ketang_webview_webview.goBack();
				} else {
					finish();
				}
			}
		});
		ketang_webview_title.setTitleStr("详情");
		// The timestamp is fetched once here, while the lesson info is fetched on every resume.
		getSystemTimeStampSS();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Undoes the pauseTimers call in onPause; WebView timers are paused and resumed for the
		// whole process, not per view.
		ketang_webview_webview.resumeTimers();
		ketang_webview_webview.onResume();
		// Re-fetching on resume refreshes the buy and play state each time the screen comes back
		// to the front.
		getServerData();
	}

	/**
	 * 获取服务器数据
	 */
	private void getServerData() {
		// With no logged-in user, empty strings are sent for the id and phone.
		String userID = "";
		String userPhone = "";
		if (UserManageUtil.getLoginUser(this) != null) {
			userID = UserManageUtil.getLoginUser(this).getUserId();
			userPhone = UserManageUtil.getLoginUser(this).getUserPhone();
		}
		// Closed in dataFinish.
		waitDialog.show();
		MyAPI.getAudioCourseSubjectsInfo(userID, userPhone, course_id, course_sub_id, new ApiCallback() {
			@Override
			public void dataSuccess(String dataString) {
				GetAudioCourseSubjectsInfoRes getAudioCourseSubjectsInfoRes = ServerDataDeal.decryptDataAndDeal(KeTangImageAndTextWebViewActivity.this, dataString,
						GetAudioCourseSubjectsInfoRes.class);
				if (getAudioCourseSubjectsInfoRes != null && getAudioCourseSubjectsInfoRes.getResultData() != null) {
					getAudioCourseSubjectsInfoResBean = getAudioCourseSubjectsInfoRes.getResultData();
					musicList = getAudioCourseSubjectsInfoResBean.getCourseList();
					// Copies course-level fields onto every entry, because the click handler and
					// the player read type, purchase state and price from each Music; the size
					// comes from the video info instead.
					for (Music music : musicList) {
						music.setType(getAudioCourseSubjectsInfoResBean.getCourseInfo().getType());
						music.setIsBuy(getAudioCourseSubjectsInfoResBean.getCourseInfo().getIsBuy());
						music.setPrice(getAudioCourseSubjectsInfoResBean.getCourseInfo().getPrice());
						music.setEventPlanningType(getAudioCourseSubjectsInfoResBean.getCourseInfo().getEventPlanningType());
						music.setInitialSize(getAudioCourseSubjectsInfoResBean.getVideoInfo().getInitialSize());
						music.setTradeStatus(getAudioCourseSubjectsInfoResBean.getCourseInfo().getTradeStatus());
					}
					fillUI();
				} else {
					ToastUtils.showLongToast(KeTangImageAndTextWebViewActivity.this, "数据 出错");
					finish();
				}
			}
			@Override
			public void dataFinish() {
				waitDialog.dismiss();
			}
			@Override
			public void dataFailuer(int errorCode, String errorMsg) {
			}
		});
	}

	private void fillUI() {
		// The view is nulled in onDestroy, so a response arriving after destruction stops here.
		if (ketang_webview_webview == null) {
			return;
		}

		if (getAudioCourseSubjectsInfoResBean != null && getAudioCourseSubjectsInfoResBean.getCourseSubjectsH5Url() != null) {
			ketang_webview_webview.loadUrl(getAudioCourseSubjectsInfoResBean.getCourseSubjectsH5Url());
		}
		// Must run before the checks below because it assigns myMusic.
		showPlayButtonState();

		// Only type "2" lessons change the button. Not bought with trade status "3" shows a
		// disabled "order processing" label, bought hides it, and not bought otherwise shows the
		// price and is clickable. For example, type "2", isBuy "N" and a null trade status fall to
		// the third branch. Other types leave the button as the layout sets it.
		if (myMusic.getType().equals("2") && myMusic.getIsBuy().equals("N")
				&& myMusic.getTradeStatus() != null && myMusic.getTradeStatus().equals("3")) {
			ketang_webview_gobuy.setVisibility(View.VISIBLE);
			ketang_webview_gobuy.setText("订单处理中...");
			ketang_webview_gobuy.setClickable(false);
		} else if (myMusic.getType().equals("2") && myMusic.getIsBuy().equals("Y")) {
			ketang_webview_gobuy.setVisibility(View.GONE);
		} else if (myMusic.getType().equals("2") && myMusic.getIsBuy().equals("N")) {
			ketang_webview_gobuy.setVisibility(View.VISIBLE);
			ketang_webview_gobuy.setText("立即购买￥" + getAudioCourseSubjectsInfoResBean.getCourseInfo().getPrice());
			ketang_webview_gobuy.setClickable(true);
		}
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
			case R.id.ketang_webview_paly:
				if (myMusic == null) {
					break;
				}
				// With a track loaded in the player: if it is this lesson, toggle play and pause
				// and swap the icon; otherwise play this lesson when it is an audition, type "0"
				// or bought, else warn about buying.
				if (AudioPlayer.get().isPausing() || AudioPlayer.get().isPlaying()) {
					final Music playingMusic = AudioPlayer.get().getPlayingMusic();
					if (playingMusic.getCourseId().equals(myMusic.getCourseId())
							&& playingMusic.getCourseSubjectsId().equals(myMusic.getCourseSubjectsId())) {
						AudioPlayer.get().playPause();
						if (AudioPlayer.get().isPausing()) {
							ketang_webview_paly.setImageResource(R.drawable.webview_play);
						} else if (AudioPlayer.get().isPlaying()) {
							ketang_webview_paly.setImageResource(R.drawable.webview_pause);
						}
					} else if (myMusic.getIsAudition().equals("Y") || myMusic.getType().equals("0") || myMusic.getIsBuy().equals("Y")) {
						AudioPlayer.get().addAndPlay(myMusic);
					} else {
						if (myMusic.getIsBuy().equals("N") && myMusic.getType().equals("2")) {
							ToastUtils.showLongToast(KeTangImageAndTextWebViewActivity.this, R.string.buy_after_play_video);
						}
					}
				} else {
					// Nothing is loaded yet, so the whole course list becomes the playlist before
					// this lesson is played.
					if (myMusic.getIsBuy().equals("Y") || myMusic.getType().equals("0") || myMusic.getIsAudition().equals("Y")) {
						AudioPlayer.get().setMusicList(musicList);
						AudioPlayer.get().addAndPlay(myMusic);
						if (AudioPlayer.get().isPausing()) {
							ketang_webview_paly.setImageResource(R.drawable.webview_play);
						} else if (AudioPlayer.get().isPlaying()) {
							ketang_webview_paly.setImageResource(R.drawable.webview_pause);
						}
					} else {
						ToastUtils.showLongToast(KeTangImageAndTextWebViewActivity.this, R.string.buy_after_play_video);
					}
				}
				break;
			case R.id.ketang_webview_gobuy:	// 购买
				// The purchase view needs both the lesson and the server timestamp; the click is
				// still reported below even when they are missing.
				if (myMusic != null && getSystemTimeStampRes != null && getSystemTimeStampRes.getResultData() != null) {
					// 展示优惠券界面
					Uitl.getInstance().showBuyClass(this, KeTangImageAndTextWebViewActivity.this,
							myMusic, getSystemTimeStampRes.getResultData().getSysTimeStamp(), myview_user, ketang_webview_gobuy);
				}
				// 购买按钮的 点击量
				MyAPI.updateCoursesBuyButtonPv(this.course_id, new ApiCallback() {
					@Override
					public void dataSuccess(String dataString) {
					}
					@Override
					public void dataFinish() {
					}
					@Override
					public void dataFailuer(int errorCode, String errorMsg) {
					}
				});
				break;
			default:
				break;
		}
	}

	public void getSystemTimeStampSS() {
		MyAPI.getSystemTimeStamp(new ApiCallback() {
			@Override
			public void dataSuccess(String dataString) {
				getSystemTimeStampRes = ServerDataDeal.decryptDataAndDeal(KeTangImageAndTextWebViewActivity.this, dataString, GetSystemTimeStampRes.class);
				// A timestamp response that cannot be decoded ends the screen, since buying
				// depends on it.
				if (getSystemTimeStampRes == null) {
					ToastUtils.showLongToast(KeTangImageAndTextWebViewActivity.this, "时间戳出错");
					finish();
				}
			}
			@Override
			public void dataFinish() {
			}
			@Override
			public void dataFailuer(int errorCode, String errorMsg) {
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hardware back follows web history first; on the last page it finishes and still passes
		// the key to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && ketang_webview_webview.canGoBack()) {
			ketang_webview_webview.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstance) {
		super.onCreate(savedInstance);
		// Registration enables the onEvent handlers below; onDestroy unregisters.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		ketang_webview_webview.onPause();
		ketang_webview_webview.pauseTimers();
	}

	@Override
	public void onDestroy() {
		// Nulling the field after destroy is what the guard in fillUI checks.
		ketang_webview_webview.destroy();
		ketang_webview_webview = null;
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 设置播放按钮状态
	 */
	private void showPlayButtonState() {
		// Scans the whole list; if several entries match, the last one wins. If none match,
		// myMusic keeps its earlier value.
		for (int i = 0; i < musicList.size(); i++) {
			Music music = musicList.get(i);
			if (music.getCourseId().equals(course_id) && music.getCourseSubjectsId().equals(course_sub_id)) {
				myMusic = music;
				playPosition = i;
			}
		}
		if (myMusic != null) {
			ketang_webview_ketang_title.setText(myMusic.getTitle());
			// Shows the formatted file size, then spaces, then the duration text.
			ketang_webview_ketang_time.setText(Uitl.getInstance().formetFileSize(StringUtils.toLong(myMusic.getInitialSize())) + "     " + myMusic.getVideoDuration());
			ketang_webview_content_title.setText(myMusic.getTitle());
			ketang_webview_content_time.setText(myMusic.getCreateDate());
			Uitl.getInstance().showPlayOrPauseTuWen(myMusic, ketang_webview_paly);
		}
	}

	/**
	 * 播放状态改变
	 * @param ape
	 */
	public void onEvent(AudioPlayChangeEEvent ape) {
		// Re-runs the match and labels so the play icon follows the player's state.
		showPlayButtonState();
	}

	/**
	 * 优惠券选择的回调获取
	 * @param selectCouponEEvent
	 */
	public void onEvent(SelectCouponEEvent selectCouponEEvent) {
		// After a coupon is chosen, reopens the purchase view with the same arguments as the buy
		// click.
		if (myMusic != null && getSystemTimeStampRes != null && getSystemTimeStampRes.getResultData() != null) {
			Uitl.getInstance().showBuyClass(this, KeTangImageAndTextWebViewActivity.this,
					myMusic, getSystemTimeStampRes.getResultData().getSysTimeStamp(), myview_user, ketang_webview_gobuy);
		}
	}


}
