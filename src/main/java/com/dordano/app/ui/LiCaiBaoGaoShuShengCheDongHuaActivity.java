/*
 * Shows a transition screen for two seconds, then opens the report preview for the plan id from
 * the launching intent and closes itself. If no user is logged in, it shows a toast and finishes
 * straight away.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Handler;
import android.os.Message;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;


/**
 * 生成理财报告书前的过渡动画界面
 */
public class LiCaiBaoGaoShuShengCheDongHuaActivity extends BaseActivity {
	/**
	 * Same key string as the preview screen's PLAN_ID.
	 */
	public static final String PLAN_ID = "plan_id";
	@BindView(id = R.id.activity_licaishenchengshu_title)
	private TitleBarView activity_licaishenchengshu_title;

	private String plan_id = "";
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_licaibaogaoshenchedonghua);
	}

	@Override

	protected void initView() {
		super.initView();
		activity_licaishenchengshu_title.setTitleStr(getResources().getString(R.string.licaiguihua_title));
		activity_licaishenchengshu_title.setTitleBackFinshActivity(LiCaiBaoGaoShuShengCheDongHuaActivity.this);
		// Read before showNext, because the delayed message forwards plan_id to the preview.
		plan_id = getIntent().getExtras().getString(PLAN_ID);
		showNext();
	}

	/**
	 * Checks for a login, then schedules the move to the preview. The empty-name check below has
	 * no effect on the flow.
	 */
	private void showNext() {
		//再次判断用户是否登录
		if (getUserBase(this) == null){
			ToastUtils.showLongToast(this, "数据有误");
			finish();
			return;
		}
		//判断真实姓名是否存在
		if (StringUtils.isEmpty(getUserBase(this).getRealName())){
		}
		// 延时2秒后进入报告书预览界面
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1:
						// Left before the delay ran out: no preview.
						if (isFinishing()) break;
						// A screen that is already finishing does not open the preview; otherwise
						// the preview starts.
						UIHelper.showLiCaiBaoGaoShuForeshow(LiCaiBaoGaoShuShengCheDongHuaActivity.this,plan_id);
						// Finishing after the preview starts means Back from the preview skips
						// this screen.
						finish();
						break;
					default:
						break;
				}
				super.handleMessage(msg);
			}
		};
		// Message 1 is delivered after 2000 ms, which is the two-second pause before the preview.
		handler.sendMessageDelayed(handler.obtainMessage(1), 2000);
	}
}
