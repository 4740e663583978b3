/*
 * Commission withdrawal screen. It loads the user's bound withdrawal account, lets the user bind
 * or change it, and submits a withdrawal for the entered amount. The text of
 * yongjintixian_bangding_text doubles as the screen's state. "修改" means an account is bound and
 * the account field is locked, while "绑定" means the field is editable and still unsaved.
 * getServerData sets that state from the server. The bind click either saves the typed account and
 * reloads, or switches back to editing. The commit click refuses to submit while the label reads
 * "绑定".
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.res.QueryUserBuyerNumberRes;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;


/**
 * Description: 佣金提现
 **/

public class YongJinTiXianActivity extends BaseActivity {


	/** 标题栏 */
	@BindView(id = R.id.activity_yongjintixian_titlebar)
	private TitleBarView activity_yongjintixian_titlebar;


	/**
	 * Clickable label whose text ("绑定" or "修改") widgetClick reads back to choose between saving
	 * and editing.
	 */
	@BindView(id = R.id.yongjintixian_bangding_text, click = true)
	private TextView yongjintixian_bangding_text;

	@BindView(id = R.id.yongjintixian_zhanghao_edittext)
	private EditText yongjintixian_zhanghao_edittext;

	@BindView(id = R.id.yongjintixian_jine_edittext)
	private EditText yongjintixian_jine_edittext;


	@BindView(id = R.id.yongjintixian_commit, click = true)
	private Button yongjintixian_commit;

	@Override
	public void setRootView() {
		super.setRootView();


		setContentView(R.layout.activity_yongjintixian);

	}


	@Override
	protected void initView() {
		super.initView();


		activity_yongjintixian_titlebar.setTitleStr("佣金提现");
		activity_yongjintixian_titlebar.setTitleBackFinshActivity(this);

		getServerData();

	}

	private void getServerData() {
		if (getUserBase(this)==null) {
			return;
		}
		waitDialog.show();
		MyAPI.queryUserBuyerNumber(getUserBase(this).getUserId(), new ApiCallback() {
			@Override
			public void dataSuccess(String response) {

				final QueryUserBuyerNumberRes res=ServerDataDeal.decryptDataAndDeal(YongJinTiXianActivity.this,response,QueryUserBuyerNumberRes.class);

				if (res!=null && res.getResultData()!=null) {
					// An empty buyer number means no account is bound yet, so the field is
					// unlocked for input.
					if (!StringUtils.isEmpty(res.getResultData().getBuyerNumber())) {
						yongjintixian_zhanghao_edittext.setText(res.getResultData().getBuyerNumber());
						// Locking the field keeps the shown account the same as the bound one
						// until "修改" is tapped.
						yongjintixian_zhanghao_edittext.setEnabled(false);
						yongjintixian_bangding_text.setText("修改");
						yongjintixian_bangding_text.setTextColor(getResources().getColor(R.color.color_fe4100));
					}else
					{
						yongjintixian_zhanghao_edittext.setEnabled(true);
						yongjintixian_bangding_text.setText("绑定");
						yongjintixian_bangding_text.setTextColor(getResources().getColor(R.color.main_color));
					}
				}
			}

			@Override
			public void dataFinish() {
				waitDialog.dismiss();
			}

			@Override
			public void dataFailuer(int errorCode, String msg) {

				LogUtil.log(LogUtil.TAG,""+YongJinTiXianActivity.class+"     queryUserBuyerNumber  出问题了 ，"+errorCode+msg);
			}
		});



	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);

		switch (v.getId()) {
			case R.id.yongjintixian_bangding_text:
				// With no network or no logged-in user the tap does nothing and shows no message.
				if (!NetworkUtil.isNetworkAvailable(this)) {
					return;
				}

				if (getUserBase(this)==null) {
					return;
				}

				// The label text picks the action. "绑定" saves the typed account; any other text,
				// the "修改" state, only unlocks the field.
				if (yongjintixian_bangding_text.getText().toString().equals("绑定")) {

					if (StringUtils.isEmpty(yongjintixian_zhanghao_edittext.getText().toString())) {
						ToastUtils.showLongToast(this,"请输入绑定账号");
						return;
					}


					waitDialog.show();
					MyAPI.updateUserBuyerNumber(getUserBase(this).getUserId(), yongjintixian_zhanghao_edittext.getText().toString(), new ApiCallback() {
						@Override
						public void dataSuccess(String response) {
							ServerDataDeal.decryptDataRes(YongJinTiXianActivity.this,response);
							// Reloading after a save reads the bound account again. If the server
							// now returns it, the field is relocked and the label becomes "修改".
							getServerData();
						}

						@Override
						public void dataFinish() {

							waitDialog.dismiss();
						}

						@Override
						public void dataFailuer(int errorCode, String msg) {

							LogUtil.log(LogUtil.TAG,""+YongJinTiXianActivity.class+"      绑定提现账号接口出问题了，"+errorCode+msg);
						}
					});


				}else
				{
					// Going back to "绑定" also blocks withdrawal until the account is saved again.
					yongjintixian_zhanghao_edittext.setEnabled(true);
					yongjintixian_bangding_text.setText("绑定");
					yongjintixian_bangding_text.setTextColor(getResources().getColor(R.color.main_color));
				}

				break;

			case R.id.yongjintixian_commit:

				if (!NetworkUtil.isNetworkAvailable(this)) {
					return;
				}

				if (getUserBase(this)==null) {
					return;
				}



				if (StringUtils.isEmpty(yongjintixian_zhanghao_edittext.getText().toString())) {
					ToastUtils.showLongToast(this,"请输入提现账号");
					return;
				}

				if (StringUtils.isEmpty(yongjintixian_jine_edittext.getText().toString())) {
					ToastUtils.showLongToast(this,"请输入提现金额");
					return;
				}


				// This check runs after the empty-field checks, so those toasts come first. An
				// account that was typed but never saved is refused here.
				if (yongjintixian_bangding_text.getText().toString().equals("绑定")) {
					ToastUtils.showLongToast(this,"请先绑定提现账号");
					return;
				}


				waitDialog.show();
				// The account and the amount are sent as the raw text of their fields.
				MyAPI.insertUserEnchashment(getUserBase(this).getUserId(), yongjintixian_zhanghao_edittext.getText().toString(),yongjintixian_jine_edittext.getText().toString(), new ApiCallback() {
					@Override
					public void dataSuccess(String response) {

						// The reply goes to decryptDataRes only. The screen is neither reloaded
						// nor cleared after a withdrawal.
						ServerDataDeal.decryptDataRes(YongJinTiXianActivity.this,response);
					}

					@Override
					public void dataFinish() {
						waitDialog.dismiss();
					}

					@Override
					public void dataFailuer(int errorCode, String msg) {

						// Failures are only logged and no toast is shown.
						LogUtil.log(LogUtil.TAG,""+YongJinTiXianActivity.class+"      提现账号接口出问题了，"+errorCode+msg);
					}
				});

				break;
		}

	}


}
