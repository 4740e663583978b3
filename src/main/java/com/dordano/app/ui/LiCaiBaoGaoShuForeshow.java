/*
 * Shows a plan report preview. The plan id arrives in the launching intent, and the logged-in
 * user's base info for that plan is fetched to greet the client by name. Taps on four section rows
 * open the same web report page for that user and plan, each at a different fragment. Another row
 * opens an adjustment screen, and the next button opens an inner dialog that takes an email
 * address and asks the server to mail the report there. plan_id is shared state that the info
 * request, every link and the email request all read, so it has to be set before any of them runs.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.bean.responbean.GetUserBaseInfoBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.GetUserBaseInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.dialog.WaitDialog;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.TextStyleUtils;
import com.cp.mylibrary.utils.ToastUtils;



/**
 * 理财报告书预览界面
 */
public class LiCaiBaoGaoShuForeshow extends BaseActivity {
	/**
	 * Intent extra key under which callers pass the plan id.
	 */
	public static final String PLAN_ID = "plan_id";
	/**
	 * Views bound with click = true are the ones widgetClick switches on.
	 */
	@BindView(id = R.id.licaibaogaoshu_foreshow_detial, click = true)
	private LinearLayout licaibaogaoshu_foreshow_detial;

	@BindView(id = R.id.licaibaogaoshu_foreshow_next, click = true)
	private Button licaibaogaoshu_foreshow_next;
	/**
	 * Set to a greeting only when getBaseInfo gets back a user name; otherwise it keeps its
	 * laid-out text.
	 */
	@BindView(id = R.id.licaibaogaoshu_foreshow_clientname)
	private TextView licaibaogaoshu_foreshow_clientname;

	@BindView(id = R.id.licaibaogaoshu_foreshow_one, click = true)
	private LinearLayout licaibaogaoshu_foreshow_one;
	@BindView(id = R.id.licaibaogaoshu_foreshow_one_text)
	private TextView licaibaogaoshu_foreshow_one_text;

	@BindView(id = R.id.licaibaogaoshu_foreshow_two, click = true)
	private LinearLayout licaibaogaoshu_foreshow_two;
	@BindView(id = R.id.licaibaogaoshu_foreshow_two_text)
	private TextView licaibaogaoshu_foreshow_two_text;

	@BindView(id = R.id.licaibaogaoshu_foreshow_three, click = true)
	private LinearLayout licaibaogaoshu_foreshow_three;
	@BindView(id = R.id.licaibaogaoshu_foreshow_three_text)
	private TextView licaibaogaoshu_foreshow_three_text;

	@BindView(id = R.id.licaibaogaoshu_foreshow_four, click = true)
	private LinearLayout licaibaogaoshu_foreshow_four;
	@BindView(id = R.id.licaibaogaoshu_foreshow_four_text)
	private TextView licaibaogaoshu_foreshow_four_text;

	@BindView(id = R.id.activity_licaibaogaoshu_foreshow_titlebar)
	private TitleBarView activity_licaibaogaoshu_foreshow_titlebar;

