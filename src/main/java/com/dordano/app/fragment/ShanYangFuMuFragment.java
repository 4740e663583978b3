/*
 * Records a yes/no answer as the shanYang flag, "1" for yes and "0" for no, and writes it into the
 * plan object kept in ObjectFileStore under "guihua_plan". The two TextViews act as one choice: a
 * click on either one stores its value, gives it the round_corners_lan drawable with white text,
 * and gives the other the round_corners_hui drawable with color_666666 text. saveData reads the
 * stored plan, sets the flag and stores the plan again, so an earlier step must already have saved
 * a GuiHuaCommitBean under that key.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.GuiHuaCommitBean;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ObjectFileStore;

public class ShanYangFuMuFragment extends BaseFragment{

	private TextView shanyangfumu_yes;
	private TextView shanyangfumu_no;

	/**
	 * Starts as "1", so saving without any click stores the yes answer.
	 */
	private String shanYang = "1";

	/**
	 * Registers the new fragment with FragmentMangagerUitl before returning it; the id argument is
	 * not stored anywhere.
	 */
	public static ShanYangFuMuFragment newInstance(String id) {
		ShanYangFuMuFragment fragment = new ShanYangFuMuFragment();
		FragmentMangagerUitl.getInstance().pushFragment(fragment);
		return fragment;
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle mSavedInstanceState) {
		View view = inflater.inflate(R.layout.baozhang_shanyangfumu_select, container, false);
		shanyangfumu_yes = (TextView) view.findViewById(R.id.shanyangfumu_yes);
		shanyangfumu_no = (TextView) view.findViewById(R.id.shanyangfumu_no);
		// Both views report clicks to this fragment, and BaseFragment passes them on to
		// widgetClick.
		shanyangfumu_yes.setOnClickListener(this);
		shanyangfumu_no.setOnClickListener(this);
		return view;
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		fillUI();
	}
	@Override
	protected void widgetClick(View v) {
		super.widgetClick(v);
		// Each case sets the flag and both views' styles together, so the look of the pair always
		// matches the value that saveData will store.
		switch (v.getId()) {
			case R.id.shanyangfumu_yes:
				shanYang = "1";
				shanyangfumu_yes.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
				shanyangfumu_no.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
				shanyangfumu_yes.setTextColor(getResources().getColor(R.color.white_cp_util));
				shanyangfumu_no.setTextColor(getResources().getColor(R.color.color_666666));
				break;
			case R.id.shanyangfumu_no:
				shanYang = "0";
				shanyangfumu_no.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
				shanyangfumu_yes.setBackground(getResources().getDrawable(R.drawable.round_corners_hui_nei_corners_25));
				shanyangfumu_no.setTextColor(getResources().getColor(R.color.white_cp_util));
				shanyangfumu_yes.setTextColor(getResources().getColor(R.color.color_666666));
				break;
		}
	}

	private void fillUI() {
	}

	/**
	 * Always returns true, because any flag value is accepted; it does no validation.
	 */
	public boolean saveData() {
		LogUtil.d(LogUtil.TAG, ShanYangFuMuFragment.class + "收集险种资料1的数据 .");
		// Reads the stored plan again on every save, so fields written by other steps are kept and
		// only provideParent changes.
		GuiHuaCommitBean bean = (GuiHuaCommitBean) ObjectFileStore.getObject(getActivity(),"guihua_plan");
		bean.setProvideParent(shanYang);
		ObjectFileStore.saveObject(getActivity(),bean,"guihua_plan");
		return true;
	}
}
