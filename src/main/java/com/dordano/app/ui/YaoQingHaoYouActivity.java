/*
 * Invite-friends screen. On open it fetches the current user's invite link data, and a tap on the
 * button shows a share dialog filled with that data. getServerData stores the decrypted result in
 * queryLineLinkInviteResBean, which widgetClick then reads. Until a good reply has arrived, a tap
 * only shows an error toast. A wait dialog covers the request and is dismissed in dataFinish.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.View;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.QueryLineLinkInviteResBean;
import com.dordano.app.res.QueryLineLinkInviteRes;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;


/**
 * Description: 邀请好友
 **/

public class YaoQingHaoYouActivity extends BaseActivity {


	/** 标题栏 */
	@BindView(id = R.id.activity_yaoqinhaoyou_titlebar)
	private TitleBarView activity_yaoqinhaoyou_titlebar;



	@BindView(id = R.id.yaoqinhaoyou_button, click = true)
	private TextView yaoqinhaoyou_button;



	public ShareDialog mDialog;
	/**
	 * Null until a successful queryLineLinkInvite reply; only dataSuccess sets it.
	 */
	private QueryLineLinkInviteResBean queryLineLinkInviteResBean;


	@Override
	public void setRootView() {
		super.setRootView();

		setContentView(R.layout.activity_yaoqinhaoyou);

	}


	@Override
	protected void initView() {
		super.initView();


		activity_yaoqinhaoyou_titlebar.setTitleStr("邀请好友");
		activity_yaoqinhaoyou_titlebar.setTitleBackFinshActivity(this);

		getServerData();
	}

	private void getServerData() {
		// With no logged-in user no request is made, and the share button keeps showing the error
		// toast.
		if (getUserBase(this)==null) {
			return;
		}

		waitDialog.show();
		MyAPI.queryLineLinkInvite(getUserBase(this).getUserId(), new ApiCallback() {
			@Override
			public void dataSuccess(String response) {

				 final  QueryLineLinkInviteRes res=ServerDataDeal.decryptDataAndDeal(YaoQingHaoYouActivity.this,response,QueryLineLinkInviteRes.class);

				// If the reply cannot be decoded or carries no result data, a toast is shown and
				// the screen closes, leaving nothing to share.
				if (res==null||res.getResultData()==null) {

					ToastUtils.showLongToast(YaoQingHaoYouActivity.this, "数据出错");
					finish();
				}else{
					queryLineLinkInviteResBean=res.getResultData();
				}

			}

			@Override
			public void dataFinish() {

				waitDialog.dismiss();
			}

			@Override
			public void dataFailuer(int errorCode, String msg) {


				// Failures are only logged. queryLineLinkInviteResBean stays null, so a later tap
				// shows the error toast.
				LogUtil.log(LogUtil.TAG,""+YaoQingHaoYouActivity.class+" queryLineLinkInvite 接口出错  "+errorCode+msg);
			}
		});

	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);

		switch (v.getId()) {
			case R.id.yaoqinhaoyou_button:


				// A new dialog is built on every tap and replaces any earlier one held in mDialog.
				mDialog = new ShareDialog(this, this);
				if (queryLineLinkInviteResBean!=null) {

					// The title, details, link and image URL are passed straight from the server
					// result.
					mDialog.setShareContent(queryLineLinkInviteResBean.getTitle(),queryLineLinkInviteResBean.getDetails(),queryLineLinkInviteResBean.getLineLink(),queryLineLinkInviteResBean.getImgUrl());
					mDialog.setCancelable(true);
					mDialog.setCanceledOnTouchOutside(true);
					mDialog.setTitle(R.string.share_to);
					mDialog.show();
				}else
					ToastUtils.showLongToast(YaoQingHaoYouActivity.this,"数据出错");


				break;
		}

	}


}
