/*
 * Collects the name step of a multi-step plan form and writes it into a plan object kept in file
 * storage under "guihua_plan". newInstance registers each new fragment with the shared fragment
 * stack, and saveData validates and stores this step, returning false when the input is rejected.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.GuiHuaCommitBean;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ObjectFileStore;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

public class ChenHuFragment extends BaseFragment {
	private EditText chehu_editext;

	public static ChenHuFragment newInstance(String title) {
		ChenHuFragment fragment = new ChenHuFragment();
		// Every instance is pushed onto the shared fragment stack as it is created.
		FragmentMangagerUitl.getInstance().pushFragment(fragment);
		return fragment;
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.baozhang_chenhu_select,
				container, false);
		chehu_editext=(EditText)mView.findViewById(R.id.chehu_editext);
		return mView;
	}

	@Override
	public void initView(View view) {
		super.initView(view);

	}
	
	@Override
	public Animation onCreateAnimation(int transit, boolean enter,
			int nextAnim) {
		// fillUI runs each time a transition animation is created for this fragment, before the
		// default animation is returned.
		fillUI();
		return super.onCreateAnimation(transit, enter, nextAnim);
	}
	

	
	private void fillUI(){
	}
	
	
	public boolean saveData(){
		LogUtil.log(LogUtil.TAG, ChenHuFragment.class+"收集险种资料1的数据 .");
		// An empty name shows a toast and returns false without touching the stored plan.
		if(StringUtils.isEmpty(chehu_editext.getText().toString())){
			ToastUtils.showLongToast(getActivity(), "请输入称呼");
			return false;
		}else{
			// The plan object must already exist in storage; it is read, its name set, and written
			// back under the same key so the fields set by other steps are kept.
			GuiHuaCommitBean guiHuaCommitBean=(GuiHuaCommitBean)ObjectFileStore.getObject(getActivity(), "guihua_plan");
			guiHuaCommitBean.setName(chehu_editext.getText().toString());
			ObjectFileStore.saveObject(getActivity(),guiHuaCommitBean,"guihua_plan");
		}
		return true;
	}
}