	/**
	 * Stays an empty string until setRootView copies the extra into it.
	 */
	private String plan_id = "";
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_licaibaogaoshu_foreshow);
		// getBaseInfo, every report link, the detail screen and the email dialog all read plan_id,
		// so it must be filled before any of them runs.
		plan_id = getIntent().getExtras().getString(PLAN_ID);
	}

	@Override

	protected void initView() {
		super.initView();
		activity_licaibaogaoshu_foreshow_titlebar.setTitleStr("家庭理财规划报告书");
		activity_licaibaogaoshu_foreshow_titlebar.setTitleBackFinshActivity(LiCaiBaoGaoShuForeshow.this);
		getBaseInfo();

		TextStyleUtils.setTextStyle(licaibaogaoshu_foreshow_four_text);
		TextStyleUtils.setTextStyle(licaibaogaoshu_foreshow_three_text);
		TextStyleUtils.setTextStyle(licaibaogaoshu_foreshow_two_text);
		TextStyleUtils.setTextStyle(licaibaogaoshu_foreshow_one_text);

	}
	/**
	 * Loads base info for the logged-in user and plan_id to build the greeting. With no logged-in
	 * user it returns before the inherited waitDialog is shown, so no request is made and no
	 * dialog appears.
	 */
	private void getBaseInfo() {
		User userBase = UserManageUtil.getLoginUser(LiCaiBaoGaoShuForeshow.this);
		if (userBase == null) {
			return;
		}
		waitDialog.show();
		MyAPI.getUserBaseInfo(userBase.getUserId(), plan_id,new ApiCallback() {

			@Override
			public void dataSuccess(String str) {
				// A null result ends the callback with the greeting unchanged.
				GetUserBaseInfoRes getUserBaseInfoRes = ServerDataDeal.decryptDataAndDeal(LiCaiBaoGaoShuForeshow.this,
						str, GetUserBaseInfoRes.class);
				if (getUserBaseInfoRes == null) {
					return;
				}
				GetUserBaseInfoBean resultData = getUserBaseInfoRes.getResultData();
				if (resultData != null && resultData.getUserName() != null) {
					// For example, a user name of 王 produces the text 尊敬的王:.
					licaibaogaoshu_foreshow_clientname.setText("尊敬的"+resultData.getUserName()+":");
				}

			}

			@Override
			public void dataFinish() {
				// Dismisses the inherited waitDialog that getBaseInfo showed before the request.
				waitDialog.dismiss();
			}

			@Override
			public void dataFailuer(int status, String str) {
				// A failure is only logged; the user gets no message and the greeting stays
				// unchanged.
				LogUtil.e(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class + "     getUserBaseInfo " + "接口出问题了，" + status
						+ str);
			}
		});
	}


	@Override

	public void widgetClick(View v) {
		super.widgetClick(v);
		// All four section rows build the same page address from the logged-in user's id and
		// plan_id as query parameters. They differ only in the fragment after #, which sets where
		// the page opens.
		switch (v.getId()) {
		case R.id.licaibaogaoshu_foreshow_one:
			UIHelper.showWebViewMessageActivity(this,"理财规划服务", "https://report.example/aylcs/generalReport/index.html?userId="
					+getUserBase(this).getUserId()+"&pid="+plan_id+"#1");

			break;
		case R.id.licaibaogaoshu_foreshow_two:
			UIHelper.showWebViewMessageActivity(this,"理财规划服务", "https://report.example/aylcs/generalReport/index.html?userId="
					+getUserBase(this).getUserId()+"&pid="+plan_id+"#3");

			break;
		case R.id.licaibaogaoshu_foreshow_three:
			UIHelper.showWebViewMessageActivity(this,"理财规划服务", "https://report.example/aylcs/generalReport/index.html?userId="
					+getUserBase(this).getUserId()+"&pid="+plan_id+"#7");

			break;
		case R.id.licaibaogaoshu_foreshow_four:
			UIHelper.showWebViewMessageActivity(this,"理财规划服务", "https://report.example/aylcs/generalReport/index.html?userId="
					+getUserBase(this).getUserId()+"&pid="+plan_id+"#8");
			break;
		case R.id.licaibaogaoshu_foreshow_detial:
			// The detail row passes only plan_id to the adjustment screen.
			UIHelper.showFanAnTiaoZhengBiaoActivity(this,plan_id);
			break;
		case R.id.licaibaogaoshu_foreshow_next:
			// A fresh dialog on each tap inflates a new layout, so the address field does not
			// carry text over from an earlier opening.
			final ChangePreDialog changePreDialog = new ChangePreDialog(this);
			changePreDialog.showDialog(changePreDialog);
			break;
		default:
			break;
		}
	}
	//输入邮箱发送报告书的弹框

	class ChangePreDialog extends Dialog{
		/**
		 * Kept as a field so that showKeyboard can focus the field after the dialog is on screen.
		 */
		private EditText change_pre_edittext;
		private Context mContext;

		/**
		 * The whole dialog is built here, so it is ready before showDialog displays it.
		 */
		public ChangePreDialog(@NonNull Context context) {
			super(context, R.style.dialog);
			mContext = context;
			setCustomDialog();
		}

		private void setCustomDialog() {
			View mView = LayoutInflater.from(getContext()).inflate(R.layout.send_email_dialog, null);
			Window dialogWindow = getWindow();
			// Centred with MATCH_PARENT width and height, the window fills the screen, and
			// send_email_dialog decides what is visible. The keyboard starts hidden, and
			// ADJUST_RESIZE shrinks the window when the keyboard opens.
			WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			lp.gravity = Gravity.CENTER;
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;

			// 设置软键盘的模式：隐藏，并随软键盘调整大小
			dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
					| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			// The gravity and size edits made on lp take effect only once the params are set back
			// on the window.
			dialogWindow.setAttributes(lp);
			TextView change_pre_cancel = (TextView) mView.findViewById(R.id.change_pre_cancel);
			TextView change_pre_confirm = (TextView) mView.findViewById(R.id.change_pre_confirm);
			change_pre_edittext = (EditText) mView.findViewById(R.id.change_pre_edittext);
			// Moves the cursor past any preset text; with an empty field that is position 0.
			change_pre_edittext.setSelection(change_pre_edittext.getText().length());
			change_pre_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
			change_pre_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String change_pre = change_pre_edittext.getText().toString();
					// Text that StringUtils does not accept as an email, including empty text,
					// gets a toast and an early return. The dialog stays open for another try.
					if (!StringUtils.isEmail(change_pre) || StringUtils.isEmpty(change_pre)){
						ToastUtils.showLongToast(LiCaiBaoGaoShuForeshow.this,"请输入正确的邮箱");
						return;
					}
					User loginUser = UserManageUtil.getLoginUser(LiCaiBaoGaoShuForeshow.this);
					// This loading dialog is separate from the activity's waitDialog and is held
					// final so that dataFinish can dismiss it.
					final WaitDialog waitDialog = ConfigDialogManager.showLoadingDialog(LiCaiBaoGaoShuForeshow.this, "提交中...");
					waitDialog.show();
					MyAPI.sendPdfToEmail(loginUser.getUserId(),plan_id,change_pre,new ApiCallback() {
						@Override
						public void dataSuccess(String str) {
							MySerEncyiBean mySerEncyiBean = ServerDataDeal.decryptDataRes(LiCaiBaoGaoShuForeshow.this, str);
							// A result code of 0000 counts as sent; any other code shows the
							// server's own result message.
							if (mySerEncyiBean.getData().getResultCode().equals("0000")){
								ToastUtils.showLongToast(LiCaiBaoGaoShuForeshow.this, "发送成功！");
							}else {
								ToastUtils.showLongToast(LiCaiBaoGaoShuForeshow.this, mySerEncyiBean.getData().getResultMessage());
							}
						}

						@Override
						public void dataFinish() {
							waitDialog.dismiss();
						}

						@Override
						public void dataFailuer(int status, String str) {
							LogUtil.e(LogUtil.TAG, LiCaiBaoGaoShuForeshow.class + " 错误" + status+str);
							// On failure the status is logged and the user sees a generic failure
							// toast.
							ToastUtils.showLongToast(LiCaiBaoGaoShuForeshow.this, "发送失败！");
						}
					});
					// The dialog closes right after the request goes out, without waiting for the
					// reply. The toasts and loading dialog use the activity, not this dialog.
					dismiss();
				}
			});
			super.setContentView(mView);
		}
		/**
		 * 展示弹框
		 *
		 * @param dialog
		 */
		public void showDialog(final ChangePreDialog dialog) {
			// Showing first and then focusing 200 ms later on the decor view gives the window time
			// to appear. A focus and keyboard request made before the field can take focus may not
			// bring up the keyboard.
			super.show();
			dialog.getWindow().getDecorView().postDelayed(new Runnable() {
				public void run() {
					dialog.showKeyboard();
				}
			}, 200);
		}

		//强制显示软键盘
		public void showKeyboard() {
			// change_pre_edittext is set in setCustomDialog during construction, so this check
			// only matters if that lookup found nothing.
			if (change_pre_edittext != null) {
				//设置可获得焦点
				change_pre_edittext.setFocusable(true);
				change_pre_edittext.setFocusableInTouchMode(true);
				//请求获得焦点
				change_pre_edittext.requestFocus();
				//调用系统输入法
				InputMethodManager inputManager = (InputMethodManager) change_pre_edittext.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(change_pre_edittext, 0);
			}
		}
	}
}
